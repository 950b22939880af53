package com.galsario.airplay.account;

import android.view.View;

import com.galsario.airplay.screen.Spid;

class CreateClickListener implements View.OnClickListener {

  final CreateAccountDialog owner;

  CreateClickListener(CreateAccountDialog owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    // create and register this account.
    String server = owner.apiAddr.getText().toString().trim().toLowerCase().replace(" ", "");
    // The server is trimmed, lowercased and stripped of spaces, while the email is only trimmed
    // before Spid parses it.
    Spid spid = new Spid(owner.email.getText().toString().trim());
    String pwd = owner.password.getText().toString();

    // The form is swapped for the progress dialog before the request is started.
    owner.showProgress();
    owner.register(server, spid.getSpid(), pwd);
  }
}
