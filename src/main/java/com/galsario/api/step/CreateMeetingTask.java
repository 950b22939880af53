package com.galsario.api.step;

import com.galsario.api.client.BaseRequest;
import com.galsario.api.http.HttpResponse2;
import com.galsario.api.http.ResultCode;
import com.galsario.api.request.ServiceRecordRequest;

public class CreateMeetingTask extends FulongTask {
    private static final int STEP_REQUEST = 1;
    /**
     * Fixed values; only name, audio mode and participant limit vary per call.
     */
    private final int meetingType = 2;
    private final int meetingFlags = 0;
    private int maxParticipants = 2;
	private final String meetingName;
	private int audioMode = 2;

    public CreateMeetingTask(BaseRequest client, String name, int audioMode, int maxParticipants) {
		super(client);
        meetingName = name;
        this.audioMode = audioMode;
        this.maxParticipants = maxParticipants;
	}

	@Override
	protected boolean onResponse(int sequence, ResultCode result, HttpResponse2 response) {
		switch (sequence) {
            case CODE_UNKNOWN:
                // For name "Demo" this sends title "STV-Demo" and description "Android STV meeting
                // Demo"; the third argument is the caller's audio mode.
                submitRequest(STEP_REQUEST, new ServiceRecordRequest(getClient(),
                        meetingName, maxParticipants, audioMode, "STV-" + meetingName, "Android STV meeting " + meetingName,
                        meetingFlags));
                break;

            case STEP_REQUEST:
                if(result == ResultCode.RESULT_SUCC) {
                }

		default:
			break;
		}
		return super.onResponse(sequence, result, response);
	}
}
