/*
 * Handles result messages for an ActivationDialog, acting only on messages with what equal to 3.
 * It dismisses the fragment tagged DIALOG_PROGRESS. On success it marks first run as done and
 * opens MainActivity; on failure it toasts the message.
 */
package com.galsario.airplay.account;

import android.content.Intent;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.widget.Toast;

import com.galsario.airplay.MainActivity;
import com.galsario.airplay.preference.PreferenceStore;

class ResultHandler extends BaseHandler {

  private final ActivationDialog fragment;

  ResultHandler(ActivationDialog fragment) {
    super();
    this.fragment = fragment;
  }

  private void showResult(boolean success, int code, String message) {
    try {
      DialogFragment progressDialog = (DialogFragment) fragment.getFragmentManager().findFragmentByTag("DIALOG_PROGRESS");
      if (progressDialog != null) progressDialog.dismiss();
    } catch(Exception ex) {
      ex.printStackTrace();
    }

    if (success) {
      new PreferenceStore(fragment.getActivity()).setFirstRun(false);

      Intent i = new Intent(fragment.getActivity(), MainActivity.class);
      // If a MainActivity is already in the task, CLEAR_TOP closes the activities above it. The
      // current activity is finished either way.
      i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      fragment.startActivity(i);
      fragment.getActivity().finish();
    }
    else {
      Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_LONG).show();
    }
  }

  @Override
  public void handleMessage(Message msg) {
    switch(msg.what) {
      case 3:
        // arg1 > 0 marks success, arg2 carries the result code
        showResult((msg.arg1 > 0), msg.arg2, (String) msg.obj);
        break;
    }
  }
}
