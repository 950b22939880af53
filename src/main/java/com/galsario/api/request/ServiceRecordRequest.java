/*
 * Builds an authenticated PUT to the service path that carries record settings as form-encoded PUT
 * parameters. The two public constructors differ only in how they turn the start time into a
 * string, and both feed the private one.
 */
package com.galsario.api.request;

import com.galsario.api.client.BaseRequest;
import com.galsario.api.http.HttpMethod;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ServiceRecordRequest extends ApiRequest
{
    public ServiceRecordRequest(BaseRequest base, String serviceId, int mode, int record, String name, String description, int duration)
    {
        // Passes the literal string now as the start time.
        this(base, serviceId, mode, record, name, description, "now", duration);
    }

    private ServiceRecordRequest(BaseRequest base, String serviceId, int mode, int record, String name, String description, String startTime, int duration)
    {
        super(base);
        this.setRequestCode(43);
        this.setPath("service");
        this.setMethod(HttpMethod.PUT);
        this.setAuthRequired(true);
        // The service id is sent as token and the mode as kind.
        this.addPutParam("token", serviceId);
        this.addPutParam("kind", Integer.toString(mode));
        this.addPutParam("status", Integer.toString(record));
        this.addPutParam("name", name);
        this.addPutParam("desc", description);
        this.addPutParam("start_time", startTime);
        this.addPutParam("duration", Integer.toString(duration));
        this.setContentType(CONTENT_TYPE_FORM);
    }

    public ServiceRecordRequest(BaseRequest base, String serviceId, int mode, int record, String name, String description, Date startTime, int duration)
    {
        // Formats in the default time zone with a 24-hour clock, so 3 pm shows as 15 in the hour
        // field; a null Date throws.
        this(base, serviceId, mode, record, name, description, (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")).format(startTime), duration);
    }
}
