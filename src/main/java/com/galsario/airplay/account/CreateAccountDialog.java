/*
 * Shows a sign-up form as a dialog and runs the request it starts. The package's listener classes
 * reach into its package-visible fields. Watchers and focus listeners re-check the form, the
 * create button calls showProgress and then register, and CreateCallback posts handleResult to the
 * UI thread. A failure reason is kept in pendingError and is shown by onActivityCreated when the
 * form's view is next built.
 */
package com.galsario.airplay.account;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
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
import com.galsario.api.step.JoinMeetingStep;
import com.galsario.m360.free.R;

public class CreateAccountDialog extends DialogFragment {

  public static final int REQUEST_CODE = 100;
  /**
   * showProgress adds the progress dialog under this tag, and handleResult finds it by the same
   * tag.
   */
  public static final String TAG_PROGRESS = "DIALOG_PROGRESS";    // for progress dialog
  public static final String TAG_CREATION = "DIALOG_TAG_CREATION";

  private final Logger log = Logger.create("ST-Creation", Logger.LEVEL_DEBUG);
  private BaseRequest apiClient;

  private TextView errorMessage;
  EditText apiAddr;
  EditText email;
  EditText password;
  private EditText passwordConfirm;
  Button createButton;
  private TextView haveAccount;

  /**
   * Survives the form's view being rebuilt and is read only in onActivityCreated.
   */
  private String pendingError;

  private final View.OnFocusChangeListener focusListener = new CreateFocusListener(this);

  /**
   * Trimming makes an email of only spaces count as empty. The server and passwords are not
   * trimmed, so passwords "abc" and "abc " do not match. The six-character minimum is checked only
   * by the focus listener, so a five-character password can still enable the button.
   */
  boolean validateForm() {
    String server = this.apiAddr.getText().toString();
    String email = this.email.getText().toString().trim().toLowerCase();
    String pwd = this.password.getText().toString();
    String confirm = this.passwordConfirm.getText().toString();

    boolean enabled = (!TextUtils.isEmpty(server)
        && !TextUtils.isEmpty(email)
        && !TextUtils.isEmpty(pwd)
        && pwd.equals(confirm));

    this.createButton.setEnabled(enabled);
    return enabled;
  }

  final void showProgress() {
    // Removing this form and showing progress in one back-stack transaction means that dismissing
    // the progress dialog pops the entry and brings the form back.
    FragmentTransaction ft = getFragmentManager().beginTransaction();
    ft.remove(this);
    ft.addToBackStack(null);

    CreateProgressDialog progress = new CreateProgressDialog(this);
    progress.show(ft, TAG_PROGRESS);
  }

  void register(String server, String email, String pwd) {
    apiClient = AppContext.createRequest(getActivity());
    // An empty server keeps whatever address AppContext.createRequest set up.
    if (!TextUtils.isEmpty(server)) apiClient.setServerAddress(server);

    JoinMeetingStep step = new JoinMeetingStep(apiClient, email, pwd, pwd);
    step.setListener(new CreateCallback(this));
    step.start();
  }

  void handleResult(boolean result, int code, String reason) {
    try {
      // A failure here is only printed, so the result below is still handled.
      DialogFragment progressDialog = (DialogFragment) getFragmentManager().findFragmentByTag(TAG_PROGRESS);
      if (progressDialog != null) progressDialog.dismiss();
    } catch(Exception ex) {
      ex.printStackTrace();
    }

    if (result) dismiss();
    else {
      // result message
      switch(code) {
        // Only a timeout with no reason gets default text. For any other code, a null or empty
        // reason leaves the error label hidden.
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
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_create, container, false);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // setStyle must come before the dialog is built, so it is set here.
    setStyle(STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // get references of children controls
    errorMessage = (TextView) getView().findViewById(R.id.create_error_message);
    apiAddr = (EditText) getView().findViewById(R.id.api_addr);
    email = (EditText) getView().findViewById(R.id.create_email);
    password = (EditText) getView().findViewById(R.id.create_password);
    passwordConfirm = (EditText) getView().findViewById(R.id.create_password_confirm);
    createButton = (Button) getView().findViewById(R.id.create_button);
    haveAccount = (TextView) getView().findViewById(R.id.have_account);

    PreferenceStore store = new PreferenceStore(getActivity().getApplicationContext());
    CreateFormWatcher formWatcher = new CreateFormWatcher(this);

    TextView apiAddrTitle = (TextView) getView().findViewById(R.id.api_addr_title);
    // Hidden on the production server, yet validateForm still needs this field non-empty, so the
    // stored address set at the end must hold a value.
    apiAddr.setVisibility(AppConfig.isProductionServer() ? View.GONE : View.VISIBLE);
    apiAddrTitle.setVisibility(AppConfig.isProductionServer() ? View.GONE : View.VISIBLE);

    // Runs before any listener exists, so the button starts in the state that matches the form.
    validateForm(); // initial validation

    if (TextUtils.isEmpty(pendingError)) {
      errorMessage.setVisibility(View.GONE);
    } else {
      errorMessage.setVisibility(View.VISIBLE);
      errorMessage.setText(pendingError);
    }

    // add listeners
    createButton.setOnClickListener(new CreateClickListener(this));

    apiAddr.setOnFocusChangeListener(focusListener);
    apiAddr.addTextChangedListener(formWatcher);

    email.setOnFocusChangeListener(focusListener);
    email.addTextChangedListener(new CreateEmailWatcher(this));

    password.setTypeface(Typeface.DEFAULT);
    password.setOnFocusChangeListener(focusListener);
    password.addTextChangedListener(formWatcher);

    passwordConfirm.setTypeface(Typeface.DEFAULT);
    passwordConfirm.setOnFocusChangeListener(focusListener);
    passwordConfirm.addTextChangedListener(formWatcher);
    passwordConfirm.setOnEditorActionListener(new CreateEditorActionListener(this));

    // close dialog when the Have an Account has been tapped.
    haveAccount.setOnClickListener(new CreateCloseListener(this));

    // Set after the watchers are attached, so loading the stored address re-runs validateForm.
    apiAddr.setText(store.getApiAddress());
  }

  @Override
  public void onDetach() {
    super.onDetach();
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    super.onCancel(dialog);
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
  }
}
