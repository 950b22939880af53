/*
 * Treats an editor action on the password field as submitting the form: it hides the keyboard,
 * clears focus, then clicks the login button.
 */
package com.galsario.airplay.account;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class PasswordEditorActionListener implements TextView.OnEditorActionListener {

    final LoginDialog owner;

    PasswordEditorActionListener(final LoginDialog owner) {
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
        final InputMethodManager inputManager = (InputMethodManager) v.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        // Clearing focus fires LoginFocusListener, which flags the password field if it is empty.
        v.clearFocus();
        // Returns the click result, which tells the framework whether the action was consumed.
        return this.owner.loginButton.performClick();
    }

}
