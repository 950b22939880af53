/*
 * Re-runs the form check after each edit to the address, password or confirmation field, so the
 * button state follows the text.
 */
package com.galsario.airplay.account;

import android.text.Editable;

import com.galsario.airplay.screen.SimpleTextWatcher;

class CreateFormWatcher extends SimpleTextWatcher {

  final CreateAccountDialog owner;

  CreateFormWatcher(CreateAccountDialog owner) {
    super();
    this.owner = owner;
  }

  @Override
  public void afterTextChanged(Editable s) {
    owner.validateForm();
  }
}
