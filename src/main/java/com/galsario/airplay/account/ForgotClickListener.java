/*
 * Reads the reset form, swaps it for progress and starts a password reset for the entered email.
 */
package com.galsario.airplay.account;

import android.view.View;

import com.galsario.airplay.screen.Spid;

class ForgotClickListener implements View.OnClickListener {

  final ForgotPasswordDialog owner;

  ForgotClickListener(ForgotPasswordDialog owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    // Trimmed, lowercased and stripped of inner spaces, so " My Host " becomes "myhost". The email
    // is only trimmed before it goes to Spid.
    String server = owner.apiAddr.getText().toString().trim().toLowerCase().replace(" ", "");
    Spid spid = new Spid(owner.email.getText().toString().trim());

    // The form is swapped for progress before the request is started.
    owner.showProgress();
    owner.resetPassword(server, spid.getSpid());
  }
}
