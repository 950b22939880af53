/*
 * An HttpClient whose https scheme uses a socket factory chosen once in the constructor from the
 * insecure flag; http uses the plain factory on port 80. Its thread-safe connection manager is
 * created only when first needed, after socketFactory has been set.
 */
package com.galsario.api.http;

import android.net.SSLCertificateSocketFactory;

import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.scheme.SocketFactory;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;

class InsecureHttpClient extends DefaultHttpClient {

    final ApacheHttpRequester owner;
    private SocketFactory socketFactory;

    public InsecureHttpClient(ApacheHttpRequester owner, boolean insecure) {
        super();
        this.owner = owner;
        if (insecure) {
            try {
                // Wraps Android's default SSL factory in InsecureSocketFactory, with a 15000 ms
                // handshake limit and no session cache. If that fails, the library's own
                // SSLSocketFactory is used instead.
                socketFactory = new InsecureSocketFactory(owner, (javax.net.ssl.SSLSocketFactory) SSLCertificateSocketFactory.getDefault(15000, null));
            } catch (Exception e1) {
                if (ApacheHttpRequester.logger.isVerboseEnabled()) {
                    ApacheHttpRequester.logger.verbose("ExecutorHttpClient::InsecureHttpClient::createClientConnectionManager failed to use SSLCertificateSocketFactory, will fallback to SSLSocketFactory", e1);
                }
                socketFactory = SSLSocketFactory.getSocketFactory();
            }
        } else {
            // Without the flag, Android's HTTP-ready factory is used, with the same 15000 ms
            // handshake limit and no session cache.
            socketFactory = SSLCertificateSocketFactory.getHttpSocketFactory(15000, null);
        }
    }

    @Override
    protected ClientConnectionManager createClientConnectionManager() {
        SchemeRegistry registry = new SchemeRegistry();
        registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        registry.register(new Scheme("https", socketFactory, 443));
        // Relies on the constructor having already set socketFactory for the https scheme.
        return new ThreadSafeClientConnManager(getParams(), registry);
    }
}
