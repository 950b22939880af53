/*
 * Dialog fragment for signing in. It holds the api address, email and password fields, enables the
 * login button only while all three are filled, and fills them from the preference store when
 * built. A click goes through LoginClickListener to performLogin, which runs a retry-join step
 * tagged with this device's ID. LoginRequestCallback posts the outcome to this fragment's handler,
 * so handleLoginResult runs on the main thread. Success saves the credentials and sends a copy of
 * the caller's success message, and cancelling sends a copy of the cancel message.
 */
package com.galsario.airplay.account;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galsario.api.client.BaseRequest;
import com.galsario.api.step.RetryJoinStep;
import com.galsario.api.step.TaskListener;
import com.galsario.airplay.AppContext;
import com.galsario.airplay.preference.PreferenceStore;
import com.galsario.airplay.screen.AppConfig;
import com.galsario.airplay.screen.DeviceIdProvider;
import com.galsario.log.Logger;
import com.galsario.airplay.screen.SimpleTextWatcher;
import com.galsario.m360.free.R;

public class LoginDialog extends DialogFragment {

    public static final String LOGIN_DIALOG_TAG = "DIALOG_LOGIN";
    public static final int DEFAULT_REQUEST_CODE = 100;
    public static final String PROGRESS_DIALOG_TAG = "DIALOG_PROGRESS";
    private final Logger logger = Logger.create("ST-Login", Log.DEBUG);
    /**
     * Templates supplied by the caller. This class sends only copies made with Message.obtain,
     * never the originals.
     */
    private Message successMessage;
    private Message cancelMessage;
    EditText apiAddrField;
    EditText emailField;
    EditText passwordField;
    Button loginButton;

    private TextView errorMessageView;
    private TextView forgotPasswordView;
    private TextView createAccountView;

    /**
     * Created in onCreate on the main thread; LoginRequestCallback posts results through it.
     */
    Handler handler;

    /**
     * Holds the last failure text from handleLoginResult. It is shown only in onActivityCreated,
     * so it appears when the view is next built.
     */
    private String errorMessage;

    /**
     * A single focus listener shared by all three fields; it tells them apart by view ID.
     */
    private final android.view.View.OnFocusChangeListener focusListener = new LoginFocusListener(this);

    private TaskListener loginCallback = new LoginVerifyCallback(this);

    /**
     * Email is trimmed before the check, but the api address and password are not. So an email of
     * "  " counts as empty and disables the button, while a password of spaces counts as filled.
     */
    final boolean validateForm() {
        final String apiAddr = this.apiAddrField.getText().toString();
        final String email = this.emailField.getText().toString().trim().toLowerCase();
        final String pass = this.passwordField.getText().toString();
        final boolean isValid = !(TextUtils.isEmpty(apiAddr) || TextUtils.isEmpty(email) || TextUtils.isEmpty(pass));
        this.loginButton.setEnabled(isValid);
        return isValid;
    }

    /**
     * Hides this dialog and shows the login progress dialog in one back-stacked transaction;
     * handleLoginResult later finds the progress dialog by PROGRESS_DIALOG_TAG.
     */
    final void showProgressDialog() {
        final FragmentTransaction transaction = this.getFragmentManager().beginTransaction();
        transaction.remove(this);
        transaction.addToBackStack(null);
        final DialogFragment progress = new LoginProgressDialog(this);
        progress.show(transaction, PROGRESS_DIALOG_TAG);
    }

    /**
     * Uses the same back-stacked swap, so popping the back stack returns to this dialog.
     */
    final void showCreateAccountDialog() {
        final FragmentTransaction transaction = this.getFragmentManager().beginTransaction();
        transaction.remove(this);
        transaction.addToBackStack(null);
        final DialogFragment dialog = new CreateAccountDialog();
        dialog.show(transaction, "DIALOG_TAG_CREATION");
    }

    final void onForgotPassword() {
        // Uses the activity's own fragment manager rather than this fragment's, and shows on top
        // without removing this dialog.
        new ForgotPasswordDialog().show(this.getActivity().getFragmentManager(), ForgotPasswordDialog.TAG_FORGOT);
    }

    /**
     * Builds the request from the activity. The api address is overridden only when one was
     * entered; an empty address keeps whatever createRequest set.
     */
    void performLogin(final String apiAddress, final String email, final String password) {
        final BaseRequest request = AppContext.createRequest(this.getActivity());

        if (!TextUtils.isEmpty(apiAddress)) {
            request.setApiAddress(apiAddress);
        }

        request.setUsername(email);
        request.setPassword(password);

        String deviceId = DeviceIdProvider.formatDeviceId(DeviceIdProvider.getDeviceId(getActivity().getApplicationContext()));
        // Colons are stripped from the formatted ID, so "AA:BB:CC" becomes "AABBCC".
        deviceId = deviceId.replaceAll("[:]", "");

        final RetryJoinStep step = new RetryJoinStep(request, deviceId);
        // LoginRequestCallback reposts the result through handler before handleLoginResult touches
        // any views.
        step.setListener(new LoginRequestCallback(this));
        step.start();
    }

