/*
 * Obtains the device OAID through the MdidSdkHelper SDK and stores it through SettingConfig.
 * getOaid registers the embedded PEM certificate, which is retried on each call until it succeeds.
 * It then sets a global timeout and starts the SDK with this object as the listener. The returned
 * code decides whether to wait for the SDK to call onSupport later or to call onSupport at once
 * with a freshly built IdSupplierImpl. onSupport removes hyphens and passes the value to
 * SettingConfig.setOAID unless it begins with five zeros.
 */
package com.alibaba.gov.android.foundation.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.bun.miitmdid.pojo.IdSupplierImpl;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Implements IIdentifierListener so the SDK can deliver its result later by calling onSupport on
 * this instance.
 */
class OaidHelper implements IIdentifierListener {

    public static final String TAG = "OaidHelper";
    /**
     * Passed to InitSdk as its logging flag; it is public and mutable, so a caller can change it
     * before calling getOaid.
     */
    public boolean isSDKLogOn = true;
    /**
     * Set only from InitCert's return value. While it is false, each getOaid call tries to
     * register the certificate again.
     */
    private boolean isCertInit = false;
    /**
     * PEM text handed unchanged to MdidSdkHelper.InitCert; the newline after the END line is part
     * of the string.
     */
    private static final String CERT_CONTENT = "-----BEGIN CERTIFICATE-----\n" +
            "MIIFszCCA5ugAwIBAgICRpgwDQYJKoZIhvcNAQELBQAwgYAxCzAJBgNVBAYTAkNO\n" +
            "MRAwDgYDVQQIDAdCZWlqaW5nMQwwCgYDVQQKDANNU0ExETAPBgNVBAsMCE9BSURf\n" +
            "U0RLMR4wHAYDVQQDDBVjb20uYnVuLm1paXRtZGlkLnNpZ24xHjAcBgkqhkiG9w0B\n" +
            "CQEWD21zYUBjYWljdC5hYy5jbjAeFw0yMzAzMTIwODQyNTRaFw0yNDAzMTIwODQy\n" +
            "NTRaMIGlMQswCQYDVQQGEwJDTjEQMA4GA1UECAwHQmVpamluZzEQMA4GA1UEBwwH\n" +
            "QmVpamluZzEVMBMGA1UECgwMc3p6ampzeXl5eGdzMS0wKwYDVQQDDCRjb20uaGFu\n" +
            "d2ViLmFuZHJvaWQuemhlamlhbmcuYWN0aXZpdHkxLDAqBgkqhkiG9w0BCQEWHXdl\n" +
            "bmZlbmcuZHVhbndmQGR0emhlamlhbmcuY29tMIICIjANBgkqhkiG9w0BAQEFAAOC\n" +
            "Ag8AMIICCgKCAgEAshgvU9xluAUrL51Tam/Ph5Z4yQEL0z3ex9d5tX/eOblLFGGD\n" +
            "GmmbiAmI2+Knn2VMkIMsQVE2HwTk6RO3HHXDaGYAqdOUU54N9M75HOKY2sCSJDXi\n" +
            "AtjRpTe0arjuCmv9Oi0rquTfm3y+/BNDMGQIp6MUrMH/8jWOUdSydm9yOwZ1u61U\n" +
            "m+ymwdEOM+SpridOIT1ZewbUnX1Z750VUwQ0Zv3DIMrqRJfgghlvB1Ho8zx3R3h0\n" +
            "Sta8e37sECPuY4DJg2ETV2Q+AJidLwpbq0EeWrzdsTrsQfB27QfpUIrbDZ0Ar2GN\n" +
            "V6eLOxbX5k+icwzUP/70YF8WKzmlRX6GP7oKzvkn2bano/pnSkdyoDmgAO+bfM3C\n" +
            "XzOlhq2zyZd8R3Nm4Q+JBsEZEwHBye1kDiK1s/OQjwnyKGIfJ2ZQZbAjWpiSYej5\n" +
            "dpwLZp3zLQ7mGSaP9kCuifyhbcsLGCHpFOn4kbCWmrpwX+bA/SMW7yXEUQfh0QrM\n" +
            "kimBIPM+15YfdHx4pn1IE9BreOP6Pp8z4ewqvQMunVrTMWBce/GdXqWqTiXVDaWV\n" +
            "iBE/MEB64iZmydfE5YnRkQFvOZFtpGtnK+LuhHevCUGvpzfpG0tHQ3rrzgRjrIqq\n" +
            "gsuWngNKM/PB0VliIGtNjy02WxLOD3WKzcx1giEo55N+CqcMMWCVJ+mactcCAwEA\n" +
            "AaMQMA4wDAYDVR0TAQH/BAIwADANBgkqhkiG9w0BAQsFAAOCAgEAj1v3r0Mkgklv\n" +
            "qiwIIh5yH6v4aOVszKxwA+6jl+S7YHPmdj0uOMdTDJFrB09hevnFOmipZw4/HfyX\n" +
            "nOpqgxAmkskY83VEoEuIpnx84Ja39/2WEeY6vlgF/dCc8cGCQVSUL/crZqfr3cer\n" +
            "CQJkkDO4PadKoCOvxPgJSwL+UQGGtvOZpHmM9Ubu5yxK+D88j8Vt+sOnMje6zYg9\n" +
            "YaX23V90tgohKNlNi+U6Xi8Y8wjF++Jug1P8hIlhu12IWBA272XjM3v5cDC9muwB\n" +
            "h24F4DrzebQ5WbxIrlbZYH6d6y6Ic4d3U5QjIg+Rc0wDvTpb5IAAFpaGdAaIHZgf\n" +
            "lFlc26sVuKua/bUDiiciKa1O2kZsiNOPXLpKU7Z97FF7J81hMOEUYOg8KiKVoFvb\n" +
            "XJgnReRdgdmI86Gfgt1+96RkWdKGm4ULWLXLKKcBt7khF7dyGZELt0JiJUPczpba\n" +
            "ZaPh6/ArIHPuCCVakYLeFYZVIRc2GXOHb7ru4eimGKebbFtgDrum19do7nuR2JaF\n" +
            "Xcm37xM2fBtQ3zQM+9jfSkBmJOlqLn7EsPjpm8wE/9LVuabCDf9vswYUac6IbXNe\n" +
            "hMq10JsWz4vNmsgMRgK1NdTSJ22y4V0b5SODGA9bhmu3DrcHuV82/vb7DUvmGAb2\n" +
            "Z6ljvL+obvuCzGUoCpGjFUh61D8HwhU=\n" +
            "-----END CERTIFICATE-----\n";

