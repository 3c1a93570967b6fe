/*
 * Collects the finishing details for publishing a long article (cover image, circle and board,
 * image watermark, linked media, group chat, vote, AI-generated flag and original declaration) and
 * hands them to PublishLongNewsViewModel for upload. Arguments written by newInstance are read in
 * initArgs. initView then fills the screen from an existing ArticleBean when editing, or, with no
 * bean, loads the circle list and inflates the circle picker stub. Circle and board selection is
 * kept twice, in each item's publish_selected flag and in viewModel.groupId/boardId, and
 * selectCircle, setupCircleList and setupBoardList keep the two in step. Gallery crops and AI
 * images both end in applyCover, and publish runs a validity check before viewModel.upload, whose
 * result closes the screen on success.
 */
package zjol.com.cn.fashion.fragment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.BaseScoreBean
import cn.com.jalvimex.biz.core.model.BigDataWrapper
import cn.com.jalvimex.biz.core.model.CircleBoardBean
import cn.com.jalvimex.biz.core.model.CircleData
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.network.compatible.APIManager
import cn.com.jalvimex.biz.core.network.task.JoinCircleTask
import cn.com.jalvimex.biz.core.ui.adapter.CircleBoardAdapter
import cn.com.jalvimex.biz.core.ui.adapter.SelectCircleAdapter
import cn.com.jalvimex.biz.core.ui.dialog.AITextToImageDialogFragment
import cn.com.jalvimex.biz.core.ui.dialog.CircleBoardIntroduceDialog
import cn.com.jalvimex.biz.core.ui.dialog.CircleContentRuleDialog
import cn.com.jalvimex.biz.core.ui.dialog.CommonCirclePublishTipDialog
import cn.com.jalvimex.biz.core.ui.widget.CommunityPublishValidHelper
import cn.com.jalvimex.biz.core.ui.widget.SwitchView
import cn.com.jalvimex.biz.core.utils.LoadingDialogUtils
import cn.com.jalvimex.biz.core.utils.ScoreUtils
import cn.com.jalvimex.biz.core.utils.SettingBiz
import com.obribex.adapter.divider.ListSpaceDivider
import com.selrovel.core.glide.GlideEngine
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.theartofdev.edmodo.cropper.CropImage
import com.selrovel.core.base.BaseFragment
import com.selrovel.core.db.SPHelper
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.model.ScanEntity
import com.selrovel.core.ui.dialog.ZBDialog
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.JsonUtils
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.ZBToast
import com.selrovel.core.utils.getDimenPixelSize
import com.selrovel.core.utils.isFragmentAlive
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.jvm.JvmStatic
import zjol.com.cn.fashion.R
import zjol.com.cn.fashion.databinding.ModuleFashionFragmentPublishLongNewsBinding
import zjol.com.cn.fashion.dialog.LongNewsSelectCoverDialogFragment
import zjol.com.cn.fashion.viewmodel.PublishLongNewsViewModel

/**
 * 发布长新闻
 */
