package cn.com.jalvimex.me.util

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.provider.ContactsContract
import androidx.core.content.ContextCompat
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack
import cn.com.jalvimex.biz.core.network.compatible.APIManager
import cn.com.jalvimex.biz.core.network.compatible.APIPostTask
import cn.com.jalvimex.me.bean.friends.LocalContactsBean
import com.core.network.callback.ApiCallback
import com.google.gson.Gson
import com.selrovel.core.utils.isActivityAlive

/**
 * 通讯录：读取手机通讯录（姓名与号码）并上报（/api/ugc_recommend/upload_contacts），服务端据此推荐通讯录中的好友
 */
object Contacts {

    /**
     * Reads the contacts (nothing without the contacts permission) and uploads them. [callback] runs once the
     * server has answered, on success or failure, while [activity] is still alive.
     */
    @JvmStatic
    fun uploadContactsWithCallback(activity: Activity?, callback: () -> Unit) {
        if (!activity.isActivityAlive()) return
        val contacts = readContacts(activity!!)
        UploadContactsTask(object : APIExpandCallBack<Unit>() {
            override fun onSuccess(data: Unit?) {
                if (activity.isActivityAlive()) callback()
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                if (activity.isActivityAlive()) callback()
            }
        }).exe(Gson().toJson(contacts))
    }

    /** The phone's contacts, one entry per name with all its numbers (spaces and dashes dropped). */
    @JvmStatic
    fun readContacts(context: Context): List<LocalContactsBean> {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS)
            != PackageManager.PERMISSION_GRANTED
        ) return emptyList()
        val byName = LinkedHashMap<String, LocalContactsBean>()
        context.contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            arrayOf(
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER
            ), null, null, null
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                val name = cursor.getString(0) ?: ""
                val number = cursor.getString(1)?.replace(Regex("[\\s-]"), "")
                if (number.isNullOrEmpty()) continue
                val bean = byName.getOrPut(name) {
                    LocalContactsBean().apply {
                        this.name = name
                        mobile = ArrayList()
                    }
                }
                if (!bean.mobile.contains(number)) (bean.mobile as MutableList<String>).add(number)
            }
        }
        return ArrayList(byName.values)
    }

    /** 上报通讯录：params[0] is the contacts as JSON (a list of {name, mobile [numbers]}). */
    private class UploadContactsTask(callback: ApiCallback<Unit>?) : APIPostTask<Unit>(callback) {

        override fun getApi(): String = APIManager.endpoint.UPLOAD_CONTACTS

        override fun onSetupParams(vararg params: Any?) {
            params.getOrNull(0)?.let { put("contacts", it) }
        }
    }
}
