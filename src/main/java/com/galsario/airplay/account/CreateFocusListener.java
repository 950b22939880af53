/*
 * Flags a sign-up field with an error message when it loses focus, picking the check by the view's
 * id. It only sets errors; it never clears them or changes the button state.
 */
package com.galsario.airplay.account;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.galsario.airplay.util.EmailValidator;
import com.galsario.m360.free.R;

class CreateFocusListener implements View.OnFocusChangeListener {

  final CreateAccountDialog owner;

  CreateFocusListener(CreateAccountDialog owner) {
    super();
    this.owner = owner;
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    if (!hasFocus) {
      // The cast holds because the dialog attaches this listener only to its four EditText fields.
      EditText editText = (EditText) v;
      int id = editText.getId();
      if (id == R.id.api_addr) {
        if (TextUtils.isEmpty(editText.getText().toString())) {
          editText.setError(editText.getResources().getString(R.string.login_error_api_addr_empty));
        }
      } else if (id == R.id.create_email) {
        String email = editText.getText().toString();
        if (TextUtils.isEmpty(email)) {
          editText.setError(editText.getResources().getString(R.string.login_error_username_empty));
        } else if (!EmailValidator.isValid(email) && email.length() > 0) {
          editText.setError(editText.getResources().getString(R.string.create_hint_email_addr));
        }
      } else if (id == R.id.create_password) {
        String pwd = editText.getText().toString();
        if (TextUtils.isEmpty(pwd)) {
          editText.setError(editText.getResources().getString(R.string.login_error_password_empty));
        } else if (pwd.length() > 0 && pwd.length() < 6) {
          editText.setError(editText.getResources().getString(R.string.create_hint_tooshort));
        }
      } else if (id == R.id.create_password_confirm) {
        String confirm = editText.getText().toString();
        if (TextUtils.isEmpty(confirm)) {
          editText.setError(editText.getResources().getString(R.string.login_error_password_empty));
        } else if (!owner.password.getText().toString().equals(confirm)) {
          editText.setError(editText.getResources().getString(R.string.create_hint_mismatch));
        }
      }

    }
  }
}
