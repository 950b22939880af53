/*
 * Turns any keyboard editor action on a field into a click on the create button, after hiding the
 * keyboard.
 */
package com.galsario.airplay.account;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class CreateEditorActionListener implements TextView.OnEditorActionListener {

  final CreateAccountDialog owner;

  CreateEditorActionListener(CreateAccountDialog owner) {
    super();
    this.owner = owner;
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    InputMethodManager imm = (InputMethodManager) v.getContext()
        .getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

    // Clearing focus fires CreateFocusListener on the field, so a mismatch error can appear. The
    // result of performClick tells the editor whether the action was handled.
    v.clearFocus();
    return owner.createButton.performClick();
  }
}
