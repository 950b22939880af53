/*
 * Adapts a javax.net.ssl socket factory to the Apache scheme API. Both createSocket methods hand
 * out the delegate's sockets, and the inherited connect logic checks host names with the verifier
 * set in the constructor.
 */
package com.galsario.api.http;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.apache.http.conn.ssl.SSLSocketFactory;

class InsecureSocketFactory extends org.apache.http.conn.ssl.SSLSocketFactory {

    final ApacheHttpRequester owner;
    private javax.net.ssl.SSLSocketFactory delegate;

    public InsecureSocketFactory(ApacheHttpRequester owner, javax.net.ssl.SSLSocketFactory delegate) throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException {
        super((KeyStore) null);
        this.owner = owner;
        this.delegate = delegate;
        // Browser-compatible matching lets a wildcard certificate name cover subdomains at any
        // depth.
        setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
    }

    @Override
    public Socket createSocket() throws IOException {
        return delegate.createSocket();
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        // Layers TLS over an existing socket; autoClose decides whether closing the TLS socket
        // also closes the one underneath.
        return delegate.createSocket(socket, host, port, autoClose);
    }
}
