/*
 * Flags the reset form's address or email field with an error when it loses focus, picking the
 * check by view id. It only sets errors and never clears them.
 */
package com.galsario.airplay.account;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.galsario.airplay.util.EmailValidator;
import com.galsario.m360.free.R;

class ForgotFocusListener implements View.OnFocusChangeListener {

  final ForgotPasswordDialog owner;

  ForgotFocusListener(ForgotPasswordDialog owner) {
    super();
    this.owner = owner;
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    if (!hasFocus) {
      // The cast holds because the dialog attaches this listener only to its two EditText fields.
      EditText editText = (EditText) v;
      int id = editText.getId();
      if (id == R.id.api_addr) {
        if (TextUtils.isEmpty(editText.getText().toString())) {
          editText.setError(editText.getResources().getString(R.string.login_error_api_addr_empty));
        }
      } else if (id == R.id.email_text) {
        String email = editText.getText().toString();
        if (TextUtils.isEmpty(email)) {
          editText.setError(editText.getResources().getString(R.string.login_error_username_empty));
        } else if (!EmailValidator.isValid(email) && email.length() > 0) {
          editText.setError(editText.getResources().getString(R.string.create_hint_email_addr));
        }
      }
    }
  }
}
