/*
 * Shows an inline error on a login field when it loses focus while empty, choosing the message by
 * the field's view ID.
 */
package com.galsario.airplay.account;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.galsario.m360.free.R;

class LoginFocusListener implements View.OnFocusChangeListener {

    final LoginDialog owner;

    LoginFocusListener(final LoginDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(final View v, final boolean hasFocus) {
        // Only losing focus is checked, so an empty field is not flagged until the user leaves it.
        if (!hasFocus) {
            // The cast assumes the listener is attached to EditText views, as LoginDialog does.
            final EditText et = (EditText) v;

            /* Flag empty fields when they lose focus. */
            switch (et.getId()) {
                case R.id.login_api_addr: {
                    // The text is checked untrimmed, so a field holding only spaces is not
                    // flagged.
                    if (TextUtils.isEmpty(et.getText().toString())) {
                        final Resources res = et.getResources();
                        et.setError(res.getString(R.string.login_error_api_addr_empty));
                    }
                }
                    break;
                case R.id.login_email: {
                    if (TextUtils.isEmpty(et.getText().toString())) {
                        final Resources res = et.getResources();
                        et.setError(res.getString(R.string.login_error_username_empty));
                    }
                }
                    break;
                case R.id.login_password: {
                    if (TextUtils.isEmpty(et.getText().toString())) {
                        final Resources res = et.getResources();
                        et.setError(res.getString(R.string.login_error_password_empty));
                    }
                }
            }
        }
    }

}
