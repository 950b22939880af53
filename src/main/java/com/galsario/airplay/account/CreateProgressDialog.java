/*
 * Shows a non-cancellable spinner while the sign-up request runs. It stays up until handleResult
 * finds it by tag and dismisses it.
 */
package com.galsario.airplay.account;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.galsario.m360.free.R;

public class CreateProgressDialog extends DialogFragment {

  final CreateAccountDialog owner;

  /**
   * Lets the framework recreate the fragment; owner is then null.
   */
  public CreateProgressDialog() {
    this(null);
  }

  CreateProgressDialog(CreateAccountDialog owner) {
    super();
    this.owner = owner;
  }

  @Override
  public Dialog onCreateDialog(Bundle savedState) {
    ProgressDialog progress = new ProgressDialog(getActivity());
    progress.setIndeterminate(true);
    progress.setMessage(getString(R.string.create_account_progress));
    setCancelable(false);
    return progress;
  }
}
