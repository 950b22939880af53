/*
 * Re-checks the reset form after each email edit. First it copies the Spid prefix of the trimmed,
 * lowercased email into the address field when that prefix is non-empty.
 */
package com.galsario.airplay.account;

import android.text.Editable;
import android.text.TextUtils;

import com.galsario.airplay.screen.SimpleTextWatcher;
import com.galsario.airplay.screen.Spid;

class ForgotEmailWatcher extends SimpleTextWatcher {

  final ForgotPasswordDialog owner;

  ForgotEmailWatcher(ForgotPasswordDialog owner) {
    super();
    this.owner = owner;
  }

  @Override
  public void afterTextChanged(Editable s) {
    Spid spid = new Spid(owner.email.getText().toString().trim().toLowerCase());
    if (!TextUtils.isEmpty(spid.getPrefix())) {
      owner.apiAddr.setText(spid.getPrefix());
    }
    owner.validateForm();
  }
}
