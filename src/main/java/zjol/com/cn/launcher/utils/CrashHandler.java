/*
 * Installs itself as the process-wide default uncaught-exception handler, and on any uncaught
 * exception shuts the app down. In debug builds it first copies the stack trace to the clipboard,
 * shows a toast, and waits two seconds so the toast can be seen.
 */
package zjol.com.cn.launcher.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;

import com.selrovel.core.utils.AppManager;
import com.selrovel.core.utils.AppUtils;
import com.selrovel.core.utils.UIUtils;
import com.selrovel.core.utils.ZBToast;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static final String TAG = "CrashHandler";

    //CrashHandler实例
    public static CrashHandler instance = new CrashHandler();
    //程序的Context对象
    public Context context;

    //获取CrashHandler实例 ,单例模式
    public static CrashHandler getInstance() {
        return instance;
    }


    /**
     * Must be called before any crash; uncaughtException uses the stored context without a null
     * check.
     */
    public void init(Context context) {
        this.context = context;
        //设置CrashHandler为程序的默认处理器
        Thread.setDefaultUncaughtExceptionHandler(this);
    }


    @Override
    public void uncaughtException(Thread thread, final Throwable ex) {
        if (UIUtils.isDebug()) {
            ex.printStackTrace();
            String crashInfo = stackTraceToString(ex);
            AppUtils.copyToClipboard(context, crashInfo);
            // The toast runs on a new thread with its own Looper, because the crashing thread may
            // be the main thread and can no longer process messages.
            new Thread() {
                @Override
                public void run() {
                    Looper.prepare();
                    ZBToast.showToast(context, "应用已崩溃\n崩溃信息已\n放入剪切板", 4);
                    Looper.loop();
                }
            }.start();

            // Holds the crashing thread for two seconds so the toast is visible before the process
            // is killed.
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {

            }
        }

        // Closes tracked activities first, then kills each other process that ActivityManager
        // reports, and finally this process.
        AppManager.getInstance().finishAll();

        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos = am
                .getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid != android.os.Process.myPid()) {
                android.os.Process.killProcess(info.pid);
            }
        }

        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    /**
     * Writes the full trace, including causes, into a string buffer; the writer is closed in
     * finally even if printing throws.
     */
    public static String stackTraceToString(Throwable throwable) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        try {
            throwable.printStackTrace(pw);
            return sw.toString();
        } finally {
            pw.close();
        }
    }
}
