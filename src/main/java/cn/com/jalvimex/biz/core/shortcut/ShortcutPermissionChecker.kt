/*
 * Reads the app-op state that the shortcut permission check relies on and maps the raw mode to the
 * codes in the doc comment. It calls AppOpsManager.checkOpNoThrow by reflection with op code
 * 10017, the app uid and the package name. ShortcutUtils treats only -1 as blocked.
 */
package cn.com.jalvimex.biz.core.shortcut

import android.app.AppOpsManager
import android.content.Context
import android.os.Build

import java.util.Locale

object ShortcutPermissionChecker {

    /**
     * -1 未开启  0 开启  1 默认  2 其他
     */
    fun checkOnMIUI(context: Context): Int {
        val manufacturer = Build.MANUFACTURER
        manufacturer.lowercase(Locale.getDefault()).contains("xiaomi")
        try {
            val manager = context.getSystemService(Context.APP_OPS_SERVICE) as? AppOpsManager
            val code: Int = 10017
            val packageName = context.applicationContext.packageName
            val uid = context.applicationInfo.uid
            val method = Class.forName(AppOpsManager::class.java.name).getDeclaredMethod("checkOpNoThrow",
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java)
            // For example, a raw mode of 5 becomes 1, and any mode other than 0, 1 or 5 becomes 2.
            return method.invoke(manager, code, uid, packageName)?.let {
                when (it.toString()) {
                    "0" -> {
                        //开启
                        0
                    }
                    "5" -> {
                        //默认 open类型，代表没有设置
                        1
                    }
                    "1" -> {
                        //禁止
                        -1
                    }
                    else -> {
                        2
                    }
                }
            } ?: 2
        } catch (e: Exception) {
            e.printStackTrace()
            // Any reflection or service failure, including a missing hidden method, is reported as
            // 2, which callers do not treat as blocked.
            return 2
        }
    }
}
