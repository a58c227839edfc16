/*
 * Decides whether a hostname matches a TLS session by passing both to the platform default
 * HttpsURLConnection hostname verifier and returning its answer.
 */
package com.zaltavio.base.net;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class UnsafeHostnameVerifier implements HostnameVerifier {
    @Override
    public final boolean verify(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
