/*
 * Obtains a device identifier from the SmAntiFraud SDK and caches it in a static field. init()
 * configures the SDK, registers a callback, and then blocks its caller for up to three seconds on
 * a shared latch. The callback stores the id through setBoxId() on success, and counts the latch
 * down on both success and error. init() returns whatever id is cached at that point, which can be
 * null.
 */
package cn.com.jalvimex.biz.core.utils;

import android.content.Context;
import android.text.TextUtils;

import com.ishumei.smantifraud.SmAntiFraud;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 *  数美设备指纹
 */
public class SmSdkUtil {
    private static String boxId;
    private static final Lock lock = new ReentrantLock();
    /**
     * Has a count of one and is never recreated. After the first countDown, every later await
     * returns at once.
     */
    private static final CountDownLatch latch = new CountDownLatch(1);

    /**
     * 拿到锁中的闭锁对象
     */
    public static CountDownLatch getLatch() {
        return latch;
    }



    public static void setBoxId(String boxId) {
        SmSdkUtil.boxId = boxId;
    }

    /**
     * Synchronized on the class, so concurrent callers run one at a time. A non-empty cached id
     * returns without touching the SDK, while a null or empty one runs the full SDK setup again.
     */
    public synchronized static String init(Context context) {
        if (!TextUtils.isEmpty(boxId)) {
            return boxId;
        }
        lock.lock();
        SmAntiFraud.SmOption option = new SmAntiFraud.SmOption();
        option.setOrganization("YOUR_SM_ORGANIZATION");
        option.setAppId("default");
        option.setPublicKey("MIIDLzCCAhegAwIBAgIBMDANBgkqhkiG9w0BAQUFADAyMQswCQYDVQQGEwJDTjELMAkGA1UECwwCU00xFjAUBgNVBAMMDWUuaXNodW1laS5jb20wHhcNMjIwMzE3MDIzMDE4WhcNNDIwMzEyMDIzMDE4WjAyMQswCQYDVQQGEwJDTjELMAkGA1UECwwCU00xFjAUBgNVBAMMDWUuaXNodW1laS5jb20wggEiMA0GCSqGSIb3DQEBAQUAA4IBDwAwggEKAoIBAQCDsscImJ4M4BFszE0w2T1oy7Q6q/a4b9ezNFwQptjx/Binzxgi/x17zGC2REBCeVOjQ6vuEd6HI8hz865pFoWAEe4Yi47DLVDRnnmwzWVTwFXbxeZKUE+bPRsOzoYZw7M6nqbkfG7LpIpoYfhlqodos5P1qyAVEmSw2jutKPIx7kdrz/i+uOZAAhtG3qvl7Fbsny6SS3SxydQCVIQNerJyD/i8tJ/51EK3SZcaFN6NZiYXN3lxgfheHy47wPTzqQaHshNynW7BQ2ElPsBgEd7eaTJbH/i527SppEq4XmWcxVLnMViOwcl7a7WaAAgt9BzP9qv+6RMl8+2uWvFTb8YdAgMBAAGjUDBOMB0GA1UdDgQWBBToJTx4vh/FUqNiZQb8voWue/FYJzAfBgNVHSMEGDAWgBToJTx4vh/FUqNiZQb8voWue/FYJzAMBgNVHRMEBTADAQH/MA0GCSqGSIb3DQEBBQUAA4IBAQApQonrJ7+tio0jBoY8Qk7WxMgAvjSrP3NTkiBQNZdRgfsMLAqORcsEFO+s3O6BMqVSvyR0qu/KRZoOdN5PFlv4/PsPjWc4qVGBzJyUljeuw/qfmwTDZzrAVDTc9sP37WrSIq4cZjzDXLjLjQJiAHaxFfJ0Rf630MuDn/Mn673Bo/FfEWLXQaGMgUaHBOV8eF3/EUdApuKxKHaY+tGCeoeMYi64aDiRonES/cJrgoWI65QzumETA3jEanfVT2m/96YBB54SUu/nEqLVrrFBYfbWROvumdLR8wMUb2PFcvy99uHPn+9QrsVcf+M6WZAoEHq/OeaGk0z5eMQaZFtUgSjg");
        // Registered before create() so the callback is in place when the SDK starts reporting.
        SmAntiFraud.registerServerIdCallback(new SmAntiFraud.IServerSmidCallback() {
            @Override
            public void onSuccess(String s) {
                SmSdkUtil.setBoxId(s);
                SmSdkUtil.getLatch().countDown();
            }

            @Override
            public void onError(int i) {
                // Releases the waiting caller early on failure and leaves boxId unchanged.
                SmSdkUtil.getLatch().countDown();
            }
        });
        SmAntiFraud.create(context, option);
        //等待返回之后释放闭锁
        try {
            // A timeout makes await return false, and that result is ignored here, so boxId may
            // still be null when the method returns.
            latch.await(3, TimeUnit.SECONDS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        lock.unlock();
        return boxId;
    }
}
