/*
 * On every email edit, copies the prefix parsed by Spid into the api address field when there is
 * one, then revalidates the login form.
 */
package com.galsario.airplay.account;

import android.text.Editable;
import android.text.TextUtils;

import com.galsario.airplay.screen.SimpleTextWatcher;
import com.galsario.airplay.screen.Spid;

class EmailFieldWatcher extends SimpleTextWatcher {

    final LoginDialog owner;

    EmailFieldWatcher(final LoginDialog owner) {
        this.owner = owner;
    }

    @Override
    public void afterTextChanged(final Editable s) {
        // Auto-fill the api address from the entered email.
        final String email = this.owner.emailField.getText().toString().trim().toLowerCase();
        final Spid spid = new Spid(email);
        if (!TextUtils.isEmpty(spid.getPrefix())) {
            // An empty prefix leaves the api address as it was, rather than clearing it.
            this.owner.apiAddrField.setText(spid.getPrefix());
        }
        // Runs after the api address update; that setText also triggers validation through
        // LoginFieldWatcher.
        this.owner.validateForm();
    }

}
