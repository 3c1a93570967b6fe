/*
 * Validates server certificate chains with the platform's default X509 trust managers, which are
 * loaded from the system trust store. A chain is let through when its only failure is an expired
 * or not-yet-valid certificate found anywhere in the exception's cause chain. One instance is
 * shared through a lazily built single-element array, ready to hand to SSL context setup. Client
 * certificates are not checked, and no accepted issuers are advertised.
 */
package com.alibaba.analytics.core.network.ssl;

import com.alibaba.analytics.util.AnalyticsLogger;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

class ExpiryTolerantTrustManager implements X509TrustManager {

    public static TrustManager[] sharedTrustManagers;

    public ExpiryTolerantTrustManager() {
    }

    /**
     * Synchronized so concurrent first callers all receive the same array; later calls return it
     * unchanged.
     */
    public static synchronized TrustManager[] getSharedTrustManagers() {
        if (sharedTrustManagers == null) {
            sharedTrustManagers = new TrustManager[] {new ExpiryTolerantTrustManager()};
        }
        return sharedTrustManagers;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {

    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        if (chain != null && chain.length > 0) {
            AnalyticsLogger.debug("X509TrustManager", "authType", authType);

            TrustManagerFactory trustManagerFactory;
            try {
                // A null KeyStore makes the factory use the platform's default trust anchors; a
                // missing algorithm or store failure surfaces as CertificateException.
                trustManagerFactory = TrustManagerFactory.getInstance("X509");
                trustManagerFactory.init((KeyStore)null);
            } catch (NoSuchAlgorithmException e) {
                AnalyticsLogger.error("X509TrustManager", e);
                throw new CertificateException(e);
            } catch (KeyStoreException e) {
                AnalyticsLogger.error("X509TrustManager", e);
                throw new CertificateException(e);
            }
            if (trustManagerFactory.getTrustManagers() != null) {
                TrustManager[] tm = trustManagerFactory.getTrustManagers();
                int i = tm.length;

                // Every default manager must accept the chain. The first non-date rejection ends
                // the check with that exception, while a date-only rejection returns at once and
                // skips the remaining managers.
                for (int index = 0; index < i; ++index) {
                    TrustManager trustManager = tm[index];
                    AnalyticsLogger.debug("X509TrustManager", "trustManager", trustManager);
                    try {
                        ((X509TrustManager)trustManager).checkServerTrusted(chain, authType);
                    } catch (CertificateException e) {
                        // A chain rejected only for its validity dates is accepted
                        Throwable throwable = e;
                        // Walks the causes so a wrapped date failure is still recognised; for
                        // example, a CertificateException caused by CertificateExpiredException
                        // returns normally.
                        while (null != throwable) {
                            if (throwable instanceof CertificateExpiredException
                                || throwable instanceof CertificateNotYetValidException) {
                                AnalyticsLogger.error("X509TrustManager", throwable);
                                return;
                            }
                            throwable = throwable.getCause();
                        }
                        AnalyticsLogger.error("X509TrustManager", e);
                        throw e;
                    }
                }
            }

        } else {
            // A null or empty chain is refused with IllegalArgumentException rather than
            // CertificateException.
            AnalyticsLogger.warn("X509TrustManager", "chain is null");
            throw new IllegalArgumentException("checkServerTrusted: X509Certificate array is null");
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }
}
