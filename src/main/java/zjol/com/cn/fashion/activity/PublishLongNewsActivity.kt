/*
 * An activity for writing a long article in a web-based rich-text editor, either from scratch or
 * by editing an ArticleBean passed in the intent. onCreate reads the arguments, then starts a
 * topic lookup, then sets up the WebView editor, in that order. When the editor page first
 * finishes loading, the article content and any topic label are pushed into it. Publishing reads
 * the editor content, validates it and hands it to PublishLongNewsFragment. The fragment is
 * created once and afterwards shown again and updated. contentLoaded and topicLabel are shared
 * between the page-load callback and the topic LiveData observer, and whichever of the two runs
 * last does the insert.
 */
package zjol.com.cn.fashion.activity

import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.activity.viewModels

import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.BigDataWrapper
import cn.com.jalvimex.biz.core.model.TopicLabelBean
import cn.com.jalvimex.biz.core.nav.MakeLogin
import cn.com.jalvimex.biz.core.network.compatible.APIManager
import cn.com.jalvimex.biz.core.ui.dialog.AICreateTitleDialogFragment
import cn.com.jalvimex.biz.core.ui.dialog.CertificationDialogFragment
import cn.com.jalvimex.biz.core.ui.widget.CommunityPublishValidHelper
import cn.com.jalvimex.biz.core.utils.MaxInputFilter
import cn.com.jalvimex.biz.core.utils.PatternInputFilter
import cn.com.jalvimex.biz.core.utils.SettingBiz
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.com.jalvimex.biz.core.web.TMJSBridge
import cn.com.jalvimex.biz.core.web.TMStrategy

import com.selrovel.core.base.LifecycleActivity
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.ui.dialog.ZBDialog
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.JsonUtils
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.ZBToast
import com.selrovel.core.utils.getDimenPixelSize

import zjol.com.cn.fashion.R
import zjol.com.cn.fashion.databinding.ModuleFashionActivityPulbishLongNewsBinding
import zjol.com.cn.fashion.fragment.PublishLongNewsFragment
import zjol.com.cn.fashion.viewmodel.PublishLongNewsViewModel

class PublishLongNewsActivity : LifecycleActivity(), View.OnClickListener,MakeLogin {
    /**
     * Inflated on first access, which is the setContentView call in onCreate.
     */
    private val binding by lazy { ModuleFashionActivityPulbishLongNewsBinding.inflate(layoutInflater) }
    private val viewModel: PublishLongNewsViewModel by viewModels()
    /**
     * Stays 0 unless the intent URI carries a numeric circleId. Only values above 0 are forwarded
     * to the editor, and both ids are passed to the publish fragment.
     */
    var circleId: Long = 0
    var boardId: Long = 0
    /**
     * Holds the URI topic name already wrapped in '#'. When it is non-empty, initData starts a
     * topic lookup.
     */
    private var topicName: String? = null
    private var topicLabel: TopicLabelBean? = null

    /**
     * Set by the first onPageFinished. Later page loads, such as a retry reload, skip content
     * injection. It also blocks applyTopicLabel until the editor page exists.
     */
    private var contentLoaded = false

    /**
     * Null until the first publish that passes validation. After that the same instance is hidden
     * and shown, never recreated.
     */
    private var publishFragment: PublishLongNewsFragment? = null