class PublishLongNewsFragment : BaseFragment(), View.OnClickListener,
    SwitchView.OnSwitchStateChangeListener {

    /**
     * Assigned in onCreateView, so every view access here assumes onCreateView has already run.
     */
    private lateinit var mBinding: ModuleFashionFragmentPublishLongNewsBinding
    /**
     * Holds the draft being published; the fragment writes each user choice into it and observes
     * its circle list and upload result.
     */
    private val viewModel by viewModels<PublishLongNewsViewModel>()
    /**
     * Circle id from the arguments, left at 0 when newInstance got null or a non-positive id; the
     * circle observer uses it only as a hint to preselect that circle if it is in the loaded list.
     */
    var circleId = 0L
    /**
     * Board id from the arguments; setupCircleList copies it into viewModel.boardId only when the
     * preselected circle's board_list contains it.
     */
    var boardId = 0L
    /**
     * Assigned only when the circle stub is inflated inside initView's observer, which happens
     * only without an ArticleBean and with a non-empty circle list.
     */
    lateinit var mRvCircles:RecyclerView
    /**
     * Gets its spacing and horizontal layout once, at stub inflation; setupBoardList replaces only
     * its adapter.
     */
    lateinit var mRvBoard:RecyclerView
    /**
     * Null until the stub is inflated, so all uses go through safe calls.
     */
    var tvBoardIntroduction:TextView? = null

    /**
     * Also serves as the inflation flag: while it is null the circle observer inflates the stub,
     * so later emissions reuse the same views.
     */
    var tvSelectCircles:TextView? = null
    /**
     * Passed with nickname to the AI cover dialog; both stay null when newInstance got empty
     * values.
     */
    var icon: String? = null
    var nickname: String? = null
    /**
     * Created by setupCircleList and null before that, which is why every access uses safe calls.
     */
    private var circleAdapter: SelectCircleAdapter? = null

    /**
     * Marks the circle joined locally, so showJoinCirclesDialog won't prompt for it again, then
     * broadcasts the join with the circle id and is_join=true to local receivers.
     */
    private fun onCircleJoined(bean: BaseScoreBean?, data: CircleData) {
        data.circle_join = true
        // The welcome toast appears when there is no response bean or when showScoreToast returns
        // false, so the user gets one of the two messages, not both.
        if (bean == null || !ScoreUtils.showScoreToast(activity, bean.score_notify)) {
            ZBToast.showShortTextToast(activity, "欢迎加入${data.name}")
        }
        LocalBroadcastManager.getInstance(requireActivity())
            .sendBroadcast(Intent("action_join_circles").apply {
                putExtra("circleId", data.id)
                putExtra("is_join", true)
            })
    }

    /**
     * Makes position the single selected circle: the previously flagged item is cleared first, so
     * at most one item carries publish_selected. Then the id goes into viewModel.groupId, the
     * board choice is reset, the board row is rebuilt and a join offer may follow. An out-of-range
     * position only does the deselection.
     */
    private fun selectCircle(position: Int) {
        // Example: with item 2 selected and position 5, item 2 is cleared and redrawn, then item 5
        // is flagged and redrawn.
        val oldIndex =
            circleAdapter?.data?.indexOfFirst { data -> data.publish_selected == true } ?: -1
        if (oldIndex > -1) {
            circleAdapter?.data?.get(oldIndex)?.publish_selected = false
            circleAdapter?.notifyItemChanged(oldIndex)
        }
        circleAdapter?.data?.getOrNull(position)?.let {
            // A null id becomes 0, which setupBoardList treats as no circle and hides the board
            // row.
            viewModel.groupId = it.id ?: 0L
            it.publish_selected = true
            circleAdapter?.notifyItemChanged(position)
            mRvCircles.scrollToPosition(position)
            //重置子圈
            viewModel.boardId = 0
            setupBoardList(it.board_list)

            // Prompts only when the circle isn't joined and hasn't been offered today.
            showJoinCirclesDialog(it)
        }
    }

    /**
     * Builds the horizontal circle row, preselects the circle whose id equals viewModel.groupId,
     * restores the passed board when it belongs to that circle, and installs click handling that
     * routes new selections through the tip and rule dialogs.
     */
    private fun setupCircleList(list: MutableList<CircleData>) {
        mRvCircles.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        // The count check keeps repeated calls, one per list emission, from stacking another
        // spacing decoration.
        if (mRvCircles.itemDecorationCount == 0) mRvCircles.addItemDecoration(ListSpaceDivider.Builder().setSpacing(
            UIUtils.getDimensionPixelSize(activity, R.dimen.dp_10)).build())
        var selectPosition = -1
        for ((index, circleData) in list.withIndex()) {
            // Stops at the first match, so only one item is flagged; with groupId 0 nothing is
            // preselected and the board row is not rebuilt here.
            if (viewModel.groupId > 0 && circleData != null && circleData.id == viewModel.groupId) {
                circleData.publish_selected = true
                selectPosition = index
                //恢复传入的子圈
                if (boardId > 0 && circleData.board_list?.any{
                        it?.id == boardId
                    } == true){
                    viewModel.boardId = boardId
                }
                setupBoardList(circleData.board_list)
                break
            }
        }

        circleAdapter = SelectCircleAdapter(list).apply {
            setOnItemClickListener { _, position ->
                if (ClickTracker.isFastClick()) return@setOnItemClickListener
                val circleData = getData(position) ?: return@setOnItemClickListener
                if (circleData.publish_selected == true) {
                    viewModel.groupId = 0L
                    viewModel.boardId = 0L
                    circleData.publish_selected = false
                    notifyItemChanged(position)
                    // groupId is now 0, so setupBoardList hides the board row and its introduction
                    // text.
                    setupBoardList(circleData.board_list)
                } else {
                    // The common tip dialog is shown only while this preference is false; it is
                    // read here and not written in this code.
                    val isShowContentRuleDialog =
                        SPHelper.getInstance().getBoolean("sp_key_common_circle_content_rule_dialog", false)
                    // The per-circle rule dialog is due when this circle's rules haven't been
                    // accepted yet, the circle enables its notify standard and that text is
                    // non-empty.
                    val isShowRuleDialog =
                        !SPHelper.getInstance().getBoolean("sp_key_circle_content_rule_" + circleData.id, false)
                                && circleData.enable_notify_standard == true
                                && !circleData.notify_standard.isNullOrEmpty()

                    // Three paths: common tip, then the optional circle rule dialog, then
                    // selection; circle rule dialog, then selection; or direct selection.
                    // Selection happens only when a dialog runs its callback.
                    if (!isShowContentRuleDialog) {
                        childFragmentManager.beginTransaction()
                            .add(
                                CommonCirclePublishTipDialog {
                                    if (isShowRuleDialog) {
                                        childFragmentManager.beginTransaction()
                                            .add(
                                                CircleContentRuleDialog(
                                                    circleData.name,
                                                    circleData.notify_standard,
                                                    true
                                                ) {
                                                        // Acceptance is stored per circle id before
                                                        // selecting, so this circle's rule dialog won't be
                                                        // due again.
                                                        SPHelper.getInstance()
                                                            .put("sp_key_circle_content_rule_" + circleData.id, true)
                                                        selectCircle(position)
                                                    },
                                                CircleContentRuleDialog::class.qualifiedName
                                            )
                                            .commitAllowingStateLoss()

                                    } else {
                                        selectCircle(position)
                                    }
                                },
                                CommonCirclePublishTipDialog::class.qualifiedName
                            )
                            .commitAllowingStateLoss()
                    } else if (isShowRuleDialog) {
                        childFragmentManager.beginTransaction()
                            .add(
                                CircleContentRuleDialog(
                                    circleData.name,
                                    circleData.notify_standard,
                                    true
                                ) {
                                        // Same per-circle acceptance as in the tip-dialog path.
                                        SPHelper.getInstance()
                                            .put("sp_key_circle_content_rule_" + circleData.id, true)
                                        selectCircle(position)
                                    },
                                CircleContentRuleDialog::class.qualifiedName
                            )
                            .commitAllowingStateLoss()
                    } else {
                        selectCircle(position)
                    }
                }
            }
        }
        mRvCircles.adapter = circleAdapter
        // Position 0 is already visible at the start; post waits until the RecyclerView has laid
        // out the new adapter before scrolling.
        if (selectPosition > 0) {
            mRvCircles.post {
                mRvCircles.scrollToPosition(selectPosition)
            }
        }
    }

    /**
     * Reads the keys written by newInstance; a missing circleId or board_id reads as 0. Title and
     * html are always put by newInstance, which the non-null assertions rely on, and size becomes
     * the watermark value.
     */
    private fun initArgs() {
        arguments?.run {
            circleId = getLong("circleId")
            boardId = getLong("board_id")
            viewModel.title = getString("title")!!
            viewModel.content = getString("html")!!
            viewModel.summary = getString("content")
            viewModel.waterMark = getInt("size")
            try {
                // The ArticleBean comes through a binder wrapper and is serialized to JSON and
                // parsed back; a failed cast gives null, and any exception is caught, leaving
                // mArticleBean unset so the screen behaves as a new article.
                val wrapper = getBinder("data") as? BigDataWrapper<*>
                if (wrapper != null) {
                    viewModel.mArticleBean =
                        JsonUtils.parseObject(JsonUtils.toJson(wrapper.data as? ArticleBean), ArticleBean::class.java)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            icon = getString("icon")
            nickname = getString("nickname")
        }
    }

    /**
     * Every tap goes to the single onClick dispatcher; the circle and board text listeners are
     * added later, when the stub is inflated.
     */
    private fun initListener() {
        mBinding.moduleFashionSvWatermark.setOnSwitchStateChangeListener(this)
        mBinding.moduleFashionTvSubmit.setOnClickListener(this)
        mBinding.moduleFashionIvCover.setOnClickListener(this)
        mBinding.moduleFashionIvDeleteCover.setOnClickListener(this)
        mBinding.moduleFashionIvBack.setOnClickListener(this)
    }

    /**
     * Two modes. With an ArticleBean (editing) it shows the bean's circle, cover, watermark, AI
     * and declaration state. Without one it uses the saved watermark choice and loads circles. The
     * media, group chat, vote, AI and declaration listeners are wired in both modes.
     */
    private fun initView() {
        mBinding.moduleFashionTvContent.text = viewModel.title
        val articleBean = viewModel.mArticleBean
        if (articleBean != null) {
            if (articleBean.circle != null) {
                mBinding.moduleFashionIvCircles.visibility = View.VISIBLE
                GlideApp.with(this)
                    .load(articleBean.circle?.logo_url)
                    .apply(
                        AppGlideOptions.roundedCornersDefaults(
                            getDimenPixelSize(
                                R.dimen.dp_2, requireActivity()
                            )
                        )
                    )
                    .into(mBinding.moduleFashionIvCircles)
                mBinding.moduleFashionTvTitle.text = articleBean.circle?.name
            } else {
                mBinding.moduleFashionTvTitle.text = "完善信息"
            }
            // The first id of the comma-separated list is the cover id, e.g. "123,456" gives 123;
            // a non-numeric value is caught and leaves coverId unchanged.
            val coverIds = articleBean.short_media_ids?.split(",")?.firstOrNull()
            if (coverIds.isNullOrEmpty().not()) {
                try {
                    viewModel.coverId = coverIds!!.toLong()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            viewModel.imagePath = articleBean.firstListPicUrl
            // The submit button looks selected only when both a cover id and a cover image are
            // present.
            if (viewModel.coverId == null || viewModel.imagePath.isNullOrEmpty()) {
                mBinding.moduleFashionTvSubmit.isSelected = false
            } else {
                mBinding.moduleFashionTvSubmit.isSelected = true
                // An existing server cover disables the md5 setting; applyCover turns it back on
                // for newly chosen images.
                viewModel.setMd5Enabled(false)
                GlideApp.with(mBinding.moduleFashionIvCover)
                    .load(viewModel.imagePath)
                    .apply(AppGlideOptions.roundedDpCorners(requireActivity()))
                    .into(mBinding.moduleFashionIvCover)
                mBinding.moduleFashionIvDeleteCover.visibility = View.VISIBLE
            }
            // Watermark is on when the bean has watermark args; the watermark row is hidden
            // whenever waterMark is 0 or negative.
            viewModel.setWaterMarkEnabled(!articleBean.image_watermark_args.isNullOrEmpty())
            mBinding.moduleFashionClWatermark.visibility =
                if (viewModel.waterMark <= 0) View.GONE else View.VISIBLE
            viewModel.aiGenerate = articleBean.ai_generate
            mBinding.moduleFashionAiGenerate.setAIGenerateStatus(viewModel.aiGenerate)
            viewModel.markTime = articleBean.mark_time
            viewModel.markCity = articleBean.mark_city
            viewModel.originalDeclare = articleBean.original_declare
            mBinding.moduleFashionOriginalDeclare.setOriginalDeclareStatus(
                viewModel.originalDeclare, viewModel.markTime, viewModel.markCity
            )
        } else {
            mBinding.moduleFashionTvSubmit.isSelected = false
            mBinding.moduleFashionTvTitle.text = "完善信息"
            // Defaults to on when nothing is stored; onSwitchStateChange stores the last choice
            // the user made.
            viewModel.setWaterMarkEnabled(
                SPHelper.getInstance()
                    .getBoolean("sp_key_last_publish_enable_water_mark", true))
            //------------圈子-----------------------
            viewModel.getCircleListLiveData().observe(viewLifecycleOwner) {
                if (it?.circle_list.isNullOrEmpty()) {
                    return@observe
                }
                if (tvSelectCircles == null){
                    val inflate = mBinding.vsSelectCircles.inflate()
                    tvSelectCircles = inflate.findViewById(R.id.tv_select_circles)
                    mRvCircles = inflate.findViewById(R.id.rv_circles)
                    mRvBoard = inflate.findViewById<RecyclerView>(R.id.rv_board).apply {
                        addItemDecoration(
                            ListSpaceDivider.Builder().setSpacing(
                                UIUtils.getDimensionPixelSize(
                                    activity,
                                    R.dimen.dp_10
                                )
                            ).build()
                        )
                        layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                    }
                    tvBoardIntroduction = inflate.findViewById<TextView>(R.id.tv_board_introduction)
                    tvSelectCircles?.setOnClickListener(this)
                    tvBoardIntroduction?.setOnClickListener(this)
                }

                // The passed circleId becomes the selection only if it is in the list; otherwise
                // groupId keeps its value.
                if (circleId > 0 && it!!.circle_list?.any { circle ->
                        circle?.id == circleId
                    } == true) {
                    viewModel.groupId = circleId
                }
                // Null entries are dropped before the adapter sees the list.
                setupCircleList(it!!.circle_list!!.filterNotNull().toMutableList())
            }
            // Loading starts only after the observer is registered, so the first result is not
            // missed.
            viewModel.loadCircleList(circleId)
        }
        // Sets the switch without firing onSwitchStateChange, so setup shows no toast and writes
        // no preference.
        mBinding.moduleFashionSvWatermark.setStateWithoutCallback(viewModel.isWaterMarkEnabled())
        //-----------------拍客图片----------------------
        if (articleBean?.media_relation != null) {
            mBinding.moduleFashionSelectFilm.setData(articleBean.media_relation)
            viewModel.mediaArticleId = articleBean.media_relation?.article_id
            viewModel.mediaItemArticleId = articleBean.media_relation?.item_article_id
        }
        mBinding.moduleFashionSelectFilm.setOnSelectFilmListener { articleId, itemArticleId ->
            viewModel.mediaArticleId = articleId
            viewModel.mediaItemArticleId = itemArticleId
        }
        //-----------------群聊----------------------
        if (articleBean?.im_group_relation != null) {
            viewModel.groupCode = articleBean.im_group_relation?.im_id
            mBinding.moduleFashionSelectGroupChat.setData(articleBean.im_group_relation)
        }
        mBinding.moduleFashionSelectGroupChat.setOnSelectGroupChatListener { groupCode ->
            viewModel.groupCode = groupCode
        }
        //-----------------投票----------------------
        if (articleBean?.ugc_vote_dto != null) {
            viewModel.vote = articleBean.ugc_vote_dto
            mBinding.moduleFashionAddVote.setData(articleBean.ugc_vote_dto)
        }
        mBinding.moduleFashionAddVote.setOnVoteCallback { vote ->
            viewModel.vote = vote
        }
        //-----------------ai生成----------------------
        mBinding.moduleFashionAiGenerate.setOnSwitchStateChangeListener { isOn ->
            viewModel.aiGenerate = isOn
        }
        //-----------------原创声明----------------------
        mBinding.moduleFashionOriginalDeclare.setOnOriginalDeclareStatusChangeListener { isOpen, markTime, markCity ->
            viewModel.originalDeclare = isOpen
            viewModel.markTime = markTime
            viewModel.markCity = markCity
        }
        mBinding.moduleFashionOriginalDeclare.setHasMedia(true)

        // The result pair's first value 0 means success. The loading dialog shown by publish is
        // closed in both cases. On success an edited article opens the main route with its url, a
        // publish_success broadcast goes out and the activity finishes. Otherwise the message, or
        // a default failure text when it is empty, is shown.
        viewModel.resultLiveData.observe(viewLifecycleOwner) {
            LoadingDialogUtils.newInstance().dismissLoadingDialog()
            if (it.first == 0) {
                ZBToast.showShortTextToast(activity, it.second)
                if (viewModel.mArticleBean != null) {
                    Nav.with(activity).setExtras(bundleOf("url" to viewModel.mArticleBean?.url))
                        .to(getString(R.string.router_path_launcher_main))
                }
                LocalBroadcastManager.getInstance(requireActivity())
                    .sendBroadcast(Intent("publish_success"))
                activity?.finish()
            } else {
                ZBToast.showShortTextToast(activity, if (it.second.isNullOrEmpty()) "发布失败" else it.second)
            }
        }
    }

    /**
     * Runs JoinCircleTask with the circle id and 1; both callbacks do nothing once the fragment is
     * no longer alive.
     */
    private fun joinCircle(circleData: CircleData) {
        JoinCircleTask(object : APIExpandCallback<BaseScoreBean>() {
            override fun onSuccess(data: BaseScoreBean?) {
                if (!this@PublishLongNewsFragment.isFragmentAlive()) return
                onCircleJoined(data, circleData)
            }

            override fun onError(errCode: Int, errMsg: String?) {
                if (!this@PublishLongNewsFragment.isFragmentAlive()) return
                // Error code 58107 is handled like success, only without a score bean; every other
                // error shows the server message.
                if (errCode == 58107) {
                    onCircleJoined(null, circleData)
                } else {
                    ZBToast.showShortTextToast(activity, errMsg)
                }
            }
        }).exe(circleData.id, 1)
    }

    /**
     * Offers to join at most once per circle per day: today's date as an eight-digit yyyyMMdd
     * number is compared with the one stored for this circle id.
     */
    private fun showJoinCirclesDialog(circleData: CircleData) {
        if (circleData.circle_join == true) return
        val timeLong = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
            .format(Date()).toLong()
        if (SPHelper.getInstance()
                .getLong("sp_key_publish_ugc_join_circles_ppw_date" + circleData.id, 0L) != timeLong
        ) {
            ZBDialog.Builder(activity)
                .setMessage("是否加入“${circleData.name}”？\n后续在该圈发布内容更方便")
                .setRightClickListener { joinCircle(circleData) }
                .create()
                .show()
            // The date is stored when the dialog is shown, not when the user joins, so declining
            // also silences the prompt for the rest of the day.
            SPHelper.getInstance()
                .put("sp_key_publish_ugc_join_circles_ppw_date" + circleData.id, timeLong)
        }
    }

    /**
     * Single-image gallery pick. The result is cropped to 16:9 with a requested 1280×720 output.
     * The crop activity is started with this fragment, so its result comes back through
     * onActivityResult under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    private fun pickCoverFromGallery() {
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.getInstance())
            .setSelectionMode(SelectModeConfig.SINGLE)
            .isDirectReturnSingle(true)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    val mediaList = result?.map { ScanEntity(uri = Uri.parse(it.availablePath), mimeType = it.mimeType) }
                    // Nothing happens when the fragment is gone or the pick returned no media.
                    if (!this@PublishLongNewsFragment.isFragmentAlive() ||
                        mediaList.isNullOrEmpty()
                    ) return
                    mediaList.firstOrNull()?.also {
                        CropImage.activity(it.uri)
                            .setAspectRatio(16, 9)
                            .setInitialCropWindowPaddingRatio(0f)
                            .setAllowRotation(false)
                            .setAllowFlipping(false)
                            .setRequestedSize(1280, 720)
                            .setOutputCompressFormat(
                                if (it.mimeType.orEmpty().contains(
                                        PictureMimeType.ofPNG(),
                                        true
                                    )
                                ) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
                            )
                            .start(requireContext(), this@PublishLongNewsFragment)
                    }
                }

                override fun onCancel() {
                }
            })
    }

    /**
     * Common end point for gallery crops and AI covers: stores the path, turns md5 on, shows the
     * image and the delete button and marks submit selected. coverId is not touched here.
     */
    fun applyCover(imagePath: String) {
        viewModel.imagePath = imagePath
        viewModel.setMd5Enabled(true)
        GlideApp.with(mBinding.moduleFashionIvCover)
            .load(viewModel.imagePath)
            .apply(AppGlideOptions.roundedDpCorners(activity))
            .into(mBinding.moduleFashionIvCover)
        mBinding.moduleFashionTvSubmit.isSelected = true
        mBinding.moduleFashionIvDeleteCover.visibility = View.VISIBLE
    }

    /**
     * Opens the circle list for REQUEST_CIRCLE_LIST. category_id is -1 when any loaded circle is
     * joined and -2 otherwise, and the current circleId is added only when a circle is selected.
     */
    private fun openCircleList() {
        Nav.with(this@PublishLongNewsFragment)
            .to(
                APIManager.uriBuilder(activity, getString(R.string.router_path_circle_list)).apply {
                    val joinCircle = circleAdapter?.data?.firstOrNull {
                        it.circle_join == true
                    }
                    appendQueryParameter(
                        "category_id",
                        (if (joinCircle == null) -2 else -1).toString()
                    )
                    appendQueryParameter("type", "1")
                    if (viewModel.groupId > 0){
                        appendQueryParameter("circleId", viewModel.groupId.toString())
                    }
                }.build().toString(), REQUEST_CIRCLE_LIST
            )
    }

    /**
     * Ignored while a cover exists, so it must be deleted first. When editing, or with the AI
     * switch off, it goes straight to the gallery; otherwise a dialog lets the user choose AI or
     * gallery.
     */
    private fun onCoverClicked() {
        if (viewModel.imagePath.isNullOrEmpty().not()) return
        if (viewModel.mArticleBean != null || !SettingBiz.get().isAICreateSwitchEnable()) {
            pickCoverFromGallery()
            return
        }
        LongNewsSelectCoverDialogFragment.showDialog(childFragmentManager) { lastAI ->
            if (lastAI) {
                val title = viewModel.title
                val summary = viewModel.summary
                // Example: an 8-character title and a 10-character summary give 18, which is under
                // 20 and is rejected; the AI prompt joins title and summary with a full-width
                // period.
                val length = (title?.length ?: 0) + (summary?.length ?: 0)
                val content = if (summary.isNullOrEmpty()) {
                    title
                } else {
                    "${title}。${summary}"
                }
                if (length < 20) {
                    ZBToast.showShortTextToast(activity, "当前文章字数过少，无法生成封面")
                    return@showDialog
                }
                childFragmentManager
                    .beginTransaction()
                    .add(
                        AITextToImageDialogFragment(content!!, icon, nickname) { path ->
                            viewModel.coverAiCreated = true
                            applyCover(path)
                        }, AITextToImageDialogFragment::class.qualifiedName
                    )
                    .commitAllowingStateLoss()
            } else {
                pickCoverFromGallery()
            }
        }
    }

    /**
     * Replaces the text, summary and watermark value and refreshes the title and watermark row;
     * cover and circle choices are left as they are.
     */
    fun updateArticle(title: String, htmlContent: String, summary: String?, waterMark: Int) {
        viewModel.title = title
        viewModel.content = htmlContent
        viewModel.summary = summary
        viewModel.waterMark = waterMark
        mBinding.moduleFashionTvContent.text = viewModel.title
        mBinding.moduleFashionClWatermark.visibility =
            if (viewModel.waterMark <= 0) View.GONE else View.VISIBLE
    }

    /**
     * Hides the board row when no circle is selected or the list is empty. Otherwise it rebuilds
     * the adapter and resets every item's flag to match viewModel.boardId, so flags left over from
     * an earlier selection are cleared.
     */
    fun setupBoardList(boardList: List<CircleBoardBean>?) {
        if (viewModel.groupId <= 0 || boardList.isNullOrEmpty()) {
            tvBoardIntroduction?.visibility = View.GONE
            mRvBoard.visibility = View.GONE
            return
        } else {
            tvBoardIntroduction?.visibility = View.VISIBLE
            mRvBoard.visibility = View.VISIBLE
        }

        var selectPosition = -1
        boardList.forEachIndexed{ index, circleData ->
            if (viewModel.boardId > 0 && circleData != null && circleData.id == viewModel.boardId) {
                circleData.publish_selected = true
                selectPosition = index
            } else {
                circleData?.publish_selected = false
            }
        }

        // Click handling toggles a single selected board: tapping the selected one clears boardId,
        // and tapping another clears the old flag first.
        mRvBoard.adapter = CircleBoardAdapter(boardList.toMutableList()).apply {
            setOnItemClickListener{_, position ->
                if (ClickTracker.isFastClick()) return@setOnItemClickListener
                val dataList = this.data ?: return@setOnItemClickListener
                val boardData = dataList.getOrNull(position) ?: return@setOnItemClickListener
                if (boardData.publish_selected == true) {
                    viewModel.boardId = 0L
                    boardData.publish_selected = false
                    notifyItemChanged(position)
                } else {
                    val oldIndex =
                        dataList.indexOfFirst { it?.publish_selected == true }
                    if (oldIndex > -1) {
                        dataList.get(oldIndex)?.publish_selected = false
                        notifyItemChanged(oldIndex)
                    }
                    viewModel.boardId = boardData.id ?: 0L
                    boardData.publish_selected = true
                    notifyItemChanged(position)
                }
            }
        }
        // As with circles, position 0 needs no scroll, and post waits for layout.
        if (selectPosition > 0) {
            mRvBoard.post {
                mRvBoard.scrollToPosition(selectPosition)
            }
        }
    }


    /**
     * Only RESULT_OK is handled, so a cancelled crop or circle list leaves every choice as it was.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE -> {
                CropImage.getActivityResult(data)?.uri?.toString()?.let { applyCover(it) }
            }
            REQUEST_CIRCLE_LIST -> {
                // API 33+ uses the typed extra lookup and older versions cast the result; any
                // exception yields null and takes the reset branch.
                val circleData = try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        data?.getSerializableExtra("circles", CircleData::class.java)
                    } else {
                        data?.getSerializableExtra("circles") as? CircleData
                    }
                } catch (_: Exception) {
                    null
                }
                if (circleData != null) {
                    // A returned circle missing from the row is inserted at the front, the whole
                    // range is rebound and it is selected directly, without the tip or rule
                    // dialogs.
                    val position = circleAdapter?.data?.indexOfFirst { it.id == circleData.id } ?: -1
                    if (position < 0) {
                        circleAdapter?.data?.add(0, circleData)
                        circleAdapter?.notifyItemInserted(0)
                        circleAdapter?.notifyItemRangeChanged(0, circleAdapter?.dataSize ?: 0)
                        selectCircle(0)
                    } else {
                        selectCircle(position)
                    }
                } else {
                    //重置圈子选择
                    val position = circleAdapter?.data?.indexOfFirst {
                        it.publish_selected == true
                    } ?: return
                    val itemData = circleAdapter?.getData(position)
                    itemData?.publish_selected = false
                    viewModel.groupId = 0
                    viewModel.boardId = 0
                    circleAdapter?.notifyItemChanged(position)
                    setupBoardList(itemData?.board_list)
                }

            }
        }
    }

    override fun onClick(v: View) {
        // Fast repeated taps are dropped for every view; tvSelectCircles and tvBoardIntroduction
        // are null before inflation and never match.
        if (ClickTracker.isFastClick()) return
        when (v) {
            mBinding.moduleFashionIvCover -> {
                onCoverClicked()
            }
            mBinding.moduleFashionIvDeleteCover -> {
                // Deleting clears path, cover id and AI flag together and restores the
                // placeholder, which lets onCoverClicked open a picker again.
                if (!viewModel.imagePath.isNullOrEmpty()) {
                    viewModel.imagePath = null
                    viewModel.coverId = null
                    viewModel.coverAiCreated = false
                    mBinding.moduleFashionIvCover
                        .setImageResource(R.mipmap.module_fashion_ic_select_cover)
                    mBinding.moduleFashionIvDeleteCover.visibility = View.GONE
                    mBinding.moduleFashionTvSubmit.isSelected = false
                }
            }
            mBinding.moduleFashionTvSubmit -> {
                publish()
            }
            mBinding.moduleFashionIvBack -> {
                activity?.onBackPressed()
            }
            tvSelectCircles -> {
                openCircleList()
            }
            tvBoardIntroduction -> {
                childFragmentManager.beginTransaction()
                    .add(CircleBoardIntroduceDialog(),CircleBoardIntroduceDialog::class.qualifiedName).commitAllowingStateLoss()
            }
        }
    }

    /**
     * A cover is required. Submit is disabled while CommunityPublishValidHelper runs. Its callback
     * finishes the activity when isFreeze is false; otherwise it re-enables submit, shows a
     * loading text that depends on whether an article is being edited, and calls upload, whose
     * result arrives in resultLiveData.
     */
    private fun publish() {
        if (viewModel.imagePath.isNullOrEmpty()) {
            ZBToast.showShortTextToast(activity, "请添加封面图")
            return
        }
        mBinding.moduleFashionTvSubmit.isEnabled = false
        CommunityPublishValidHelper(activity) { isFreeze ->
            if (!isFreeze) {
                activity?.finish()
            } else {
                mBinding.moduleFashionTvSubmit.isEnabled = true
                LoadingDialogUtils.newInstance().showLoading(
                    activity, if (viewModel.mArticleBean != null) "正在提交" else "正在发布"
                )
                viewModel.upload()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        this.mBinding = ModuleFashionFragmentPublishLongNewsBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    /**
     * Acts only when the state differs from viewModel, so a repeated state gives no toast; the
     * stored value seeds the switch for the next new article.
     */
    override fun onSwitchStateChange(view: SwitchView, isOn: Boolean, isUserTouch: Boolean) {
        if (viewModel.isWaterMarkEnabled() != isOn) {
            ZBToast.showShortTextToast(activity, "已${if (isOn) "开启" else "关闭"}图片水印")
            SPHelper.getInstance()
                .put("sp_key_last_publish_enable_water_mark", isOn)
            viewModel.setWaterMarkEnabled(isOn)
        }
    }

    /**
     * initArgs must come first, because initView reads the title, the ArticleBean and circleId
     * that it fills in.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initArgs()
        initView()
        initListener()
    }

    companion object {

        /**
         * Shared by openCircleList and onActivityResult to recognise the circle list result.
         */
        const val REQUEST_CIRCLE_LIST = 1111

        /**
         * Optional values are put only when positive or non-empty, so initArgs sees 0 or null for
         * missing ones. The ArticleBean travels as a binder wrapper and is read back with
         * getBinder.
         */
        @JvmStatic
        fun newInstance(
            circleId: Long?,
            boardId: Long?,
            title: String,
            htmlContent: String,
            content: String?,
            size: Int,
            data: ArticleBean?,
            icon: String? = null,
            nickname: String? = null
        ) = PublishLongNewsFragment().apply {
            arguments = Bundle().apply {
                if ((circleId ?: 0L) > 0L) {
                    putLong("circleId", circleId!!)
                }
                if ((boardId ?: 0L) > 0L) {
                    putLong("board_id", boardId!!)
                }
                putString("title", title)
                putString("html", htmlContent)
                if (!content.isNullOrEmpty()) {
                    putString("content", content)
                }
                putInt("size", size)
                if (data != null) {
                    putBinder("data", BigDataWrapper(data))
                }
                if (!icon.isNullOrEmpty()) {
                    putString("icon", icon)
                }
                if (!nickname.isNullOrEmpty()) {
                    putString("nickname", nickname)
                }
            }
        }
    }
}
