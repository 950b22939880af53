/*
 * Closes the sign-up dialog when its view is clicked, without sending any request.
 */
package com.galsario.airplay.account;

import android.view.View;

class CreateCloseListener implements View.OnClickListener {

  final CreateAccountDialog owner;

  CreateCloseListener(CreateAccountDialog owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    owner.dismiss();
  }
}
