/*
 * Non-cancelable, indeterminate progress dialog shown while an activation request runs.
 */
package com.galsario.airplay.account;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.galsario.m360.free.R;

public class ActivationProgressDialog extends DialogFragment {

    final ActivationDialog owner;

    /**
     * The no-argument constructor lets the framework recreate this fragment; owner is then null.
     */
    public ActivationProgressDialog() {
        this(null);
    }

    ActivationProgressDialog(final ActivationDialog owner) {
        this.owner = owner;
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final ProgressDialog progress = new ProgressDialog(this.getActivity());
        progress.setIndeterminate(true);
        progress.setMessage(this.getString(R.string.progress));
        // Set on the fragment, so the back key and outside touches do not dismiss the dialog.
        this.setCancelable(false);
        return progress;
    }

}
