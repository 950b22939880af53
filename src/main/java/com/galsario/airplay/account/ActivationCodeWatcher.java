/*
 * Keeps the activate button enabled and clickable only while the activation code field holds
 * non-blank text.
 */
package com.galsario.airplay.account;

import android.text.Editable;

import com.galsario.airplay.screen.SimpleTextWatcher;

class ActivationCodeWatcher extends SimpleTextWatcher {

    final ActivationDialog owner;

    ActivationCodeWatcher(final ActivationDialog owner) {
        this.owner = owner;
    }

    @Override
    public void afterTextChanged(final Editable s) {
        // Skips the update entirely if codeField has not been assigned yet.
        if (this.owner.codeField != null) {
            // Reads the field itself rather than the Editable argument. Whitespace-only input such
            // as "  " trims to length 0 and counts as empty.
            final boolean isValid = (this.owner.codeField.getText().toString().trim().length() > 0);
            if (isValid) {
                this.owner.activateButton.setEnabled(true);
                this.owner.activateButton.setClickable(true);
                // Moves focus to the button as soon as any code is present.
                this.owner.activateButton.requestFocus();
            } else {
                this.owner.activateButton.setEnabled(false);
                this.owner.activateButton.setClickable(false);
            }
        }
    }

}
