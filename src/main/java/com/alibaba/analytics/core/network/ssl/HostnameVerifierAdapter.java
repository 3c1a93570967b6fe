/*
 * Wraps the platform default hostname verifier so every session is checked against one fixed host,
 * with equality between adapters based on that host.
 */
package com.alibaba.analytics.core.network.ssl;

import android.text.TextUtils;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

class HostnameVerifierAdapter implements HostnameVerifier {
    public String host;

    public HostnameVerifierAdapter(String host) {
        this.host = host;
    }

    public String getHost() {
        return this.host;
    }

    @Override
    public boolean equals(Object o) {
        // Adapters are equal only when both hosts are non-empty and match; an empty host gives
        // false even when compared with itself.
        if (TextUtils.isEmpty(host) || !(o instanceof HostnameVerifierAdapter)) {
            return false;
        }
        String otherHost = ((HostnameVerifierAdapter)o).host;
        if (TextUtils.isEmpty(otherHost)) {
            return false;
        }
        return host.equals(otherHost);
    }

    // Verifies the session against the configured host rather than the connection's hostname
    @Override
    public boolean verify(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(host, session);
    }
}
