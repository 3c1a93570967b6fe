/*
 * Runs a screen for composing a post with text, up to nine pictures, an optional location, topics
 * and an optional circle and board, then submits it as a background publish task. The picture grid
 * is backed by addPicList, which keeps real images first and the view model's add-picture item
 * last until nine images fill the grid. Text edits go through myTextWatcher, which keeps topic
 * spans current and turns a typed opening '#' into a topic picker. Publishing runs a validity
 * check, then a sensitive-word check whose result comes back through sensitiveLiveData. Only after
 * that does onPublishValid copy the images into the view model, submit the task and close the
 * screen.
 */
package zjol.com.cn.fashion.activity

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.jalvimex.biz.core.DailyActivity
import cn.com.jalvimex.biz.core.UserBiz
import cn.com.jalvimex.biz.core.glide.AppGlideOptions
import cn.com.jalvimex.biz.core.model.CirclesData
import cn.com.jalvimex.biz.core.model.CirclesDetailBean
import cn.com.jalvimex.biz.core.nav.MakeLogin
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.ui.dialog.CirclesBoardIntroduceDialog
import cn.com.jalvimex.biz.core.ui.dialog.ZBDialog
import cn.com.jalvimex.biz.core.ui.toast.ZBToast
import cn.com.jalvimex.biz.core.ui.widget.CertificationTipView
import cn.com.jalvimex.biz.core.ui.widget.CommunityPublishValidHelper
import cn.com.jalvimex.biz.core.ui.widget.SwitchView
import cn.com.jalvimex.biz.core.utils.DefaultItemTouchCallback
import cn.com.jalvimex.biz.core.utils.ItemTouchCallback
import cn.com.jalvimex.biz.core.utils.VibratorUtil
import cn.torvavel.android.statusbar.StatusBarHelper
import cn.torvavel.news.analytics.Analytics

import com.obribex.adapter.click.OnItemChildClickListener
import com.obribex.adapter.click.OnItemClickListener
import com.obribex.adapter.click.OnItemLongClickListener
import com.obribex.adapter.divider.GridSpaceDivider
import com.obribex.adapter.divider.ListSpaceDivider
import com.obribex.permission.Permission
import com.jalvimex.video.PublishTaskManager
import com.jalvimex.video.base.VideoLoadDialog
import com.jalvimex.video.submit.widget.TopicEditText
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.prefs.PrefsManager
import com.selrovel.core.utils.ClickUtils
import com.selrovel.core.utils.JsonUtils
import com.selrovel.core.utils.StringUtils
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.ViewTool
import com.selrovel.mediaselector.callback.SimpleGalleryListener
import com.selrovel.mediaselector.core.delegate.entity.ScanEntity
import com.selrovel.mediaselector.core.extensions.UriExtensions
import com.selrovel.mediaselector.media.impl.file.FileMediaEntity
import com.selrovel.mediaselector.selector.MediaSelector
import com.selrovel.mediaselector.wechat.result.WeChatGalleryResultCallback

import java.util.Collections

import zjol.com.cn.fashion.R
import zjol.com.cn.fashion.adapter.CommunityLocationAroundAdapter
import zjol.com.cn.fashion.adapter.FashionAddPicAdapter
import zjol.com.cn.fashion.bean.CheckSensitiveData
import zjol.com.cn.fashion.contract.TakePhotoContract
import zjol.com.cn.fashion.viewmodel.PublishMomentsViewModel
import zjol.com.cn.fashion.widget.CommunityImageChoiceDialog
import zjol.com.cn.fashion.widget.DragPicGuidePopup
import zjol.com.cn.list.holder.community.adapter.CirclesBoardAdapter

/**
 * Handles its own clicks, touches, drag moves and grid item callbacks, so the listener calls made
 * in initView all pass this activity.
 */
