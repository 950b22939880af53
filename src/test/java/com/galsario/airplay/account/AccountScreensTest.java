/*
 * Runs the account screens shown at a fresh start against a local account server, driving views by
 * clicks, typed text and focus loss, and polling the main looper for server replies. The server
 * starts once per class, and its base URL goes into a system property before any activity exists.
 * One known account is registered through a form POST. Each test launches the app anew and takes
 * the activation fragment from the content view, then opens the login, create and forgot-password
 * dialogs from it; two screens are also drawn to PNG files.
 */
package com.galsario.airplay.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galsario.airplay.AppStart;
import com.galsario.airplay.TestAppContext;
import com.galsario.airplay.billing.BillingManager;
import com.galsario.airplay.billing.MirrorFeature;
import com.galsario.airplay.oobe.FirstOOBEActivity;
import com.galsario.airplay.preference.PreferenceStore;
import com.galsario.airplay.screen.AppConfig;
import com.galsario.m360.free.R;
import com.galsario.stub.server.AccountServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The account screens from the app's start (the activation screen over the first-run pages)
 * against the account server stand-in. Writes target/account-screens/activation.png and
 * login-error.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-port-hdpi")
public class AccountScreensTest {
    /**
     * The account registered in startServer; the login and forgot-password tests depend on it.
     */
    private static final String EMAIL = "known@example.com";
    private static final String PASSWORD = "secret1";
    private static AccountServer server;

    private FragmentActivity activity;
    private ActivationDialog activation;

    @BeforeClass
    public static void startServer() throws IOException {
        server = new AccountServer(0);
        server.start();
        // Set before any activity is launched; the login test asserts this base URL appears in the
        // API address field.
        System.setProperty(AppConfig.API_URL_PROPERTY, server.getBaseUrl());
        HttpURLConnection post = (HttpURLConnection) new URL(server.getBaseUrl() + "user").openConnection();
        post.setDoOutput(true);
        post.getOutputStream().write(("email=" + EMAIL + "&password=" + PASSWORD + "&password_confirmation=" + PASSWORD).getBytes());
        // Writing to the output stream makes the connection a POST, and getResponseCode sends it;
        // anything but 200 fails the class before any test runs.
        assertEquals(200, post.getResponseCode());
    }

    @AfterClass
    public static void stopServer() {
        // Cleared so later test classes do not pick up this server's URL.
        System.clearProperty(AppConfig.API_URL_PROPERTY);
        server.stop();
    }

    @Before
    public void start() {
        activity = (FragmentActivity) AppStart.launch();
        // The activation dialog is the fragment held in the launched activity's content view.
        activation = (ActivationDialog) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    @Test
    public void activationSendsTheCodeAndShowsTheRefusal() throws Exception {
        snapshot(activity.getWindow().getDecorView(), "activation");
        View activate = activation.getView().findViewById(R.id.button_activate);
        // The activate button stays disabled until a code is typed, here with surrounding spaces.
        assertFalse(activate.isEnabled());
        ((EditText) activation.getView().findViewById(R.id.activation_code_addr)).setText(" AB-12 ");
        assertTrue(activate.isEnabled());
        activate.performClick();
        await(() -> "Code not accepted".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code leaves the activation dialog in place and the app still on its first run.
        assertTrue(activation.isAdded() && new PreferenceStore(activity).isFirstRun());
    }

    @Test
    public void freeTrialOpensLoginWhichSavesTheAccount() throws Exception {
        LoginDialog login = openLogin();
        EditText email = field(login.getView(), R.id.login_email);
        EditText password = field(login.getView(), R.id.login_password);
        assertEquals(server.getBaseUrl(), field(login.getView(), R.id.login_api_addr).getText().toString());
        assertFalse(login.getView().findViewById(R.id.login_button).isEnabled());
        // Leaving both fields empty must raise both empty-field errors.
        blur(email);
        blur(password);
        assertEquals(activity.getString(R.string.login_error_username_empty), email.getError());
        assertEquals(activity.getString(R.string.login_error_password_empty), password.getError());

        logIn(login, EMAIL, "wrong");
        // await polls until the view exists again and shows the server's refusal.
        await(() -> login.getView() != null && "Invalid email or password".equals(
                ((TextView) login.getView().findViewById(R.id.login_error_message)).getText().toString()));
        snapshot(login.getDialog().getWindow().getDecorView(), "login-error");

        logIn(login, EMAIL, PASSWORD);
        // The right password closes the login dialog and its progress dialog and saves address,
        // user and password.
        await(() -> activity.getSupportFragmentManager().findFragmentByTag(ActivationDialog.LOGIN_DIALOG_TAG) == null);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(LoginDialog.PROGRESS_DIALOG_TAG));
        PreferenceStore store = new PreferenceStore(activity);
        assertEquals(server.getBaseUrl(), store.getApiAddress());
        assertEquals(EMAIL, store.getUsername());
        assertEquals(PASSWORD, store.getPassword());
        // The raw preference must exist and differ from the plain password: the default passed is
        // the password itself, so a missing key fails too, while getPassword still returns the
        // plain text.
        assertNotEquals(PASSWORD, PreferenceManager.getDefaultSharedPreferences(activity).getString("KEY_PASSWORD", PASSWORD));
    }

    @Test
    public void createAccountShowsHintsThenCreatesOneThatLogsIn() throws Exception {
        LoginDialog login = openLogin();
        login.getView().findViewById(R.id.create_account).performClick();
        idle();
        CreateAccountDialog create = (CreateAccountDialog) activity.getSupportFragmentManager()
                .findFragmentByTag(CreateAccountDialog.TAG_CREATION);
        EditText email = field(create.getView(), R.id.create_email);
        EditText password = field(create.getView(), R.id.create_password);
        EditText confirm = field(create.getView(), R.id.create_password_confirm);
        // Three faulty inputs, an email without an at sign, a three-letter password and a
        // confirmation that differs, must each show their own hint and keep the create button
        // disabled.
        email.setText("new.example.com");
        password.setText("abc");
        confirm.setText("abd");
        blur(email);
        blur(password);
        blur(confirm);
        assertEquals(activity.getString(R.string.create_hint_email_addr), email.getError());
        assertEquals(activity.getString(R.string.create_hint_tooshort), password.getError());
        assertEquals(activity.getString(R.string.create_hint_mismatch), confirm.getError());
        assertFalse(create.getView().findViewById(R.id.create_button).isEnabled());

        email.setText("new@example.com");
        password.setText("secret2");
        confirm.setText("secret2");
        create.getView().findViewById(R.id.create_button).performClick();
        // A successful creation closes the create dialog and its progress dialog and leaves the
        // login dialog, where the new account then logs in and is saved as the username.
        await(() -> login.getView() != null && !create.isAdded());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(CreateAccountDialog.TAG_PROGRESS));
        logIn(login, "new@example.com", "secret2");
        await(() -> activity.getSupportFragmentManager().findFragmentByTag(ActivationDialog.LOGIN_DIALOG_TAG) == null);
        assertEquals("new@example.com", new PreferenceStore(activity).getUsername());
    }

