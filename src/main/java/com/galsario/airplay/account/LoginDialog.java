package com.galsario.airplay.account;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.au;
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

public class LoginDialog extends android.support.v4.app.t {

    public static final String LOGIN_DIALOG_TAG = "DIALOG_LOGIN";
    public static final int DEFAULT_REQUEST_CODE = 100;
    public static final String PROGRESS_DIALOG_TAG = "DIALOG_PROGRESS";
    private final Logger logger = Logger.create("ST-Login", Log.DEBUG);
    private Message successMessage;
    private Message cancelMessage;
    EditText apiAddrField;
    EditText emailField;
    EditText passwordField;
    Button loginButton;

    private TextView errorMessageView;
    private TextView forgotPasswordView;
    private TextView createAccountView;

    private Handler handler;

    private String errorMessage;

    private final android.view.View.OnFocusChangeListener focusListener = new LoginFocusListener(this);

    private TaskListener loginCallback = new LoginVerifyCallback(this);

    final boolean validateForm() {
        final String apiAddr = this.apiAddrField.getText().toString();
        final String email = this.emailField.getText().toString().trim().toLowerCase();
        final String pass = this.passwordField.getText().toString();
        final boolean isValid = !(TextUtils.isEmpty(apiAddr) || TextUtils.isEmpty(email) || TextUtils.isEmpty(pass));
        this.loginButton.setEnabled(isValid);
        return isValid;
    }

    final void showProgressDialog() {
        final au fm = this.s().a();
        fm.a(this);
        fm.a((String) null);
        final android.support.v4.app.t progress = new LoginProgressDialog(this);
        progress.a(fm, PROGRESS_DIALOG_TAG);
    }

    final void showCreateAccountDialog() {
        final au fm = this.s().a();
        fm.a(this);
        fm.a((String) null);
        final android.support.v4.app.t dialog = new CreateAccountDialog();
        dialog.a(fm, "DIALOG_TAG_CREATION");
    }

    final void onForgotPassword() {
    }

    void performLogin(final String apiAddress, final String email, final String password) {
        final BaseRequest request = AppContext.createRequest(this.q());

        if (!TextUtils.isEmpty(apiAddress)) {
            request.setApiAddress(apiAddress);
        }

        request.setUsername(email);
        request.setPassword(password);

        String deviceId = DeviceIdProvider.getDeviceId(q().getApplicationContext());
        deviceId = deviceId.replaceAll("[:]", "");

        final RetryJoinStep step = new RetryJoinStep(request, deviceId);
        step.setListener(new LoginRequestCallback(this));
        step.start();
    }

    void handleLoginResult(final boolean success, final int errorCode, final String msg) {
        try {
            final android.support.v4.app.t dialog = (android.support.v4.app.t) this.s().a(PROGRESS_DIALOG_TAG);
            if (dialog != null) {
                dialog.a();
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }

        if (success) {
            // Do saving
            final PreferenceStore store = new PreferenceStore(this.q().getApplicationContext());
            store.setApiAddress(this.apiAddrField.getText().toString());
            store.setUsername(this.emailField.getText().toString());
            store.setPassword(this.passwordField.getText().toString());

            if (this.successMessage != null) {
                Message.obtain(this.successMessage).sendToTarget();
            }
            this.a();
        } else {
            String error = msg;
            switch (errorCode) {
                case 6:
                    if (TextUtils.isEmpty(msg)) {
                        error = this.b(R.string.login_verify_timeout_default_message);
                    }
                    break;
                default:
                    break;
            }
            this.errorMessage = error;
        }
    }

    @Override
    public View a(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login, container, false);
    }

    @Override
    public void a(final Activity activity) {
        super.a(activity);
    }

    @Override
    public void a(final Bundle savedInstanceState) {
        super.a(savedInstanceState);
        // style 1: dialog without title
        this.a(1, android.R.style.Theme_Holo_Light_Dialog);
        this.handler = new Handler();
    }

    public void setSuccessMessage(final Message msg) {
        this.successMessage = msg;
    }

    public void setCancelMessage(final Message msg) {
        this.cancelMessage = msg;
    }

    @Override
    public void d(final Bundle savedInstanceState) {
        super.d(savedInstanceState);

        this.errorMessageView = (TextView) this.H().findViewById(R.id.login_error_message);

        this.apiAddrField = (EditText) this.H().findViewById(R.id.login_api_addr);
        this.emailField = (EditText) this.H().findViewById(R.id.login_email);
        this.passwordField = (EditText) this.H().findViewById(R.id.login_password);
        this.loginButton = (Button) this.H().findViewById(R.id.login_button);

        this.forgotPasswordView = (TextView) this.H().findViewById(R.id.pwd_forgot);
        this.createAccountView = (TextView) this.H().findViewById(R.id.create_account);

        final PreferenceStore prefStore = new PreferenceStore(this.q().getApplicationContext());

        final SimpleTextWatcher watcher = new LoginFieldWatcher(this);

        TextView title = (TextView) this.H().findViewById(R.id.login_api_addr_title);
        this.apiAddrField.setVisibility(AppConfig.isProductionServer() ? View.GONE : View.VISIBLE);
        title.setVisibility(AppConfig.isProductionServer() ? View.GONE : View.VISIBLE);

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

        this.forgotPasswordView = (TextView) this.H().findViewById(R.id.pwd_forgot);
        this.createAccountView = (TextView) this.H().findViewById(R.id.create_account);

        this.forgotPasswordView.setOnClickListener(new ForgotPasswordClickListener(this));
        this.createAccountView.setOnClickListener(new CreateAccountClickListener(this));

        this.apiAddrField.setText(prefStore.getApiAddress());
        this.emailField.setText(prefStore.getUsername());
        this.passwordField.setText(prefStore.getPassword());
    }

    @Override
    public void g() {
        super.g();
    }

    @Override
    public void onCancel(final DialogInterface dialog) {
        super.onCancel(dialog);
        if (this.cancelMessage != null) {
            Message.obtain(this.cancelMessage).sendToTarget();
        }
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
    }

}
