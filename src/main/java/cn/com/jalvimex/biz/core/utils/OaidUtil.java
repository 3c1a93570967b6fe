/*
 * Obtains the device OAID through MdidSdkHelper, starting from a fallback id taken from AppUtils.
 * initOaidSdk checks the CPU ABI, stores the fallback, loads the native library, then either loads
 * the certificate already saved in the app's external files directory or downloads it first.
 * initCert loads the certificate once, sets a timeout and starts the SDK, whose callback
 * overwrites oaid with any non-empty id. A successful download runs initCert again with
 * downloading turned off.
 */
package cn.com.jalvimex.biz.core.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.utils.download.DownloadUtils;
import cn.com.jalvimex.biz.core.utils.download.bean.ParamsBody;
import cn.com.jalvimex.biz.core.utils.download.callback.AbsDownloadCallback;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.selrovel.core.utils.AppUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;

public class OaidUtil {
    /**
     * 证书文件夹
     */
    private static final String CERT_DIR = "oaid_cert";

    /**
     * 证书文件名
     */
    private static final String CERT_NAME = "cert.pem";

    /**
     * OAID 证书url
     */
    private static final String CERT_URL = "https://static.example/logo/app.cert.pem";
    /**
     * 标识证书初始化状态
     */
    private static boolean isCertInit = false;

    /**
     * Starts as the AppUtils device id and is replaced only when the SDK callback delivers a
     * non-empty OAID; it stays null until initOaidSdk passes the CPU check.
     */
    @Nullable
    public static String oaid;

    /**
     * 重新初始化OAid_证书，实现tryAgain功能
     *
     */
    public static void retryInitCert(Context context, boolean needDownCert) {
        initCert(context, needDownCert);
    }

    private static void downloadCert(Context context) {
        File privateDirectory = context.getExternalFilesDir(CERT_DIR);
        if (privateDirectory == null) {
            return;
        }
        // The time query makes every request URL distinct, so a cached copy of an older
        // certificate is not served. The file is saved in the same directory, under the same name,
        // that loadPem reads.
        ParamsBody.Builder builder = new ParamsBody.Builder()
                .url(CERT_URL + "?time=" + System.currentTimeMillis())
                .setPrivateDirectoryPath(privateDirectory.getAbsolutePath())
                .setFileName(CERT_NAME)
                .setSaveToPublicStorage(false)
                .callback(new AbsDownloadCallback() {
                    @Override
                    public void onSuccess(String filePath) {
                        // The downloaded certificate replaces the loaded one, so it must be loaded.
                        isCertInit = false;
                        // needDownCert is false here, so if the fresh certificate still gets
                        // status 1008616, initCert does not download again and loop.
                        retryInitCert(context, false);
                    }

                    @Override
                    public void onFail(String err) {
                        // Without the certificate the OAID stays empty; the next start tries again.
                    }
                });
        DownloadUtils.get().download(builder.build(), context);

    }

    /**
     * 初始化OAid证书
     * 由于OAid证书初始化存在@Error返回，需要捕获兼容
     *
     */
    private static void initCert(Context context, boolean needDownCert) {
        // Once InitCert succeeds the certificate is not loaded again until a new one is
        // downloaded. If it fails or throws, the next call tries again.
        if (!isCertInit) {
            try {
                isCertInit = MdidSdkHelper.InitCert(context, loadPem(context));
            } catch (Error error) {
                error.printStackTrace();
            }
        }

        //设置超时时间
        try {
            MdidSdkHelper.setGlobalTimeout(5000L);
        } catch (Error error) {
            error.printStackTrace();
        }

        //初始化 OAid SDK，返回码为 1008616 时尝试下载证书
        try {
            // The callback writes oaid only for a non-empty id, so an empty or missing result
            // leaves the fallback in place. This runs on every initCert call, even when the
            // certificate was loaded before.
            int status = MdidSdkHelper.InitSdk(context, false, idSupplier -> {
                if (idSupplier != null && !TextUtils.isEmpty(idSupplier.getOAID())) {
                    oaid = idSupplier.getOAID();
                }
            });
            if (needDownCert && status == 1008616) {
                downloadCert(context);
            }
        } catch (Error error) {
            error.printStackTrace();
        }
    }


    /**
     * 初始化OAid SDK，获取OAID
     *
     * @param context 上下文环境
     */
    public static void initOaidSdk(@NonNull final Context context) {

        if (!isCpuSupport()) {
            return;
        }

        //初始化OAid
        oaid = AppUtils.getUniqueDeviceId(context);
        //初始化动态库
        System.loadLibrary("msaoaidsec");

        File privateDirectory = context.getExternalFilesDir(CERT_DIR);
        File certFile = new File(privateDirectory, CERT_NAME);
        if (certFile.exists()) {
            initCert(context, true);
        } else {
            //证书不存在，去下载证书
            downloadCert(context);
        }
    }

    private static boolean isCpuSupport() {
        try {
            @SuppressLint("PrivateApi") Class<?> cls = Class.forName("android.os.SystemProperties");
            Method method = cls.getMethod("get", String.class, String.class);
            // SystemProperties.get is static, so the receiver passed to invoke is ignored; the
            // empty default covers a missing property.
            String cpuAbi = (String) method.invoke(cls, "ro.product.cpu.abi", "");
            if (cpuAbi == null || TextUtils.isEmpty(cpuAbi)) {
                return false;
            }
            // For example, arm64-v8a passes, while x86 and x86_64 both contain x86 and are
            // rejected. An empty ABI or any reflection failure also returns false.
            return !cpuAbi.contains("x86");
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    private static String loadPem(Context context) {
        File privateDirectory = context.getExternalFilesDir(CERT_DIR);
        File certFile = new File(privateDirectory, CERT_NAME);

        if (!certFile.exists()) {
            return "";
        }

        String res = "";
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(certFile);
            BufferedReader br = new BufferedReader(new InputStreamReader(fis));

            StringBuilder sb = new StringBuilder();
            String line;

            // Each line is rejoined with a single newline, so a non-empty file's text always ends
            // in one and CRLF endings become LF. The reader uses the platform default charset.
            while ((line = br.readLine()) != null) {
                sb.append(line).append('\n');
            }

            res = sb.toString();
        } catch (IOException e) {
            return "";
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return res;
    }
}