    @Test
    public void progressComesBackAfterARestore() {
        openLogin().getView().findViewById(R.id.create_account).performClick();
        idle();
        ((CreateAccountDialog) activity.getSupportFragmentManager().findFragmentByTag(CreateAccountDialog.TAG_CREATION)).showProgress();
        Bundle state = new Bundle();
        // onSaveInstanceState is protected, so it is called by reflection; a new FirstOOBEActivity
        // set up from that bundle must bring the progress dialog back under TAG_PROGRESS.
        ReflectionHelpers.callInstanceMethod(activity, "onSaveInstanceState", ClassParameter.from(Bundle.class, state));
        FragmentActivity restored = Robolectric.buildActivity(FirstOOBEActivity.class).setup(state).get();
        assertTrue(restored.getSupportFragmentManager().findFragmentByTag(CreateAccountDialog.TAG_PROGRESS) instanceof CreateProgressDialog);
    }

    @Test
    public void forgotPasswordAcceptsAKnownEmailOnly() throws Exception {
        openLogin().getView().findViewById(R.id.pwd_forgot).performClick();
        idle();
        // This dialog lives in the framework fragment manager, not the support one used by the
        // other dialogs, so its lookups use getFragmentManager.
        ForgotPasswordDialog forgot = (ForgotPasswordDialog) activity.getFragmentManager()
                .findFragmentByTag(ForgotPasswordDialog.TAG_FORGOT);
        field(forgot.getView(), R.id.email_text).setText("nobody@example.com");
        forgot.getView().findViewById(R.id.send_btn).performClick();
        // An unknown email keeps the dialog open with the server's error; the registered email
        // later closes it and its progress dialog.
        await(() -> forgot.getView() != null && "No account for this email".equals(
                ((TextView) forgot.getView().findViewById(R.id.forget_error_message)).getText().toString()));

        field(forgot.getView(), R.id.email_text).setText(EMAIL);
        forgot.getView().findViewById(R.id.send_btn).performClick();
        await(() -> activity.getFragmentManager().findFragmentByTag(ForgotPasswordDialog.TAG_FORGOT) == null);
        assertNull(activity.getFragmentManager().findFragmentByTag(ForgotPasswordDialog.TAG_PROGRESS));
    }

    @Test
    public void buyStartsAPurchaseThatComesBackUnpaid() {
        // The request log is shared through TestAppContext, so it is cleared first; the click must
        // log exactly one buy-intent request, and nothing counts as purchased afterwards.
        TestAppContext.IN_APP_BILLING.requests.clear();
        activation.getView().findViewById(R.id.button_buy).performClick();
        assertEquals(Arrays.asList("getBuyIntent mirror360.monthly"), TestAppContext.IN_APP_BILLING.requests);
        assertFalse(BillingManager.getInstance(activity).isPurchased(activity, MirrorFeature.MIRROR_FEATURE));
    }

    private LoginDialog openLogin() {
        activation.getView().findViewById(R.id.button_free_trial).performClick();
        // Idling runs the pending fragment transaction, so the login dialog can be found by its
        // tag.
        idle();
        return (LoginDialog) activity.getSupportFragmentManager().findFragmentByTag(ActivationDialog.LOGIN_DIALOG_TAG);
    }

    private static void logIn(LoginDialog login, String email, String password) {
        field(login.getView(), R.id.login_email).setText(email);
        field(login.getView(), R.id.login_password).setText(password);
        login.getView().findViewById(R.id.login_button).performClick();
    }

    private static EditText field(View view, int id) {
        return (EditText) view.findViewById(id);
    }

    private static void blur(EditText field) {
        // Calls the focus listener directly with hasFocus false, running the field's on-leave
        // validation without moving real focus; a field with no listener throws here.
        field.getOnFocusChangeListener().onFocusChange(field, false);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper while the server's answer comes back, for up to 10 s. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // The condition is checked before the first sleep, so one already met returns at once;
        // otherwise 200 rounds of 50 ms each idle the looper, and the final assert fails the test
        // if it never held.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static void snapshot(View view, String name) throws IOException {
        DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        // Width is fixed to the screen's pixel width and height may be at most the screen height,
        // so the picture is as tall as its content; layout must follow measure before draw.
        view.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File("target/account-screens", name + ".png");
        // Creates target/account-screens when needed; PNG is lossless, so the quality value 100
        // has no effect.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
