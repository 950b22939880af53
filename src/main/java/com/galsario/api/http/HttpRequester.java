/*
 * Base class for requesters. A subclass turns each send into a Runnable and passes it to
 * submitTask, which runs it through RunnableGuard on one cached thread pool shared by all
 * instances. The class also holds the per-instance insecure flag and credentials that tasks read
 * when they are built, and the global logging flags read by tasks and HttpResponse2. toResultCode,
 * also here, is what the tasks use to classify failures.
 */
package com.galsario.api.http;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import com.galsario.log.Logger;

public abstract class HttpRequester {
    static final Logger logger = Logger.create("ST-Fulong", Logger.LEVEL_DEBUG);
    /**
     * Static, so requesters of every kind share this one unbounded pool, which reuses idle
     * threads.
     */
    private static ExecutorService executor = Executors.newCachedThreadPool();

    protected static boolean logResponseBody = false;
    protected static boolean logRequests = false;
    private boolean insecure = false;
    private boolean useCredentials = false;
    private String username;
    private String password;
    /**
     * Only the latest Future is kept, so cancel reaches only the most recently submitted task.
     */
    private Future task;

    public static void setLogResponseBody(boolean flag) {
        logResponseBody = flag;
    }

    public static void setLogRequests(boolean flag) {
        HttpRequester.logRequests = flag;
    }

    public abstract void send(int sequence, HttpRequest request, ResponseCallback callback);

    protected ResultCode toResultCode(Throwable e) {
        ResultCode resultCode = ResultCode.RESULT_UNKNOWN;
        // Walks the cause chain, and each later match overwrites the result, so the deepest match
        // wins. Within one exception the narrower checks come later: an SSLException gives
        // RESULT_FAILED, then RESULT_CERT_UNTRUST. An IOException caused by a
        // CertificateExpiredException ends as RESULT_CERT_EXPIRED.
        while (e != null) { // check the complete chain exceptions
            if (e instanceof IOException)
                resultCode = ResultCode.RESULT_FAILED;
            if (e instanceof InterruptedIOException)
                resultCode = ResultCode.RESULT_TIMEOUT;
            if (e instanceof javax.net.ssl.SSLException ||
                    e instanceof java.security.cert.CertificateException ||
                    e instanceof java.security.cert.CertPathBuilderException ||
                    e instanceof java.security.cert.CertPathValidatorException ||
                    e instanceof java.security.cert.CertStoreException)
                resultCode = ResultCode.RESULT_CERT_UNTRUST;
            if (e instanceof java.security.cert.CertificateNotYetValidException)
                resultCode = ResultCode.RESULT_CERT_INVALID;
            if (e instanceof java.security.cert.CertificateExpiredException)
                resultCode = ResultCode.RESULT_CERT_EXPIRED;

            e = e.getCause();
        }

        // RESULT_UNKNOWN is returned when nothing in the chain matches, or when the argument is
        // null.
        return resultCode;
    }

    protected void submitTask(Runnable task) {
        this.task = executor.submit(new RunnableGuard(this, task));
    }

    public void setInsecure(boolean insecure) {
        this.insecure = insecure;
    }

    public void setCredentials(boolean enable, String username, String password) {
        this.useCredentials = enable;
        this.username = username;
        this.password = password;
    }

    protected boolean isInsecure() {
        return insecure;
    }

    protected boolean isUseCredentials() {
        return useCredentials;
    }

    protected String getUsername() {
        return username;
    }

    protected String getPassword() {
        return password;
    }

    public void cancel() {
        if (task != null) {
            // Passing true interrupts a running task, which stops it during its retry sleep.
            task.cancel(true);
        }
    }
}
