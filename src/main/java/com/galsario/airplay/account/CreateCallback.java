package com.galsario.airplay.account;

import java.util.List;

import com.galsario.api.step.FulongTask;
import com.galsario.api.step.TaskListener;

/**
 * Turns the JoinMeetingStep outcome into a handleResult call on the form.
 */
class CreateCallback implements TaskListener {

  final CreateAccountDialog owner;

  CreateCallback(CreateAccountDialog owner) {
    super();
    this.owner = owner;
  }

  @Override
  public void onTaskDone(FulongTask task, int code, boolean done) {
    // Only finished tasks report anything, and code 2 counts as success. The first extra becomes
    // the message, or null when the list is null or empty.
    if (done) {
      boolean success = false;

      switch(code) {
        case FulongTask.CODE_SUCCESS:
          success = true;
          break;

        default:
          success = false;
          break;
      }

      List<String> results = task.getExtras();
      String message = ((results != null) && (results.size() > 0)) ? results.get(0) : null;
      final boolean result = success;
      owner.getActivity().runOnUiThread(() -> owner.handleResult(result, code, message));
    }
  }
}