class PublishMomentsActivity : DailyActivity(), MakeLogin,
    View.OnTouchListener, View.OnClickListener, ItemTouchCallback,
    OnItemClickListener, OnItemLongClickListener, OnItemChildClickListener {

    val mViewModel: PublishMomentsViewModel by viewModels()

    /**
     * Images in display and publish order, plus the add-picture item as the last entry whenever
     * fewer than nine images are present; a size of 1 therefore means no images.
     */
    private val addPicList: MutableList<ScanEntity> = mutableListOf()

    private lateinit var itemTouchHelper: ItemTouchHelper
    private lateinit var fashionAddPicAdapter: FashionAddPicAdapter
    private lateinit var switcherWaterMark: SwitchView
    private lateinit var imagesListView: RecyclerView
    /**
     * Created only when the user still needs certification; the result for request code 1 hides
     * it.
     */
    private var certificationTipView: CertificationTipView? = null
    private lateinit var shareEditText: TopicEditText
    private lateinit var wordCountText: TextView
    private lateinit var locationText: TextView
    private lateinit var publishButton: TextView
    private lateinit var recyclerLocation: RecyclerView
    private lateinit var selectTopicText: TextView
    /**
     * Stays null when the screen was opened from a circle, because then the board stub is inflated
     * instead of the circles stub.
     */
    private var selectCirclesText: TextView? = null

    private lateinit var waterMarkGroup: Group
    private lateinit var vsSelectCircles: ViewStub
    private lateinit var vsSelectBoard: ViewStub
    private lateinit var boardIntroduceText: TextView
    private lateinit var circlesBoardRecycleView: RecyclerView
    private lateinit var clInnerCircleName: ViewGroup
    private lateinit var ivInnerCircleName: ImageView
    private lateinit var tvInnerCircleName: TextView
    /**
     * Created on the first showBoardList call and reused for later circle changes.
     */
    private var circlesBoardAdapter: CirclesBoardAdapter? = null


    /**
     * Set while waiting for the one-shot nearby-address broadcast; the receiver nulls it after the
     * first delivery, so onDestroy only unregisters it if nothing arrived.
     */
    var aroundAddressReceiver: BroadcastReceiver? = null

    private var videoLoadDialog: VideoLoadDialog? = null

    /**
     * Text captured before each edit so onTextChanged can undo a typed '#' by restoring it.
     */
    private var beforeText: String? = null

    //敏感词
    private fun handleSensitiveCheckState(data: CheckSensitiveData?) {
        // The loading dialog was opened by onClickPublish, so it is closed on every result,
        // including a null one, which simply leaves the user on the screen.
        hideLoadingDialog()
        updatePublishButtonState()
        data ?: return
        if (data.words.isEmpty()) {
            // No flagged words, so publishing continues straight away.
            onPublishValid()
        } else {
            showSensitiveWordDialog(data)
        }
    }

    private fun showSensitiveWordDialog(data: CheckSensitiveData) {
        // Level 2 blocks publishing: the dialog shows a single button whose click does nothing, so
        // the user must edit the text. Other levels show both buttons, and the right one publishes
        // anyway.
        val hasLeftButton = data.level != 2
        val htmlMsg = if (!hasLeftButton) {
            "根据有关规定，不允许发布<font color='" +
                    ContextCompat.getColor(
                        this,
                        R.color.color_d12324
                    ) + "'>" + data.words + "</font>。请删除或修改后再发布。"
        } else {
            "" +
                    ContextCompat.getColor(this, R.color.color_d12324) +
                    "'>${data.words}</font>，请慎重发布相关内容，确定要发布吗？"
        }
        // The red colour is inserted as a decimal int into the font tag and the string is parsed
        // with the legacy HTML mode.
        ZBDialog(this)
            .setBuilder(
                ZBDialog.Builder()
                    .setLeftVisible(hasLeftButton)
                    .setMessage(HtmlCompat.fromHtml(htmlMsg, HtmlCompat.FROM_HTML_MODE_LEGACY))
                    .setLeftText("")
                    .setRightText("")
                    .setOnRightClickListener { if (hasLeftButton) onPublishValid() }
            )
            .show()
    }

    private fun handleCircleDetailState(data: CirclesDetailBean) {
        // Old boards are cleared first so a newly chosen circle never briefly shows the previous
        // circle's boards.
        circlesBoardAdapter?.submitList(emptyList())
        data.detail?.let {
            // The circle header is shown only when the screen was opened from a circle and that
            // circle has a non-empty name.
            if (mViewModel.isFromCircles() && StringUtils.isNotEmpty(it.name)) {
                clInnerCircleName.visibility = View.VISIBLE
                tvInnerCircleName.text = it.name
                GlideApp.with(this).load(it.logo_url)
                    .apply(AppGlideOptions.noRoundSmallOptions()).into(ivInnerCircleName)
            }
            // Runs for every non-null detail, whichever way the circle was chosen.
            showBoardList(it)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {
        // The tip view is added to the root container in code rather than declared in the layout.
        if (UserBiz.get().needShowCertification()) {
            certificationTipView = CertificationTipView(this)
            mRootContainer.addView(certificationTipView)
        }
        wordCountText = findViewById(R.id.textNum)
        locationText = findViewById(R.id.myLocation)
        waterMarkGroup = findViewById(R.id.waterMarkGroup)
        vsSelectCircles = findViewById(R.id.vsSelectCircles)
        vsSelectBoard = findViewById(R.id.vsSelectBoard)
        clInnerCircleName = findViewById(R.id.clInnerCircleName)
        ivInnerCircleName = findViewById(R.id.ivInnerCircleName)
        tvInnerCircleName = findViewById(R.id.tvInnerCircleName)
        selectTopicText = findViewById(R.id.selectTopic)

        findViewById<TextView>(R.id.btnCancel).setOnClickListener(this)
        selectTopicText.setOnClickListener(this)
        findViewById<TextView>(R.id.myLocation).setOnClickListener(this)
        findViewById<ImageView>(R.id.locationMore).setOnClickListener(this)
        //水印
        switcherWaterMark = findViewById<SwitchView>(R.id.switcherWaterMark).apply {
            // The second argument is false so the initial state is set without the change listener
            // below acting on it.
            setState(mViewModel.enableWaterMark(), false)
            setOnSwitchStateChangeListener { _, isOpen ->
                if (isOpen != mViewModel.enableWaterMark()) {
                    val msg = "已${if (isOpen) "" else ""}"
                    ZBToast.showShort(msg)
                    PrefsManager.getInstance().put("sp_key_last_publish_enable_water_mark", isOpen).commit()
                    mViewModel.setEnableWaterMark(isOpen)
                }
            }
        }
        //位置列表
        recyclerLocation = findViewById<RecyclerView>(R.id.recyclerLocation).apply {
            // Nearby-address suggestions scroll horizontally; the adapter is attached only when
            // the broadcast arrives.
            layoutManager = LinearLayoutManager(this@PublishMomentsActivity, RecyclerView.HORIZONTAL, false)
        }
        //发布按钮
        publishButton = findViewById<TextView>(R.id.btnPublish).apply {
            // Disabled until updatePublishButtonState sees text or at least one image.
            isEnabled = false
            setOnClickListener(this@PublishMomentsActivity)
        }
        //图片列表
        imagesListView = findViewById<RecyclerView>(R.id.imagesListView).apply {
            // MAX_IMAGE_COUNT / 3 gives a 3-column grid, so nine images fill three rows.
            this.layoutManager = object : GridLayoutManager(
                this@PublishMomentsActivity,
                MAX_IMAGE_COUNT / 3
            ) {
                // The grid never scrolls on its own and must show all of its rows at once.
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            isNestedScrollingEnabled = false
            this.addItemDecoration(
                GridSpaceDivider(
                    9f,
                    0,
                    false
                )
            )
            val callback = DefaultItemTouchCallback(this@PublishMomentsActivity, 1.3f, 0.4f)
            // Drag moves reach onMove through the callback, and drags are started by hand from
            // onItemLongClick.
            itemTouchHelper = ItemTouchHelper(callback)
            itemTouchHelper.attachToRecyclerView(this)
            // Seeds the list with the add-picture item so the empty grid shows a single add
            // button.
            addPicList.add(mViewModel.getAddPicModel())
            fashionAddPicAdapter = FashionAddPicAdapter(this, addPicList)
            fashionAddPicAdapter.run {
                setOnItemClickListener(this@PublishMomentsActivity)
                setOnItemLongClickListener(this@PublishMomentsActivity)
                // Taps on the delete area of an item go to onItemChildClick rather than
                // onItemClick.
                addItemChildClickViewIds(R.id.btnDeleteContainer)
                setOnItemChildClickListener(this@PublishMomentsActivity)
                adapter = this
            }
        }
        //输入框
        shareEditText = findViewById<TopicEditText>(R.id.editShare).apply {
            // Caps input at 3000 characters; the watcher's counter and the topic length check in
            // onActivityResult rely on the same limit.
            filters = arrayOf(InputFilter.LengthFilter(MAX_TEXT_LENGTH))
            addTextChangedListener(myTextWatcher)
            // The watcher is detached while deleteSpace edits the text so that edit cannot trigger
            // the '#' handling; the button state is then refreshed by hand.
            setDelKeyEventListener {
                removeTextChangedListener(myTextWatcher)
                deleteSpace(selectionStart)
                addTextChangedListener(myTextWatcher)
                updatePublishButtonState()
            }
        }
        // A topic passed in by the caller is registered as a topic, set as the whole text, and the
        // cursor is placed after it.
        getInitialTopicName()?.let { topicName ->
            shareEditText.topicNames.add(topicName)
            shareEditText.setText(topicName)
            shareEditText.setSelection(topicName.length)
        }

        // takeIf turns an id of 0, meaning no circle was passed, into null, which selects the else
        // branch.
        getFromCirclesId().takeIf { it != 0L }.let {
            if (it != null) {
                mViewModel.setFromCircles(true)
                mViewModel.setCirclesId(it)
                // The board stub is used when the circle is already fixed: its detail is fetched
                // and the boards arrive through circlesDetailLiveData.
                val boardLayout = vsSelectBoard.inflate()
                boardIntroduceText = boardLayout.findViewById(R.id.tvSelectBoardIntroduce)
                circlesBoardRecycleView = boardLayout.findViewById(R.id.rvBoardsList)
                mViewModel.getCirclesDetail()
            } else {
                mViewModel.setFromCircles(false)
                // Without a circle id, the circle-selection stub is inflated and its two selectors
                // open the circle picker with REQUEST_SELECT_CIRCLES.
                val circlesLayout = vsSelectCircles.inflate()
                boardIntroduceText = circlesLayout.findViewById(R.id.tvSelectBoardIntroduce)
                circlesBoardRecycleView = circlesLayout.findViewById(R.id.rvBoardsList)
                circlesLayout.findViewById<TextView>(R.id.attachCircles)
                    .setOnClickListener(this)
                selectCirclesText = circlesLayout.findViewById<TextView>(R.id.tvSelectCircles)
                    .apply { setOnClickListener(this@PublishMomentsActivity) }
            }
        }

        // Both stub layouts contain tvSelectBoardIntroduce and rvBoardsList, so both fields are
        // set whichever branch ran.
        boardIntroduceText.setOnClickListener(this)

        shareEditText.setOnTouchListener(this)
        //敏感词检测结果
        mViewModel.sensitiveLiveData.observe(this) {
            this.handleSensitiveCheckState(it)
        }
        //圈子板块
        mViewModel.circlesDetailLiveData.observe(this) {
            this.handleCircleDetailState(it)
        }

        // Requests nearby addresses once per screen; the reply arrives asynchronously through a
        // local broadcast.
        requestAroundAddress()
    }

    /**
     * A single watcher instance is shared so it can be removed and re-added around programmatic
     * edits; without that, setText inside it would call it again.
     */
    private val myTextWatcher: TextWatcher = object : TextWatcher {
        @SuppressLint("")
        override fun afterTextChanged(s: Editable?) {
            if (s == null) {
                return
            }
            // Topic spans are rebuilt only for non-empty text within the limit, with the watcher
            // detached so rebuilding does not count as a new edit.
            if (!TextUtils.isEmpty(s.toString()) && s.toString().length <= MAX_TEXT_LENGTH) {
                shareEditText.apply {
                    this.removeTextChangedListener(this@PublishMomentsActivity.myTextWatcher)
                    this.updateTopicSpans(s.toString())
                    this.addTextChangedListener(this@PublishMomentsActivity.myTextWatcher)
                }
            }
            // The counter appears only above 2900 characters and turns red at exactly 3000, for
            // example "3000/3000".
            wordCountText.visibility = if (s.length > 2900) View.VISIBLE else View.GONE
            wordCountText.setTextColor(
                getColor(
                    if (s.length == MAX_TEXT_LENGTH) R.color.color_da0805 else R.color.color_999999
                )
            )
            wordCountText.text = "${s.length}/$MAX_TEXT_LENGTH"
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            this@PublishMomentsActivity.beforeText = s.toString()
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Reacts only to a single inserted '#'. An even count of earlier '#' marks means the
            // new one opens a topic; for "a #x# b" plus '#', the count is 2, so it opens one.
            // After "a #x" the count is 1, so the '#' closes the topic and is kept.
            if (before == 0 && count == 1 && s[start] == '#') {
                var jinJinhaoSize = 0
                for (i in 0 until start) {
                    if (s[i] == '#') {
                        jinJinhaoSize++
                    }
                }
                if (jinJinhaoSize % 2 == 0) {
                    //移除文本监听器
                    shareEditText.apply {
                        this.removeTextChangedListener(this@PublishMomentsActivity.myTextWatcher)
                        // The cursor goes back one place, to where it was before the '#' was
                        // typed, and the '#' is removed by restoring beforeText.
                        val selection = shareEditText.selectionStart - 1
                        setText(this@PublishMomentsActivity.beforeText)
                        setSelection(selection)
                        addTextChangedListener(this@PublishMomentsActivity.myTextWatcher)
                    }
                    // The chosen topic is inserted later in onActivityResult; a cancelled choice
                    // only rebuilds the spans.
                    this@PublishMomentsActivity.chooseTopic()
                }
            }
            // Runs after every edit, including the reverted '#' case.
            this@PublishMomentsActivity.updatePublishButtonState()
        }

    }

    /**
     * Publishing is allowed with any non-blank text or at least one image. One image plus the add
     * item gives a size of 2, and nine images without the add item also count.
     */
    private fun updatePublishButtonState() {
        // 图片列表里始终包含一个加号项
        publishButton.isEnabled = shareEditText.text.toString().trim().isEmpty().not() ||
                addPicList.size >= 2
    }

    private fun updateLocation(
        location: String?,
        longitude: String?,
        latitude: String?
    ) {
        // A blank location clears the label and shows the suggestion row again; a real location
        // hides the suggestions.
        if (location.isNullOrBlank()) {
            locationText.text = ""
            recyclerLocation.visibility = View.VISIBLE
        } else {
            locationText.text = location
            recyclerLocation.visibility = View.GONE
        }
        // The view model copy is read back from the label, so a blank location is stored as an
        // empty string, and missing coordinates become empty strings.
        mViewModel.setLocationText(locationText.text.toString())
        mViewModel.setLocationPoint((longitude ?: "") to (latitude ?: ""))
    }

    private fun chooseTopic() {//激活话题选择
        val bundle = Bundle()
        // Type 2 is passed to the topic picker; its result is handled under REQUEST_TOPIC_CHOOSE.
        bundle.putInt("UGC_topic_type", 2)
        Nav.with(this).setExtras(bundle).toPath(
            getString(R.string.router_path_topic_choose_activity),
            REQUEST_TOPIC_CHOOSE
        )
        this.overridePendingTransition(R.anim.svideo_anim_bottom_enter, 0)
    }

    private fun chooseLocation() {//激活位置选择
        val bundle = Bundle()
        // Passes the current label so the picker can show the present choice; the result comes
        // back under REQUEST_LOCATION_CHOOSE.
        bundle.putString("location", locationText.text as String)
        Nav.with(this).setExtras(bundle)
            .toPath(
                getString(R.string.router_path_location_choose_activity),
                REQUEST_LOCATION_CHOOSE
            )
    }

    private fun onSelectedImages(scanEntity: List<ScanEntity>?) {
        // A cancelled or empty selection leaves the grid unchanged.
        if (scanEntity.isNullOrEmpty()) {
            return
        }
        // New images go before the add item so it stays last. The add item is present whenever the
        // picker can open, because only tapping it leads here.
        val addPicIndex = addPicList.indexOf(mViewModel.getAddPicModel())
        addPicList.addAll(addPicIndex, scanEntity)
        // With 7 images plus the add item (size 8), adding 2 gives size 10, so the add item is
        // dropped and exactly nine images remain. The gallery limit in navigateToMediaSelector
        // keeps the total from going higher.
        if (addPicList.size > MAX_IMAGE_COUNT) {
            addPicList.remove(mViewModel.getAddPicModel())
        }
        fashionAddPicAdapter.notifyDataSetChanged()
        updatePublishButtonState()
        // The watermark option is shown only while at least one image exists.
        waterMarkGroup.visibility =
            if (addPicList.size > 1) {
                View.VISIBLE
            } else {
                View.GONE
            }
        // The drag hint is shown once per install, the first time at least two images are present,
        // because two are needed to reorder.
        if (addPicList.size > 2 && !PrefsManager.getInstance().getBoolean("sp_key_short_news_drag_picture", false)) {
            PrefsManager.getInstance().put("sp_key_short_news_drag_picture", true).commit()
            val popWindow = DragPicGuidePopup(this)
            val rv = imagesListView
            // Cell width is the grid width minus two 9dp gaps and 15dp padding on each side,
            // divided by 3. The popup is moved one cell plus one gap to the right, so it sits at
            // the second image.
            val width = rv.measuredWidth - (ViewTool
                .dp2px(9f) * 2) - 2 * ViewTool.dp2px(
                15f
            )
            val wh = width / 3
            val offsetXMinus = wh + ViewTool.dp2px(9f)
            // A negative y offset lifts the popup by the topic label's height minus 2dp, so it
            // overlaps that label instead of hanging below it.
            val offsetYMinus = selectTopicText.measuredHeight - ViewTool.dp2px(2F)
            popWindow.showAsDropDown(selectTopicText, offsetXMinus, -offsetYMinus)
        }
    }

    private fun getInitialTopicName(): String? {
        if (intent != null) {
            // An explicit "title" extra takes priority over a "topicName" query parameter in the
            // launch URI; if neither is present, null is returned.
            return if (intent.hasExtra("title")) {
                intent.getStringExtra("title")
            } else {
                intent.data?.let {
                    it.getQueryParameter("topicName")
                }
            }
        }
        return null
    }

    /**
     * Returns 0 when no circle was passed, which initView treats as not opened from a circle.
     */
    private fun getFromCirclesId(): Long {
        val intent = this.intent
        if (intent.hasExtra("from_circles")) {
            return intent.getLongExtra("from_circles", 0L)
        }
        return 0L
    }

    private fun requestAroundAddress() {
        val aroundLocation = "com.jalvimex.location.AroundAddress"
        val localBroaIntentFilter = IntentFilter(aroundLocation)
        aroundAddressReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // A malformed or missing payload is logged and ignored, but the coordinates below
                // are still stored.
                val list = try {
                    JsonUtils.parseArray(intent.getStringExtra("location"), String::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                list?.let { locationList ->
                    locationList.add("")
                    val locationAdapter = CommunityLocationAroundAdapter { location ->
                        updateLocation(location, null, null)
                    }
                    recyclerLocation.visibility = View.VISIBLE
                    locationAdapter.submitList(locationList)
                    recyclerLocation.adapter = locationAdapter
                }
                val longitude = intent.getStringExtra("longitude") ?: ""
                val latitude = intent.getStringExtra("latitude") ?: ""
                mViewModel.setLocationPoint(longitude to latitude)
                // The receiver removes itself after the first delivery and clears the field, so
                // onDestroy will not unregister it a second time.
                LocalBroadcastManager.getInstance(this@PublishMomentsActivity)
                    .unregisterReceiver(this)
                this@PublishMomentsActivity.aroundAddressReceiver = null
            }
        }
        // The receiver is registered before the service is started, so the reply cannot arrive
        // before anyone is listening.
        LocalBroadcastManager.getInstance(this).registerReceiver(
            aroundAddressReceiver!!,
            localBroaIntentFilter
        )
        val intent = Intent(aroundLocation)
        // Setting the package limits the service intent to this app.
        intent.setPackage(packageName)
        startService(intent)
    }

    /**
     * Launchers are created as fields so they are registered before the activity starts, which the
     * Activity Result API requires. Selected URIs go through onSelectedImages.
     */
    private val galleryWeChatLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        WeChatGalleryResultCallback(SimpleGalleryListener { uris, _ ->
            onSelectedImages(uris.toList())
        })
    )

    /**
     * A null uri means no photo was taken, so nothing is added.
     */
    private val selectPhotoLauncher = registerForActivityResult(TakePhotoContract()) { uri ->
        if (uri != null) {
            val mediaId = UriExtensions.getMediaId(uri, this)
            val entity = FileMediaEntity(mediaId, mediaType = "1")
            onSelectedImages(mutableListOf(ScanEntity(entity)))
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (view.id) {
            // While a finger is down in the text box, parents may not intercept the touch, so a
            // long text can scroll inside the box. Returning false lets the text box still get the
            // event.
            this.shareEditText.id -> {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> view.parent.requestDisallowInterceptTouchEvent(
                        true
                    )
                    MotionEvent.ACTION_UP -> view.parent.requestDisallowInterceptTouchEvent(
                        false
                    )
                }
            }
        }
        return false
    }

    override fun onSwiped(pos: Int) {}

    /**
     * Refuses any move onto the add item so it stays last. Moving from 0 to 2 swaps (0,1) then
     * (1,2), so the dragged image lands at 2 and the two in between shift left one place.
     */
    override fun onMove(from: Int, to: Int): Boolean {
        if (addPicList[to] != mViewModel.getAddPicModel()) {
            if (from < to) {
                for (i in from until to) {
                    Collections.swap(addPicList, i, i + 1)
                }
            } else {
                for (i in from downTo to + 1) {
                    Collections.swap(addPicList, i, i - 1)
                }
            }
            fashionAddPicAdapter.notifyItemMoved(from, to)
        }
        return true
    }

    override fun onItemLongClick(itemView: View, pos: Int): Boolean {
        // With fewer than three entries there is at most one image, so there is nothing to
        // reorder. The event is still consumed so no click follows.
        if (addPicList.size < 3) {
            return true
        }
        // Only real images can be dragged; the add item never starts a drag.
        if (addPicList[pos] != mViewModel.getAddPicModel()) {
            val viewHolder = imagesListView.getChildViewHolder(itemView)
            itemTouchHelper.startDrag(viewHolder)
            VibratorUtil.vibrator(200)
        }
        return true
    }

    override fun onItemChildClick(view: View?, position: Int) {
        if (ClickUtils.isFastClick()) {
            return
        }
        // Notifying the range after the removed position rebinds the items that shifted, so their
        // stored positions stay correct for later clicks.
        addPicList.removeAt(position)
        fashionAddPicAdapter.notifyItemRemoved(position)
        fashionAddPicAdapter.notifyItemRangeChanged(position, addPicList.size - position)
        val addPicIndex = addPicList.indexOf(mViewModel.getAddPicModel())
        // addPicIndex < 0 为不包含加号
        if (addPicList.size < MAX_IMAGE_COUNT && addPicIndex < 0) {
            addPicList.add(mViewModel.getAddPicModel())
            fashionAddPicAdapter.notifyItemInserted(addPicList.size - 1)
        }
        updatePublishButtonState()
        waterMarkGroup.visibility =
            if (addPicList.size > 1) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    override fun onItemClick(view: View?, position: Int) {
        if (ClickUtils.isFastClick()) {
            return
        }
        // The add item opens the gallery/camera choice; any other entry opens the preview at its
        // position.
        if (addPicList[position] == mViewModel.getAddPicModel()) {
            showChoice()
        } else {
            navigateToImagePreview(position)
        }
    }

    private fun navigateToImagePreview(position: Int) {
        val bundle = Bundle()
        val picList = arrayListOf<String>()
        addPicList.forEach {
            // 只取照片
            if (it != mViewModel.getAddPicModel()) {
                picList.add(it.uri.toString())
            }
        }
        bundle.putStringArray("image_urls", picList.toTypedArray())
        bundle.putInt("image_index", position)
        bundle.putBoolean("intent_show_download", false)
        Nav.with(this).setExtras(bundle).toPath(
            UIUtils.getString(R.string.router_path_native_detail_image_preview),
            21
        )
    }

    private fun navigateToCamera() {
        // The callback decides the next step: granted launches the photo contract, and a denial
        // marked as never-ask shows the message below.
        com.obribex.permission.d.k(this, object : com.obribex.permission.f.a() {
            override fun onDenied(deniedPermissions: List<String>, neverAskPermissions: List<String>?) {
                if (!neverAskPermissions.isNullOrEmpty()) {
                    com.obribex.permission.d.s(this@PublishMomentsActivity, "开启相机和存储权限来拍摄图片")
                }
            }

            override fun onGranted(isAlreadyGranted: Boolean) {
                selectPhotoLauncher.launch(null)
            }
        }, Permission.CAMERA, Permission.STORAGE_READ, Permission.STORAGE_WRITE)
    }

    private fun navigateToMediaSelector() {
        com.obribex.permission.d.k(this, object : com.obribex.permission.f.a() {
            override fun onDenied(deniedPermissions: List<String>, neverAskPermissions: List<String>?) {
                if (!neverAskPermissions.isNullOrEmpty()) {
                    com.obribex.permission.d.s(this@PublishMomentsActivity, "开启存储权限来选择图片")
                }
            }

            override fun onGranted(isAlreadyGranted: Boolean) {
                // 可选数量需扣除已选图片，加号项不计入
                var maxCount = MAX_IMAGE_COUNT
                if (fashionAddPicAdapter.dataSize != 0) {
                    maxCount = MAX_IMAGE_COUNT - (fashionAddPicAdapter.dataSize - 1)
                }
                MediaSelector.openGallery(this@PublishMomentsActivity, galleryWeChatLauncher, maxCount)
            }
        }, Permission.STORAGE_READ, Permission.STORAGE_WRITE)
    }

    /**
     * @param requestCode the request code
     * @param resultCode  the result code
     * @param data        the intent data
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cases without their own launcher come back here under the request codes passed to Nav.
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            REQUEST_TOPIC_CHOOSE -> if (resultCode == RESULT_OK && data != null) {
                val chooseTopic = data.getStringExtra("name") ?: ""
                // An empty topic name is ignored. A topic that would push the text past 3000
                // characters, for example 2995 plus 8, is rejected with a toast and the spans are
                // rebuilt.
                if (!TextUtils.isEmpty(chooseTopic)) {
                    if (shareEditText.text.toString().length + chooseTopic.length > MAX_TEXT_LENGTH) {
                        ZBToast.showShort(
                            this,
                            "最长可输入3000个字符"
                        )
                        this.shareEditText.updateTopicSpans(shareEditText.text.toString())
                    } else {
                        shareEditText.setTopic(chooseTopic)
                    }
                }
            } else { // not select data
                // A cancelled choice still rebuilds the spans, because onTextChanged already
                // removed the '#' that opened the picker.
                shareEditText.updateTopicSpans(shareEditText.text.toString())
            }

            REQUEST_LOCATION_CHOOSE -> {
                when (resultCode) {
                    RESULT_OK -> if (data == null) {
                        return
                    } else {
                        val location = data.getStringExtra("location")
                        val longitude = data.getStringExtra("longitude")
                        val latitude = data.getStringExtra("latitude")
                        updateLocation(location, longitude, latitude)
                    }
                    // A cancelled choice keeps any coordinates the picker returned, but only when
                    // no location name has been chosen yet.
                    RESULT_CANCELED -> {
                        if (TextUtils.isEmpty(locationText.text) && data != null) {
                            val longitude = data.getStringExtra("longitude") ?: ""
                            val latitude = data.getStringExtra("latitude") ?: ""
                            mViewModel.setLocationPoint(longitude to latitude)
                        }
                    }
                }
            }

            1 -> {// 移除认证
                val pass = data?.getIntExtra("auth_result", 0)
                // A null intent gives pass == null, which does not equal 1, so the tip stays.
                if (pass == 1) {//认证成功
                    certificationTipView?.visibility = View.GONE
                }
            }
            REQUEST_SELECT_CIRCLES -> {
                if (resultCode == RESULT_OK && data != null) {
                    val result =
                        data.getSerializableExtra("from_circles")
                    // Anything other than a CirclesData, a null id, or the already chosen id ends
                    // handling with no change.
                    if (result == null || result !is CirclesData) {
                        return
                    }
                    //没改动或非法id不处理
                    if (result.id == null || result.id == mViewModel.getCirclesId()) {
                        return
                    }
                    // An id of -1 means no circle: the circle and board choices are reset and the
                    // board area is hidden.
                    if (result.id == -1L) {
                        //无圈子
                        mViewModel.setBoardName("")
                        mViewModel.setBoardId(0L)
                        mViewModel.setCirclesName("")
                        mViewModel.setCirclesId(-1L)
                        boardIntroduceText.visibility = View.GONE
                        circlesBoardRecycleView.visibility = View.GONE
                        selectCirclesText?.text = ""
                    } else if (!result.name.isNullOrEmpty()) {
                        // A named circle is stored and its detail fetched; the boards then arrive
                        // through circlesDetailLiveData and handleCircleDetailState.
                        mViewModel.setCirclesId(result.id ?: return)
                        mViewModel.getCirclesDetail()
                    }
                }
            }
        }
    }

    /**
     * Runs each time a circle's detail arrives, so setup steps below are guarded to happen only
     * once.
     */
    private fun showBoardList(circlesDetailBean: CirclesData?) {
        mViewModel.setCirclesName(circlesDetailBean?.name ?: "")
        selectCirclesText?.text = circlesDetailBean?.name ?: ""

        // A null circle or one without boards hides the board area and returns before any adapter
        // work.
        if (circlesDetailBean?.board_list.isNullOrEmpty()) {
            boardIntroduceText.visibility = View.GONE
            circlesBoardRecycleView.visibility = View.GONE
            return
        } else {
            boardIntroduceText.visibility = View.VISIBLE
            circlesBoardRecycleView.visibility = View.VISIBLE
        }

        // The divider is added only once; adding it on every circle change would stack the
        // spacing.
        if (circlesBoardRecycleView.itemDecorationCount == 0) {
            circlesBoardRecycleView.addItemDecoration(
                ListSpaceDivider(
                    8F.toDouble(),
                    0,
                    false,
                    false
                )
            )
        }

        if (circlesBoardRecycleView.layoutManager == null) {
            circlesBoardRecycleView.layoutManager =
                LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        }

        if (circlesBoardAdapter == null) {
            circlesBoardAdapter = CirclesBoardAdapter(
                R.layout.module_fashion_layout_item_select_board,
                { position: Int ->
                    circlesBoardAdapter?.let { boardAdapter ->
                        val currentPosition = boardAdapter.getSelectedPosition()
                        // Picking a new board stores its name and id and redraws both the old and
                        // new items. Tapping the selected board again only clears the highlight;
                        // the stored board is left as it was.
                        if (currentPosition != position) {
                            val item =
                                boardAdapter.currentList[position]
                            mViewModel.setBoardName(item.name ?: "")
                            mViewModel.setBoardId(item.id ?: 0L)
                            boardAdapter.setSelectedPosition(position)

                            // 刷新选中的项
                            if (currentPosition != -1) {
                                boardAdapter.notifyItemChanged(currentPosition)
                            }
                            boardAdapter.notifyItemChanged(position)
                        } else {
                            boardAdapter.setSelectedPosition(INVALID_ID)
                            boardAdapter.notifyItemChanged(position)
                        }
                    }
                },
            )
            circlesBoardRecycleView.adapter = circlesBoardAdapter
        }

        // 重置选中状态
        circlesBoardAdapter?.setSelectedPosition(INVALID_ID)

        circlesBoardAdapter?.submitList(circlesDetailBean?.board_list)
    }

    override fun onClick(v: View?) {
        if (v == null) {
            return
        }
        when (v.id) {
            R.id.btnCancel -> {
                Analytics.create("", "", false)
                    .setEventName("点击取消发布")
                    .build().send()
                this.onBackPressed()
            }
            R.id.btnPublish -> {//发布
                // Topics are copied before publishing so the task and the tracking event below
                // both see them.
                mViewModel.setTopics(shareEditText.selectedTopics)
                onClickPublish()
                // 埋点
                val topics = if (mViewModel.getTopics().isNullOrEmpty()) {
                    ""
                } else {
                    mViewModel.getTopics()!!.joinToString(",")
                }

                // The event is sent when the button is clicked, while the validity and
                // sensitive-word checks are still running.
                val entryPro = Analytics.PropertyBuilder()
                    .setCircleId(mViewModel.getCirclesId())
                    .setBoardId(mViewModel.getBoardId())
                    .setTopics(topics)
                    .setPostType(mViewModel.getPostType()
                    ).build()

                Analytics.create("", "", false)
                    .setEventName("点击发布成功")
                    .setProperties(entryPro)
                    .build().send()
            }
            R.id.tvSelectCircles, R.id.attachCircles -> {
                val intent = bundleOf()
                // Passes the current circle id so the picker can mark the present choice.
                intent.putLong("arg_select_item_id", mViewModel.getCirclesId())
                Nav.with(this).setExtras(intent).toPath(
                    getString(R.string.router_path_native_select_circles),
                    REQUEST_SELECT_CIRCLES
                )
            }
            R.id.myLocation, R.id.locationMore -> {
                chooseLocation()
            }
            R.id.selectTopic -> { //激活话题选择
                chooseTopic()
            }

            boardIntroduceText.id -> {
                // Fast repeated taps are ignored so the intro dialog is not shown twice.
                if (ClickUtils.isFastClick()) {
                    return
                }
                CirclesBoardIntroduceDialog().show(supportFragmentManager, "CirclesBoardIntroduceDialog")
            }
        }
    }

    override fun onBackPressed() {
        // The fields are checked because initView only runs after the validity check passes, so
        // Back may come first. A dialog appears only when there is text or at least one image.
        if (::shareEditText.isInitialized) {
            if (shareEditText.text?.isNotEmpty() == true ||
                (::fashionAddPicAdapter.isInitialized && fashionAddPicAdapter.dataSize > 1)
            ) {
                ZBDialog(UIUtils.getActivity())
                    .setBuilder(
                        ZBDialog.Builder()
                            .setLeftVisible(true)
                            .setMessage("还未完成发布，确定要离开吗？")
                            .setLeftText("")
                            .setRightText("")
                            .setOnClickListener { v ->
                                if (v.id == cn.com.jalvimex.biz.core.R.id.btn_right) {
                                    // Calls the parent's Back handling directly; calling this
                                    // override again would show the dialog once more.
                                    superOnBackPressed()
                                }
                            }
                    )
                    .show()
                return
            }
        }
        super.onBackPressed()
    }

    private fun superOnBackPressed() {
        super.onBackPressed()
    }

    private fun showChoice() {
        CommunityImageChoiceDialog().apply {
            setChoiceListener(object : CommunityImageChoiceDialog.ImageChoiceListener {
                override fun onPickFromGallery() {
                    navigateToMediaSelector()
                }

                override fun onTakePhoto() {
                    navigateToCamera()
                }

                // Cancelling the dialog leaves the grid unchanged.
                override fun onCancel() {
                }
            })
        }.run {
            this.showDialog(supportFragmentManager)
        }
    }


    private fun showLoadingDialog(loadingTip: String) {
        // One dialog is reused until hideLoadingDialog drops it, after which a new one is created.
        videoLoadDialog = videoLoadDialog ?: VideoLoadDialog(this)
        videoLoadDialog?.run {
            this.show()
            setLoadingText(loadingTip)
        }
    }

    private fun hideLoadingDialog() {
        videoLoadDialog?.dismissDialog()
        videoLoadDialog = null
    }

    override fun onDestroy() {
        if (::shareEditText.isInitialized) {
            UIUtils.hideSoftInput(shareEditText)
        }
        // Needed only if the nearby-address broadcast never arrived, since the receiver otherwise
        // removes itself.
        aroundAddressReceiver?.let {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(it)
        }
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHelper.getInstance().setup(this)
        setContentView(R.layout.module_fashion_activity_publish_moments)
        // Views are set up only if the helper reports valid; otherwise the screen closes without
        // calling initView.
        CommunityPublishValidHelper(this) { valid ->
            if (valid) {
                initView()
            } else {
                finish()
            }
        }
    }

    //点击发布按钮
    private fun onClickPublish() {
        // The same check runs again when publishing. The sensitive-word result then arrives
        // through sensitiveLiveData and handleSensitiveCheckState.
        CommunityPublishValidHelper(this) { valid ->
            if (valid) {
                showLoadingDialog(loadingTip = "")
                mViewModel.getSensitiveWord(shareEditText.text.toString().trim())
            }
        }
    }

    // 敏感词检测通过后提交发布任务并跳转
    private fun onPublishValid() {
        // Rebuilt from scratch in the current drag order, leaving out the add item, so repeated
        // attempts never duplicate images.
        mViewModel.getImageMediaList().clear()
        addPicList.forEach {
            if (it != mViewModel.getAddPicModel()) {
                mViewModel.getImageMediaList().add(it)
            }
        }
        // The task is handed to the manager, then the screen moves on and closes without waiting
        // for the upload.
        PublishTaskManager.submit(mViewModel.createPublishTask(shareEditText.text.toString().trim()))
        Nav.with(this).toPath(getString(com.jalvimex.video.R.string.router_path_native_homepage_follow))
        finish()
    }

    companion object {

        /**
         * 选择话题请求码
         */
        const val REQUEST_TOPIC_CHOOSE = 100

        /**
         * 选择地址请求码
         */
        const val REQUEST_LOCATION_CHOOSE = 101

        /**
         * 选择圈子请求码
         */
        const val REQUEST_SELECT_CIRCLES = 102

        const val MAX_TEXT_LENGTH = 3000
        /**
         * Nine images, shown as the 3x3 grid set up in initView.
         */
        const val MAX_IMAGE_COUNT = 9
        /**
         * Board selection value meaning no board is highlighted.
         */
        const val INVALID_ID = -1


    }
}