    //调用获取
    public void getOaid(Context context) {
        // Requests all three identifier kinds by passing true for each flag.
        getOaid(context,true,true,true);
    }
    public void getOaid(Context context,boolean needOaid,boolean needVaid,boolean needAaid) {
        if (!isCertInit) {
            try {
                // If InitCert throws an Error, isCertInit keeps its old false value, so the next
                // call retries.
                isCertInit = MdidSdkHelper.InitCert(context, CERT_CONTENT);
            } catch (Error e) {
                e.printStackTrace();
            }
            if (!isCertInit) {
                Log.e(TAG, "getDeviceIds: cert init failed");
            }
        }
        // Stays 0 when InitSdk throws, and 0 matches none of the known codes, so the call ends in
        // the unknown-code branch and only logs.
        int code = 0;
        try {
            // A failure here is only printed; InitSdk still runs below.
            MdidSdkHelper.setGlobalTimeout(5000L);
        } catch (Error e) {
            e.printStackTrace();
        }

        try {
            // Passing this as the listener lets the SDK report the result later through onSupport.
            code = MdidSdkHelper.InitSdk(context, isSDKLogOn,needOaid,needVaid,needAaid, this);
        } catch (Error e) {
            e.printStackTrace();
        }

        Log.e(TAG, "code: " + code);
        //同步返回错误码
        IdSupplier supplier = new IdSupplierImpl();
        // For the code logged as delayed, the method returns without using the local supplier, so
        // only the SDK's callback can store an OAID. The sync-ok code only logs here.
        if (code == 1008614) {
            Log.i(TAG, "result delay (async)");
            return;
        } else if (code == 1008610) {
            Log.i(TAG, "result ok (sync)");
        } else if (code == 1008612) {
            Log.w(TAG, "device not supported");
            // Each code logged as a failure calls onSupport with the locally built supplier, so
            // anything it yields goes through the same hyphen and zero filters as the callback
            // path.
            onSupport(supplier);
        } else if (code == 1008613) {
            Log.w(TAG, "failed to load config file");
            onSupport(supplier);
        } else if (code == 1008611) {
            Log.w(TAG, "manufacturer not supported");
            onSupport(supplier);
        } else if (code == 1008615) {
            Log.w(TAG, "sdk call error");
            onSupport(supplier);
        } else if (code == 1008616) {
            Log.w(TAG, "cert not init or check not pass");
            onSupport(supplier);
        } else {
            Log.w(TAG, "getDeviceIds: unknown code: " + code);
        }
    }

    /**
     * Reads a text asset line by line and joins the lines with '\n'. A last line with no newline
     * gains one, and CRLF endings come out as LF. Both streams close through try-with-resources,
     * and any IOException returns "".
     */
    public static String loadPemFromAssetFile(Context context,String assetName)
    {
        String strPemResult="";
        try (InputStream in=context.getAssets().open(assetName);
             BufferedReader reader = new BufferedReader(new InputStreamReader(in))) {
            StringBuilder content = new StringBuilder();
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                content.append(line).append('\n');
            }
            return content.toString();
        }
        catch (IOException e)
        {
            Log.e(TAG, "loadPemFromAssetFile failed");
            return strPemResult;
        }
    }

    //异步返回回调接口
    @Override
    public void onSupport(IdSupplier supplier) {
        // A null supplier is logged and ignored, so nothing is stored.
        if (supplier == null) {
            Log.w(TAG, "onSupport: supplier is null");
            return;
        }
        String s = supplier.getOAID();
        Log.e(TAG, s);
        if(!TextUtils.isEmpty(s)){
            // Example: "ab-cd-ef" becomes "abcdef" before it is checked and stored.
            String oaid = s.replace("-", "");
            // A value whose first five characters are '0' is dropped, the same rule
            // SettingConfig.getOAID applies when it reads a stored value.
            if (!oaid.startsWith("00000")) {
                SettingConfig.getInstance().setOAID(oaid);
            }
        }
    }
}
