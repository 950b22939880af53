/*
 * Runs a two-state activation step. State 0 sends an InitPasswordRequest built from the stored
 * fields and names state 1 for its reply. In state 1, error replies have their messages parsed
 * into extras and are followed by a 2 s pause. Every state then reaches the base handler, whose
 * result is returned.
 */
package com.galsario.api.step;

import android.os.SystemClock;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

import com.galsario.api.client.BaseRequest;
import com.galsario.api.http.HttpResponse2;
import com.galsario.api.http.ResultCode;
import com.galsario.api.model.Diagnostics;
import com.galsario.api.request.InitPasswordRequest;

public class ActivationTask extends FulongTask {

    private String licenseKey;
    private String deviceName;
    private boolean forced;
    private String deviceUuid;

    public ActivationTask(BaseRequest req, String licenseKey, String deviceName, boolean forced,
            String deviceUuid) {
        super(req);
        this.licenseKey = licenseKey;
        this.deviceName = deviceName;
        this.deviceUuid = deviceUuid;
        this.forced = forced;
    }

    @Override
    protected boolean onResponse(int state, ResultCode resultCode, HttpResponse2 resp) {
        switch (state) {
        case 0:
            submitRequest(1, new InitPasswordRequest(getClient(),
                    licenseKey, deviceName, forced, deviceUuid));
            break;
        case 1:
            if (resultCode == ResultCode.RESULT_SUCC) {
                // Only these six status codes are parsed; any other code, or a non-success result,
                // passes straight to the base handler.
                switch (resp.getStatusCode()) {
                // error or fail
                case 401:
                case 403:
                case 404:
                case 406:
                case 422:
                case 423:
                    Serializer xml = new Persister();
                    Diagnostics d = null;
                    try {
                        // The false flag reads non-strictly, so elements that Diagnostics does not
                        // map are skipped instead of failing the parse.
                        d = (Diagnostics)xml.read(Diagnostics.class, resp.getStream(), false);
                        setExtras(d.getErrors());
                    } catch (Exception ignore) {
                        ignore.printStackTrace();
                    }
                    // Runs even if parsing failed; SystemClock.sleep ignores interrupts and waits
                    // the full 2 s.
                    SystemClock.sleep(2000L);
                    break;
                }
            }
        }

        return super.onResponse(state, resultCode, resp);
    }

}
