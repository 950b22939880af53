/*
 * Re-runs the reset form check after each edit to the address field; email edits go through
 * ForgotEmailWatcher instead.
 */
package com.galsario.airplay.account;

import android.text.Editable;

import com.galsario.airplay.screen.SimpleTextWatcher;

class ForgotFormWatcher extends SimpleTextWatcher {

  final ForgotPasswordDialog owner;

  ForgotFormWatcher(ForgotPasswordDialog owner) {
    super();
    this.owner = owner;
  }

  @Override
  public void afterTextChanged(Editable s) {
    owner.validateForm();
  }
}
