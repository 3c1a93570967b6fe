/*
 * Drives the screen for writing a new short image-and-text post or editing an existing one.
 * onCreate runs initArgs, then initView, then registerLocationReceiver. initArgs reads the article
 * to edit and any preset circle, board, topic, title or image from the intent. initView fills the
 * form from that article, or, when there is none, loads the circle list for picking a circle and
 * board. The image grid, the drag callbacks, the publish-button state and publish all share
 * mediaList, whose last entry is the view model's scanEntity "add" tile. Publishing either uploads
 * the edit through the view model and waits on resultLiveData, or hands a cache bean to
 * PublishShortNewsUtils and closes at once.
 */
package zjol.com.cn.fashion.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.jalvimex.biz.core.contract.TakePhotoContract
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.BaseScoreBean
import cn.com.jalvimex.biz.core.model.BigDataWrapper
import cn.com.jalvimex.biz.core.model.CircleBoardBean
import cn.com.jalvimex.biz.core.model.CircleData
import cn.com.jalvimex.biz.core.model.LocationBean
import cn.com.jalvimex.biz.core.model.MentionUserBean
import cn.com.jalvimex.biz.core.nav.MakeLogin
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.network.compatible.APIManager
import cn.com.jalvimex.biz.core.network.task.JoinCircleTask
import cn.com.jalvimex.biz.core.redpacket.PersonalConfigTaskManager
import cn.com.jalvimex.biz.core.ui.adapter.CircleBoardAdapter
import cn.com.jalvimex.biz.core.ui.adapter.MediaSelectAdapter
import cn.com.jalvimex.biz.core.ui.adapter.SelectCircleAdapter
import cn.com.jalvimex.biz.core.ui.dialog.AIImageToTextDialogFragment
import cn.com.jalvimex.biz.core.ui.dialog.CertificationDialogFragment
import cn.com.jalvimex.biz.core.ui.dialog.CircleBoardIntroduceDialog
import cn.com.jalvimex.biz.core.ui.dialog.CircleContentRuleDialog
import cn.com.jalvimex.biz.core.ui.dialog.CommonCirclePublishTipDialog
import cn.com.jalvimex.biz.core.ui.dialog.CommunityImageChoiceDialog
import cn.com.jalvimex.biz.core.ui.dialog.SearchTopicDialogFragment
import cn.com.jalvimex.biz.core.ui.dialog.SearchUserDialogFragment
import cn.com.jalvimex.biz.core.ui.widget.CommunityPublishValidHelper
import cn.com.jalvimex.biz.core.ui.widget.richedittext.OnEditTextInputListener
import cn.com.jalvimex.biz.core.utils.DefaultItemTouchCallback
import cn.com.jalvimex.biz.core.utils.ItemTouchCallback
import cn.com.jalvimex.biz.core.utils.LoadingDialogUtils
import cn.com.jalvimex.biz.core.utils.PublishUGCUtils
import cn.com.jalvimex.biz.core.utils.ScoreUtils
import cn.com.jalvimex.biz.core.utils.SettingBiz
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.torvavel.news.analytics.Analytics
import com.obribex.adapter.click.OnItemChildClickListener
import com.obribex.adapter.click.OnItemClickListener
import com.obribex.adapter.click.OnItemLongClickListener
import com.obribex.adapter.divider.GridSpaceDivider
import com.obribex.adapter.divider.ListSpaceDivider
import com.hjq.permissions.OnPermissionInterceptorCallback
import com.hjq.permissions.PermissionDescription
import com.hjq.permissions.PermissionInterceptor
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.permission.PermissionLists
import com.hjq.permissions.tools.PermissionUtils
import com.selrovel.core.glide.GlideEngine
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.selrovel.core.base.LifecycleActivity
import com.selrovel.core.db.SPHelper
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.model.ScanEntity
import com.selrovel.core.ui.dialog.ZBDialog
import com.selrovel.core.utils.AppUtils
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.ImageUtils
import com.selrovel.core.utils.JsonUtils
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.VibratorUtil
import com.selrovel.core.utils.ZBToast
import com.selrovel.core.utils.getDimenPixelSize
import com.selrovel.core.utils.isActivityAlive
import kotlinx.coroutines.launch
import zjol.com.cn.fashion.R
import zjol.com.cn.fashion.adapter.CommunityLocationAroundAdapter
import zjol.com.cn.fashion.databinding.ModuleFashionActivityPublishShortNewsBinding
import zjol.com.cn.fashion.utils.PublishShortNewsUtils
import zjol.com.cn.fashion.viewmodel.PublishShortNewsViewModel
import zjol.com.cn.fashion.widget.DragPicturePopupWindow
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern
import java.util.Collections

/**
 * One instance is the click handler for the toolbar views, the item click, long-click and
 * child-click listener for the image adapter, and the ItemTouchCallback that receives drag moves
 * from the ItemTouchHelper on rvPic.
 */
class PublishShortNewsActivity : LifecycleActivity(), MakeLogin, View.OnClickListener, ItemTouchCallback, OnItemClickListener, OnItemLongClickListener, OnItemChildClickListener {
    
    companion object {
        /**
         * Request codes for the location chooser and the circle list pages; onActivityResult
         * branches on them.
         */
        const val REQUEST_CODE_LOCATION = 1110
        const val REQUEST_CODE_CIRCLES = 1111
    }
    
    /**
     * Inflated on first access, which is setContentView in onCreate, so every later use sees the
     * same views.
     */
    private val binding by lazy { ModuleFashionActivityPublishShortNewsBinding.inflate(layoutInflater) }
    
    private val viewModel: PublishShortNewsViewModel by viewModels()
    
    /**
     * Assigned in initView. onBackPressed checks isInitialized because it can run before then.
     */
    private lateinit var mediaSelectAdapter: MediaSelectAdapter
    
    /**
     * Attached to rvPic in initView. Drags start only from onItemLongClick, not from the callback
     * itself.
     */
    private lateinit var itemTouchHelper: ItemTouchHelper
    
    /**
     * These views live in the vsSelectCircles stub and stay null until the first non-empty circle
     * list inflates it. A null selectCirclesView also marks the stub as not yet inflated.
     */
    private var selectCirclesView: TextView? = null
    private var boardIntroductionView: TextView? = null
    /**
     * lateinit and set only when the stub inflates, so any code touching it must run after the
     * circle list has arrived.
     */
    private lateinit var circlesRecyclerView: RecyclerView
    
    private lateinit var boardRecyclerView: RecyclerView
    
    /**
     * Stays null in edit mode and until the circle list loads, so every circleSelectAdapter?. call
     * before that does nothing.
     */
    private var circleSelectAdapter: SelectCircleAdapter? = null
    
    /**
     * Circle preset from the deep link. It is only a hint: viewModel.circleId holds the real
     * selection and is set from this value only if the loaded list contains that circle.
     */
    private var circleId: Long? = null
    
    /**
     * Board preset from the deep link. setupCircleList copies it to viewModel.boardId only when
     * the preselected circle has a board with this id.
     */
    private var boardId: Long? = null
    /**
     * Topic from the deep link, already wrapped in # marks by initArgs, used to prefill the text
     * only in create mode when no creative title exists.
     */
    private var topicName: String? = null
    
    /**
     * Title and local image path handed in from a creative-achievement screen; they prefill a new
     * post.
     */
    private var creativeTitle: String? = null
    private var creativeImage: String? = null
    
    // whether the soft keyboard was open when a search dialog was shown
    private var imeVisible = false
    
    // selected images; the view model's scanEntity is the "add" placeholder item
    private var mediaList = mutableListOf<ScanEntity>()
    
    /**
     * Limit on real images, not counting the add tile. It rises to 18 when the personal config
     * allows more images; onSelectedImages, onItemChildClick and navigateToMediaSelector all
     * compare against it.
     */
    private var maxMediaCount = 9
    
