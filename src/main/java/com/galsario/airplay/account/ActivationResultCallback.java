/*
 * Turns a finished room-token step into message 3 on the activation dialog's handler. It reaches
 * that handler through the click listener that created it.
 */
package com.galsario.airplay.account;

import java.util.List;

import android.os.Message;

import com.galsario.api.step.FulongTask;
import com.galsario.api.step.RoomTokenStep;
import com.galsario.api.step.TaskListener;

class ActivationResultCallback implements TaskListener {

    final ActivationRequestClickListener owner;

    ActivationResultCallback(final ActivationRequestClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onTaskDone(final FulongTask task, final int result, final boolean didSucceed) {
        // When didSucceed is false, no message is posted.
        if (didSucceed) {
            boolean loginSuccess = false;

            // Only result code 2 counts as a successful login; every other code is treated as a
            // refusal.
            switch (result) {
                case 2:
                    loginSuccess = true;
                    break;
                default:
                    break;
            }

            // The cast relies on this callback being attached to a RoomTokenStep, as
            // ActivationRequestClickListener does.
            final RoomTokenStep checker = (RoomTokenStep) task;
            final String token = checker.getToken();

            final Message msg = this.owner.owner.handler.obtainMessage(3);
            // arg1 is 1 for success and 0 otherwise; arg2 keeps the raw result code.
            msg.arg1 = loginSuccess == false ? 0 : 1;
            msg.arg2 = result;

            // A refusal carries the server's message instead of a token.
            final List<String> extras = task.getExtras();
            // For example, a refusal with extras ["bad code"] sends "bad code", while a refusal
            // with null or empty extras falls back to the token.
            msg.obj = loginSuccess || extras == null || extras.isEmpty() ? token : extras.get(0);
            msg.sendToTarget();
        }
    }

}
