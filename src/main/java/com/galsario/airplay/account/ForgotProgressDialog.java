/*
 * Shows a non-cancellable spinner while the reset request runs. It stays up until handleResult
 * finds it by tag and dismisses it.
 */
package com.galsario.airplay.account;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.os.Bundle;

import com.galsario.m360.free.R;

public class ForgotProgressDialog extends DialogFragment {

  final ForgotPasswordDialog owner;

  /**
   * Lets the framework recreate the fragment; owner is then null.
   */
  public ForgotProgressDialog() {
    this(null);
  }

  ForgotProgressDialog(ForgotPasswordDialog owner) {
    super();
    this.owner = owner;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedState) {
    ProgressDialog progress = new ProgressDialog(getActivity());
    progress.setIndeterminate(true);
    progress.setMessage(getString(R.string.reset_pwd_diag_title));
    setCancelable(false);
    return progress;
  }
}
