/*
 * Wraps another task and adds timeout retries. Lifecycle and listener calls go straight to the
 * delegate, and each response is first offered to the delegate's own handler. A timeout that the
 * delegate leaves unhandled is reported as handled up to four times, until the state changes.
 */
package com.galsario.api.step;

import com.galsario.api.client.BaseRequest;
import com.galsario.api.http.HttpResponse2;
import com.galsario.api.http.ResultCode;

public class RetryTask extends FulongTask {

    private FulongTask delegate;

    private int retryCount;
    private static final int MAX_RETRIES = 3;
    private int lastState;

    public RetryTask(BaseRequest req, FulongTask delegate) {
        super(req);
        this.retryCount = 0;
        this.lastState = 0;
        this.delegate = delegate;
        // Points the delegate's handler field at this wrapper.
        delegate.handler = this;
    }

    @Override
    public void setListener(TaskListener listener) {
        delegate.setListener(listener);
    }

    @Override
    protected boolean onResponse(int state, ResultCode resultCode, HttpResponse2 resp) {
        if (state != lastState) {
            retryCount = 0;
            lastState = state;
        }
        boolean handled = delegate.onResponse(state, resultCode, resp);
        if (!handled && ResultCode.RESULT_TIMEOUT == resultCode) {
            // The check uses the count before it is incremented: counts 0 to 3 pass, so the fifth
            // unhandled timeout in one state returns false.
            if ((retryCount++) <= MAX_RETRIES) {
                handled = true;
            }
        }
        return handled;
    }

    @Override
    public void start() {
        delegate.start();
    }

    @Override
    public void stop() {
        delegate.stop();
    }

    @Override
    public String toString() {
        return delegate.toString();
    }
}