    private fun initArgs() {
        val intent = intent
        if (intent != null) {
            try {
                // The article arrives as a binder extra under "data". A missing extra or a
                // different type yields null through the safe cast.
                val bigDataWrapper = intent.extras?.getBinder("data") as? BigDataWrapper<*>
                if (bigDataWrapper != null) {
                    viewModel.mArticleBean = bigDataWrapper.data as? ArticleBean
                    // Replaces the reference with the result of passing the bean through
                    // JsonUtils.toJson and parseObject.
                    viewModel.mArticleBean = JsonUtils.parseObject(JsonUtils.toJson(viewModel.mArticleBean), ArticleBean::class.java)
                }
            } catch (e: Exception) {
                // Any failure here is only logged, and the URI parameters below are still read.
                e.printStackTrace()
            }

            val uri = intent.data
            if (uri != null) {
                try {
                    val circleIdStr = uri.getQueryParameter("circleId")
                    if (circleIdStr?.isNotEmpty() == true) {
                        // toLong throws on non-numeric text. The catch below then skips the
                        // remaining parameters: with circleId=abc, neither board_id nor topicName
                        // is read.
                        circleId = circleIdStr.toLong()
                    }
                    val boardIdStr = uri.getQueryParameter("board_id")
                    if (boardIdStr?.isNotEmpty() == true) {
                        boardId = boardIdStr.toLong()
                    }
                    val topicNameStr = uri.getQueryParameter("topicName")
                    if (topicNameStr?.isNotEmpty() == true) {
                        // Examples: "travel" becomes "#travel#", while "#travel#" is kept. A lone
                        // "#" fails the regex because it needs at least one character between the
                        // hashes, so it becomes "###".
                        val decoded = Uri.decode(topicNameStr)!!
                        // Wrap the topic name in '#' unless it already is
                        topicName = if (!Regex("^#.+#\$").matches(decoded)) "#$decoded#" else decoded
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun initData() {
        // The helper reports whether publishing is allowed. A false result closes the activity.
        CommunityPublishValidHelper(this) { allow: Boolean ->
            if (!allow) {
                finish()
            }
        }
        val titleStr = topicName
        if (!titleStr.isNullOrEmpty()) {
            // The observer is registered before loadTopicInfo is called. Every emitted label,
            // including null, replaces topicLabel and retries the insert.
            viewModel.getTopicLabelLiveData().observe(this) { topicLabelBean: TopicLabelBean? ->
                this.topicLabel = topicLabelBean
                applyTopicLabel()
            }
            viewModel.loadTopicInfo(titleStr)
        }
    }

    private fun initView() {
        // The certification dialog is added as a container-less fragment on top of the editor.
        if (UserBiz.get().needShowCertification()) {
            supportFragmentManager.beginTransaction()
                .add(CertificationDialogFragment(), CertificationDialogFragment::class.java.simpleName)
                .commitAllowingStateLoss()
        }
        binding.moduleFashionTvCancel.setOnClickListener(this)
        binding.moduleFashionTvNext.setOnClickListener(this)

        val tMStrategy: TMStrategy = object : TMStrategy(binding.moduleFashionWebView) {
            override fun onPageFinished(url: String?) {
                super.onPageFinished(url)
                binding.loadPlaceholder.hide()
                // Only the first finished load injects the article content and the pending topic
                // label.
                if (!contentLoaded) {
                    binding.moduleFashionWebView.setAutoHeight(false)
                    contentLoaded = true
                    val bean = viewModel.mArticleBean
                        if (bean != null) {
                            binding.moduleFashionWebView.setContent(bean.content)

                        }
                    applyTopicLabel()
                }
            }

            override fun onProgressChanged(progress: Int) {
                super.onProgressChanged(progress)
                // Hides the placeholder once progress reaches 100 while it is still loading, in
                // case onPageFinished has not hidden it yet.
                if (progress == 100 && binding.loadPlaceholder.isLoading) {
                    binding.loadPlaceholder.hide()
                }
            }

            override fun onReceivedError(errorCode: Int, errorMessage: String?) {
                // Switches the placeholder to its error state. The retry listener below shows
                // loading again and reloads the WebView.
                binding.loadPlaceholder.showError()
            }
        }
        binding.moduleFashionWebView.setJSBridge(TMJSBridge(binding.moduleFashionWebView))
        binding.moduleFashionWebView.setStrategy(tMStrategy)
        // Exposes the editor's RichTextEditorJsInterface to page scripts under the name "chao".
        binding.moduleFashionWebView.addJavascriptInterface(
            binding.moduleFashionWebView.RichTextEditorJsInterface(),
            "chao"
        )
        // The editor page URL is built from the environment scheme and router host given by
        // APIManager, with the path chao-editor/.
        binding.moduleFashionWebView.loadUrl(Uri.Builder()
            .scheme(APIManager.scheme(this))
            .authority(APIManager.routerHost(this))
            .path("chao-editor/")
            .build().toString()
        )
        binding.loadPlaceholder.setOnRetryClickListener {
            binding.loadPlaceholder.showLoading()
            binding.moduleFashionWebView.reload()
        }

        // The circle id is set on the editor only when the URI supplied a positive one.
        if (circleId > 0) {
            binding.moduleFashionWebView.setCircleId(circleId)
        }
        // The pattern filter rejects whitespace and shows a toast. MaxInputFilter caps the title
        // at MAX_TITLE_LENGTH.
        binding.moduleFashionEtTitle.filters = arrayOf(PatternInputFilter("^\\S*") {
            ZBToast.showShortTextToast(this, "标题不可包含空格和换行")
        }, MaxInputFilter(this,MAX_TITLE_LENGTH))
        binding.moduleFashionEtTitle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                // The counter shows the trimmed length, so "  abc " displays as 3/64.
                binding.moduleFashionTvTitleCount.text = "${editable?.trim()?.length ?: 0}/$MAX_TITLE_LENGTH"
            }
        })
        // When editing, the title and circle header are filled from the article, or a fixed
        // heading is shown if the article has no circle. New articles instead show the AI title
        // button when the setting enables it.
        if (viewModel.mArticleBean != null) {
            viewModel.mArticleBean?.let { article->
                binding.moduleFashionEtTitle.setText(article.list_title)
                if (article.circle != null) {
                    article.circle?.let { circle->
                        binding.moduleFashionIvCircles.visibility = View.VISIBLE
                        GlideApp.with(this)
                            .load(circle.logo_url)
                            .apply(
                                AppGlideOptions.roundedCornersDefaults(
                                    R.dimen.dp_2.getDimenPixelSize(
                                        this
                                    )
                                )
                            )
                            .into(binding.moduleFashionIvCircles)
                        binding.moduleFashionTvTitle.text = circle.name
                    }
                } else {
                    binding.moduleFashionTvTitle.text = "编辑长文章"
                }
            }
        } else {
            if (SettingBiz.get().isAICreateSwitchEnable()) {
                binding.moduleFashionAiTitle.visibility = View.VISIBLE
                binding.moduleFashionAiTitle.setOnClickListener(this)
            } else {
                binding.moduleFashionAiTitle.visibility = View.GONE
            }
        }

    }

    private fun publish() {
        val title = binding.moduleFashionEtTitle.text.toString().trim()
        if (title.isNotEmpty()) {
            binding.moduleFashionWebView.fetchContent { content, outLine, imageCount, length ->
                if (outLine.isNullOrEmpty() || (content.isNullOrEmpty() || content.trim()
                        .isEmpty()) && imageCount == 0
                ) {
                    ZBToast.showShortTextToast(this, "请先输入标题及正文内容")
                    return@fetchContent
                }
                // Length is the count reported by the editor. 10001 is rejected.
                if (length > 10000) {
                    ZBToast.showShortTextToast(this, "正文支持最多输入10000字符")
                    return@fetchContent
                }
                binding.moduleFashionWebView.clearFocus()
                binding.moduleFashionEtTitle.clearFocus()
                UIUtils.hideKeyboard(binding.moduleFashionWebView)
                // The fragment receives the ids, the texts, the image count, the edited article
                // and the AI persona fields from chatInit. Later calls only show the fragment
                // again and refresh its article data.
                if (publishFragment == null) {
                    publishFragment = PublishLongNewsFragment.newInstance(
                        circleId, boardId, title, outLine, content, imageCount,viewModel.mArticleBean ,viewModel.chatInit?.tip?.gpt_people_pic_url, viewModel.chatInit?.tip?.gpt_people_name
                    )
                    supportFragmentManager.beginTransaction()
                        .add(
                            binding.moduleFashionFlContainer.id,
                            publishFragment!!,
                            PublishLongNewsFragment::class.simpleName
                        )
                        .commitAllowingStateLoss()
                } else {
                    supportFragmentManager.beginTransaction().show(publishFragment!!)
                        .commitAllowingStateLoss()
                    publishFragment!!.updateArticle(title, outLine, content, imageCount)
                }
            }
        } else {
            ZBToast.showShortTextToast(this, "请先输入标题及正文内容")
        }
    }

    /**
     * Back press handling runs in this order: a visible publish fragment is hidden first, editing
     * always asks for confirmation, and a new draft asks only if something was entered.
     */
    override fun onBackPressed() {
        val fragment = publishFragment
        if (fragment != null) {
            if (!fragment.isHidden) {
                supportFragmentManager.beginTransaction().hide(fragment)
                    .commitAllowingStateLoss()
                return
            }
        }
        if (viewModel.mArticleBean != null) {
            ZBDialog.Builder(this)
                .setMessage("还未提交编辑信息，确认离开吗？")
                .setRightClickListener { superOnBackPressed() }
                .create()
                .show()
        } else {
            // For a new article, leaving without a dialog happens only when the title is blank,
            // the body length is 0 and there are no images.
            binding.moduleFashionWebView.fetchContent { _, _, imageCount, length ->
                val title = binding.moduleFashionEtTitle.text?.trim()
                if (!title.isNullOrEmpty() || length > 0 || imageCount > 0) {
                    ZBDialog.Builder(this)
                        .setMessage("还未完成发布，确定要离开吗？")
                        .setRightClickListener { superOnBackPressed() }
                        .create()
                        .show()
                } else {
                    superOnBackPressed()
                }
            }
        }
    }

    /**
     * Calls the base implementation, bypassing the override's checks; the confirmation dialogs use
     * this to finally leave.
     */
    private fun superOnBackPressed() {
        super.onBackPressed()
    }

    override fun onClick(v: View) {
        // Clicks arriving too quickly after the previous one are ignored.
        if (ClickTracker.isFastClick()) return
        if (v == binding.moduleFashionTvCancel) {
            onBackPressed()
        } else if (v == binding.moduleFashionTvNext) {
            publish()
        } else if (v == binding.moduleFashionAiTitle) {
            // AI title generation needs at least 20 trimmed characters of body text. For example,
            // 19 characters gives a toast instead of the dialog.
            binding.moduleFashionWebView.fetchContent { text, _, _, _ ->
                if (text.isNullOrEmpty() || text.trim().length < 20) {
                    ZBToast.showShortTextToast(this, "请先完善正文信息")
                    return@fetchContent
                }
                showAiTitleDialog(text)
            }
        }
    }

    private fun showAiTitleDialog(text: String) {

        // The generated title is written into the title field through setText, and the dialog is
        // added as a fragment.
        val dialog = AICreateTitleDialogFragment(text,  viewModel.chatInit?.tip?.gpt_people_pic_url, viewModel.chatInit?.tip?.gpt_people_name){ aiTitle ->
            binding.moduleFashionEtTitle.setText(aiTitle)
        }
        supportFragmentManager.beginTransaction().add(
            dialog,
            AICreateTitleDialogFragment::class.java.simpleName
        ).commitAllowingStateLoss()
    }

    /**
     * initArgs must run first, because initData needs topicName and initView needs mArticleBean
     * and circleId.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initArgs()
        initData()
        initView()
    }

    override fun onDestroy() {
        // The WebView is destroyed before the base onDestroy runs.
        binding.moduleFashionWebView.destroy()
        super.onDestroy()
    }




    // Inserts the topic label into the editor once the editor page has finished loading
    private fun applyTopicLabel() {
        if (contentLoaded) {
            if (topicLabel != null) {
                binding.moduleFashionWebView.insertTopic(topicLabel!!)
            }
        }
    }

    companion object {
        /**
         * Shared by the title input filter and the character counter.
         */
        const val MAX_TITLE_LENGTH = 64
    }

}
