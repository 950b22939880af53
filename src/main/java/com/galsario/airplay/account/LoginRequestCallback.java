/*
 * Relays a finished retry-join step to LoginDialog by posting through the dialog's handler, so
 * handleLoginResult runs on that handler's thread.
 */
package com.galsario.airplay.account;

import java.util.List;

import com.galsario.api.step.FulongTask;
import com.galsario.api.step.TaskListener;

class LoginRequestCallback implements TaskListener {

    final LoginDialog owner;

    LoginRequestCallback(final LoginDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onTaskDone(final FulongTask task, final int result, final boolean didSucceed) {
        // When didSucceed is false, nothing is posted.
        if (didSucceed) {
            boolean loginSuccess = false;

            // Result code 2 is success. Any other code becomes a failure, carrying the first extra
            // as its message if there is one.
            switch (result) {
                case 2:
                    loginSuccess = true;
                    break;
                default:
                    break;
            }
            final List<String> extras = task.getExtras();
            final String message = extras != null && extras.size() > 0 ? extras.get(0) : null;
            // Copied into an effectively final local so the lambda can capture it.
            final boolean success = loginSuccess;
            this.owner.handler.post(() -> this.owner.handleLoginResult(success, result, message));
        }
    }

}
