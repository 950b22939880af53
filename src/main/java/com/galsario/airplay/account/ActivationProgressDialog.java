package com.galsario.airplay.account;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;

import com.galsario.m360.free.R;

class ActivationProgressDialog extends android.support.v4.app.t {

    final ActivationDialog owner;

    ActivationProgressDialog(final ActivationDialog owner) {
        this.owner = owner;
    }

    @Override
    public Dialog c(final Bundle savedInstanceState) {
        final ProgressDialog progress = new ProgressDialog(this.q());
        progress.setIndeterminate(true);
        progress.setMessage(this.b(R.string.progress));
        progress.setCancelable(false);
        return progress;
    }

}
