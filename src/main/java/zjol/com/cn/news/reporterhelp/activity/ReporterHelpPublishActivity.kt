/*
 * Runs the form for sending a tip or help request: a title, optional content, contact name and
 * phone, a business type, a sub-type, an optional field, and up to nine images or one video, which
 * it passes to the view model to upload and publish. onCreate calls initArgs, which copies intent
 * extras and deep-link query values into the view model, and then initView, which builds the
 * adapters, input filters, watchers and observers and starts loading fields. The view model's
 * publishType, publishMode and publishTime hold the current selections, and the click handlers
 * update them. selectedMedia is shared with the grid adapter and ends with a sentinel add tile
 * while it has room. The upload result comes back through mLiveData to handleSubmitResult.
 */
package zjol.com.cn.news.reporterhelp.activity

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View

import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import cn.com.jalvimex.biz.core.nav.MakeLogin
import cn.com.jalvimex.biz.core.ui.adapter.MediaSelectAdapter
import cn.com.jalvimex.biz.core.ui.dialog.FeedBackDialog
import cn.com.jalvimex.biz.core.utils.LoadingDialogUtils
import cn.com.jalvimex.biz.core.utils.MaxInputFilter
import cn.com.jalvimex.biz.core.utils.PatternInputFilter

import com.obribex.adapter.click.OnItemChildClickListener
import com.obribex.adapter.click.OnItemClickListener
import com.obribex.adapter.divider.GridSpaceDivider
import com.obribex.adapter.divider.ListSpaceDivider
import com.selrovel.core.glide.GlideEngine
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.selrovel.core.base.LifecycleActivity
import com.selrovel.core.model.ScanEntity
import com.selrovel.core.ui.dialog.ZBDialog
import com.selrovel.core.utils.AppManager
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.ZBToast
import com.selrovel.core.utils.isActivityAlive

import kotlin.Pair

import zjol.com.cn.news.R
import zjol.com.cn.news.databinding.ModuleNewsActivityReporterHelpPublishBinding
import zjol.com.cn.news.home.bean.ReportFieldBean
import zjol.com.cn.news.reporterhelp.adapter.ReportFiledAdapter
import zjol.com.cn.news.reporterhelp.adapter.ReportTypeAdapter
import zjol.com.cn.news.reporterhelp.bean.AudioInfoBean
import zjol.com.cn.news.reporterhelp.bean.ReportTypeBean
import zjol.com.cn.news.reporterhelp.viewmodel.ReporterHelpPublishViewModel

/**
 * The activity is itself the listener for the back and submit buttons, for taps on grid tiles and
 * their delete buttons, and for touches on the content box, so each of these callbacks checks
 * which view or position fired it.
 */
