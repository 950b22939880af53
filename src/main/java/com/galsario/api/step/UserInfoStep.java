package com.galsario.api.step;

import android.text.TextUtils;

import com.galsario.api.client.BaseRequest;
import com.galsario.api.http.HttpResponse2;
import com.galsario.api.http.HttpStatusCodes;
import com.galsario.api.http.ResultCode;
import com.galsario.api.model.RelayInfo;
import com.galsario.api.model.RemoteList;
import com.galsario.api.request.RelaySourceRequest;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

/**
 * Fetches relay source info for a device uuid and keeps only the first item.
 */
public class UserInfoStep extends FulongTask {
    private String deviceUuid;
    private RelayInfo relay;

    public UserInfoStep(BaseRequest client, String deviceUuid) {
        super(client);
        this.deviceUuid = deviceUuid;
    }

    private boolean isCustom() {
        return this.relay.isUseApiAddr();
    }

    @Override
    protected boolean onResponse(int step, ResultCode result, HttpResponse2 response) {
        switch (step) {
            case 0: {

                submitRequest(1, new RelaySourceRequest(getClient(), this.deviceUuid));

                break;
            }
            case 1: {
                if (ResultCode.RESULT_SUCC == result) {
                    if (HttpStatusCodes.OK == response.getStatusCode()) {
                        Serializer serializer = new Persister();
                        try {
                            // An empty item list throws here; the exception is printed and relay
                            // stays null.
                            this.relay = (RelayInfo) serializer.read(RemoteList.class, response.getStream(), false).getItems()
                                    .get(0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                }
            }
        }
        return super.onResponse(step, result, response);
    }

    public RelayInfo getRelay() {
        return this.relay;
    }

    /**
     * Precedence is the client's API host when isUseApiAddr is set, else a non-empty token, else
     * the region. Like the other getters, it needs relay set by a successful step 1.
     */
    public String getDisplayName() {
        if (isCustom()) {
            return getClient().getApiHost();
        } else if (!TextUtils.isEmpty(this.relay.getToken())) {
            return this.relay.getToken();
        } else {
            return this.relay.getRegion();
        }

    }

    /**
     * Same custom-address rule as the display name: the client's port wins over the relay's.
     */
    public int getPort() {
        if (isCustom()) {
            return getClient().getApiPort();
        } else {
            return this.relay.getPort();
        }

    }

    public String getUrl() {
        return this.relay.getZone();
    }
}
