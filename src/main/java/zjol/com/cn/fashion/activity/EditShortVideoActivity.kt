/*
 * Lets the user edit an existing short-video post and submit the changes. onCreate reads the post
 * passed in the launch extras into the view model, fills the form widgets from it, and wires each
 * widget's listener to write its changes back into the view model, which submitPublish later
 * sends. The publish outcome comes back through resultLiveData, whose observer shows a toast, may
 * navigate, broadcasts success and finishes. If location access is available, a one-shot local
 * broadcast receiver is registered before a service is started, and the nearby addresses it
 * receives become a horizontal list of location suggestions.
 */
package zjol.com.cn.fashion.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.BigDataWrapper
import cn.com.jalvimex.biz.core.model.LocationBean
import cn.com.jalvimex.biz.core.model.MentionUserBean
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.ui.dialog.CertificationDialogFragment
import cn.com.jalvimex.biz.core.ui.dialog.SearchTopicDialogFragment
import cn.com.jalvimex.biz.core.ui.dialog.SearchUserDialogFragment
import cn.com.jalvimex.biz.core.ui.widget.CommunityPublishValidHelper
import cn.com.jalvimex.biz.core.ui.widget.richedittext.OnEditTextInputListener
import cn.com.jalvimex.biz.core.utils.LoadingDialogUtils
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.torvavel.news.analytics.Analytics
import com.obribex.adapter.divider.ListSpaceDivider
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.permission.PermissionLists
import com.hjq.permissions.tools.PermissionUtils
import com.selrovel.core.base.LifecycleActivity
import com.selrovel.core.ui.dialog.ZBDialog
import com.selrovel.core.utils.AppUtils
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.JsonUtils
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.ZBToast
import com.selrovel.core.utils.isActivityAlive
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import zjol.com.cn.fashion.R
import zjol.com.cn.fashion.adapter.CommunityLocationAroundAdapter
import zjol.com.cn.fashion.databinding.ModuleFashionActivityEditShortVideoBinding
import zjol.com.cn.fashion.viewmodel.EditShortVideoViewModel

class EditShortVideoActivity : LifecycleActivity(), View.OnClickListener {

    /**
     * Inflated on first access, which happens in setContentView, so every later binding use shares
     * the same views.
     */
    private val binding by lazy { ModuleFashionActivityEditShortVideoBinding.inflate(layoutInflater) }

    /**
     * Holds the editable post and every form value that publish() reads, so the form widgets write
     * into it rather than keeping their own copies for submission.
     */
    private val viewModel by viewModels<EditShortVideoViewModel>()

    // whether the soft keyboard was showing when a search dialog was opened
    private var imeVisible = false