class ReporterHelpPublishActivity : LifecycleActivity(), MakeLogin, View.OnClickListener,
    OnItemClickListener, OnItemChildClickListener, View.OnTouchListener {

    /**
     * maxPictureCount is compared against the size of selectedMedia, and that size counts the
     * sentinel add tile while it is in the list.
     */
    companion object {
        const val maxPictureCount = 9
        const val maxTitleLength = 30
        const val maxContentLength = 1000
    }

    /**
     * Inflated the first time it is used, which is the setContentView call in onCreate; every view
     * reached through binding comes from this one instance.
     */
    private val binding by lazy {
        inflateBinding()
    }

    private fun inflateBinding(): ModuleNewsActivityReporterHelpPublishBinding {
        return ModuleNewsActivityReporterHelpPublishBinding.inflate(layoutInflater)
    }

    /**
     * The grid adapter is built on this same list instance, so every change here must be followed
     * by a notify call. The sentinel stays last whenever it is present.
     */
    private var selectedMedia = mutableListOf<ScanEntity>()
    private lateinit var mAdapter: MediaSelectAdapter
    private lateinit var mFiledAdapter: ReportFiledAdapter
    /**
     * The add tile is an empty ScanEntity. The code finds it by equality with this field, so it
     * must be created once and never replaced.
     */
    private lateinit var mAddPictureEntity: ScanEntity
    private var reporterName: String? = null
    private lateinit var mReportBusinessTypeAdapter: ReportTypeAdapter
    private lateinit var mReportTypeAdapter: ReportTypeAdapter
    /**
     * Comes from the deep link and only values 1..3 are accepted. Only the value 2 changes
     * anything, the label set in initBusinessTypes.
     */
    private var reporterType = 1
    private val viewModel by viewModels<ReporterHelpPublishViewModel>()

    /**
     * These lists back the two type adapters and are changed in place, so the adapters always see
     * the current contents after a notify call.
     */
    private var businessTypes = mutableListOf<ReportTypeBean>()
    private var reportTypes = mutableListOf<ReportTypeBean>()

    /**
     * Must run before initView, because initView reads publishType, publishMode, reporterId,
     * publishTime, category and summary from the view model. If reading the extra throws,
     * audioInfo is set to null.
     */
    private fun initArgs() {
        intent?.let { intent ->
            viewModel.audioInfo = try {
                // On API 33 and later the typed overload is used. Older versions use a safe cast,
                // which gives null when the extra is missing or has another type.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getSerializableExtra("data", AudioInfoBean::class.java)
                } else {
                    intent.getSerializableExtra("data") as? AudioInfoBean
                }
            } catch (_: Exception) {
                null
            }

            // Out-of-range or non-numeric query values are ignored and the view model keeps its
            // current values. For example, type=7 is dropped while type=5 is kept. Any exception
            // here only prints its stack trace, so fields set before the failure keep their new
            // values.
            intent.data?.let { uri ->
                try {
                    uri.getQueryParameter("type")
                        ?.toIntOrNull()
                        ?.also { publishType ->
                            if (publishType in 1..5) {
                                viewModel.publishType = publishType
                            }
                        }

                    uri.getQueryParameter("reportType")
                        ?.toIntOrNull()
                        ?.also { publishMode ->
                            if (publishMode in 1..9) {
                                viewModel.publishMode = publishMode
                            }
                        }

                    viewModel.reporterId = uri.getQueryParameter("reporterID")
                    reporterName = uri.getQueryParameter("reporterName")

                    // Accepted only in 1..3, otherwise the default 1 stays.
                    uri.getQueryParameter("reporterType")
                        ?.toIntOrNull()
                        ?.also { if (it in 1..3) reporterType = it }

                    // Parsed as a Long into publishTime. handleFieldList later matches it against
                    // the ids of the loaded fields.
                    uri.getQueryParameter("fieldID")
                        ?.toLongOrNull()
                        ?.also { viewModel.publishTime = it }

                    // These fill the title and content boxes in initView, but only when the audio
                    // info has no text of its own.
                    viewModel.category = uri.getQueryParameter("title")
                    viewModel.summary = uri.getQueryParameter("content")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun initView() {
        // The tip text is a format string that receives the app name.
        binding.moduleNewsTip.text = String.format(getString(R.string.module_news_report_help_tip), getString(R.string.app_name))
        binding.moduleNewsRvReportBusinessType.layoutManager =
            LinearLayoutManager(this@ReporterHelpPublishActivity, LinearLayoutManager.HORIZONTAL, false)
        binding.moduleNewsRvReportBusinessType.addItemDecoration(
            ListSpaceDivider.Builder().setSpacing(UIUtils.getDimensionPixelSize(this@ReporterHelpPublishActivity, R.dimen.dp_15)).build()
        )
        mReportBusinessTypeAdapter = ReportTypeAdapter(businessTypes).apply {
            // Single selection: tapping a selected item does nothing, so once an item is chosen
            // exactly one stays selected. Otherwise the item clears the previous selection, marks
            // the tapped item, and rebuilds the sub-types, because those depend on publishType.
            setOnItemClickListener { _, position ->
                if (ClickTracker.isFastClick()) return@setOnItemClickListener
                businessTypes.getOrNull(position)?.let { item ->
                    if (!item.selected) {
                        viewModel.publishType = item.reportType
                        // return@with stops after the first selected item it clears, which relies
                        // on at most one item being selected at a time.
                        with(businessTypes) {
                            forEachIndexed { index, data ->
                                if (data.selected) {
                                    data.selected = false
                                    notifyItemChanged(index)
                                    return@with
                                }
                            }
                        }
                        item.selected = true
                        notifyItemChanged(position)
                        updateReportTypes()
                    }
                }
            }
        }
        binding.moduleNewsRvReportBusinessType.adapter = mReportBusinessTypeAdapter

        binding.moduleNewsRvReportType.layoutManager =
            LinearLayoutManager(this@ReporterHelpPublishActivity, LinearLayoutManager.HORIZONTAL, false)
        binding.moduleNewsRvReportType.addItemDecoration(
            ListSpaceDivider.Builder().setSpacing(UIUtils.getDimensionPixelSize(this@ReporterHelpPublishActivity, R.dimen.dp_15)).build()
        )
        // Same single-selection pattern as the business types, but it only sets publishMode and
        // rebuilds nothing.
        mReportTypeAdapter = ReportTypeAdapter(reportTypes).apply {
            setOnItemClickListener { _, position ->
                if (ClickTracker.isFastClick()) return@setOnItemClickListener
                reportTypes.getOrNull(position)?.let { item ->
                    if (!item.selected) {
                        viewModel.publishMode = item.reportType
                        with(reportTypes) {
                            forEachIndexed { index, data ->
                                if (data.selected) {
                                    data.selected = false
                                    notifyItemChanged(index)
                                    return@with
                                }
                            }
                        }
                        item.selected = true
                        notifyItemChanged(position)
                    }
                }
            }
        }
        binding.moduleNewsRvReportType.adapter = mReportTypeAdapter

        // This must come after both type adapters are assigned, because initBusinessTypes and
        // updateReportTypes call notify on those lateinit fields.
        initBusinessTypes()

        // The sentinel is added before the adapter is created, so the grid starts with one add
        // tile.
        mAddPictureEntity = ScanEntity()
        selectedMedia.add(mAddPictureEntity)

        mAdapter = MediaSelectAdapter(selectedMedia)

        mAdapter.setOnItemClickListener(this)
        mAdapter.addItemChildClickViewIds(R.id.module_biz_view_delete_container)
        mAdapter.setOnItemChildClickListener(this)
        binding.moduleNewsViewRvPicture.isNestedScrollingEnabled = false
        binding.moduleNewsViewRvPicture.layoutManager =
            object : GridLayoutManager(this@ReporterHelpPublishActivity, 3) {
                override fun canScrollVertically() = false
            }
        binding.moduleNewsViewRvPicture.addItemDecoration(
            GridSpaceDivider.Builder().setSpacing(UIUtils.getDimensionPixelSize(this@ReporterHelpPublishActivity, R.dimen.dp_9)).build()
        )
        binding.moduleNewsViewRvPicture.adapter = mAdapter

        binding.moduleNewsIvBack.setOnClickListener(this)
        binding.moduleNewsTvSubmit.setOnClickListener(this)

        // The pattern only matches runs of non-whitespace characters, and its callback shows the
        // no-spaces toast. MaxInputFilter caps the title at maxTitleLength characters.
        binding.moduleNewsEtTitle.filters = arrayOf<InputFilter>(
            PatternInputFilter("\\S*") { showTitleSpaceError() },
            MaxInputFilter(this, maxTitleLength, "标题最多输入${maxTitleLength}字")
        )
        binding.moduleNewsEtContent.filters = arrayOf(
            MaxInputFilter(this, maxContentLength, "内容最多输入${maxContentLength}字")
        )

        // Lets the content box scroll its own text inside the outer scroll view; see onTouch.
        binding.moduleNewsEtContent.setOnTouchListener(this)

        binding.moduleNewsEtTitle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                // The counter shows the trimmed length, so leading and trailing spaces are not
                // counted. For example, "  abc " shows 3/30.
                binding.moduleNewsTvTitleCount.text = "${(editable?.toString()?.trim()?.length ?: 0)}/$maxTitleLength"
                updateSubmitState()
            }
        })

        binding.moduleNewsEtContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                // Content is optional, so this watcher only updates the counter and does not call
                // updateSubmitState.
                binding.moduleNewsTvContentCount.text = "${(editable?.toString()?.trim()?.length ?: 0)}/$maxContentLength"
            }
        })

        // The name and phone watchers re-check whether the submit button should look active.
        binding.moduleNewsEtName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateSubmitState()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        binding.moduleNewsEtPhone.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                updateSubmitState()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // The observers are registered before loadReportFields, so the first field list and every
        // submit result reach the handlers.
        viewModel.mLiveData.observe(this) { handleSubmitResult(it) }
        viewModel.reportFields.observe(this, Observer {
            handleFieldList(it)
        })
        viewModel.loadReportFields()

        (viewModel.audioInfo?.ai_title.takeIf { !it.isNullOrEmpty() } ?: viewModel.category)?.let {
            // A non-empty title from the audio info comes first, then the deep-link title. The
            // cursor is moved to the end of the text.
            binding.moduleNewsEtTitle.setText(it)
            binding.moduleNewsEtTitle.setSelection(binding.moduleNewsEtTitle.text.length)
        }
        (viewModel.audioInfo?.ai_content.takeIf { !it.isNullOrEmpty() } ?: viewModel.summary)?.let {
            // Content follows the same order: non-empty audio content first, then the deep-link
            // summary.
            binding.moduleNewsEtContent.setText(it)
            binding.moduleNewsEtContent.setSelection(binding.moduleNewsEtContent.text.length)
        }
    }

    /**
     * When a reporterId is present, the type label is locked to reporterName, its drawables are
     * removed, two extra labels are shown, and the second one reads 咨询 for reporterType 2 and 报料
     * otherwise.
     */
    private fun initBusinessTypes() {
        if (!viewModel.reporterId.isNullOrEmpty()) {
            binding.moduleNewsTvType.isEnabled = false
            binding.moduleNewsTvToward.visibility = View.VISIBLE
            binding.moduleNewsTvReport.visibility = View.VISIBLE
            binding.moduleNewsTvType.setCompoundDrawables(null, null, null, null)
            binding.moduleNewsTvType.text = reporterName
            binding.moduleNewsTvReport.text = if (reporterType == 2) "咨询" else "报料"
        }
        // There are five business types, listed with ids 1, 2, 3, 5 and 4 in that order. An item
        // starts selected only when its id equals publishType.
        businessTypes.add(ReportTypeBean(1, getString(R.string.module_biz_affairs), viewModel.publishType == 1))
        businessTypes.add(ReportTypeBean(2, getString(R.string.module_biz_help), viewModel.publishType == 2))
        businessTypes.add(ReportTypeBean(3, getString(R.string.module_biz_group), viewModel.publishType == 3))
        businessTypes.add(ReportTypeBean(5, getString(R.string.module_biz_shop_help), viewModel.publishType == 5))
        businessTypes.add(ReportTypeBean(4, "应急求助", viewModel.publishType == 4))
        mReportBusinessTypeAdapter.notifyDataSetChanged()
        updateReportTypes()
    }

    /**
     * Sub-types depend on publishType. Type 4 forces mode 6 and hides the list. Type 5 allows
     * modes 7..9. Every other type allows modes 1..3. A mode outside the allowed range is reset to
     * the first one; for example, type=5 with reportType=2 resets the mode to 7.
     */
    private fun updateReportTypes() {
        when (viewModel.publishType) {
            4 -> {
                viewModel.publishMode = 6
                reportTypes.clear()
                mReportTypeAdapter.notifyDataSetChanged()
                binding.moduleNewsTvReportType.visibility = View.GONE
                binding.moduleNewsRvReportType.visibility = View.GONE
            }
            5 -> {
                binding.moduleNewsTvReportType.visibility = View.VISIBLE
                binding.moduleNewsRvReportType.visibility = View.VISIBLE
                if (viewModel.publishMode !in 7..9) {
                    viewModel.publishMode = 7
                }
                reportTypes.clear()
                reportTypes.add(ReportTypeBean(7, getString(R.string.module_biz_ask_help), viewModel.publishMode == 7))
                reportTypes.add(ReportTypeBean(8, getString(R.string.module_biz_ask_praise), viewModel.publishMode == 8))
                reportTypes.add(ReportTypeBean(9, getString(R.string.module_biz_ask_flow), viewModel.publishMode == 9))
                mReportTypeAdapter.notifyDataSetChanged()
            }
            else -> {
                binding.moduleNewsTvReportType.visibility = View.VISIBLE
                binding.moduleNewsRvReportType.visibility = View.VISIBLE
                if (viewModel.publishMode !in 1..3) {
                    viewModel.publishMode = 1
                }
                reportTypes.clear()
                reportTypes.add(ReportTypeBean(1, getString(R.string.module_biz_complain), viewModel.publishMode == 1))
                reportTypes.add(ReportTypeBean(2, getString(R.string.module_biz_consult), viewModel.publishMode == 2))
                reportTypes.add(ReportTypeBean(3, getString(R.string.module_biz_advice), viewModel.publishMode == 3))
                mReportTypeAdapter.notifyDataSetChanged()
            }
        }
        // Called here because switching to or from type 4 changes whether the field row is shown.
        updateFieldVisibility()
    }

    /**
     * The field row is shown only when the type is not 4 and the loaded field list is non-empty.
     * It is called both from here and from handleFieldList, because either the type or the list
     * can change.
     */
    private fun updateFieldVisibility() {
        val shouldShow = viewModel.publishType != 4 && !viewModel.reportFields.value.isNullOrEmpty()
        binding.moduleNewsTvField.visibility = if (shouldShow) View.VISIBLE else View.GONE
        binding.moduleNewsRvField.visibility = if (shouldShow) View.VISIBLE else View.GONE
    }

    /**
     * Each emission builds a new adapter on a copy of the list and sets the layout manager again.
     */
    private fun handleFieldList(list: List<ReportFieldBean>) {
        updateFieldVisibility()

        var selectedIndex = 0
        binding.moduleNewsRvField.layoutManager =
            LinearLayoutManager(this@ReporterHelpPublishActivity,LinearLayoutManager.HORIZONTAL, false)
        binding.moduleNewsRvField.addItemDecoration(
            ListSpaceDivider.Builder().setSpacing(UIUtils.getDimensionPixelSize(this@ReporterHelpPublishActivity, R.dimen.dp_15)).build()
        )
        // publishTime is cleared first and set back only when a field id matches it. For example,
        // fieldID=12 with ids [3, 12, 7] selects index 1 and keeps 12, while a fieldID that
        // matches nothing leaves publishTime null.
        viewModel.publishTime?.also { id ->
            viewModel.publishTime = null
            list.forEachIndexed { i, bean ->
                if (id == bean.id) {
                    selectedIndex = i
                    bean.selected = true
                    viewModel.publishTime = bean.id
                    // Leaves the whole also block after the first match, so at most one field is
                    // preselected.
                    return@also
                }
            }
        }
        // Tapping a field toggles it. Tapping the selected field clears both the selection and
        // publishTime. Tapping another field sets publishTime, clears the previous selection and
        // marks the tapped one, so zero or one field is selected.
        mFiledAdapter = ReportFiledAdapter(list.toMutableList()).apply {
            setOnItemClickListener { _, position ->
                if (ClickTracker.isFastClick()) return@setOnItemClickListener
                (getData(position) as ReportFieldBean).let { item ->
                    if (item.selected == true) {
                        viewModel.publishTime = null
                        item.selected = false
                        notifyItemChanged(position)
                    } else {
                        viewModel.publishTime = item.id
                        run loop@{
                            mFiledAdapter.data?.forEachIndexed { i, bean ->
                                if (bean.selected == true) {
                                    bean.selected = false
                                    notifyItemChanged(i)
                                    return@loop
                                }
                            }
                        }
                        item.selected = true
                        notifyItemChanged(position)
                    }
                }
            }
        }
        binding.moduleNewsRvField.adapter = mFiledAdapter
        // Index 0 is already visible, so a scroll happens only for a later item. It is posted so
        // that it runs after the new adapter is laid out.
        if (selectedIndex > 0) {
            binding.moduleNewsRvField.post {
                binding.moduleNewsRvField.scrollToPosition(selectedIndex)
            }
        }
    }

    /**
     * first == 0 means success. Otherwise the toast shows the returned message, or 提交失败 when it is
     * empty. The loading dialog opened in submitReport is dismissed in both cases.
     */
    private fun handleSubmitResult(pair: Pair<Int, String>) {
        LoadingDialogUtils.newInstance().dismissLoadingDialog()
        if (pair.first != 0) {
            ZBToast.showShortTextToast(
                this@ReporterHelpPublishActivity,
                if (pair.second.isNullOrEmpty()) "提交失败" else pair.second
            )
        } else {
            ZBToast.showShortTextToast(this@ReporterHelpPublishActivity, "提交成功")
            // On success, a report_success broadcast is sent, any open AIReportActivity is
            // finished, and then this screen finishes.
            LocalBroadcastManager.getInstance(this@ReporterHelpPublishActivity).sendBroadcast(Intent("report_success"))
            AppManager.getInstance().finishActivitiesByClass(AIReportActivity::class.java)
            ReporterHelpPublishActivity@ finish()
        }
    }

    /**
     * 标题输入空格/换行校验反馈
     */
    private fun showTitleSpaceError() {
        ZBToast.showShortTextToast(this, "标题不可包含空格和换行")
    }

    /**
     * Scrolls the outer container so the bottom of the focused field is visible. The name field is
     * used when it has focus, otherwise the phone field.
     */
    private fun scrollToInputField() {
        binding.moduleNewsSvContainer.smoothScrollTo(0, if (binding.moduleNewsEtName.hasFocus()) {
            binding.moduleNewsEtName.bottom
        } else {
            binding.moduleNewsEtPhone.bottom
        })
    }

    /**
     * Images use multiple selection and videos single selection. The image limit is 10 minus the
     * list size; for example, three images plus the add tile give a size of 4, which allows six
     * more and reaches nine.
     */
    private fun openGallery(image: Boolean) {
        PictureSelector.create(this@ReporterHelpPublishActivity)
            .openGallery(if (image) SelectMimeType.ofImage() else SelectMimeType.ofVideo())
            .setImageEngine(GlideEngine.getInstance())
            .setSelectionMode(if (image) SelectModeConfig.MULTIPLE else SelectModeConfig.SINGLE)
            // the list still holds the add-picture entry, hence 10
            .setMaxSelectNum(if (image) 10 - selectedMedia.size else 1)
            .setFilterMaxFileSize(if (image) 10 * 1024L else 100 * 1024L) // KB
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    // Each picked item becomes a ScanEntity built from its available path, MIME
                    // type and duration.
                    val mediaList = result?.map { ScanEntity(uri = Uri.parse(it.availablePath), mimeType = it.mimeType, duration = it.duration) }
                    // The callback can arrive after the screen has finished, so in that case, or
                    // when nothing was picked, it returns without changing the list.
                    if (!this@ReporterHelpPublishActivity.isActivityAlive() || mediaList.isNullOrEmpty()) return
                    // A video goes to the front of the list. Images go just before the sentinel,
                    // so the add tile stays last.
                    if (mediaList.lastOrNull()?.isVideo == true) {
                        selectedMedia.addAll(0, mediaList)
                    } else {
                        selectedMedia.addAll(selectedMedia.indexOfFirst { it == mAddPictureEntity }, mediaList)
                    }
                    // A size above nine that still includes the sentinel means nine real items, so
                    // the add tile is removed. For example, six images plus the tile plus three
                    // new images make 10 entries, and 9 remain.
                    if (selectedMedia.size > maxPictureCount && selectedMedia.contains(mAddPictureEntity)) {
                        selectedMedia.remove(mAddPictureEntity)
                    }
                    mAdapter.notifyDataSetChanged()
                }

                override fun onCancel() {

                }
            })
    }

    /**
     * This only changes how the button looks: it is selected when the title, name and phone are
     * all non-blank. Taps still reach submitReport, which checks the fields again.
     */
    private fun updateSubmitState() {
        binding.moduleNewsTvSubmit.isSelected =
            binding.moduleNewsEtTitle.text.toString().trim().isNotEmpty() &&
                binding.moduleNewsEtName.text.toString().trim().isNotEmpty() &&
                binding.moduleNewsEtPhone.text.toString().trim().isNotEmpty()
    }

    /**
     * Checks the title, then the name, then the phone, and stops at the first problem with a
     * toast. The phone only has to be exactly 11 characters after trimming. Content may be empty.
     */
    private fun submitReport() {
        viewModel.category = binding.moduleNewsEtTitle.text.toString().trim()
        if (viewModel.category.isNullOrEmpty()) {
            ZBToast.showShortTextToast(this@ReporterHelpPublishActivity, "请输入标题")
            return
        }
        viewModel.contactName = binding.moduleNewsEtName.text.toString().trim()
        if (viewModel.contactName.isNullOrEmpty()) {
            ZBToast.showShortTextToast(this@ReporterHelpPublishActivity, "请填写联系人姓名")
            return
        }
        viewModel.contact = binding.moduleNewsEtPhone.text.toString().trim()
        if (viewModel.contact?.length != 11) {
            ZBToast.showShortTextToast(this@ReporterHelpPublishActivity, "请输入正确格式的手机号")
            return
        }
        viewModel.summary = binding.moduleNewsEtContent.text.toString().trim()

        // When the sentinel is present it is the last entry, so dropping the last element leaves
        // only the real media.
        viewModel.mediaList = if (selectedMedia.contains(mAddPictureEntity)) {
            selectedMedia.subList(0, selectedMedia.size - 1)
        } else {
            selectedMedia
        }

        LoadingDialogUtils.newInstance().showLoading(this@ReporterHelpPublishActivity, "正在提交")

        // Uses the application context, so the upload does not hold a reference to this activity.
        viewModel.uploadMediaAndPublish(applicationContext)
    }

    /**
     * The fast-click guard drops repeated taps, for example a double tap on submit that would
     * start two uploads.
     */
    override fun onClick(v: View) {
        if (ClickTracker.isFastClick()) return
        when (v) {
            binding.moduleNewsIvBack -> onBackPressed()
            binding.moduleNewsTvSubmit -> submitReport()
        }
    }

    /**
     * Removes the tapped item and rebinds the items after it so their positions update. If the
     * list drops below nine entries and has no add tile, the tile is appended again; for example,
     * deleting one of nine images leaves eight images plus the tile.
     */
    override fun onItemChildClick(childView: View, position: Int) {
        if (ClickTracker.isFastClick()) return
        selectedMedia.removeAt(position)
        mAdapter.notifyItemRemoved(position)
        mAdapter.notifyItemRangeChanged(position, selectedMedia.size - position)
        if (selectedMedia.size < 9 && !selectedMedia.contains(mAddPictureEntity)) {
            selectedMedia.add(mAddPictureEntity)
            mAdapter.notifyItemInserted(selectedMedia.size -1)
            mAdapter.notifyItemRangeChanged(selectedMedia.size -1, 1)
        }
    }

    /**
     * Only the add tile reacts to a tap, and tapping a real media tile does nothing here. The
     * dialog is told whether the list holds no video, and its two choices open the gallery for
     * images or for video.
     */
    override fun onItemClick(itemView: View, position: Int) {
        if (ClickTracker.isFastClick()) return
        val data = selectedMedia.getOrNull(position)
        if (data == mAddPictureEntity) {
            var hasVideo: ScanEntity? = null
            for (i in selectedMedia) {
                if (i.isVideo) {
                    hasVideo = i
                    break
                }
            }
            FeedBackDialog.newInstance(hasVideo == null).apply {
                callback(object : FeedBackDialog.Callback {
                    override fun onImage() {
                        openGallery(true)
                    }

                    override fun onVideo() {
                        openGallery(false)
                    }

                    override fun onCancel() {

                    }
                })
                show(supportFragmentManager)
            }
        }
    }

    /**
     * The form counts as changed when there is audio info, any non-blank text, or more than one
     * entry in selectedMedia, which means at least one real item. A changed form asks for
     * confirmation, and the message depends on whether there is audio info. Only the right button
     * finishes the screen.
     */
    override fun onBackPressed() {
        if (viewModel.audioInfo != null ||
            binding.moduleNewsEtTitle.text.toString().trim().isNotEmpty() ||
            binding.moduleNewsEtContent.text.toString().trim().isNotEmpty() ||
            selectedMedia.size > 1 ||
            binding.moduleNewsEtName.text.toString().trim().isNotEmpty() ||
            binding.moduleNewsEtPhone.text.toString().trim().isNotEmpty()
        ) {
            if (viewModel.audioInfo != null) {
                ZBDialog.Builder(this@ReporterHelpPublishActivity)
                    .setMessage("返回后当前页面内容将被清除，重新生成。确定要返回上一页？")
                    .setRightClickListener {
                        ReporterHelpPublishActivity@ finish()
                    }
                    .create().show()
            } else {
                ZBDialog.Builder(this@ReporterHelpPublishActivity)
                    .setMessage("报料还未提交，确定要离开吗？")
                    .setRightClickListener {
                        ReporterHelpPublishActivity@ finish()
                    }
                    .create().show()
            }
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Keeps the previous touch Y so each move event can tell which way the finger is going.
     */
    private var lastTouchY = 0f

    /**
     * On down, the parent is told not to intercept. On each move, the parent stays blocked only
     * while the content box can still scroll in the direction the text would move: a finger moving
     * down (y increasing) checks canScrollVertically(-1). Up and cancel hand control back to the
     * parent.
     */
    override fun onTouch(
        v: View,
        event: MotionEvent
    ): Boolean {
        if (v == binding.moduleNewsEtContent) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    v.parent.requestDisallowInterceptTouchEvent(true)
                    lastTouchY = event.y
                }

                MotionEvent.ACTION_UP -> {
                    v.parent.requestDisallowInterceptTouchEvent(false)
                }

                MotionEvent.ACTION_MOVE -> {
                    val currentY = event.y
                    if (currentY > lastTouchY) {
                        v.parent.requestDisallowInterceptTouchEvent(v.canScrollVertically(-1))
                    } else if (currentY < lastTouchY) {
                        v.parent.requestDisallowInterceptTouchEvent(v.canScrollVertically(1))
                    }
                    lastTouchY = currentY
                }

                MotionEvent.ACTION_CANCEL -> {
                    v.parent.requestDisallowInterceptTouchEvent(false)
                }
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * Order matters: the view must exist before initView touches binding, and initArgs must fill
     * the view model before initView reads it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initArgs()
        initView()
    }

    override fun onWindowInsetsChangedInternal(
        isKeyboardShown: Boolean,
        keyboardHeight: Int,
        statusBarHeight: Int,
        navigationBarHeight: Int
    ) {
        super.onWindowInsetsChangedInternal(
            isKeyboardShown,
            keyboardHeight,
            statusBarHeight,
            navigationBarHeight
        )
        // When the keyboard appears while the name or phone field has focus, the scroll is posted
        // so it runs after the resized layout and the field is not left under the keyboard.
        if (isKeyboardShown && (binding.moduleNewsEtName.hasFocus() || binding.moduleNewsEtPhone.hasFocus())) {
            binding.moduleNewsSvContainer.post { scrollToInputField() }
        }
    }
}
