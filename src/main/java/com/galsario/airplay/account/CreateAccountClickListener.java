/*
 * Forwards a click on the create-account link to LoginDialog, which replaces itself with the
 * account creation dialog.
 */
package com.galsario.airplay.account;

import android.view.View;

class CreateAccountClickListener implements View.OnClickListener {

    final LoginDialog owner;

    CreateAccountClickListener(final LoginDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View v) {
        this.owner.showCreateAccountDialog();
    }

}
