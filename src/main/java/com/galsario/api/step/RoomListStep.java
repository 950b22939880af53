/*
 * Step 0 sends the group request as step 1, and the parsed step 1 reply is read back through
 * getGroup or getErrors. Unlike the steps that call setExtras, this class keeps the error list in
 * its own field.
 */
package com.galsario.api.step;

import java.util.List;

import com.galsario.api.client.BaseRequest;
import com.galsario.api.http.HttpResponse2;
import com.galsario.api.http.HttpStatusCodes;
import com.galsario.api.http.ResultCode;
import com.galsario.api.model.DeviceInfo2;
import com.galsario.api.model.Diagnostics;
import com.galsario.api.request.GroupRequest;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

/**
 * Looks up a group by name. A 200 fills group, and the listed error codes fill errors.
 */
public class RoomListStep extends FulongTask {
    /**
     * Raw list from Diagnostics.getErrors; null until an error reply parses.
     */
    private List errors;
    private String name;
    private DeviceInfo2 group;

    public RoomListStep(BaseRequest client, String name) {
        super(client);
        this.name = name;
    }

    @Override
    protected boolean onResponse(int step, ResultCode result, HttpResponse2 response) {
        switch (step) {
            case 0: {
                // The name goes into the request unchanged; null is not checked here.
                submitRequest(1, new GroupRequest(getClient(), this.name));
            }
            break;

            case 1: {

                // A failed result sets neither field.
                if (result == ResultCode.RESULT_SUCC) {
                    Serializer serializer = new Persister();
                    switch (response.getStatusCode()) {
                        case HttpStatusCodes.OK: {
                            try {
                                // Non-strict parse. On failure group stays null.
                                this.group = serializer.read(DeviceInfo2.class,
                                        response.getStream(), false);
                            } catch (Exception e) {
                                e.printStackTrace();
                                // This break and the one after the try both leave the switch, so a
                                // 200 never reaches the error branch.
                                break;
                            }
                        }
                        break;

                        // For these statuses errors receives the server's error list from the
                        // Diagnostics body. Other statuses set neither field.
                        case HttpStatusCodes.UNPROCESSABLE_ENTITY:
                        case HttpStatusCodes.PAYMENT_REQUIRED:
                        case HttpStatusCodes.NOT_ACCEPTABLE:
                        case HttpStatusCodes.UNAUTHORIZED:
                        case HttpStatusCodes.FORBIDDEN:
                        case HttpStatusCodes.NOT_FOUND: {
                            try {
                                // Non-strict parse; a failure leaves errors null.
                                this.errors = serializer.read(Diagnostics.class, response.getStream(), false).getErrors();
                            } catch (Exception e) {
                                e.printStackTrace();
                                break;
                            }
                        }
                    }


                }

            }
            break;
        }

        // Returns whatever the base handler returns for every step, whether or not a field was
        // filled.
        return super.onResponse(step, result, response);
    }

    public List getErrors() {
        return this.errors;
    }

    public DeviceInfo2 getGroup() {
        return this.group;
    }

}
