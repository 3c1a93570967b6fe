/*
 * Shows why the account may not publish, built from a UGCPublishPermissionData extra. onCreate
 * binds the three views in initView before initArgs fills them, because initArgs reads those
 * lateinit fields. The notice joins an optional deadline or a permanent-freeze phrase, an optional
 * reason and a bracketed rules title. Tapping the title opens the rules URL. A second line links
 * to the feedback route, and the button just finishes the activity.
 */
package cn.com.jalvimex.biz.core.ui.activity

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.text.method.LinkMovementMethodCompat

import cn.com.jalvimex.biz.core.R
import cn.com.jalvimex.biz.core.model.UGCPublishPermissionData
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.ui.widget.span.ColorClickSpan

import com.selrovel.core.base.LifecycleActivity
import com.selrovel.core.utils.DateUtils

class AccountPublishFreezeActivity : LifecycleActivity() {
    private lateinit var tvFreezeTip: TextView
    private lateinit var btnIKnow: TextView
    private lateinit var tvAppeal: TextView
    @SuppressLint("SetTextI18n")
    private fun initArgs() {
        // A missing extra, a value of another type or a deserialization exception all give null,
        // and the method then returns before any text or listener is set.
        val data = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra(KEY_PUBLISH_PERMISSION_DATA, UGCPublishPermissionData::class.java)
            } else {
                intent.getSerializableExtra(KEY_PUBLISH_PERMISSION_DATA) as? UGCPublishPermissionData
            }
        } catch (_: Exception) {
            null
        } ?: return

        // A null time becomes 0, so null and non-positive values both give the permanent-freeze
        // phrase. A positive time is formatted as yyyy-MM-dd HH:mm, and a null or empty result
        // drops the time clause entirely.
        val time = data.time ?: 0L
        val timeTip = if (time > 0L) {
            val dstr = DateUtils.formatChinaDate(time, "yyyy-MM-dd HH:mm")
            if (dstr.isNullOrEmpty()) "" else "，已被冻结发布权限至$dstr"
        } else {
            "，已被永久冻结发布权限"
        }
        val reason = if (data.reason.isNullOrEmpty()) "" else "，具体原因为${data.reason}"
        //拼接条约名称
        val symbolicTitle = data.tips?.title.takeIf { it.isNullOrEmpty().not() } ?: ("${getString(R.string.app_name)}用户作品发布行为规范")
        val tip = "您的账号存在异常发布情况${timeTip}${reason}。请遵守《$symbolicTitle》。"
        val spannableString: SpannableString = SpannableString(tip)

        // The title ends the sentence, so the last 《 and 》 bound it. Ending the span at indexRight
        // + 1 includes the 》: in a 20-character tip ending in 》。 the 》 sits at 18 and the span
        // runs up to 19.
        val indexLeft = tip.lastIndexOf("《", tip.length, true)
        val indexRight = tip.lastIndexOf("》", tip.length, true)
        val span = object : ColorClickSpan(ContextCompat.getColor(this, R.color.color_main)) {
            override fun onClick(widget: View) {
                val url = data.tips?.url
                // Nothing happens for an empty tips URL. Otherwise the title is appended as an
                // encoded title query parameter after any existing query.
                if (url.isNullOrEmpty().not()){
                    Nav.with(this@AccountPublishFreezeActivity)
                            .setExtras(bundleOf("is_show_share" to false))
                            .to(Uri.parse(url).buildUpon().appendQueryParameter("title", symbolicTitle).build().toString())
                }
            }
        }
        spannableString.setSpan(span, indexLeft, indexRight + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvFreezeTip.apply {
            movementMethod = LinkMovementMethodCompat.getInstance()
            text = spannableString
        }
        btnIKnow.setOnClickListener { finish() }
        val appealSpannableString = SpannableString("如有疑问，请点击这里，进行申诉").apply {
            // Offsets 8 to 10 cover exactly the two characters 这里 in this string, so changing the
            // text means recomputing them.
            this.setSpan(object : ColorClickSpan(ContextCompat.getColor(this@AccountPublishFreezeActivity, R.color.color_main)) {
                override fun onClick(widget: View) {
                    Nav.with(this@AccountPublishFreezeActivity).to(getString(R.string.router_path_native_feedback))
                }
            }, 8, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        tvAppeal.apply {
            movementMethod = LinkMovementMethodCompat.getInstance()
            text = appealSpannableString
        }
    }

    private fun initView() {
        tvFreezeTip = findViewById(R.id.tvFreezeTip)
        btnIKnow = findViewById(R.id.btnIKnow)
        tvAppeal = findViewById(R.id.tvAppeal)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.module_biz_activity_publish_freeze)
        initView()
        initArgs()
    }

    companion object {
        const val KEY_PUBLISH_PERMISSION_DATA = "key_publish_permission_data"
    }
}
