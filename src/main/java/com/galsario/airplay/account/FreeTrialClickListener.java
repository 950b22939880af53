/*
 * Opens the login dialog for a free trial, passing handler message 0 to send on success and
 * message 1 to send on cancel.
 */
package com.galsario.airplay.account;

import android.os.Message;
import android.view.View;

class FreeTrialClickListener implements View.OnClickListener {

    final ActivationDialog owner;

    FreeTrialClickListener(final ActivationDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View v) {
        final Message onSuccess = this.owner.handler.obtainMessage(0);
        final Message onError = this.owner.handler.obtainMessage(1);
        this.owner.showLoginDialog(onSuccess, onError);
    }

}