    /**
     * Non-null only while waiting for the first nearby-address broadcast; it is cleared after that
     * broadcast or in onDestroy.
     */
    private var searchAroundReceiver: BroadcastReceiver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // initArgs must run before initView, because initView reads viewModel.mArticleBean to
        // prefill every widget.
        initArgs()
        initView()
        registerAroundAddressReceiver()
    }

    private fun initArgs() {
        intent?.extras?.let {
            try {
                // The post arrives as a binder-wrapped object under the "data" key; any other
                // type, or a failure while reading it, leaves mArticleBean at the view model's own
                // value.
                val wrapper = it.getBinder("data") as? BigDataWrapper<*>
                wrapper?.let { w ->
                    viewModel.mArticleBean = w.data as? ArticleBean ?: return
                    //深拷贝
                    viewModel.mArticleBean =
                        JsonUtils.parseObject(JsonUtils.toJson(viewModel.mArticleBean), ArticleBean::class.java)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun initView() {
        // Checks on open whether the user may publish; a negative result closes the screen at
        // once.
        CommunityPublishValidHelper(this) { validation ->
            if (!validation) {
                finish()
            }
        }
        // commitAllowingStateLoss lets this dialog be added even if state was already saved, at
        // the cost of it not being restored.
        if (UserBiz.get().needShowCertification()) {
            supportFragmentManager.beginTransaction()
                .add(CertificationDialogFragment(), CertificationDialogFragment::class.java.simpleName)
                .commitAllowingStateLoss()
        }

        binding.moduleFashionTvCancel.setOnClickListener(this)
        binding.moduleFashionTvConfirm.setOnClickListener(this)
        binding.moduleFashionTvSelectTopic.setOnClickListener(this)
        binding.tvLocation.setOnClickListener(this)
        binding.ivLocationMore.setOnClickListener(this)
        binding.moduleFashionTvSelectUser.setOnClickListener(this)

        // Prefills the group-chat selector and the view model's groupId only when the post already
        // has a group relation.
        viewModel.mArticleBean.im_group_relation?.let {
            viewModel.groupId = viewModel.mArticleBean.im_group_relation?.im_id
            binding.moduleFashionSelectGroupChat.setData(viewModel.mArticleBean.im_group_relation)
        }

        binding.moduleFashionSelectGroupChat.setOnSelectGroupChatListener {
            viewModel.groupId = it
        }

        viewModel.mArticleBean.ugc_vote_dto?.let {
            viewModel.vote = viewModel.mArticleBean.ugc_vote_dto
            binding.moduleFashionVoteView.setData(viewModel.vote)
        }

        // Each widget callback below replaces the matching view model field, so the submitted
        // values follow the latest user choice.
        binding.moduleFashionVoteView.setOnVoteCallback {
            viewModel.vote = it
        }

        binding.moduleFashionAiGenerate.setOnSwitchStateChangeListener {
            viewModel.aiGenerate = it
        }

        binding.moduleFashionOriginalDeclare.setOnOriginalDeclareStatusChangeListener { statusOpen, markTime, markCity ->
            viewModel.originalDeclare = statusOpen
            viewModel.markTime = markTime
            viewModel.markCity = markCity
        }

        val mArticleBean = viewModel.mArticleBean
        binding.moduleFashionEtContent.setOnEditTextInputListener(object : OnEditTextInputListener {
            // Typing the mention trigger in the editor opens the user picker with isAt true,
            // unlike the toolbar button, which passes false.
            override fun notifyAt() {
                showUserDialog(true)
            }

            override fun notifyTopic() {
                showTopicDialog(true)
            }

            override fun onTextLengthChanged(count: Int) {
                updateConfirmButton()
                // The counter appears within 10 characters of the limit; with a limit of 100, it
                // shows at 90 as "90/100", and at 101 the "101" part (span 0 to 3) is coloured
                // red.
                if (count >= binding.moduleFashionEtContent.getEditTextMaxLength() - 10) {
                    binding.moduleFashionTvCount.visibility = View.VISIBLE
                    binding.moduleFashionTvCount.text = if (count > binding.moduleFashionEtContent.getEditTextMaxLength()) {
                        SpannableStringBuilder("$count/${binding.moduleFashionEtContent.getEditTextMaxLength()}").apply {
                            setSpan(ForegroundColorSpan(ContextCompat.getColor(this@EditShortVideoActivity, R.color.color_d12324)),
                                0, count.toString().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    } else {
                        "$count/${binding.moduleFashionEtContent.getEditTextMaxLength()}"
                    }
                } else {
                    binding.moduleFashionTvCount.visibility = View.GONE
                }
            }
        })
        // Existing text is restored together with its topic names and mention users with their
        // positions, so the editor can rebuild the highlighted spans.
        if (!TextUtils.isEmpty(mArticleBean.list_title)) {
            val topicLabels = mArticleBean.topic_labels?.takeIf { it.isNotEmpty() }?.let { list ->
                list.map { it?.name ?: "" }.toCollection(ArrayList())
            }
            val mentionUsers = mArticleBean.mention_users?.takeIf { it.isNotEmpty() }?.let { list ->
                list.map {
                    MentionUserBean(it?.account_id!!, it?.nick_name!!, it.position)
                }.toCollection(ArrayList())
            }
            binding.moduleFashionEtContent.initText(mArticleBean.list_title, topicLabels, mentionUsers)
        }

        // Only a non-empty location name is shown and stored; coordinates are parsed separately
        // below.
        if (!mArticleBean.location?.name.isNullOrEmpty()) {
            binding.tvLocation.text = mArticleBean.location?.name
            viewModel.location = mArticleBean.location?.name
        }
        // The stored location is "longitude,latitude"; "120.1,30.2" gives longitude "120.1" and
        // latitude "30.2", while a string without a comma leaves both unset.
        mArticleBean.location?.location?.split(",")?.let {
            if (it.size > 1) {
                viewModel.longitude = it[0]
                viewModel.latitude = it[1]
            }
        }

        // Prefills the film selector and both media ids only when the post already has a media
        // relation.
        if (mArticleBean.media_relation != null) {
            binding.moduleFashionSelectFilm.setData(mArticleBean.media_relation)
            viewModel.mediaArticleId = mArticleBean.media_relation?.article_id
            viewModel.mediaItemArticleId = mArticleBean.media_relation?.item_article_id
        }
        binding.moduleFashionSelectFilm.setOnSelectFilmListener { itemArticleId, filmArticleId ->
            viewModel.mediaArticleId = itemArticleId
            viewModel.mediaItemArticleId = filmArticleId
        }

        // Seeds the view model from the post first, then pushes the same values into the widgets,
        // so both start equal.
        viewModel.aiGenerate = mArticleBean.ai_generate
        binding.moduleFashionAiGenerate.setAIGenerateStatus(viewModel.aiGenerate)
        viewModel.originalDeclare = mArticleBean.original_declare
        viewModel.markTime = mArticleBean.mark_time
        viewModel.markCity = mArticleBean.mark_city
        binding.moduleFashionOriginalDeclare.setOriginalDeclareStatus(viewModel.originalDeclare,
            viewModel.markTime,
            viewModel.markCity)
        binding.moduleFashionOriginalDeclare.setHasMedia(true)

        // Observed with the activity as owner, so results arrive only while it is at least
        // started; the loading dialog opened in submitPublish is closed here on both outcomes.
        viewModel.resultLiveData.observe(this) {
            LoadingDialogUtils.newInstance().dismissLoadingDialog()
            // A first value of 0 is treated as success; any other value shows the returned
            // message, or a default when it is empty.
            if (it.first == 0) {
                ZBToast.showShortTextToast(this, it.second)
                // Uri.buildUpon().path replaces only the path, keeping the scheme, host and query
                // of the post URL, and the rebuilt URL is handed to the main route as "url".
                if (!viewModel.mArticleBean.url.isNullOrEmpty()) {
                    Nav.with(this)
                        .setExtras(
                            bundleOf(
                                "url" to Uri.parse(viewModel.mArticleBean.url).buildUpon()
                                    .path(getString(R.string.router_path_play_single_video))
                                    .build().toString()
                            )
                        )
                        .to(getString(R.string.router_path_launcher_main))
                }
                // Tells other local receivers in the app that a publish succeeded, before this
                // screen closes.
                LocalBroadcastManager.getInstance(this)
                    .sendBroadcast(Intent("publish_success"))
                finish()
            } else {
                ZBToast.showShortTextToast(this, if (it.second.isNullOrEmpty()) "提交失败" else it.second)
            }
        }
    }

    private fun updateConfirmButton() {
        // Marks the confirm button selected only when the trimmed text is non-empty, so whitespace
        // alone leaves it unselected.
        binding.moduleFashionTvConfirm.isSelected = !binding.moduleFashionEtContent.text?.toString()?.trim().isNullOrEmpty()
    }

    private fun showTopicDialog(isAt: Boolean? = false) {
        // A bottom IME inset above zero means the keyboard is showing; this is recorded before the
        // dialog takes focus so dismissal can reopen it.
        val insets = ViewCompat.getRootWindowInsets(window.decorView)?.getInsets(WindowInsetsCompat.Type.ime())
        val imeHeight = insets?.bottom ?: 0
        imeVisible = imeHeight > 0

        val dialogFragment = SearchTopicDialogFragment.newInstance(10) {
            // isAt is passed through to insertTopic, distinguishing a trigger typed in the editor
            // from the toolbar button.
            binding.moduleFashionEtContent.insertTopic(it.name, isAt)
        }
        dialogFragment.setOnDismissListener {
            if (imeVisible) {
                lifecycleScope.launch {
                    // Waits 300 ms after dismissal before reopening the keyboard, and skips it if
                    // the activity has died in the meantime.
                    delay(300)
                    if (!isActivityAlive()) return@launch
                    UIUtils.showKeyboard(binding.moduleFashionEtContent)
                }
            }
        }
        supportFragmentManager.beginTransaction()
            .add(dialogFragment, SearchTopicDialogFragment::class.java.simpleName)
            .commitAllowingStateLoss()
    }

    private fun showUserDialog(isAt: Boolean? = false) {
        val insets = ViewCompat.getRootWindowInsets(window.decorView)?.getInsets(WindowInsetsCompat.Type.ime())
        val imeHeight = insets?.bottom ?: 0
        imeVisible = imeHeight > 0

        val dialogFragment = SearchUserDialogFragment.newInstance {
            binding.moduleFashionEtContent.insertUser(
                if ((binding.moduleFashionEtContent.getUserList()?.size ?: 0) >= 50) {
                    ZBToast.showShortTextToast(this, "单次最多可@50个潮友")
                    null
                } else {
                    MentionUserBean(it.account_id!!, it.nick_name!!)
                },
                isAt
            )
        }
        dialogFragment.setOnDismissListener {
            if (imeVisible) {
                lifecycleScope.launch {
                    delay(300)
                    if (!isActivityAlive()) return@launch
                    UIUtils.showKeyboard(binding.moduleFashionEtContent)
                }
            }
        }
        supportFragmentManager.beginTransaction()
            .add(dialogFragment, SearchUserDialogFragment::class.java.simpleName)
            .commitAllowingStateLoss()
    }

    private fun registerAroundAddressReceiver() {
        // Runs only when location services are on and the permission check on both fine and coarse
        // location passes; otherwise no suggestions appear.
        if (AppUtils.isLocationEnabled(this)
            && XXPermissions.isGrantedPermissions(this, PermissionUtils.asArrayList(
                PermissionLists.getAccessFineLocationPermission(), PermissionLists.getAccessCoarseLocationPermission()))) {
            searchAroundReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent?) {
                    // Handles only the first broadcast; the receiver unregisters itself at the end
                    // whether or not any addresses came back.
                    intent ?: return
                    val arr = IntentCompat.getParcelableArrayListExtra(
                        intent, "location",
                        LocationBean::class.java)
                    // An empty or missing list leaves the suggestion row hidden.
                    if (!arr.isNullOrEmpty()) {
                        // Appends a final "more" entry, so the last position opens the full
                        // chooser instead of selecting an address.
                        arr.add(LocationBean().apply {
                            this.name = "查看更多"
                        })
                        CommunityLocationAroundAdapter(arr).apply {
                            setOnItemClickListener { _, position ->
                                if (ClickTracker.isFastClick()) return@setOnItemClickListener
                                // Checking the last position relies on that appended entry always
                                // being at the end.
                                if (position == itemCount - 1) {
                                    openLocationChooser()
                                } else {
                                    // Picking a suggestion overwrites the name and both
                                    // coordinates together, so they stay consistent.
                                    getData(position).let {
                                        viewModel.location = it.name
                                        binding.tvLocation.text = it.name
                                        viewModel.longitude = it.longitude
                                        viewModel.latitude = it.latitude
                                    }
                                }
                            }
                            binding.rvLocation.visibility = View.VISIBLE
                            binding.rvLocation.layoutManager = LinearLayoutManager(this@EditShortVideoActivity,
                                LinearLayoutManager.HORIZONTAL, false)
                            // This decoration is added only once, because the receiver unregisters
                            // after its first broadcast.
                            binding.rvLocation.addItemDecoration(ListSpaceDivider.Builder()
                                .setSpacing(UIUtils.getDimensionPixelSize(this@EditShortVideoActivity, R.dimen.dp_10)).build())
                            binding.rvLocation.adapter = this
                        }
                    }
                    // only the first result is needed
                    if (searchAroundReceiver != null) {
                        LocalBroadcastManager.getInstance(this@EditShortVideoActivity)
                            .unregisterReceiver(this)
                    }
                    searchAroundReceiver = null
                }
            }
            // The receiver is registered before the service starts, so a quick reply is not
            // missed.
            LocalBroadcastManager.getInstance(this)
                .registerReceiver(searchAroundReceiver!!, IntentFilter("action_search_around_address"))
            try {
                val service = Intent(getString(R.string.module_biz_around_address))
                // Setting the package keeps this service intent within the app itself.
                service.setPackage(packageName)
                startService(service)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun openLocationChooser() {
        // Passes the current location name so the chooser can show it; with no name, no extras are
        // sent.
        val bundle = if (viewModel.location.isNullOrEmpty()) {
            null
        } else {
            Bundle().apply {
                putString("location", viewModel.location)
            }
        }
        // The request code ties the chooser's result back to onActivityResult.
        Nav.with(this)
            .setExtras(bundle)
            .to(getString(R.string.router_path_location_choose_activity), REQUEST_CODE_LOCATION)
    }

    /**
     * Checks run in order: empty text, then length over the editor limit, then the async publish
     * check, and each failure stops the submit.
     */
    private fun submitPublish() {
        val content = binding.moduleFashionEtContent.text.toString().trim()
        if (content.isEmpty()) {
            ZBToast.showShortTextToast(this, "请输入视频描述")
            return
        }
        if (content.length > binding.moduleFashionEtContent.getEditTextMaxLength()) {
            ZBToast.showShortTextToast(this, "最长可输入${binding.moduleFashionEtContent.getEditTextMaxLength()}字符")
            return
        }
        // Disabled while the async check runs so repeated taps cannot start a second submit; it is
        // re-enabled only on success, since failure finishes the screen.
        binding.moduleFashionTvConfirm.isEnabled = false
        CommunityPublishValidHelper(this) { validation ->
            if (validation) {
                binding.moduleFashionTvConfirm.isEnabled = true
                viewModel.mTitle = content
                // Mentions are read from the editor at submit time, not kept in step while typing.
                viewModel.mentionUsers = binding.moduleFashionEtContent.getUserList()
                val topicList = binding.moduleFashionEtContent.getTopicList()
                LoadingDialogUtils.newInstance().showLoading(this, "正在提交")
                // The request result is delivered later through resultLiveData, whose observer
                // closes the loading dialog.
                viewModel.publish()
                // Topic names are joined with commas, or null when there are none; a missing
                // circle reports 0 for both ids.
                val ext = Analytics.AnalyticsExtBuilder()
                    .topicName(if (!topicList.isNullOrEmpty()) topicList.joinToString(",") else null)
                    .location(viewModel.location)
                    .circleId(viewModel.mArticleBean.circle?.id ?: 0L)
                    .circleBoardId(viewModel.mArticleBean.circle?.board_id ?: 0L)
                    .build()
                Analytics.createBuilderWithPageAndTrack("B0020",
                    "短视频编辑页",
                    false)
                    .eventName("发布视频")
                    .ext(ext).build().report()
            } else {
                finish()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result with data replaces the location, so cancelling the chooser
        // keeps the previous name and coordinates.
        if (requestCode == REQUEST_CODE_LOCATION && resultCode == RESULT_OK) {
            if (data != null) {
                viewModel.location = data.getStringExtra("location")
                binding.tvLocation.text = viewModel.location
                viewModel.longitude = data.getStringExtra("longitude")
                viewModel.latitude = data.getStringExtra("latitude")
            }
        }
    }

    /**
     * Leaving needs confirmation: only the dialog's right button calls the default back behaviour,
     * and the cancel button routes here too.
     */
    override fun onBackPressed() {
        ZBDialog.Builder(this)
            .setMessage("还未提交编辑信息，确定要离开吗？")
            .setRightClickListener { super.onBackPressed() }
            .create().show()
    }

    override fun onClick(v: View) {
        // Drops taps that come too soon after the previous one, so a double tap cannot open two
        // dialogs or submit twice.
        if (ClickTracker.isFastClick()) return
        if (v == binding.moduleFashionTvCancel) {
            onBackPressed()
        } else if (v == binding.moduleFashionTvConfirm) {
            submitPublish()
        } else if (v == binding.moduleFashionTvSelectTopic) {
            showTopicDialog()
        } else if (v == binding.moduleFashionTvSelectUser) {
            showUserDialog()
        } else if (v == binding.tvLocation || v == binding.ivLocationMore) {
            openLocationChooser()
        }
    }

    override fun onDestroy() {
        // Unregisters the receiver if the nearby-address broadcast never arrived, so it is not
        // left registered after this activity is destroyed.
        searchAroundReceiver?.let { LocalBroadcastManager.getInstance(this).unregisterReceiver(it) }
        searchAroundReceiver = null
        super.onDestroy()
    }

    companion object {
        /**
         * Identifies the location chooser's result in onActivityResult.
         */
        const val REQUEST_CODE_LOCATION = 101
    }
}
