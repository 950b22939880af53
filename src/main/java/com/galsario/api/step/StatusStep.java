/*
 * Reports a server's status for a MAC address and, when asked, its security settings. Step 0 sends
 * the servers request as step 1. A 200 reply fills the report and its meeting info, and a 401, 403
 * or 404 stores diagnostics in the extras. The step 3 policy reply fills roomStatus and derives
 * isLive, duration and count from it for the getters.
 */
package com.galsario.api.step;

import com.galsario.api.client.BaseRequest;
import com.galsario.api.http.HttpResponse2;
import com.galsario.api.http.HttpStatusCodes;
import com.galsario.api.http.ResultCode;
import com.galsario.api.model.Diagnostics;
import com.galsario.api.model.MeetingInfo;
import com.galsario.api.model.SecurityPolicy;
import com.galsario.api.model.StatusReport;
import com.galsario.api.request.GetPolicyRequest;
import com.galsario.api.request.ServersRequest;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

/**
 * Queries server status for a MAC address. When the reply's flag asks for it, the security policy is
 * fetched as step 3.
 */
public class StatusStep extends FulongTask {

    private static final int STEP_1 = 1;

    private static final int STEP_2 = 2;
    private static final int STEP_3 = 3;
    private String macAddress = null;
    private MeetingInfo meetingInfo;
    private SecurityPolicy roomStatus;
    private StatusReport report;
    /**
     * True when the policy's security level is non-zero; false until a step 3 reply parses.
     */
    private boolean isLive;
    /**
     * Copied from the policy's setting mode.
     */
    private int duration;
    /**
     * Copied from the policy's setting level.
     */
    private int count;

    public StatusReport getReport() {
        return this.report;
    }

    public MeetingInfo getMeetingInfo() {
        return this.meetingInfo;
    }

    public SecurityPolicy getRoomStatus() {
        return this.roomStatus;
    }

    public StatusStep(BaseRequest client, String macAddress) {
        super(client);
        this.macAddress = macAddress;
    }

    @Override
    protected boolean onResponse(int step, ResultCode result, HttpResponse2 response) {
        switch (step) {
            case 0: {

                submitRequest(STEP_1, new ServersRequest(getClient(), this.macAddress));
            }
            break;
            case STEP_1: {
                if (result == ResultCode.RESULT_SUCC) {
                    Serializer serializer = new Persister();
                    switch (response.getStatusCode()) {
                        case HttpStatusCodes.OK:
                            try {
                                // Non-strict parse. If it fails, or getStatus throws, meetingInfo
                                // keeps its earlier value, which is null on a fresh task.
                                this.report = serializer.read(StatusReport.class, response.getStream(), false);
                                this.meetingInfo = this.report.getStatus();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // The policy is fetched only when meeting info exists and its flag is
                            // exactly 1; a flag of 0 or 2 ends the flow here.
                            if (this.meetingInfo != null) {
                                if (1 == this.meetingInfo.getPolicyFlag()) {
                                    submitRequest(STEP_3, new GetPolicyRequest(getClient()));
                                }
                            }

                            break;
                        case HttpStatusCodes.UNAUTHORIZED:
                        case HttpStatusCodes.FORBIDDEN:
                        case HttpStatusCodes.NOT_FOUND:
                            try {
                                // Non-strict parse of the error body; its list becomes the task's
                                // extras.
                                setExtras(serializer.read(Diagnostics.class, response.getStream(), false).getErrors());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
            break;
            case STEP_3: {
                if (result == ResultCode.RESULT_SUCC) {
                    switch (response.getStatusCode()) {
                        case HttpStatusCodes.OK: {
                            Serializer serializer = new Persister();
                            try {
                                // A parse failure skips all three assignments below, so the
                                // derived fields keep their defaults of false and 0.
                                this.roomStatus = serializer.read(SecurityPolicy.class, response.getStream(), false);
                                // For example, a security level of 3 gives isLive true, and 0
                                // gives false.
                                this.isLive = (roomStatus.getSecurityLevel() != 0);
                                this.duration = roomStatus.getSettingMode();
                                this.count = this.roomStatus.getSettingLevel();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        }

                    }
                }
            }
            break;
        }
        // Every step returns the base handler's result, even when a step 3 request was just
        // chained.
        return super.onResponse(step, result, response);
    }

    public boolean isLive() {
        return this.isLive;
    }

    public int getDuration() {
        return duration;
    }

    public int getCount() {
        return this.count;
    }
}
