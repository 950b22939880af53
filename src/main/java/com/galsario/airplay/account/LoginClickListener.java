/*
 * Collects the login form, hides the keyboard, shows the progress dialog and starts the login
 * request, in that order.
 */
package com.galsario.airplay.account;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.galsario.airplay.screen.Spid;

class LoginClickListener implements View.OnClickListener {

    final LoginDialog owner;

    LoginClickListener(final LoginDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View v) {
        final String apiAddr = this.owner.apiAddrField.getText().toString().trim().toLowerCase();
        // The address is trimmed and lowercased, and inner spaces are removed too, so " Api Host "
        // becomes "apihost".
        final String apiAddrTemp = apiAddr.replace(" ", "");
        // The email is trimmed but, unlike the api address, not lowercased before Spid parses it;
        // the password is passed through unchanged.
        final Spid spid = new Spid(this.owner.emailField.getText().toString().trim());
        final String pass = this.owner.passwordField.getText().toString();

        // Hiding the keyboard is best effort. Any failure, such as a missing dialog window, is
        // swallowed so the login still goes ahead.
        try {
            final InputMethodManager inputManager = (InputMethodManager) this.owner.getActivity().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(this.owner.getDialog().getWindow().getDecorView()
                    .getWindowToken(), 0);
        } catch (final Exception e) {
            // ignored
        }

        // The progress dialog goes up before the request starts, so handleLoginResult can later
        // find it by tag and dismiss it.
        this.owner.showProgressDialog();
        this.owner.performLogin(apiAddrTemp, spid.getSpid(), pass);
    }

}
