/*
 * Fragment for the activation screen: a code field with an activate button, a free-trial button
 * and a buy button. Each control is wired to its own listener class, which reaches back into this
 * fragment's package-private fields. Activating replaces the fragment with a non-cancelable
 * progress dialog and starts a room-token request. The free-trial path opens a login dialog that
 * carries two handler messages, one to send on success and one on cancel. Views, the handler and
 * listeners are all wired in onActivityCreated, so the package-private fields stay null until it
 * runs.
 */
package com.galsario.airplay.account;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.galsario.airplay.preference.PreferenceStore;
import com.galsario.log.Logger;
import com.galsario.m360.free.R;

public class ActivationDialog extends Fragment {

    public static final String LOGIN_DIALOG_TAG = "DIALOG_LOGIN";
    public static final String PROGRESS_DIALOG_TAG = "DIALOG_PROGRESS";
    private final Logger logger = Logger.create("ST-Activation", Log.DEBUG);
    /**
     * Read by ActivationCodeWatcher and ActivationRequestClickListener; null until
     * onActivityCreated.
     */
    EditText codeField;
    private Button freeTrialButton;
    private Button buyButton;
    /**
     * Enabled only while the code field has non-blank text, as ActivationCodeWatcher decides.
     */
    Button activateButton;
    private PreferenceStore preferences;
    /**
     * Receives the results: activation results arrive as message 3, and the free-trial login
     * success and cancel templates are messages 0 and 1. Created in onActivityCreated.
     */
    ResultHandler handler;

    /**
     * The listeners are built at construction and hold this fragment, so they already exist when
     * the views are wired.
     */
    private View.OnClickListener activateListener = new ActivationRequestClickListener(this);

    private View.OnClickListener freeTrialListener = new FreeTrialClickListener(this);

    private View.OnClickListener buyListener = new BuyClickListener(this);

    /**
     * Hides the soft keyboard. Then, in one back-stacked transaction, it removes this fragment and
     * shows the progress dialog, so popping the back stack brings this fragment back.
     */
    void showActivationProgress() {
        final InputMethodManager inputManager = (InputMethodManager) this.getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(this.getActivity().getWindow().getDecorView()
                .getWindowToken(), 0);

        final FragmentTransaction transaction = this.getFragmentManager().beginTransaction();
        transaction.remove(this);
        transaction.addToBackStack(null);
        final DialogFragment progress = new ActivationProgressDialog(this);
        // show adds the dialog to the given transaction and commits it, so the removal and the
        // dialog take effect together.
        progress.show(transaction, PROGRESS_DIALOG_TAG);
    }

    /**
     * Each Message is a template. LoginDialog sends a copy of onSuccess after a login is saved,
     * and a copy of onFailed when the dialog is cancelled.
     */
    void showLoginDialog(final Message onSuccess, final Message onFailed) {
        final LoginDialog dialog = new LoginDialog();
        dialog.setSuccessMessage(onSuccess);
        dialog.setCancelMessage(onFailed);
        // Shown with the plain fragment manager rather than a back-stacked transaction, so this
        // fragment stays in place underneath.
        dialog.show(this.getFragmentManager(), LOGIN_DIALOG_TAG);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_activation_layout, container, false);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Created before any listener can run, because FreeTrialClickListener and
        // ActivationResultCallback obtain messages from it.
        this.handler = new ResultHandler(this);
        this.preferences = new PreferenceStore(this.getActivity().getApplicationContext());

        this.freeTrialButton = (Button) this.getView().findViewById(R.id.button_free_trial);
        this.freeTrialButton.setOnClickListener(this.freeTrialListener);
        // The number 7 fills the first format argument of the activation_free_trial string.
        this.freeTrialButton.setText(String.format(this.getActivity().getResources()
                .getString(R.string.activation_free_trial), Integer.valueOf(7)));

        this.buyButton = (Button) this.getView().findViewById(R.id.button_buy);
        this.buyButton.setOnClickListener(this.buyListener);

        this.activateButton = (Button) this.getView().findViewById(R.id.button_activate);
        this.activateButton.setOnClickListener(this.activateListener);

        final ActivationCodeWatcher watcher = new ActivationCodeWatcher(this);

        this.codeField = (EditText) this.getView().findViewById(R.id.activation_code_addr);
        this.codeField.addTextChangedListener(watcher);
        this.codeField.setOnEditorActionListener(new ActivationEditorActionListener(this));
        // Setting empty text fires ActivationCodeWatcher, which disables the activate button until
        // a code is typed.
        this.codeField.setText("");
    }

}
