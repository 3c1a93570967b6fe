package cn.com.jalvimex.biz.core.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract
import com.selrovel.core.db.SPHelper
import com.selrovel.core.utils.FileUtils
import java.io.File
import java.util.UUID

class TakePhotoContract : ActivityResultContract<Unit, Uri?>() {

    /**
     * Holds the output Uri between createIntent and parseResult, because the result intent need
     * not carry the file location. It is also stored, so a caller recreated while the camera is
     * open (rotation or process death) still finds it.
     */
    private var uri: Uri? = null

    /**
     * 根据输入[input]创建相应的[Intent]，作为执行结果的输入。
     */
    override fun createIntent(context: Context, input: Unit): Intent {
        // Each launch gets a new random file in the cache dir, so an earlier capture is never
        // overwritten.
        uri = FileUtils.getFileProviderUri(
            context,
            File(context.cacheDir, "${UUID.randomUUID()}.jpg")
        )
        SPHelper.getInstance().put("sp_key_take_photo_uri", uri.toString())
        return Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
            putExtra(MediaStore.EXTRA_OUTPUT, uri)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
    }

    /**
     * 将[resultCode]和返回的[Intent]解析为结果。
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Uri? =
        if (resultCode == Activity.RESULT_OK) {
            uri ?: SPHelper.getInstance().getString("sp_key_take_photo_uri", null)?.let(Uri::parse)
        } else null
}