    /**
     * Registered as a field initializer, so registration happens before the activity starts, as
     * registerForActivityResult requires. A null Uri means no photo was taken and is ignored.
     * Otherwise the photo becomes a JPEG ScanEntity whose duration field carries the EXIF rotation
     * read from the Uri.
     */
    private val takePhotoLauncher = registerForActivityResult(TakePhotoContract()) {
        if (it != null) {
            val entity = ScanEntity(mediaMimeType = PictureMimeType.ofJPEG(), duration = ImageUtils.getUriExifRotation(this, it).toLong())
            entity.uri = it
            onSelectedImages(listOf(entity))
        }
    }
    
    /**
     * Set while waiting for one nearby-address broadcast. The receiver clears itself after the
     * first broadcast, and onDestroy clears it if none came.
     */
    private var locationReceiver: BroadcastReceiver? = null
    /**
     * Reads launch arguments into fields and the view model; it must run before initView, which
     * branches on everything set here. Each part catches its own exceptions, so one bad extra does
     * not stop the rest from being read.
     */
    private fun initArgs() {
        // Returns early when the activity has no intent, which leaves every argument at its
        // default.
        intent ?: return
        // From API 33 the typed getSerializableExtra overload is used; older versions cast. A
        // failed read or a wrong type leaves the article null, which means create mode.
        viewModel.mArticleBean = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra("data", ArticleBean::class.java)
            } else {
                intent.getSerializableExtra("data") as? ArticleBean
            }
        } catch (e: Exception) {
            null
        }
        // An article passed as a BigDataWrapper binder under the same "data" key replaces any
        // serializable one.
        try {
            (intent.extras?.getBinder("data") as? BigDataWrapper<*>)?.let {
                viewModel.mArticleBean = it.data as? ArticleBean
                // The wrapped article is turned into JSON and parsed back, so the view model holds
                // the parsed ArticleBean rather than the wrapper's object. If the wrapped value is
                // not an ArticleBean, both steps run on null.
                viewModel.mArticleBean = JsonUtils.parseObject(
                    JsonUtils.toJson(viewModel.mArticleBean),
                    ArticleBean::class.java
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        creativeTitle = intent.getStringExtra("creative_achievement_title")
        creativeImage = intent.getStringExtra("creative_achievement_image")
        intent.data?.let {
            try {
                // Empty or non-numeric query values leave the field null, because toLongOrNull
                // returns null on bad input.
                val circleIdQueryParameter = it.getQueryParameter("circleId")
                if (!circleIdQueryParameter.isNullOrEmpty()) {
                    circleId = circleIdQueryParameter.toLongOrNull()
                }
                val boardIdQueryParameter = it.getQueryParameter("board_id")
                if (!boardIdQueryParameter.isNullOrEmpty()) {
                    boardId = boardIdQueryParameter.toLongOrNull()
                }
                // Uri.decode is applied before the # check, so an encoded "%23sea%23" decodes to
                // "#sea#" and stays as is. A plain "sea" becomes "#sea#" because it fails the
                // ^#.+#$ pattern.
                val tempTopicName = it.getQueryParameter("topicName")
                if (!tempTopicName.isNullOrEmpty()) {
                    topicName =
                        Uri.decode(tempTopicName).let { topic ->
                            if (!topic.matches(Regex("^#.+#$"))) "#$topic#" else topic
                        }
                    
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    
    /**
     * Builds the whole form. Two orderings matter. The add tile must be in mediaList before any
     * onSelectedImages call, because that method returns when it cannot find the tile. Both
     * branches also set viewModel.waterMarkEnabled before switchWatermark reads it below.
     */
    private fun initView() {
        // Runs a publish-eligibility check at once; a false result closes the screen before the
        // user can write anything.
        CommunityPublishValidHelper(this) { checked ->
            if (!checked) {
                finish()
            }
        }
        // The certification dialog is added on top of the form; the form is still built underneath
        // it.
        if (UserBiz.get().needShowCertification()) {
            supportFragmentManager.beginTransaction()
                .add(CertificationDialogFragment(), CertificationDialogFragment::class.java.simpleName)
                .commitAllowingStateLoss()
        }
        val personalConfigBean = PersonalConfigTaskManager.getInstance().personalConfigBean
        // Only an explicit true raises the limit. A missing config or flag keeps 9.
        if (personalConfigBean?.publish_permissions?.can_publish_more_image == true) {
            maxMediaCount = 18
        }
        binding.tvCancel.setOnClickListener(this)
        
        binding.moduleFashionTvSelectTopic.setOnClickListener(this)
        
        binding.moduleFashionTvAiContent.setOnClickListener(this)
        
        binding.tvLocation.setOnClickListener(this)
        binding.moduleFashionTvSelectUser.setOnClickListener(this)
        binding.ivLocationMore.setOnClickListener(this)
        binding.rvLocation.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvLocation.addItemDecoration(
            ListSpaceDivider.Builder()
                .setSpacing(UIUtils.getDimensionPixelSize(this, R.dimen.dp_10))
                .build()
        )
        binding.tvPublish.setOnClickListener(this)
        // The grid has 3 columns and never scrolls by itself; with nested scrolling off as well,
        // the outer moduleFashionSv scroll view moves the whole page.
        binding.rvPic.layoutManager =
            object : GridLayoutManager(this, 3) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
        binding.rvPic.isNestedScrollingEnabled = false
        binding.rvPic.addItemDecoration(
            GridSpaceDivider.Builder()
                .setSpacing(UIUtils.getDimensionPixelSize(this, R.dimen.dp_9))
                .build()
        )
        
        // Passing this makes onMove and onDragFinished below receive the drag events. The two
        // float values go to DefaultItemTouchCallback unchanged.
        val itemCallback = DefaultItemTouchCallback(
            this,
            1.3f, 0.4f
        )
        
        itemTouchHelper = ItemTouchHelper(itemCallback)
        itemTouchHelper.attachToRecyclerView(binding.rvPic)
        
        // The add tile goes in first. Images are always inserted before it, and onMove never lets
        // anything past it, so it stays last.
        mediaList.add(viewModel.scanEntity)
        
        mediaSelectAdapter = MediaSelectAdapter(mediaList).apply {
            setOnItemClickListener(this@PublishShortNewsActivity)
            setOnItemLongClickListener(this@PublishShortNewsActivity)
            // Only taps on the delete container reach onItemChildClick; other taps on a tile reach
            // onItemClick.
            addItemChildClickViewIds(R.id.module_biz_view_delete_container)
            setOnItemChildClickListener(this@PublishShortNewsActivity)
        }
        binding.rvPic.adapter = mediaSelectAdapter
        
        // Typing @ or # in the rich editor opens the same dialogs as the toolbar buttons, but with
        // fromEditText = true, which is passed on to insertUser or insertTopic.
        binding.etContent.setOnEditTextInputListener(object : OnEditTextInputListener {
            override fun notifyAt() {
                this@PublishShortNewsActivity.showUserDialog(fromEditText = true)
            }
            
            override fun notifyTopic() {
                this@PublishShortNewsActivity.showTopicDialog(fromEditText = true)
            }
            
            // Re-evaluates the publish button on every length change, because text alone can make
            // a post publishable.
            override fun onTextLengthChanged(length: Int) {
                updatePublishButton()
                // The counter appears once the text is within 100 characters of the limit. Over
                // the limit, only the count digits get the color_d12324 span: for a 1000 limit and
                // 1005 characters, "1005/1000" has its first 4 characters colored.
                if (length >= binding.etContent.editTextMaxLength - 100) {
                    binding.tvContentNum.visibility = View.VISIBLE
                    binding.tvContentNum.text = if (length > binding.etContent.editTextMaxLength) {
                        val text = SpannableStringBuilder(
                            length.toString() + "/" + binding.etContent.editTextMaxLength
                        )
                        text.setSpan(
                            ForegroundColorSpan(
                                ContextCompat.getColor(
                                    this@PublishShortNewsActivity,
                                    R.color.color_d12324
                                )
                            ),
                            0,
                            length.toString().length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        text
                    } else {
                        length.toString() + "/" + binding.etContent.editTextMaxLength
                    }
                } else {
                    binding.tvContentNum.visibility = View.GONE
                }
            }
        })
        // This branch is edit mode. The outer let returns the Unit from the inner block, so the ?:
        // run branch below runs only when mArticleBean is null.
        viewModel.mArticleBean?.let { articleBean ->
            binding.tvCirclesName.visibility = View.VISIBLE
            // In edit mode the publish button reads as a confirm action, and the circle row shows
            // the article's circle or a fixed edit label.
            binding.tvPublish.text = "确定"
            articleBean.let {
                if (it.circle != null) {
                    it.circle?.let { circleData ->
                        binding.ivCirclesLogo.visibility = View.VISIBLE
                        GlideApp.with(this)
                            .load(circleData.logo_url)
                            .apply(AppGlideOptions.roundedCorners(getDimenPixelSize(R.dimen.dp_2, this)))
                            .into(binding.ivCirclesLogo)
                        binding.tvCirclesName.text = circleData.name
                    }
                } else {
                    binding.tvCirclesName.text = "编辑短图文"
                }
                if (!it.list_title.isNullOrEmpty()) {
                    // Mentions and topics are restored into the editor along with the text, so
                    // later edits keep them. Empty lists are passed as null.
                    binding.etContent.initText(
                        it.list_title,
                        if (it.topic_labels.isNullOrEmpty()) null else it.topic_labels?.mapTo(ArrayList()) { topicLabelBean ->
                            topicLabelBean?.name ?: ""
                        },
                        if (it.mention_users.isNullOrEmpty()) null else it.mention_users?.mapTo(ArrayList()) { userInfoBean ->
                            MentionUserBean(
                                userInfoBean?.account_id!!,
                                userInfoBean!!.nick_name!!,
                                userInfoBean.position
                            )
                        })
                }
                if (it.ugc_vote_dto != null) {
                    viewModel.voteBean = it.ugc_vote_dto
                    binding.moduleFashionVoteView.setData(viewModel.voteBean)
                }
                if (!it.location?.name.isNullOrEmpty()) {
                    binding.tvLocation.text = it.location?.name
                    viewModel.location = it.location?.name
                }
                // The stored location has the form "longitude,latitude". For "120.1,30.2" the
                // longitude becomes "120.1" and the latitude "30.2". A string without a comma is
                // ignored, but the name above is still kept.
                it.location?.let { location ->
                    location.location?.let { locationStr ->
                        locationStr.split(",").let { locationList ->
                            if (locationList.size > 1) {
                                viewModel.longitude = locationList.first()
                                viewModel.latitude = locationList.getOrNull(1)
                            }
                        }
                    }
                }
                // Existing pictures are restored only when the comma-separated media ids line up
                // one-to-one with list_pics. With ids "a,b" and two URLs, both become JPEG
                // entities carrying their shortMediaId. A pair whose id or URL is empty is
                // skipped, and a count mismatch restores none.
                if (!it.list_pics.isNullOrEmpty() && !it.short_media_ids.isNullOrEmpty()) {
                    it.short_media_ids?.split(",")?.let { idList ->
                        if (idList.isNotEmpty() && idList.size == it.list_pics?.size) {
                            val mediaListToAdd = mutableListOf<ScanEntity>()
                            it.list_pics?.forEachIndexed { index, picUrl ->
                                if (!idList.getOrNull(index)
                                        .isNullOrEmpty() && !picUrl.isNullOrEmpty()
                                ) {
                                    mediaListToAdd.add(
                                        ScanEntity(
                                            mediaMimeType = PictureMimeType.ofJPEG(),
                                            shortMediaId = idList.getOrNull(index),
                                            image = picUrl
                                        )
                                    )
                                }
                            }
                            if (mediaListToAdd.isNotEmpty()) {
                                onSelectedImages(mediaListToAdd)
                            }
                        }
                    }
                }
                // An edit keeps the watermark on only if the article already has watermark
                // arguments. The saved preference used for new posts is ignored here.
                viewModel.waterMarkEnabled = !it.image_watermark_args.isNullOrEmpty()
                // The watermark and original-declaration options only matter when at least one
                // real image exists, meaning mediaList holds more than the add tile.
                binding.clWatermark.visibility = if (mediaList.size > 1) View.VISIBLE else View.GONE
                viewModel.aiGenerate = it.ai_generate
                binding.moduleFashionAiGenerate.setAIGenerateStatus(viewModel.aiGenerate)
                viewModel.originalDeclare = it.original_declare
                viewModel.markTime = it.mark_time
                viewModel.markCity = it.mark_city
                binding.moduleFashionOriginalDeclare.setOriginalDeclareStatus(
                    viewModel.originalDeclare,
                    viewModel.markTime,
                    viewModel.markCity
                )
                binding.moduleFashionOriginalDeclare.setHasMedia(mediaList.size > 1)
                // Observed only in edit mode, because only that path calls viewModel.upload. First
                // value 0 means success: the screen shows a toast, navigates to the main route
                // with the article url, broadcasts publish_success, then finishes. Any other code
                // shows the message, or a fixed failure text when it is empty.
                viewModel.resultLiveData.observe(this) { message ->
                    LoadingDialogUtils.newInstance().dismissLoadingDialog()
                    if (message.first == 0) {
                        ZBToast.showShortTextToast(this, message.second)
                        Nav.with(this).setExtras(bundleOf(Pair("url", articleBean.url)))
                            .to(getString(R.string.router_path_launcher_main))
                        LocalBroadcastManager.getInstance(this)
                            .sendBroadcast(Intent("publish_success"))
                        finish()
                    } else {
                        ZBToast.showShortTextToast(this, if (message.second.isNullOrEmpty()) "提交失败" else message.second)
                    }
                }
            }
        } ?: run {
            // Each #…# segment of the creative title becomes a topic with its # marks, because
            // group(0) is the whole match. "see #autumn# and #sea#" yields ["#autumn#", "#sea#"].
            if (!creativeTitle.isNullOrEmpty()) {
                val pattern = Pattern.compile("#([^#]+)#")
                val matcher = pattern.matcher(creativeTitle!!)
                val tempTopicList = mutableListOf<String>()
                while (matcher.find()) {
                    matcher.group(0)?.let {
                        tempTopicList.add(it)
                    }
                }
                binding.etContent.initText(
                    creativeTitle,
                    tempTopicList,
                    null
                )
            } else if (!topicName.isNullOrEmpty()) {
                binding.etContent.initText(
                    topicName,
                    listOf(topicName!!),
                    null
                )
            }
            // The creative image is added only if the path exists as a local file.
            if (!creativeImage.isNullOrEmpty() && File(creativeImage!!).exists()) {
                onSelectedImages(
                    listOf(ScanEntity(image = creativeImage, mediaMimeType = PictureMimeType.ofJPEG()))
                )
            }
            // A new post starts with the watermark choice from the last publish, or on when none
            // was saved. The switch listener below writes this key.
            viewModel.waterMarkEnabled =
                SPHelper.getInstance().getBoolean(
                    "sp_key_last_publish_enable_water_mark",
                    true
                )
            // Can fire more than once. The stub is inflated only on the first non-empty list,
            // because a ViewStub can inflate once; the null check on selectCirclesView guards
            // that.
            viewModel.mCircleListLiveData.observe(this) {
                it?.let { circleListResponse ->
                    if (!circleListResponse.circle_list.isNullOrEmpty()) {
                        if (selectCirclesView == null) {
                            binding.vsSelectCircles.inflate().also { layout ->
                                selectCirclesView = layout.findViewById(R.id.tv_select_circles)
                                circlesRecyclerView = layout.findViewById(R.id.rv_circles)
                                boardIntroductionView = layout.findViewById(R.id.tv_board_introduction)
                                boardRecyclerView = layout.findViewById(R.id.rv_board)
                                boardRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
                                boardRecyclerView.addItemDecoration(
                                    ListSpaceDivider.Builder()
                                        .setSpacing(UIUtils.getDimensionPixelSize(this, R.dimen.dp_10))
                                        .build()
                                )
                            }
                            selectCirclesView?.setOnClickListener(this)
                            
                            boardIntroductionView?.setOnClickListener(this)
                        }
                        // The deep-link circle becomes the selection only when it is positive and
                        // present in the returned list.
                        if ((circleId ?: 0L) > 0 && circleListResponse.circle_list?.firstOrNull { circle ->
                                circle?.id == circleId
                            } != null) {
                            viewModel.circleId = circleId
                        }
                        // Null entries are dropped before the list reaches the adapter. The !!
                        // relies on the non-empty check above.
                        setupCircleList(circleListResponse.circle_list!!.filterNotNull().toMutableList())
                    }
                }
            }
            // The preset circleId is sent with the request; the observer above handles the
            // response.
            viewModel.requestCircleList(circleId)
            // The AI caption button appears only in create mode and only when the AI switch
            // setting is on.
            if (SettingBiz.get().isAICreateSwitchEnable()) {
                binding.moduleFashionTvAiContent.visibility = View.VISIBLE
            }
        }
        // The listeners from here on are set in both modes, so edits to votes, watermark, film,
        // group chat, AI flag and declaration all flow into the view model.
        binding.moduleFashionVoteView.setOnVoteCallback {
            viewModel.voteBean = it
        }
        // The initial state is set without firing the callback, so no toast or preference write
        // happens on open.
        binding.switchWatermark.setStateWithoutCallback(viewModel.waterMarkEnabled)
        binding.switchWatermark.setOnSwitchStateChangeListener { _, checked, _ ->
            if (checked != viewModel.waterMarkEnabled) {
                ZBToast.showShortTextToast(
                    this,
                    "已${if (checked) "开启" else "关闭"}图片水印"
                )
                SPHelper.getInstance().put("sp_key_last_publish_enable_water_mark", checked)
                viewModel.waterMarkEnabled = checked
            }
        }
        // A linked media item in the edited article is shown and its ids are copied, so publishing
        // without touching the picker keeps the link.
        if (viewModel.mArticleBean?.media_relation != null) {
            binding.moduleFashionSelectFilm.setData(viewModel.mArticleBean?.media_relation)
            viewModel.mediaArticleId = viewModel.mArticleBean?.media_relation?.article_id
            viewModel.mediaItemArticleId = viewModel.mArticleBean?.media_relation?.item_article_id
        }
        binding.moduleFashionSelectFilm.setOnSelectFilmListener { articleId, itemArticleId ->
            viewModel.mediaArticleId = articleId
            viewModel.mediaItemArticleId = itemArticleId
        }
        if (viewModel.mArticleBean?.im_group_relation != null) {
            viewModel.groupId = viewModel.mArticleBean?.im_group_relation?.im_id
            binding.moduleFashionSelectGroupChat.setData(viewModel.mArticleBean?.im_group_relation)
        }
        
        binding.moduleFashionSelectGroupChat.setOnSelectGroupChatListener { groupId ->
            viewModel.groupId = groupId
        }
        binding.moduleFashionAiGenerate.setOnSwitchStateChangeListener { checked ->
            viewModel.aiGenerate = checked
        }
        // Turning the declaration on for the first time while images exist reveals its extra
        // fields. The scroll is posted so it runs after the layout has grown.
        binding.moduleFashionOriginalDeclare.setOnOriginalDeclareStatusChangeListener { checked, markTime, markCity ->
            if (checked && viewModel.originalDeclare != true && mediaList.size > 1) {
                binding.moduleFashionSv.post {
                    binding.moduleFashionSv.fullScroll(View.FOCUS_DOWN)
                }
            }
            viewModel.originalDeclare = checked
            viewModel.markTime = markTime
            viewModel.markCity = markCity
        }
    }
    
    /**
     * 显示话题对话框
     */
    private fun showTopicDialog(fromEditText: Boolean? = false) {
        // Notes whether the keyboard was open, using the bottom inset of the IME; missing insets
        // count as closed. The dismiss listener reopens the keyboard only in that case. The
        // argument 2 is passed through to the dialog factory unchanged.
        imeVisible = (ViewCompat.getRootWindowInsets(window.decorView)
            ?.getInsets(WindowInsetsCompat.Type.ime())?.bottom ?: 0) > 0
        val fragment = SearchTopicDialogFragment.newInstance(2) {
            // The chosen topic's name is inserted into the editor along with where the dialog was
            // opened from.
            binding.etContent.insertTopic(it.name, fromEditText)
        }
        fragment.setOnDismissListener {
            if (imeVisible) {
                lifecycleScope.launch {
                    // bring the soft keyboard back once the dialog is gone
                    binding.etContent.requestFocus()
                    WindowCompat.getInsetsController(window, binding.etContent).show(WindowInsetsCompat.Type.ime())
                }
            }
        }
        supportFragmentManager.beginTransaction()
            .add(fragment, SearchTopicDialogFragment::class.java.simpleName)
            .commitAllowingStateLoss()
    }
    
    /**
     * 显示@用户对话框
     */
    private fun showUserDialog(fromEditText: Boolean? = false) {
        // Same keyboard bookkeeping as showTopicDialog. The dialog gets the deep-link circleId
        // field, not the current viewModel.circleId.
        imeVisible = (ViewCompat.getRootWindowInsets(window.decorView)
            ?.getInsets(WindowInsetsCompat.Type.ime())?.bottom ?: 0) > 0
        val fragment = SearchUserDialogFragment.newInstance(circleId) {
            // With 50 or more users already mentioned, a toast is shown and null is passed instead
            // of a user; otherwise the picked account id and nickname are inserted.
            binding.etContent.insertUser(
                if ((binding.etContent.userList?.size
                        ?: 0) >= 50
                ) {
                    ZBToast.showShortTextToast(this, "单次最多可@50个潮友")
                    null
                } else {
                    MentionUserBean(it.account_id!!, it.nick_name!!)
                }, fromEditText
            )
        }
        fragment.setOnDismissListener {
            if (imeVisible) {
                lifecycleScope.launch {
                    // bring the soft keyboard back once the dialog is gone
                    binding.etContent.requestFocus()
                    WindowCompat.getInsetsController(window, binding.etContent).show(WindowInsetsCompat.Type.ime())
                }
            }
        }
        supportFragmentManager.beginTransaction()
            .add(fragment, SearchUserDialogFragment::class.java.simpleName)
            .commitAllowingStateLoss()
    }
    
    /**
     * 更新发布按钮状态
     */
    private fun updatePublishButton() {
        // The button is marked selected when the trimmed text is non-empty or mediaList has at
        // least two entries, meaning at least one image besides the add tile. publish applies the
        // same test, so the two must stay in step.
        binding.tvPublish.isSelected =
            binding.etContent.text.toString().trim().isNotEmpty() || mediaList.size >= 2
    }
    
    /**
     * 加入圈子
     */
    private fun joinCircle(circleData: CircleData) {
        // Both callbacks do nothing once the activity is gone. Error code 58107 is handled like a
        // success without a score bean, while any other error only shows its message. The second
        // argument to exe is passed as given.
        JoinCircleTask(object : APIExpandCallback<BaseScoreBean>() {
            override fun onSuccess(result: BaseScoreBean?) {
                if (!this@PublishShortNewsActivity.isActivityAlive()) return
                onCircleJoined(result, circleData)
            }
            
            override fun onError(errorCode: Int, errorMsg: String?) {
                if (!this@PublishShortNewsActivity.isActivityAlive()) return
                if (errorCode == 58107) {
                    onCircleJoined(null, circleData)
                } else {
                    ZBToast.showShortTextToast(this@PublishShortNewsActivity, errorMsg)
                }
            }
            
        }).exe(circleData.id, 1)
    }
    
    /**
     * 发布内容
     */
    private fun publish() {
        // Only the text length is enforced here; an over-limit text blocks sending. The button is
        // disabled while CommunityPublishValidHelper checks eligibility. A false result closes the
        // screen; a true one re-enables the button and continues.
        val content = binding.etContent.text.toString().trim()
        if (content.isNotEmpty() || mediaList.size >= 2) {
            if (content.length > binding.etContent.editTextMaxLength) {
                ZBToast.showShortTextToast(this, "最长可输入${binding.etContent.editTextMaxLength}字符")
                return
            }
            binding.tvPublish.isEnabled = false
            CommunityPublishValidHelper(this) { checked ->
                if (checked) {
                    binding.tvPublish.isEnabled = true
                    // The view model's publish inputs are refreshed from the editor. Its media
                    // list is rebuilt each time from mediaList without the add tile.
                    viewModel.topicList = binding.etContent.topicList
                    viewModel.mentionUsers = binding.etContent.userList
                    viewModel.content = content
                    viewModel.mediaList.clear()
                    mediaList.forEach { entity ->
                        if (entity != viewModel.scanEntity) {
                            viewModel.mediaList.add(entity)
                        }
                    }
                    // Editing uploads in place and waits, under a loading dialog, for
                    // resultLiveData. A new post is queued through PublishUGCUtils and
                    // PublishShortNewsUtils, announced with the publish_article broadcast, and the
                    // screen closes at once.
                    if (viewModel.mArticleBean != null) {
                        LoadingDialogUtils.newInstance().showLoading(this, "正在提交")
                        viewModel.upload(applicationContext)
                    } else {
                        ZBToast.showShortTextToast(this, "正在上传中")
                        val cacheBean = viewModel.toCacheBean()
                        PublishUGCUtils.instance.setCurrentPublishCacheInfo(cacheBean)
                        PublishShortNewsUtils.instance.publishShortNews(applicationContext, cacheBean)
                        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("publish_article"))
                        finish()
                    }
                    
                    // finish() only schedules the close, so this analytics code still runs for new
                    // posts. The last chosen topic is saved as the recent topic, and the topics
                    // are reported as one comma-joined string.
                    val topicStr = viewModel.topicList?.takeIf { it.isNotEmpty() }?.let { topicList ->
                        val topic = topicList.joinToString(",")
                        val sp = SPHelper.getInstance()
                        sp.put("sp_key_recently_ugc_normal_topic", topicList.lastOrNull())
                        topic
                    }
                    val extBuilder = Analytics.AnalyticsExtBuilder()
                        .circleId(viewModel.circleId ?: 0L)
                        .circleBoardId(viewModel.boardId ?: 0L)
                        .topicName(topicStr)
                        .location(viewModel.location)
                        .mentionUser(!viewModel.mentionUsers.isNullOrEmpty())
                        .build()
                    Analytics.createBuilderWithPageAndTrack("520005", "图文编辑页", false)
                        .eventName("点击发布成功")
                        .ext(extBuilder)
                        .build()
                        .report()
                } else {
                    finish()
                }
            }
        } else {
            ZBToast.showShortTextToast(this, "请输入内容或添加图片")
        }
    }
    
    /**
     * 选择圈子
     */
    private fun selectCircle(index: Int) {
        // Keeps a single selected circle. The first item flagged publish_selected is unflagged and
        // redrawn. Then the item at index is flagged, scrolled to, and its boards are shown with
        // any previous board choice cleared. A circle without an id is stored as 0, which the
        // board list treats as no circle.
        var selectIndex = -1
        run loop@{
            circleSelectAdapter?.data?.forEachIndexed { i, circleData ->
                if (circleData.publish_selected == true) {
                    circleData.publish_selected = false
                    selectIndex = i
                    return@loop
                }
            }
        }
        if (selectIndex > -1) {
            circleSelectAdapter?.notifyItemChanged(selectIndex)
        }
        circleSelectAdapter?.getData(index)?.let { circleData ->
            viewModel.circleId = circleData.id ?: 0L
            circleData.publish_selected = true
            circleSelectAdapter?.notifyItemChanged(index)
            circlesRecyclerView.scrollToPosition(index)
            viewModel.boardId = null
            updateBoardList(circleData.board_list, fromFirstSelect = true)
            // Offers to join the chosen circle; the dialog itself limits how often it appears.
            showJoinCirclesDialog(circleData)
        }
    }
    
    /**
     * 添加地址文本配置
     */
    private fun setLocationInfo(location: String?, longitude: String?, latitude: String?) {
        // Shared by the location chooser result and the nearby-address list, so the shown text and
        // the view model's stored location always change together.
        binding.tvLocation.text = location
        viewModel.location = location
        viewModel.longitude = longitude
        viewModel.latitude = latitude
    }
    
    /**
     * AI 配文
     */
    private fun openAiTextDialog() {
        // The AI dialog gets only real images, with the add tile filtered out. With none it shows
        // a hint instead of opening.
        val imageList = mediaList.filter { it != viewModel.scanEntity }.toList()
        if (imageList.isNotEmpty()) {
            AIImageToTextDialogFragment(
                mediaList = imageList.toMutableList(),
                aiLogo = viewModel.chatInitBean?.tip?.gpt_people_pic_url,
                aiName = viewModel.chatInitBean?.tip?.gpt_people_name,
                callback = { content ->
                    insertText(this, content)
                },
            ).also {
                supportFragmentManager.beginTransaction().add(it, AIImageToTextDialogFragment::class.java.simpleName)
                    .commitAllowingStateLoss()
            }
        } else {
            ZBToast.showShortTextToast(this, "添加图片后可生成智能配文")
        }
    }
    
    private fun insertText(activity: PublishShortNewsActivity, content: String?) {
        // Inserts at the cursor start and moves the cursor to just after the new text: with the
        // cursor at 5 and 3 inserted characters it ends at 8.
        val index = activity.binding.etContent.selectionStart
        val text = activity.binding.etContent.text
        text?.insert(index, content)
        val selection = index + (content?.length ?: 0)
        activity.binding.etContent.setSelection(selection)
    }
    
    /**
     * 跳转到相机
     */
    private fun navigateToCamera() {
        // Asks for camera permission through XXPermissions. The interceptor's re-request path
        // calls this method again. The camera opens only when no permission was denied, and
        // exceptions from launching it are printed, not thrown.
        XXPermissions.with(this)
            .permission(PermissionLists.getCameraPermission())
            .interceptor(PermissionInterceptor(2, object : OnPermissionInterceptorCallback {
                override fun onCancel() {
                
                }
                
                override fun onReRequest() {
                    navigateToCamera()
                }
            }))
            .description(PermissionDescription())
            .request { _, denied ->
                if (denied.isEmpty()) {
                    try {
                        takePhotoLauncher.launch(Unit)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
    }
    
    /**
     * 跳转到相册
     */
    private fun navigateToMediaSelector() {
        // Lets the gallery pick only the free slots. The adapter size includes the add tile, hence
        // the +1: with limit 9 and 3 images plus the tile (size 4), up to 9 − 4 + 1 = 6 more can
        // be picked.
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.getInstance())
            .setMaxSelectNum(
                if (mediaSelectAdapter.getDataSize() == 0) {
                    maxMediaCount
                } else {
                    maxMediaCount - mediaSelectAdapter.getDataSize() + 1
                }
            )
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    // The result can arrive after the activity has closed; then it is dropped.
                    if (!this@PublishShortNewsActivity.isActivityAlive()) {
                        return
                    }
                    if (!result.isNullOrEmpty()) {
                        // Each picked file becomes a ScanEntity from its availablePath Uri and
                        // mime type.
                        onSelectedImages(result.map { ScanEntity(uri = Uri.parse(it.availablePath), mimeType = it.mimeType) })
                    }
                }
                
                override fun onCancel() {
                
                }
            })
    }
    
    /**
     * Handles the results of the location chooser and circle list started through Nav with the
     * request codes above; results that are not RESULT_OK are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_CODE_LOCATION -> {
                if (resultCode == RESULT_OK) {
                    data?.let {
                        setLocationInfo(
                            it.getStringExtra("location"),
                            it.getStringExtra("longitude"),
                            it.getStringExtra("latitude")
                        )
                    }
                }
            }
            
            // A returned circle is selected, and added at the front first if it is not already
            // listed. An OK result without a circle clears the current circle and board. Both
            // paths stop when the circle adapter does not exist.
            REQUEST_CODE_CIRCLES -> {
                if (resultCode == RESULT_OK) {
                    val circle = data?.let {
                        try {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                it.getSerializableExtra("circles", CircleData::class.java)
                            } else {
                                it.getSerializableExtra("circles") as? CircleData
                            }
                        } catch (e: Exception) {
                            null
                        }
                    }
                    if (circle != null) {
                        val circleList = circleSelectAdapter?.getData() ?: return
                        val selectIndex = circleList.indexOfFirst { circleData -> circleData.id == circle.id }
                        if (selectIndex < 0) {
                            // Inserting at 0 shifts every existing item, so the range-changed
                            // notice rebinds them before selectCircle(0) runs.
                            circleSelectAdapter?.getData()?.add(0, circle)
                            circleSelectAdapter?.notifyItemInserted(0)
                            circleSelectAdapter?.notifyItemRangeChanged(0, circleSelectAdapter?.getDataSize() ?: 0)
                            selectCircle(0)
                        } else {
                            selectCircle(selectIndex)
                        }
                    } else {
                        val circleList = circleSelectAdapter?.getData() ?: return
                        val selectIndex = circleList.indexOfFirst { circleData -> circleData.publish_selected == true }
                        circleSelectAdapter?.getData(selectIndex)?.let {
                            it.publish_selected = false
                            viewModel.circleId = null
                            viewModel.boardId = null
                            circleSelectAdapter?.notifyItemChanged(selectIndex)
                            updateBoardList(it.board_list, fromFirstSelect = false)
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Leaves directly only for an untouched new post: no article being edited, blank text, and at
     * most the add tile in the adapter. In every other case a confirmation dialog must be accepted
     * first.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (viewModel.mArticleBean == null && binding.etContent.text?.trim().isNullOrEmpty()
            && (!::mediaSelectAdapter.isInitialized || mediaSelectAdapter.getDataSize() <= 1)
        ) {
            super.onBackPressed()
            return
        }
        ZBDialog
            .Builder(this)
            .setMessage(if (viewModel.mArticleBean != null) "还未提交编辑信息，确认离开吗？" else "还未完成发布，确定要离开吗？")
            .setRightClickListener { super.onBackPressed() }
            .create()
            .show()
    }
    
    /**
     * Fast repeated clicks are dropped. The when matches view identity, so the nullable stub views
     * match only once inflated.
     */
    override fun onClick(view: View) {
        if (ClickTracker.isFastClick()) {
            return
        }
        when (view) {
            binding.ivLocationMore, binding.tvLocation -> {
                openLocationChooser()
            }
            binding.moduleFashionTvSelectTopic -> {
                showTopicDialog()
            }
            binding.moduleFashionTvSelectUser -> {
                showUserDialog()
            }
            binding.tvCancel -> {
                Analytics.createBuilderWithPageAndTrack("520004", "图文编辑页", false)
                    .eventName("点击取消发布")
                    .build()
                    .report()
                // The cancel button goes through onBackPressed, so unsaved work still asks for
                // confirmation.
                onBackPressed()
            }
            binding.tvPublish -> {
                publish()
            }
            selectCirclesView -> {
                openCircleList()
            }
            boardIntroductionView -> {
                supportFragmentManager.beginTransaction()
                    .add(
                        CircleBoardIntroduceDialog(),
                        CircleBoardIntroduceDialog::class.java.simpleName
                    )
                    .commitAllowingStateLoss()
            }
            binding.moduleFashionTvAiContent -> {
                openAiTextDialog()
            }
        }
    }
    
    /**
     * initArgs must come before initView, which reads the article, title, topic and ids it sets.
     * The binding is attached first so initView can touch the views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initArgs()
        initView()
        registerLocationReceiver()
    }
    
    /**
     * Hides the keyboard and unregisters the location receiver if no address broadcast arrived
     * before the screen closed.
     */
    override fun onDestroy() {
        UIUtils.hideKeyboard(binding.etContent)
        locationReceiver?.let {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(it)
        }
        locationReceiver = null
        super.onDestroy()
    }
    
    /**
     * Nothing to do here, because onMove has already reordered mediaList during the drag.
     */
    override fun onDragFinished(fromPosition: Int, toPosition: Int) {
    
    }
    
    /**
     * Removes the tapped image and rebinds the following tiles so their positions stay correct. If
     * the grid was full, the add tile is brought back at the end: deleting one of 9 images leaves
     * 8, and the tile is appended at index 8.
     */
    override fun onItemChildClick(childView: View, position: Int) {
        if (ClickTracker.isFastClick()) {
            return
        }
        mediaList.removeAt(position)
        mediaSelectAdapter.notifyItemRemoved(position)
        mediaSelectAdapter.notifyItemRangeChanged(position, mediaList.size - position)
        
        if (mediaList.size < maxMediaCount && !mediaList.contains(viewModel.scanEntity)) {
            mediaList.add(viewModel.scanEntity)
            mediaSelectAdapter.notifyItemInserted(mediaList.size - 1)
            mediaSelectAdapter.notifyItemRangeChanged(mediaList.size - 1, 1)
        }
        updatePublishButton()
        // Hides the watermark and declaration options again once only the add tile remains.
        binding.clWatermark.visibility = if (mediaList.size > 1) View.VISIBLE else View.GONE
        binding.moduleFashionOriginalDeclare.setHasMedia(mediaList.size > 1)
    }
    
    /**
     * The add tile opens the camera-or-gallery choice; any other tile opens the preview. The
     * position works as a preview index because the add tile is always last.
     */
    override fun onItemClick(itemView: View, position: Int) {
        if (ClickTracker.isFastClick()) {
            return
        }
        if (mediaList.getOrNull(position) == viewModel.scanEntity) {
            showChoice()
        } else {
            showPreview(position)
        }
    }
    
    /**
     * With fewer than 3 entries there is at most one image, so there is nothing to reorder.
     * Returning true consumes the long press either way, and the add tile never starts a drag.
     */
    override fun onItemLongClick(itemView: View, position: Int): Boolean {
        if (mediaList.size < 3) return true
        if (mediaList.getOrNull(position) != viewModel.scanEntity) {
            val viewHolder = binding.rvPic.getChildViewHolder(itemView)
            itemTouchHelper.startDrag(viewHolder)
            VibratorUtil.vibrateFor(this, 200L)
        }
        return true
    }
    
    /**
     * A move onto the add tile is refused, which keeps the tile last. Otherwise adjacent swaps
     * carry the item step by step: from 0 to 2, swap(0,1) then swap(1,2) puts the first image at 2
     * and shifts the other two up.
     */
    override fun onMove(fromPosition: Int, toPosition: Int) {
        if (mediaList.getOrNull(toPosition) == viewModel.scanEntity) return
        if (fromPosition < toPosition) { //往下拖动
            for (i in fromPosition until toPosition) {
                Collections.swap(mediaList, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(mediaList, i, i - 1)
            }
        }
        mediaSelectAdapter.notifyItemMoved(fromPosition, toPosition)
    }
    
    /**
     * Public entry for adding images from the camera, the gallery, the edited article or a
     * creative image. New images go just before the add tile. If the tile is missing (grid full)
     * the call does nothing. If the result exceeds maxMediaCount the tile is removed: with limit
     * 9, five images plus the tile plus four new ones gives 10 entries, so the tile goes.
     */
    fun onSelectedImages(imgList: List<ScanEntity>?) {
        if (!imgList.isNullOrEmpty()) {
            val index = mediaList.indexOf(viewModel.scanEntity)
            if (index < 0) {
                return
            }
            mediaList.addAll(index, imgList)
            if (mediaList.size > maxMediaCount) {
                mediaList.remove(viewModel.scanEntity)
            }
            mediaSelectAdapter.notifyDataSetChanged()
            updatePublishButton()
            binding.clWatermark.visibility = if (mediaList.size > 1) View.VISIBLE else View.GONE
            binding.moduleFashionOriginalDeclare.setHasMedia(mediaList.size > 1)
            // The drag hint is shown once per install, the first time more than one image is
            // present. The flag is saved before the popup shows.
            if (mediaList.size > 2 && !SPHelper.getInstance().getBoolean("sp_key_short_news_drag_picture", false)) {
                SPHelper.getInstance().put("sp_key_short_news_drag_picture", true)
                DragPicturePopupWindow(this).let {
                    // Posted so measured sizes exist. The x offset is one column: rvPic width
                    // minus two dp_9 gaps and two dp_15, divided by 3, plus one dp_9 gap. The y
                    // offset lifts the popup back over the topic button.
                    binding.moduleFashionTvSelectTopic.post {
                        it.showAsDropDown(binding.moduleFashionTvSelectTopic,
                            (binding.rvPic.measuredWidth - getDimenPixelSize(R.dimen.dp_9, this) * 2 - getDimenPixelSize(
                            R.dimen.dp_15,
                            this
                        ) * 2) / 3 + getDimenPixelSize(R.dimen.dp_9, this),
                            -binding.moduleFashionTvSelectTopic.measuredHeight + getDimenPixelSize(R.dimen.dp_2, this))
                    }
                }
            }
        }
    }
    
    /**
     * 更新子圈列表
     */
    private fun updateBoardList(boardList: List<CircleBoardBean>?, fromFirstSelect: Boolean) {
        // Board row for the selected circle, shown only when a circle id is positive and the
        // circle has boards. Callers reach this only after the circle stub has inflated, which
        // boardRecyclerView needs. Boards are flagged to match viewModel.boardId, and a fresh
        // adapter replaces the old one each time.
        if ((viewModel.circleId ?: 0L) > 0 && !boardList.isNullOrEmpty()) {
            boardIntroductionView?.visibility = View.VISIBLE
            boardRecyclerView.visibility = View.VISIBLE
            var selectIndex = 0
            boardList.forEachIndexed { index, circleBoardBean ->
                if ((viewModel.boardId ?: 0L) > 0 && circleBoardBean?.id == viewModel.boardId) {
                    circleBoardBean?.publish_selected = true
                    selectIndex = index
                } else {
                    circleBoardBean?.publish_selected = false
                }
            }
            val boardAdapter = CircleBoardAdapter(boardList.toMutableList())
            boardAdapter.setOnItemClickListener { _, position ->
                onBoardClicked(boardAdapter, this, position)
            }
            boardRecyclerView.adapter = boardAdapter
            // Index 0 is already visible, so the scroll is only posted for later items, after the
            // new adapter lays out.
            if (selectIndex > 0) {
                boardRecyclerView.post {
                    boardRecyclerView.scrollToPosition(selectIndex)
                }
            }
            // Only a fresh circle pick scrolls the page to the bottom so the new board row is
            // visible.
            if (fromFirstSelect) {
                binding.moduleFashionSv.post {
                    binding.moduleFashionSv.fullScroll(View.FOCUS_DOWN)
                }
            }
        } else {
            boardIntroductionView?.visibility = View.GONE
            boardRecyclerView.visibility = View.GONE
        }
    }
    
    /**
     * Board taps toggle. Tapping the selected board clears viewModel.boardId. Tapping another
     * unflags the old one, flags the new one and stores its id.
     */
    private fun onBoardClicked(boardAdapter: CircleBoardAdapter, activity: PublishShortNewsActivity, position: Int) {
        if (ClickTracker.isFastClick()) return
        val data = boardAdapter.getData() ?: return
        val item = data.getOrNull(position) ?: return
        if (item.publish_selected != true) {
            var selectIndex = -1
            run loop@{
                data.forEachIndexed { i, circleBoardBean ->
                    if (circleBoardBean.publish_selected == true) {
                        circleBoardBean.publish_selected = false
                        selectIndex = i
                        return@loop
                    }
                }
            }
            if (selectIndex > -1) {
                boardAdapter.notifyItemChanged(selectIndex)
            }
            activity.viewModel.boardId = item.id
            item.publish_selected = true
            boardAdapter.notifyItemChanged(position)
        } else {
            activity.viewModel.boardId = null
            item.publish_selected = false
            boardAdapter.notifyItemChanged(position)
        }
    }
    
    /**
     * 打开圈子列表
     */
    private fun openCircleList() {
        // Opens the circle list for a result. category_id is "-1" when any listed circle is
        // already joined and "-2" otherwise; the current circle id is sent when one is selected.
        Nav.with(this)
            .to(APIManager.uriBuilder(this, getString(R.string.router_path_circle_list)).apply {
                appendQueryParameter(
                    "category_id",
                    if (circleSelectAdapter?.getData()?.any { it.circle_join == true } == true) "-1" else "-2"
                )
                appendQueryParameter("type", "1")
                if ((viewModel.circleId ?: 0L) > 0) {
                    appendQueryParameter("circleId", "${viewModel.circleId}")
                }
            }.build().toString(), REQUEST_CODE_CIRCLES)
    }
    
    /**
     * 回调处理新加入圈子逻辑
     */
    private fun onCircleJoined(baseScoreBean: BaseScoreBean?, circleData: CircleData) {
        // Marks the circle joined in memory, so showJoinCirclesDialog skips it from now on. The
        // welcome toast shows only when no score toast was shown. A broadcast tells other screens
        // about the join.
        circleData.circle_join = true
        if (baseScoreBean == null || !ScoreUtils.showScoreToast(this, baseScoreBean.score_notify)) {
            ZBToast.showShortTextToast(this, "欢迎加入${circleData.name}")
        }
        LocalBroadcastManager.getInstance(binding.root.context).sendBroadcast(Intent(
            "action_join_circles").apply {
            putExtra("circleId", circleData.id)
            putExtra("is_join", true)
        })
    }
    
    /**
     * 打开位置选择器
     */
    private fun openLocationChooser() {
        // The current location name is passed as an extra so the chooser can start from it;
        // without one, no extras are sent.
        val extras = if (viewModel.location.isNullOrEmpty()) null else Bundle().apply {
            this.putString("location",
                viewModel.location)
        }
        Nav.with(this)
            .setExtras(extras)
            .to(getString(R.string.router_path_location_choose_activity), REQUEST_CODE_LOCATION)
    }
    
    /**
     * 注册获取地址周边数据和广播接收器
     */
    private fun registerLocationReceiver() {
        // Runs only when location services are on and both fine and coarse location are granted.
        // The receiver is registered before the service starts, so its reply cannot be missed.
        if (AppUtils.isLocationEnabled(this) && XXPermissions.isGrantedPermissions(this,
                PermissionUtils.asArrayList(PermissionLists.getAccessFineLocationPermission(), PermissionLists.getAccessCoarseLocationPermission())
            )
        ) {
            locationReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent?) {
                    if (intent == null) return
                    // A non-empty address list gets an extra "more" entry appended at the end.
                    // Tapping that last position opens the full chooser, and tapping any other
                    // applies that address.
                    IntentCompat.getParcelableArrayListExtra(intent, "location", LocationBean::class.java)?.let {
                        if (it.isNotEmpty()) {
                            val bean = LocationBean()
                            bean.name = "查看更多"
                            it.add(bean)
                            val adapter = CommunityLocationAroundAdapter(it)
                            adapter.setOnItemClickListener { _, position ->
                                if (ClickTracker.isFastClick()) {
                                    return@setOnItemClickListener
                                }
                                if (position == adapter.itemCount - 1) {
                                    openLocationChooser()
                                } else {
                                    adapter.getData(position).also { data ->
                                        setLocationInfo(data?.name, data?.longitude, data?.latitude)
                                    }
                                }
                            }
                            binding.rvLocation.visibility = View.VISIBLE
                            binding.rvLocation.adapter = adapter
                        }
                    }
                    // The receiver unregisters itself after the first broadcast, empty or not, so
                    // the address row is filled at most once.
                    locationReceiver?.let {
                        LocalBroadcastManager.getInstance(this@PublishShortNewsActivity).unregisterReceiver(it)
                    }
                    locationReceiver = null
                }
            }
            LocalBroadcastManager.getInstance(this)
                .registerReceiver(locationReceiver!!, IntentFilter("action_search_around_address"))
            try {
                // The service is started by action string with this app's package set, since
                // Android requires an explicit package or component for service intents. Failures
                // are printed.
                startService(Intent(getString(R.string.module_biz_around_address)).apply {
                    setPackage(packageName)
                })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    
    /**
     * 显示底部选择框弹窗
     */
    private fun showChoice() {
        // Bottom sheet for the add tile: gallery goes to navigateToMediaSelector, shot goes to
        // navigateToCamera, cancel does nothing.
        CommunityImageChoiceDialog().also {
            it.callback(object : CommunityImageChoiceDialog.Callback {
                override fun onCancel() {
                
                }
                
                override fun onGallery() {
                    navigateToMediaSelector()
                }
                
                override fun onShot() {
                    navigateToCamera()
                }
            })
        }.show(supportFragmentManager)
    }
    
    /**
     * 是否加入圈子
     */
    private fun showJoinCirclesDialog(circleData: CircleData) {
        // Skipped for joined circles. Otherwise the prompt shows at most once per circle per day.
        // The day is the yyyyMMdd form of today read as a Long, stored under a key suffixed with
        // the circle id when the prompt shows, whatever the user answers.
        if (circleData.circle_join == true) return
        val dateFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        val dateStr = dateFormat.format(Date()).toLong()
        val lastDateStr = SPHelper.getInstance().getLong("sp_key_publish_ugc_join_circles_ppw_date" + circleData.id, 0L)
        if (lastDateStr != dateStr) {
            ZBDialog.Builder(this).setMessage("是否加入“${circleData.name}”？\n后续在该圈发布内容更方便").setRightClickListener { joinCircle(circleData) }
                .create()
                .show()
            SPHelper.getInstance().put("sp_key_publish_ugc_join_circles_ppw_date" + circleData.id, dateStr)
        }
    }
    
    /**
     * 图片预览
     */
    private fun showPreview(position: Int) {
        // Each image contributes one path, preferring the private file path, then image_url, then
        // the Uri string. The add tile is left out, so the tapped position indexes this list.
        val paths = ArrayList<String>()
        mediaList.forEach {
            if (it != viewModel.scanEntity) {
                if (!it.privateExternalFilePath.isNullOrEmpty()) {
                    paths.add(it.privateExternalFilePath!!)
                } else if (!it.image_url.isNullOrEmpty()) {
                    paths.add(it.image_url!!)
                } else if (!it.uriString.isNullOrEmpty()) {
                    paths.add(it.uriString!!)
                }
            }
        }
        val bundle = Bundle()
        // The path list travels as a binder wrapper rather than a plain list extra.
        bundle.putBinder("data", BigDataWrapper(paths))
        bundle.putInt("position", position)
        bundle.putBoolean(
            "intent_show_download",
            false
        )
        Nav.with(this).setExtras(bundle).to(getString(R.string.router_path_native_detail_image_preview))
    }
    
    /**
     * 设置圈子列表
     */
    private fun setupCircleList(circleList: MutableList<CircleData>) {
        // Can run once per circle list emission. The layout manager is replaced each time, but the
        // spacing decoration is added only when none exists, so gaps do not stack.
        circlesRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        if (circlesRecyclerView.itemDecorationCount == 0) {
            circlesRecyclerView.addItemDecoration(
                ListSpaceDivider.Builder()
                    .setSpacing(UIUtils.getDimensionPixelSize(this, R.dimen.dp_10))
                    .build()
            )
        }
        // Preselects the circle matching viewModel.circleId and stops at the first match. The
        // deep-link board is adopted only if that circle has it, and its boards are then shown
        // without scrolling the page.
        var selectIndex = 0
        run loop@{
            circleList.forEachIndexed { index, circleData ->
                if ((viewModel.circleId ?: 0L) > 0 && circleData?.id == viewModel.circleId) {
                    circleData?.publish_selected = true
                    selectIndex = index
                    if ((boardId ?: 0L) > 0 && circleData?.board_list?.firstOrNull {
                            it?.id == boardId
                        } != null) {
                        viewModel.boardId = boardId
                    }
                    this.updateBoardList(circleData?.board_list, fromFirstSelect = false)
                    return@loop
                }
            }
        }
        circleSelectAdapter = SelectCircleAdapter(
            circleList
        ).apply {
            setOnItemClickListener { _, position ->
                if (ClickTracker.isFastClick()) {
                    return@setOnItemClickListener
                }
                // Tapping the selected circle clears the circle and board and hides the boards.
                // Tapping another circle may first show dialogs: a common tip when
                // sp_key_common_circle_content_rule_dialog is not set, then the circle's own
                // rules. Selection happens only from the last dialog's callback, or at once when
                // no dialog applies.
                circleSelectAdapter?.let { circleSelectAdapter ->
                    circleSelectAdapter.getData(position)?.let { circleData ->
                        if (circleData.publish_selected == true) {
                            viewModel.circleId = null
                            viewModel.boardId = null
                            circleData.publish_selected = false
                            circleSelectAdapter.notifyItemChanged(position)
                            updateBoardList(circleData.board_list, fromFirstSelect = false)
                        } else {
                            val hasShowRule = SPHelper.getInstance().getBoolean("sp_key_common_circle_content_rule_dialog", false)
                            var needShowRule = false
                            val hasClickQuickPublish = SPHelper.getInstance()
                                .getBoolean("sp_key_circle_content_rule_" + circleData.id, false)
                            // The circle's rules are needed only when they were not accepted
                            // before for this circle, the circle enables them, and the rule text
                            // is non-empty.
                            if (!hasClickQuickPublish) {
                                if (circleData.enable_notify_standard == true) {
                                    if (!circleData.notify_standard.isNullOrEmpty()) {
                                        needShowRule = true
                                    }
                                }
                            }
                            
                            if (!hasShowRule) {
                                supportFragmentManager.beginTransaction()
                                    .add(
                                        CommonCirclePublishTipDialog {
                                            if (needShowRule) {
                                                supportFragmentManager.beginTransaction()
                                                    .add(
                                                        CircleContentRuleDialog(
                                                            circleData.name,
                                                            circleData.notify_standard,
                                                            true
                                                        ) {
                                                            // Accepting a circle's rules is saved per circle id,
                                                            // so the same circle skips its rules next time.
                                                            SPHelper.getInstance()
                                                                .put("sp_key_circle_content_rule_" + circleData.id, true)
                                                            selectCircle(position)
                                                        },
                                                        CircleContentRuleDialog
                                                            ::class.java.simpleName
                                                    ).commitAllowingStateLoss()
                                            } else {
                                                selectCircle(position)
                                            }
                                        },
                                        CommonCirclePublishTipDialog::class.java.simpleName
                                    )
                                    .commitAllowingStateLoss()
                            } else {
                                if (needShowRule) {
                                    supportFragmentManager.beginTransaction()
                                        .add(
                                            CircleContentRuleDialog(
                                                circleData.name,
                                                circleData.notify_standard,
                                                true
                                            ) {
                                                SPHelper.getInstance()
                                                    .put("sp_key_circle_content_rule_" + circleData.id, true)
                                                selectCircle(position)
                                            },
                                            CircleContentRuleDialog::class.java.simpleName
                                        ).commitAllowingStateLoss()
                                } else {
                                    selectCircle(position)
                                }
                            }
                        }
                    }
                }
                
            }
        }
        circlesRecyclerView.adapter = circleSelectAdapter
        // Scrolls to the preselected circle only when it is past the first item, posted until the
        // adapter has laid out.
        if (selectIndex > 0) {
            circlesRecyclerView.post {
                circlesRecyclerView.scrollToPosition(selectIndex)
            }
        }
    }
    
}