    /**
     * Dismisses the progress dialog by tag first, on both outcomes; a failure during that lookup
     * is only printed.
     */
    void handleLoginResult(final boolean success, final int errorCode, final String msg) {
        try {
            final DialogFragment dialog = (DialogFragment) this.getFragmentManager().findFragmentByTag(PROGRESS_DIALOG_TAG);
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }

        if (success) {
            // Do saving
            final PreferenceStore store = new PreferenceStore(this.getActivity().getApplicationContext());
            // Saves the field texts as entered, not the trimmed, lowercased or space-stripped
            // values that were sent in the request.
            store.setApiAddress(this.apiAddrField.getText().toString());
            store.setUsername(this.emailField.getText().toString());
            store.setPassword(this.passwordField.getText().toString());

            if (this.successMessage != null) {
                // A copy is sent, leaving the stored template itself unsent.
                Message.obtain(this.successMessage).sendToTarget();
            }
            this.dismiss();
        } else {
            // Failure keeps the server's message. For error code 7, an empty message is replaced
            // by the login_verify_timeout_default_message string; other codes keep the message
            // even when it is empty.
            String error = msg;
            switch (errorCode) {
                case 7:
                    if (TextUtils.isEmpty(msg)) {
                        error = this.getString(R.string.login_verify_timeout_default_message);
                    }
                    break;
                default:
                    break;
            }
            // Only stored here; it becomes visible the next time onActivityCreated runs for this
            // fragment.
            this.errorMessage = error;
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login, container, false);
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Untitled Holo light dialog style, set in onCreate so it is in place before the dialog is
        // built.
        this.setStyle(STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog);
        this.handler = new Handler();
    }

    /**
     * Must be set before the login completes; when it is null, a successful login sends nothing.
     */
    public void setSuccessMessage(final Message msg) {
        this.successMessage = msg;
    }

    public void setCancelMessage(final Message msg) {
        this.cancelMessage = msg;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        this.errorMessageView = (TextView) this.getView().findViewById(R.id.login_error_message);

        this.apiAddrField = (EditText) this.getView().findViewById(R.id.login_api_addr);
        this.emailField = (EditText) this.getView().findViewById(R.id.login_email);
        this.passwordField = (EditText) this.getView().findViewById(R.id.login_password);
        this.loginButton = (Button) this.getView().findViewById(R.id.login_button);

        this.forgotPasswordView = (TextView) this.getView().findViewById(R.id.pwd_forgot);
        this.createAccountView = (TextView) this.getView().findViewById(R.id.create_account);

        final PreferenceStore prefStore = new PreferenceStore(this.getActivity().getApplicationContext());

        final SimpleTextWatcher watcher = new LoginFieldWatcher(this);

        TextView title = (TextView) this.getView().findViewById(R.id.login_api_addr_title);
        // The api address field and its title are hidden on the production server, where the
        // address comes from the saved value or the email's Spid prefix.
        this.apiAddrField.setVisibility(AppConfig.isProductionServer() ? View.GONE : View.VISIBLE);
        title.setVisibility(AppConfig.isProductionServer() ? View.GONE : View.VISIBLE);

        // Runs before the listeners and saved values are attached, so the button starts in the
        // state the current fields give. The setText calls at the end revalidate through the
        // watchers.
        this.validateForm();

        // Check to see if there was an error set, if so display it.
        if (TextUtils.isEmpty(this.errorMessage)) {
            this.errorMessageView.setVisibility(View.GONE);
        } else {
            this.errorMessageView.setVisibility(View.VISIBLE);
            this.errorMessageView.setText(this.errorMessage);
        }

        this.loginButton.setOnClickListener(new LoginClickListener(this));

        this.apiAddrField.setOnFocusChangeListener(this.focusListener);
        this.apiAddrField.addTextChangedListener(watcher);

        this.emailField.setOnFocusChangeListener(this.focusListener);
        this.emailField.addTextChangedListener(new EmailFieldWatcher(this));

        this.passwordField.setTypeface(Typeface.DEFAULT);
        this.passwordField.setOnFocusChangeListener(this.focusListener);
        this.passwordField.addTextChangedListener(watcher);
        this.passwordField.setOnEditorActionListener(new PasswordEditorActionListener(this));

        this.forgotPasswordView = (TextView) this.getView().findViewById(R.id.pwd_forgot);
        this.createAccountView = (TextView) this.getView().findViewById(R.id.create_account);

        this.forgotPasswordView.setOnClickListener(new ForgotPasswordClickListener(this));
        this.createAccountView.setOnClickListener(new CreateAccountClickListener(this));

        // Filled last, after the watchers are attached, so each setText triggers validation and
        // the email watcher may overwrite the api address with its Spid prefix.
        this.apiAddrField.setText(prefStore.getApiAddress());
        this.emailField.setText(prefStore.getUsername());
        this.passwordField.setText(prefStore.getPassword());
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onCancel(final DialogInterface dialog) {
        super.onCancel(dialog);
        // Sent only on cancel, such as the back key or an outside touch; the dismiss that follows
        // a successful login does not pass through here.
        if (this.cancelMessage != null) {
            Message.obtain(this.cancelMessage).sendToTarget();
        }
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
    }

}
