/*
 * Shows a password-reset form as a dialog and runs the reset request. ForgotClickListener calls
 * showProgress and then resetPassword, and ForgotCallback posts handleResult to the UI thread. The
 * watchers and the focus listener re-check the form through package-visible fields. A failure
 * reason stays in pendingError and is shown by onActivityCreated when the form's view is next
 * built.
 */
package com.galsario.airplay.account;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galsario.airplay.AppContext;
import com.galsario.airplay.preference.PreferenceStore;
import com.galsario.airplay.screen.AppConfig;
import com.galsario.log.Logger;
import com.galsario.api.client.BaseRequest;
import com.galsario.api.step.FulongTask;
import com.galsario.api.step.RetryDelayTask;
import com.galsario.m360.free.R;

public class ForgotPasswordDialog extends DialogFragment {

  public final static String TAG_FORGOT = "DIALOG_TAG_FORGET_PWD";
  /**
   * Shared by showProgress and handleResult to add the progress dialog and find it again.
   */
  public static final String TAG_PROGRESS = "DIALOG_PROGRESS";    // for progress dialog

  private final Logger log = Logger.create("ST-Forgot", Logger.LEVEL_DEBUG);
  private BaseRequest apiClient;

  private TextView errorMessage;
  EditText apiAddr;
  EditText email;
  private Button sendButton;

  private String pendingError;

  private final View.OnFocusChangeListener focusListener = new ForgotFocusListener(this);

  /**
   * Each call makes a fresh request object, and an empty server keeps the address
   * AppContext.createRequest set up. The result arrives through ForgotCallback.
   */
  final void resetPassword(String server, String spid) {
    apiClient = AppContext.createRequest(getActivity());
    if (!TextUtils.isEmpty(server)) apiClient.setServerAddress(server);

    RetryDelayTask step = new RetryDelayTask(apiClient, spid);
    step.setListener(new ForgotCallback(this));
    step.start();
  }

  /**
   * Needs only a non-empty server and an email that is not blank after trimming. The server is not
   * trimmed, so a single space passes.
   */
  final boolean validateForm() {
    String server = apiAddr.getText().toString();
    String email = this.email.getText().toString().trim().toLowerCase();

    boolean enabled = (!TextUtils.isEmpty(server)
                    && !TextUtils.isEmpty(email));

    sendButton.setEnabled(enabled);
    return enabled;
  }

  final void showProgress() {
    // One back-stack transaction swaps this form for progress, so dismissing the progress dialog
    // pops the entry and restores the form.
    FragmentTransaction ft = getFragmentManager().beginTransaction();
    ft.remove(this);
    ft.addToBackStack(null);

    ForgotProgressDialog progress = new ForgotProgressDialog(this);
    progress.show(ft, TAG_PROGRESS);
  }

  public void handleResult(boolean result, int code, String reason) {
    try {
      // A failure here is only printed, so the result is still handled.
      DialogFragment progressDialog = (DialogFragment) getFragmentManager().findFragmentByTag(TAG_PROGRESS);
      if (progressDialog != null) progressDialog.dismiss();
    } catch (Exception ex) {
      ex.printStackTrace();
    }

    if (result) dismiss();
    else {
      // result message
      switch(code) {
        // Only a timeout with no reason gets default text. Other codes keep the reason as given,
        // and an empty one leaves the error label hidden.
        case FulongTask.CODE_TIMEOUT:
          if (TextUtils.isEmpty(reason)) {
            reason = getString(R.string.login_verify_timeout_default_message);
          }
          break;
      }
      pendingError = reason;
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    errorMessage = (TextView) getView().findViewById(R.id.forget_error_message);
    apiAddr = (EditText) getView().findViewById(R.id.api_addr);
    email = (EditText) getView().findViewById(R.id.email_text);
    sendButton = (Button) getView().findViewById(R.id.send_btn);

    PreferenceStore store = new PreferenceStore(getActivity().getApplicationContext());
    ForgotFormWatcher formWatcher = new ForgotFormWatcher(this);

    TextView apiAddrTitle = (TextView) getView().findViewById(R.id.api_addr_title);
    // Hidden on the production server, but validateForm still requires it, so the stored address
    // must be non-empty for the send button to enable.
    apiAddr.setVisibility(AppConfig.isProductionServer() ? View.GONE : View.VISIBLE);
    apiAddrTitle.setVisibility(AppConfig.isProductionServer() ? View.GONE : View.VISIBLE);

    // Runs before listeners are attached, so the button matches the form from the start.
    validateForm(); // initial validation

    if (TextUtils.isEmpty(pendingError)) {
      errorMessage.setVisibility(View.GONE);
    } else {
      errorMessage.setVisibility(View.VISIBLE);
      errorMessage.setText(pendingError);
    }

    // add listeners
    sendButton.setOnClickListener(new ForgotClickListener(this));

    apiAddr.setOnFocusChangeListener(focusListener);
    apiAddr.addTextChangedListener(formWatcher);

    email.setOnFocusChangeListener(focusListener);
    email.addTextChangedListener(new ForgotEmailWatcher(this));

    // Set after the address watcher is attached, so loading the stored address re-runs
    // validateForm.
    apiAddr.setText(store.getApiAddress());
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    super.onCancel(dialog);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_forgot_pwd, container, false);
  }

  @Override
  public void onDetach() {
    super.onDetach();
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
  }
}
