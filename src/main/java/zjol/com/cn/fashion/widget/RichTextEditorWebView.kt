/*
 * Hosts a rich-text editor page inside a WebView and connects it to native pickers and the soft
 * keyboard. Native code drives the page by calling window functions through evaluateJs and reads
 * it back with evaluateJsAsync. The page calls back through RichTextEditorJsInterface, which opens
 * the image picker or the topic and user search dialogs and then inserts the results. Keyboard
 * changes arrive from the focus listener and from BaseActivity inset callbacks, and both feed
 * adjustForKeyboard. The host activity's lifecycle pauses, resumes and destroys the WebView.
 */
package zjol.com.cn.fashion.widget

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.util.Base64
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import cn.com.jalvimex.biz.core.model.TopicLabelBean
import cn.com.jalvimex.biz.core.model.UserInfoBean
import cn.com.jalvimex.biz.core.ui.dialog.SearchTopicDialogFragment
import cn.com.jalvimex.biz.core.ui.dialog.SearchUserDialogFragment
import cn.com.jalvimex.biz.core.utils.LoadingDialogUtils
import cn.com.jalvimex.biz.core.utils.MediaUploadUtils
import com.common.bridge.widget.CommonWebView
import com.selrovel.core.glide.GlideEngine
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.selrovel.core.base.BaseActivity
import com.selrovel.core.callback.OnWindowInsetsListener
import com.selrovel.core.model.ScanEntity
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.ZBToast
import com.selrovel.core.utils.isActivityAlive
import com.selrovel.core.utils.isViewAlive
import java.io.File
import org.json.JSONArray
import org.json.JSONObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RichTextEditorWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : CommonWebView(context, attrs), DefaultLifecycleObserver, OnWindowInsetsListener {

    /**
     * Passed to SearchUserDialogFragment when the page asks to mention a user.
     */
    private var circleId: Long = 0
    /**
     * Holds the JS callback name from selectImage until the upload finishes, because insertImage
     * needs it inside the upload callback.
     */
    private var content: String = ""

    init {
        // Without a FragmentActivity there is no lifecycle observer and no focus listener.
        if (context is FragmentActivity) {
            context.lifecycle.addObserver(this)
            setOnFocusChangeListener { _, hasFocus ->
                val rootWindowInsets = ViewCompat.getRootWindowInsets(context.window.decorView)
                val keyboardHeight =
                    rootWindowInsets?.getInsets(WindowInsetsCompat.Type.ime())?.bottom ?: 0
                adjustForKeyboard(hasFocus, keyboardHeight)
            }
        }
        setOnLongClickListener(null)
        // When the host is a BaseActivity, later keyboard changes arrive through
        // onWindowInsetsChanged.
        if (context is BaseActivity) {
            context.registerWindowInsetsListener(this)
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onResume(owner)
        // Forwards to the WebView's own onResume so the page resumes with the host activity.
        onResume()
    }

    override fun onPause(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onPause(owner)
        // Forwards to the WebView's own onPause so the page pauses with the host activity.
        onPause()
    }

    override fun onStop(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Tears down the WebView first, then detaches the observer and the insets listener so this
        // view gets no further callbacks.
        destroy()
        (context as? AppCompatActivity)?.lifecycle?.removeObserver(this)
        (context as? BaseActivity)?.unregisterWindowInsetsListener(this)
        super<DefaultLifecycleObserver>.onDestroy(owner)
    }

    override fun onWindowInsetsChanged(
        isKeyboardShown: Boolean,
        keyboardHeight: Int,
        statusBarHeight: Int,
        navigationBarHeight: Int
    ) {
        // Only the keyboard height and the current focus matter here; the status bar and
        // navigation bar heights are ignored.
        adjustForKeyboard(hasFocus(), keyboardHeight)
    }

    fun setCircleId(circleId: Long) {
        this.circleId = circleId
    }

    fun setContent(content: String?) {
        // Null or empty content never reaches the page.
        if (!content.isNullOrEmpty()) {
            // Base64 output has no quotes or newlines, so the text fits inside a single-quoted JS
            // string literal without escaping.
            evaluateJs("window.setContent('${Base64.encode(content.toByteArray(), Base64.NO_WRAP).toString(Charsets.UTF_8)}')")
        }
    }

    /**
     * Maps the page's JSON as follows: the "text" value becomes the first callback argument,
     * "html" the second, and "imgCount" and "length" default to 0. Empty input or a parse error
     * gives the callback empty strings and zeros.
     */
    private fun parseContent(
        callback: (html: String, content: String, imgCount: Int, length: Int) -> Unit,
        jsonStr: String?
    ) {
        if (!jsonStr.isNullOrEmpty()) {
            try {
                val json = JSONObject(jsonStr)
                val html = json.optString("text")
                html.replace("\n", "\\n")
                val content = json.optString("html")
                val imgCount = json.optInt("imgCount", 0)
                val length = json.optInt("length", 0)
                callback.invoke(html, content, imgCount, length)
            } catch (e: Exception) {
                e.printStackTrace()
                callback.invoke("", "", 0, 0)
            }
            return
        }
        callback.invoke("", "", 0, 0)
    }

    /**
     * Asks the page for its current content and passes the returned string through parseContent.
     */
    fun fetchContent(callback: (html: String, content: String, imgCount: Int, length: Int) -> Unit) {
        evaluateJsAsync("window.getContent()") {
            parseContent(callback, it)
        }
    }

    /**
     * Waits 300 ms, shows the keyboard, then waits 600 ms more before inserting. It checks that
     * the activity is still alive after each delay. It calls the JS function named by callback
     * with an array of {id, path} objects, for example cb([{"id":"a","path":"u"}]).
     */
    private fun insertImage(callback: String, images: List<ScanEntity>, ) {
        val activity = (context as? AppCompatActivity?) ?: return
        activity.lifecycleScope.launch {
            delay(300)
            if(!activity.isActivityAlive()) return@launch
            UIUtils.showKeyboard(this@RichTextEditorWebView)
            delay(600)

            if(!activity.isActivityAlive()) return@launch
            val array = JSONArray()
            images.forEach { entity ->
                array.put(JSONObject().apply {
                    put("id", entity.image_id)
                    put("path", entity.image_url)
                })
            }
            evaluateJs("${callback}($array)")
            // The wait grows with the image count before scrolling to the cursor; three images
            // wait 900 ms.
            delay(300 * images.size.toLong())
            if(!activity.isActivityAlive()) return@launch
            scrollToCursor()
        }
    }

    /**
     * Sends the topic's id, url and name to the page's insertTopic, then scrolls to the cursor
     * after 300 ms if the activity is still alive.
     */
    fun insertTopic(topic: TopicLabelBean) {
        val activity = (context as? AppCompatActivity?) ?: return
        activity.lifecycleScope.launch {
            val json = JSONObject()
            json.put("id", topic.id)
            json.put("url", topic.url)
            json.put("name", topic.name)
            evaluateJs("insertTopic($json)")
            delay(300)
            if(!activity.isActivityAlive()) return@launch
            scrollToCursor()
        }
    }

    /**
     * Sends the user's account_id, author_url and nick_name to the page's insertUser, then scrolls
     * after 300 ms if the activity is still alive.
     */
    fun insertUser(user: UserInfoBean) {
        val activity = (context as? AppCompatActivity?) ?: return
        activity.lifecycleScope.launch {
            val json = JSONObject()
            json.put("account_id", user.account_id)
            json.put("author_url", user.author_url)
            json.put("nick_name", user.nick_name)
            evaluateJs("insertUser($json)")
            delay(300)
            if(!activity.isActivityAlive()) return@launch
            scrollToCursor()
        }
    }

    private fun scrollToCursor() {
        evaluateJs("window.scrollToCursor()")
    }

    private fun setToolbarVisible(visible: Boolean) {
        evaluateJs("window.isShowToolbar($visible)")
    }

    fun setAutoHeight(autoHeight: Boolean) {
        evaluateJs("window.isAutoHeight($autoHeight)")
    }

    /**
     * Decides toolbar visibility from focus and keyboard height. If both focus and keyboard are
     * present, the toolbar is shown. If only one of them is present, the toolbar is hidden. If
     * neither is present, nothing happens. Example: focused with height 0 hides the toolbar.
     */
    private fun adjustForKeyboard(isInput: Boolean, keyboardHeight: Int) {
        when {
            (isInput && keyboardHeight > 0) -> {
                (parent as? ViewGroup)?.apply {
                    // Makes the parent non-focusable while the editor is typing, so focus stays
                    // with the WebView.
                    isFocusable = false
                    isFocusableInTouchMode = false
                }
                // The post runs the JS calls on a later main-thread message, after the current
                // focus or inset event has been handled.
                post {
                    setToolbarVisible(true)
                    scrollToCursor()
                }
            }

            (!isInput && keyboardHeight > 0) || (isInput && keyboardHeight == 0) -> {
                post {
                    setToolbarVisible(false)
                    scrollToCursor()
                }
            }
        }
    }

    inner class RichTextEditorJsInterface {

        @JavascriptInterface
        fun collapseKeyboard(callback: Int) {
            val activity = (context as? AppCompatActivity?) ?: return
            activity.lifecycleScope.launch(Dispatchers.Main) {
                setToolbarVisible(false)
                UIUtils.hideKeyboard(this@RichTextEditorWebView)
                clearFocus()
                delay(300)
                if(!activity.isActivityAlive()) return@launch
                UIUtils.hideKeyboard(this@RichTextEditorWebView)
                delay(300)
                if(!activity.isActivityAlive()) return@launch
                UIUtils.hideKeyboard(this@RichTextEditorWebView)
            }
        }

        @JavascriptInterface
        fun selectImage(callback: String) {
            val activity = (context as? FragmentActivity?) ?: return
            activity.lifecycleScope.launch(Dispatchers.Main) {
                fetchContent { _, _, imgCount, _ ->
                    if (imgCount >= 50) {
                        ZBToast.showShortTextToast(context, "单篇文章最多可添加50张图")
                        return@fetchContent
                    }
                    content = callback
                    PictureSelector.create(activity)
                        .openGallery(SelectMimeType.ofImage())
                        .setImageEngine(GlideEngine.getInstance())
                        .setMaxSelectNum((50 - imgCount).coerceAtMost(9))
                        .forResult(object : OnResultCallbackListener<LocalMedia> {
                            override fun onResult(media: ArrayList<LocalMedia>?) {
                                // Turns each picked item's availablePath and mimeType into a
                                // ScanEntity.
                                val result = media?.map { ScanEntity(uri = Uri.parse(it.availablePath), mimeType = it.mimeType) }
                                if (!this@RichTextEditorWebView.isViewAlive()) return
                                // An empty or null pick reopens the keyboard after 300 ms and
                                // uploads nothing.
                                if (result.isNullOrEmpty()) {
                                    activity.lifecycleScope.launch {
                                        delay(300)
                                        if(!activity.isActivityAlive()) return@launch
                                        UIUtils.showKeyboard(this@RichTextEditorWebView)
                                    }
                                    return
                                }
                                LoadingDialogUtils.newInstance()
                                    .showLoading(activity, "图片上传中")
                                // The upload callback reads image_id, image_url and errorCode from
                                // these same entities.
                                val source = result.toList()
                                MediaUploadUtils.instance.uploadFile(activity, source) {
                                    LoadingDialogUtils.newInstance().dismissLoadingDialog()
                                    if (!this@RichTextEditorWebView.isViewAlive()) return@uploadFile

                                    val list = ArrayList<ScanEntity>()
                                    var errorCount = 0
                                    var nonCompliantCount = 0
                                    // Entities missing either image_id or image_url count as
                                    // failures. Those whose errorCode equals 11002 are also
                                    // counted in nonCompliantCount for the toast text.
                                    source.forEach { entity ->
                                        if (entity.image_id.isNullOrEmpty() || entity.image_url.isNullOrEmpty()) {
                                            errorCount++
                                            if (entity.errorCode == 11002) {
                                                nonCompliantCount++
                                            }
                                        } else {
                                            list.add(entity)
                                        }
                                    }

                                    // Only successful uploads are inserted. If none succeeded, the
                                    // keyboard reappears after 300 ms instead.
                                    if (list.isNotEmpty()) {
                                        insertImage(content, list)
                                    } else {
                                        activity.lifecycleScope.launch {
                                            delay(300)
                                            if(!activity.isActivityAlive()) return@launch
                                            UIUtils.showKeyboard(this@RichTextEditorWebView)
                                        }
                                    }
                                    if (errorCount > 0) {
                                        ZBToast.showShortTextToast(
                                            activity, if (nonCompliantCount > 0) {
                                                "${errorCount}张图片上传失败（${nonCompliantCount}张不符合平台规范）"
                                            } else {
                                                "${errorCount}张图片上传失败"
                                            }
                                        )
                                    }

                                    // Runs after insertion and the failure toast, whether or not
                                    // any upload succeeded.
                                    clearCacheImage(result)
                                }
                            }

                            override fun onCancel() {
                            }
                        })
                }
            }
        }

        /**
         * Deletes each entity's privateExternalFilePath on the IO dispatcher. Entries with a null
         * path or a file that does not exist are skipped.
         */
        private fun clearCacheImage(list: List<ScanEntity>?) {
            if(list.isNullOrEmpty()) {
                return
            }
            GlobalScope.launch(Dispatchers.IO) {
                list.forEach {
                    File(it.privateExternalFilePath ?: return@forEach).takeIf { f -> f.exists() }
                        ?.delete()
                }
            }
        }

        @JavascriptInterface
        fun selectTopic(callback: Int) {
            val activity = (context as? FragmentActivity?) ?: return
            activity.lifecycleScope.launch(Dispatchers.Main) {
                // Opens the topic search dialog. A chosen topic goes to insertTopic, and closing
                // the dialog reopens the keyboard after 300 ms.
                val transaction = activity.supportFragmentManager.beginTransaction()
                val fragment =
                    SearchTopicDialogFragment.newInstance(
                        2,
                        callback = {
                            insertTopic(it)
                        })
                fragment.setOnDismissListener {
                    activity.lifecycleScope.launch {
                        delay(300)
                        if(!activity.isActivityAlive()) return@launch
                        UIUtils.showKeyboard(this@RichTextEditorWebView)
                    }
                }
                // commitAllowingStateLoss lets the dialog be added even after the activity has
                // saved its state.
                transaction.add(fragment, SearchTopicDialogFragment::class.simpleName)
                    .commitAllowingStateLoss()
            }
        }

        @JavascriptInterface
        fun selectUser(callback: Int) {
            val activity = (context as? FragmentActivity?) ?: return
            activity.lifecycleScope.launch(Dispatchers.Main) {
                // Works like selectTopic, but passes circleId to the user search dialog and sends
                // the chosen user to insertUser.
                val transaction = activity.supportFragmentManager.beginTransaction()
                val fragment =
                    SearchUserDialogFragment.newInstance(circleId,
                        callback = {
                            insertUser(it)
                        })
                fragment.setOnDismissListener {
                    activity.lifecycleScope.launch {
                        delay(300)
                        if(!activity.isActivityAlive()) return@launch
                        UIUtils.showKeyboard(this@RichTextEditorWebView)
                    }
                }
                transaction.add(fragment, SearchUserDialogFragment::class.simpleName)
                    .commitAllowingStateLoss()
            }
        }
    }
}
