/*
 * Starts activation by swapping the screen for the progress dialog and then sending the entered
 * code in a room-token step. The step's result goes to ActivationResultCallback.
 */
package com.galsario.airplay.account;

import android.view.View;

import com.galsario.api.client.BaseRequest;
import com.galsario.api.step.RoomTokenStep;
import com.galsario.airplay.AppContext;

class ActivationRequestClickListener implements View.OnClickListener {

    final ActivationDialog owner;

    ActivationRequestClickListener(final ActivationDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View v) {
        // Runs before the request starts, so the progress dialog is already up when any result
        // arrives.
        this.owner.showActivationProgress();

        // The code is trimmed and lowercased, so " AbC1 " is sent as "abc1".
        final String code = this.owner.codeField.getText().toString().trim().toLowerCase();
        final BaseRequest request = AppContext.createRequest(this.owner.getActivity());

        final RoomTokenStep step = new RoomTokenStep(request, code);
        step.setListener(new ActivationResultCallback(this));
        step.start();
    }

}
