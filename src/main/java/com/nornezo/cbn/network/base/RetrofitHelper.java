/*
 * Builds and caches one Retrofit instance for one base URL. Its OkHttp client uses the platform's
 * default TLS trust, 30-second timeouts, connection retry, and optional header and encryption
 * interceptors. Callers set the interceptors and converter factory first, then call init(), which
 * creates the client and the Retrofit builder once, then build(), which creates the Retrofit once.
 * Setters called after init() do not change the client or builder already made. Static helpers
 * also build trust material from a certificate file in the app's assets, and two nested classes
 * accept every host name and certificate chain.
 */
package com.nornezo.cbn.network.base;

import android.content.res.AssetManager;
import android.util.Log;

import com.nornezo.cbn.common.logger.Logger;
import com.nornezo.cbn.common.utilcode.util.StringUtils;
import com.nornezo.cbn.common.utilcode.util.Utils;
import com.nornezo.cbn.network.base.converter.RDConverterFactory;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.jetbrains.annotations.NotNull;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitHelper
{
    /**
     * Collects the lines of one logged request or response; it is replaced when a new one starts
     * and printed whole at its END line.
     */
    StringBuffer         mLogBuilder;
    private static final String TAG = "WASU_API";
    private final String mBaseUrl;
    private Interceptor  mHeadersInterceptor;
    private Interceptor  mEncryptInterceptor;
    private Interceptor  mLoggerInterceptor;
    private OkHttpClient mOkHttpClient;
    private Retrofit     mRetrofit;
    private Retrofit.Builder mBuilder;
    private Converter.Factory mConverterFactory;

    public RetrofitHelper(String baseUrl)
    {
        mLogBuilder = new StringBuffer();
        mBaseUrl = baseUrl;
    }

    private HttpLoggingInterceptor createLoggingInterceptor()
    {
        // The logging callback receives one line at a time, so lines are grouped here into a
        // single Logger.d message per request or response.
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger()
        {
            @Override
            public void log(@NotNull String message)
            {
                if (!StringUtils.isEmpty(message))
                {
                    try
                    {
                        mLogBuilder.append(message + "\r\n");
                        // END lines are tested before the plain arrow prefixes because "<-- END"
                        // also starts with "<--" and would otherwise reset the buffer instead of
                        // printing it. Example: "--> POST /a", a header line and "--> END POST"
                        // are appended in turn and logged as one three-line message.
                        if (message.startsWith("<-- END") || message.startsWith("--> END"))
                        {
                            Logger.d(mLogBuilder.toString());
                        } else if (message.startsWith("<--") || message.startsWith("-->"))
                        {
                            // A start line drops whatever was buffered before it; the line already
                            // appended went with the old buffer, so it is appended again as the
                            // first line of the new one.
                            mLogBuilder = new StringBuffer();
                            mLogBuilder.append(message + "\r\n");

                        }
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }

        });
        // BODY level passes request and response lines, headers and full bodies to the callback
        // above.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return httpLoggingInterceptor;
    }

    private OkHttpClient createOkHttpClient()
    {
        // The client is built once and reused, and the interceptors are read only on this first
        // call, so they must be set before init().
        if (mOkHttpClient == null)
        {
            // The socket factory is paired with the default X509 trust manager, which OkHttp uses
            // to check server chains.
            OkHttpClient.Builder builder = new OkHttpClient().newBuilder()
                    .sslSocketFactory(createSSLSocketFactory(), getX509TrustManager())
                    .retryOnConnectionFailure(true)
                    .writeTimeout(30L, TimeUnit.SECONDS)
                    .readTimeout(30L, TimeUnit.SECONDS)
                    .connectTimeout(30L, TimeUnit.SECONDS);

            // The headers interceptor is added before the encrypt one, so the encrypt interceptor
            // receives the request with the headers already applied.
            if (getHeadersInterceptor() != null)
            {
                builder.addInterceptor(getHeadersInterceptor());
            }

            if (getEncryptInterceptor() != null)
            {
                builder.addInterceptor(getEncryptInterceptor());
            }

            mOkHttpClient = builder.build();
        }
        return mOkHttpClient;
    }

    private static SSLSocketFactory createSSLSocketFactory()
    {

        SSLSocketFactory ssfFactory = null;

        try
        {

            SSLContext sc = SSLContext.getInstance("TLS");
            // Null key and trust managers make the context fall back to the installed defaults. On
            // any failure the exception is dropped and null is returned.
            sc.init(null, null, new SecureRandom());

            ssfFactory = sc.getSocketFactory();
        } catch (Exception e)
        {
        }
        return ssfFactory;
    }

    private Converter.Factory getConverterFactory()
    {

        // Lazily creates a default Gson factory and keeps it in the same field that
        // setConverterFactory writes.
        if (mConverterFactory == null)
        {
            mConverterFactory = GsonConverterFactory.create();
        }

        return mConverterFactory;
    }

    private Interceptor getEncryptInterceptor()
    {
        return mEncryptInterceptor;
    }

    private Interceptor getHeadersInterceptor()
    {
        return mHeadersInterceptor;
    }

    /**
     * 加密密钥证书获取
     * @param certificateFileName 证书
     * @return KeyStore
     */
    private static KeyStore getKeyStore(String certificateFileName)
    {
        // On any failure the error is logged and null is returned.
        KeyStore keyStore = null;
        try
        {
            AssetManager am = Utils.getApp().getAssets();
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            Certificate ca;
            // The file is opened from the app's assets, and the finally block closes it even when
            // parsing fails.
            InputStream caInput = am.open(certificateFileName);
            try
            {
                ca = cf.generateCertificate(caInput);
                Logger.d("SslUtils", "ca=" + ((X509Certificate) ca).getSubjectDN());
            } finally
            {
                caInput.close();
            }

            keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // load(null, null) creates an empty store so the single certificate can be added under
            // the alias "ca".
            keyStore.load(null, null);
            keyStore.setCertificateEntry("ca", ca);
        } catch (Exception e)
        {
            Logger.e("SslUtils", "Error during getting keystore", e);
        }

        return keyStore;
    }

    private Interceptor getLoggerInterceptor()
    {
        return mLoggerInterceptor;
    }

    /**
     * 根据证书创建SSLContext
     * @param certificateFileName 证书
     * @return SSLContext
     */
    private static SSLContext getSslContextForCertificateFile(String certificateFileName)
    {
        try
        {
            // If getKeyStore returned null, init(null) below falls back to the platform's default
            // trust store.
            KeyStore keyStore = getKeyStore(certificateFileName);
            SSLContext sslContext = SSLContext.getInstance("SSL");
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            sslContext.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());
            return sslContext;
        } catch (Exception e)
        {
            Log.e("SslUtils", "Error during creating SslContext for certificate from assets", e);
            // Every failure becomes an unchecked RuntimeException; the original exception is only
            // logged, not chained.
            throw new RuntimeException("Error during creating SslContext for certificate from assets");
        }
    }

    @NotNull
    private X509TrustManager getX509TrustManager()
    {
        TrustManagerFactory factory = null;
        try
        {
            factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null key store makes the factory trust the system's default certificate
            // authorities.
            factory.init((KeyStore) null);
        } catch (KeyStoreException | NoSuchAlgorithmException e)
        {
            e.printStackTrace();
        }
        // If getInstance failed, factory is still null and this throws NullPointerException here
        // rather than later.
        Objects.requireNonNull(factory);
        TrustManager[] trustManagers = factory.getTrustManagers();
        // Anything other than exactly one X509TrustManager is rejected with IllegalStateException.
        if (trustManagers.length == 1 && (trustManagers[0] instanceof X509TrustManager))
        {
            return (X509TrustManager) trustManagers[0];
        } else
        {
            throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
        }
    }

    public Retrofit build()
    {

        // init() must run first, otherwise mBuilder is null and this throws. The first Retrofit
        // built is cached and returned on every later call.
        if (mRetrofit == null)
        {
            mRetrofit = mBuilder.build();
        }
        return mRetrofit;
    }

    public void init()
    {
        // Only the first call builds, and it creates the OkHttp client as well. If no converter
        // factory was set beforehand, RDConverterFactory is used, not the Gson default from
        // getConverterFactory().
        if (mBuilder == null)
        {
            mBuilder = new Retrofit.Builder()
                    .client(createOkHttpClient())
                    .baseUrl(mBaseUrl)
                    .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                    .addConverterFactory(mConverterFactory != null ? mConverterFactory : RDConverterFactory.create());
        }
    }

    public void setConverterFactory(Converter.Factory converterFactory)
    {
        mConverterFactory = converterFactory;
    }

    public void setEncryptInterceptor(Interceptor encryptInterceptor)
    {
        mEncryptInterceptor = encryptInterceptor;
    }

    public void setHeadersInterceptor(Interceptor headersInterceptor)
    {
        mHeadersInterceptor = headersInterceptor;
    }

    public void setLoggerInterceptor(Interceptor loggerInterceptor)
    {
        mLoggerInterceptor = loggerInterceptor;
    }

    /**
     * Returns true for every host name, whatever the session holds.
     */
    public static class AllowAllHostnameVerifier implements HostnameVerifier
    {
        @Override
        public boolean verify(String s, SSLSession sslSession)
        {
            return true;
        }
    }

    /**
     * Both check methods return without throwing, so every certificate chain passes, and no
     * accepted issuers are reported.
     */
    public static class TrustAllX509TrustManager implements X509TrustManager
    {
        @Override
        public void checkClientTrusted(X509Certificate[] arg0, String arg1) throws CertificateException
        {

        }

        @Override
        public void checkServerTrusted(X509Certificate[] arg0, String arg1) throws CertificateException
        {

        }

        @Override
        public X509Certificate[] getAcceptedIssuers()
        {
            return new X509Certificate[0];
        }
    }

}
