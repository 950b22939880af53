/*
 * Leaves beforeTextChanged and onTextChanged as no-ops, so a subclass has only afterTextChanged
 * left to implement.
 */
package com.galsario.airplay.screen;

import android.text.TextWatcher;

/**
 * A TextWatcher for subclasses that only act after the text changed.
 */
public abstract class SimpleTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
    }

}
