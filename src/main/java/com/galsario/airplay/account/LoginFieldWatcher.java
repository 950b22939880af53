/*
 * Revalidates the login form after any edit to the api address or password field, keeping the
 * login button's enabled state current.
 */
package com.galsario.airplay.account;

import android.text.Editable;

import com.galsario.airplay.screen.SimpleTextWatcher;

class LoginFieldWatcher extends SimpleTextWatcher {

    final LoginDialog owner;

    LoginFieldWatcher(final LoginDialog owner) {
        this.owner = owner;
    }

    @Override
    public void afterTextChanged(final Editable s) {
        this.owner.validateForm();
    }

}
