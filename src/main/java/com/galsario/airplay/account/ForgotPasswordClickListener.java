/*
 * Forwards a click on the forgot-password link to LoginDialog, which opens ForgotPasswordDialog.
 */
package com.galsario.airplay.account;

import android.view.View;

class ForgotPasswordClickListener implements View.OnClickListener {

    final LoginDialog owner;

    ForgotPasswordClickListener(final LoginDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View v) {
        this.owner.onForgotPassword();
    }

}
