package com.galsario.airplay.account;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;

import com.galsario.m360.free.R;

class LoginProgressDialog extends android.support.v4.app.t {

    final LoginDialog owner;

    LoginProgressDialog(final LoginDialog owner) {
        this.owner = owner;
    }

    @Override
    public Dialog c(final Bundle savedInstanceState) {
        final ProgressDialog progress = new ProgressDialog(this.q());
        progress.setIndeterminate(true);
        progress.setMessage(this.b(R.string.login_verify_progress));
        progress.setCancelable(false);
        return progress;
    }

}
