/*
 * Treats any editor action from the code field, such as the keyboard's done key, as a press of the
 * activate button.
 */
package com.galsario.airplay.account;

import android.view.KeyEvent;
import android.widget.TextView;

class ActivationEditorActionListener implements TextView.OnEditorActionListener {

    final ActivationDialog owner;

    ActivationEditorActionListener(final ActivationDialog owner) {
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
        // Returns performClick's result, which tells the framework whether the action was
        // consumed.
        return this.owner.activateButton.performClick();
    }

}
