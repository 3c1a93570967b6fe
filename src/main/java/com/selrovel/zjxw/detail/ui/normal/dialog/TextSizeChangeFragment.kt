/*
 * Bottom dialog where the reader picks one of five article text sizes by dragging a seek bar or
 * tapping a size label. Each progress change saves the scale to SettingBiz, sends a local
 * "modify_text_size" broadcast and logs an analytics event filled from the article. The article
 * arrives wrapped in a binder in the arguments and is read in onCreate. The view is inflated in
 * onCreateView and wired in onViewCreated, so binding can only be used from onCreateView on.
 */
package com.selrovel.zjxw.detail.ui.normal.dialog

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import cn.com.jalvimex.biz.core.constant.FontSize
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.BigDataWrapper
import cn.com.jalvimex.biz.core.utils.SettingBiz
import cn.torvavel.news.analytics.EventObjectType
import cn.torvavel.news.analytics.GsAnalytics
import com.selrovel.core.ui.dialog.BaseBottomDialogFragment
import com.selrovel.core.utils.JsonUtils
import com.selrovel.core.utils.dimenToPx
import com.selrovel.core.utils.setBottomPadding
import com.selrovel.zjxw.detail.R
import com.selrovel.zjxw.detail.databinding.ModuleDetailFragmentTextSizeChangeBinding

/**
 * des:字体大小选择弹框
 */
class TextSizeChangeFragment : BaseBottomDialogFragment(), View.OnClickListener,
    SeekBar.OnSeekBarChangeListener {

    /**
     * Article read back from the arguments; it stays null when they are missing or parsing fails,
     * and the analytics event then sends null fields.
     */
    var article: ArticleBean? = null

    companion object {
        @JvmStatic
        fun newInstance(articleBean: ArticleBean): TextSizeChangeFragment {
            val args = Bundle()
            // Stored as a binder under the key "data", which initArgs reads back.
            args.putBinder("data", BigDataWrapper(articleBean))
            val fragment = TextSizeChangeFragment()
            fragment.arguments = args
            return fragment
        }
    }

    lateinit var binding: ModuleDetailFragmentTextSizeChangeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initArgs()
    }

    /**
     * 解析数据
     */
    private fun initArgs() {
        // Any exception here is only printed, so the dialog still opens with a null article.
        try {
            val bundle = arguments ?: return
            // The safe casts give null for a missing or differently typed entry, and the let block
            // is then skipped.
            val bigDataWrapper = bundle.getBinder("data") as? BigDataWrapper<*>
            bigDataWrapper?.let {
                val data = it.data as? ArticleBean
                article = JsonUtils.g(JsonUtils.k(data), ArticleBean::class.java)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun isEdgeToEdge(): Boolean {
        return true
    }

    override fun onWindowInsetsChanged(isKeyBoardStatus: Boolean, left: Int, top: Int, bottom: Int) {
        // Adds 20dp to the bottom inset so the content sits above the system bar in edge-to-edge
        // mode; this uses binding, so it must run after onCreateView.
        binding.root.setBottomPadding(bottom + R.dimen.dp_20.dimenToPx(activity))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = ModuleDetailFragmentTextSizeChangeBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        val htmlFontScale: Float = SettingBiz.get().htmlFontScale
        // Stored scale to position: small 0, standard 1, big 2, super big 3, extra big 4; any
        // scale that matches none of these shows as 1. This must stay the inverse of the mapping
        // in onProgressChanged.
        binding.moduleDetailSeekBar.progress = when (htmlFontScale) {
            FontSize.SMALL.value -> 0
            FontSize.BIG.value -> 2
            FontSize.SUPER_BIG.value -> 3
            FontSize.EXTRA_BIG.value -> 4
            else -> 1
        }
        // The listener is attached after the first progress is set, so opening the dialog saves
        // nothing, sends no broadcast and logs no event.
        binding.moduleDetailSeekBar.setOnSeekBarChangeListener(this)
        binding.moduleDetailTvCancel.setOnClickListener(this)
        binding.moduleDetailTextSizeSmall.setOnClickListener(this)
        binding.moduleDetailTextSizeNormal.setOnClickListener(this)
        binding.moduleDetailTextSizeBig.setOnClickListener(this)
        binding.moduleDetailTextSizeSuperBig.setOnClickListener(this)
        binding.moduleDetailTextSizeExtraBig.setOnClickListener(this)
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Position to scale and label; 1 and any other value fall back to standard.
        val (value, text) = when (progress) {
            0 -> Pair(FontSize.SMALL.value, getString(R.string.module_detail_font_small))
            2 -> Pair(FontSize.BIG.value, getString(R.string.module_detail_font_large))
            3 -> Pair(FontSize.SUPER_BIG.value, getString(R.string.module_detail_font_super_large))
            4 -> Pair(FontSize.EXTRA_BIG.value, getString(R.string.module_detail_font_extra_large))
            else -> Pair(FontSize.STANDARD.value, getString(R.string.module_detail_font_standard))
        }
        SettingBiz.get().htmlFontScale = value.toFloat()
        // fromUser is not checked, so label taps also save and broadcast. The intent carries no
        // extras, so the new scale is only found in SettingBiz.
        LocalBroadcastManager.getInstance(requireActivity()).sendBroadcast(Intent("modify_text_size"))

        // Logs one event per progress change, so dragging from 0 to 4 logs up to four events; the
        // action is the localized size label.
        GsAnalytics.event("700022")
            .pageType("新闻详情页")
            .eventAction(text)
            .eventObjectId(article?.mlf_id)
            .selfObjectId(article?.id)
            .eventObjectName(article?.doc_title)
            .eventLinkUrl(article?.url)
            .eventChannelClassId(article?.channel_id)
            .eventChannelClassName(article?.channel_name)
            .eventObjectType(EventObjectType.C01.code)
            .eventObjectClassId(article?.account_id)
            .eventObjectClassName(article?.account_nick_name)
            .onEvent()
    }

    /**
     * Only onProgressChanged acts on the seek bar, so touch start and stop need no handling.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar?) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {

    }

    override fun onClick(v: View?) {
        // Labels only move the seek bar; saving, broadcasting and logging happen in
        // onProgressChanged.
        if (v == binding.moduleDetailTextSizeSmall) {
            binding.moduleDetailSeekBar.progress = 0
        } else if (v == binding.moduleDetailTextSizeNormal) {
            binding.moduleDetailSeekBar.progress = 1
        } else if (v == binding.moduleDetailTextSizeBig) {
            binding.moduleDetailSeekBar.progress = 2
        } else if (v == binding.moduleDetailTextSizeSuperBig) {
            binding.moduleDetailSeekBar.progress = 3
        } else if (v == binding.moduleDetailTextSizeExtraBig) {
            binding.moduleDetailSeekBar.progress = 4
        } else if (v == binding.moduleDetailTvCancel) {
            // Unlike dismiss, this does not throw if the state was already saved.
            dismissAllowingStateLoss()
        }
    }
}
