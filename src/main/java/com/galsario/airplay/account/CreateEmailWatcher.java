/*
 * Re-checks the sign-up form after each email edit. First it copies the Spid prefix of the
 * trimmed, lowercased email into the address field when that prefix is non-empty.
 */
package com.galsario.airplay.account;

import android.text.Editable;
import android.text.TextUtils;

import com.galsario.airplay.screen.SimpleTextWatcher;
import com.galsario.airplay.screen.Spid;

class CreateEmailWatcher extends SimpleTextWatcher {

  final CreateAccountDialog owner;

  CreateEmailWatcher(CreateAccountDialog owner) {
    super();
    this.owner = owner;
  }

  @Override
  public void afterTextChanged(Editable s) {
    Spid spid = new Spid(owner.email.getText().toString().trim().toLowerCase());
    if (!TextUtils.isEmpty(spid.getPrefix())) {
      // Setting the address also fires CreateFormWatcher.
      owner.apiAddr.setText(spid.getPrefix());
    }
    owner.validateForm();
  }
}
