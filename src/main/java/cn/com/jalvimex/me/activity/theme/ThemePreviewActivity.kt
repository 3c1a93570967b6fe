/*
 * Shows a preview of one theme passed in the launching intent and lets the user apply it or go
 * back to the default theme. initArgs reads the theme into mThemeBean, and initView, which runs
 * after it and reads that field, builds a paged gallery of preview images and chooses which action
 * buttons to show. The use button downloads and applies the theme, and the restore button clears
 * it. Both paths update the "sp_key_selected_theme" entry and ThemeManager's local selection, and
 * they broadcast "switch_theme" only when no global theme is set. Both then set RESULT_OK and swap
 * the visible buttons.
 */
package cn.com.jalvimex.me.activity.theme

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import cn.com.jalvimex.biz.core.callbacks.OnThemeDownLoadListener
import cn.com.jalvimex.biz.core.model.BigDataWrapper
import cn.com.jalvimex.biz.core.model.ThemeBean
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.utils.LoadingDialogUtils
import cn.com.jalvimex.biz.core.utils.ThemeManager
import cn.com.jalvimex.biz.core.utils.Viewpager2ScaleInTransformer
import cn.com.jalvimex.me.R
import cn.com.jalvimex.me.adapter.ThemePreviewAdapter
import cn.com.jalvimex.me.databinding.ModuleMeActivityThemePreviewBinding
import cn.torvavel.news.analytics.Analytics
import com.obribex.adapter.click.OnItemClickListener
import com.selrovel.core.base.LifecycleActivity
import com.selrovel.core.db.SPHelper
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.ui.dialog.ZBDialog
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.ZBToast
import com.selrovel.core.utils.getDimenPixelSize
import com.selrovel.core.utils.isActivityAlive
import com.selrovel.core.utils.setMarginTop
import com.selrovel.core.utils.setPaddingBottom

class ThemePreviewActivity : LifecycleActivity(), View.OnClickListener, OnItemClickListener {

    private val binding by lazy { ModuleMeActivityThemePreviewBinding.inflate(layoutInflater) }

    /**
     * Holds the previewed theme. It is read by every view and action method, and after a
     * successful download it becomes ThemeManager's locally selected theme.
     */
    private lateinit var mThemeBean: ThemeBean

    /**
     * Returning true makes the content draw under the system bars, so
     * onWindowInsetsChangedInternal has to offset the back button and the root.
     */
    override fun isImmersive(): Boolean {
        return true
    }

    override fun onClick(v: View?) {
        // Drops a click that ClickTracker judges too quick after the last one, so a double tap
        // cannot start two downloads or stack two dialogs.
        if (ClickTracker.isFastClick()) return
        when (v) {
            binding.moduleMeTvUseTheme -> downloadAndApplyTheme()
            binding.moduleMeTvRecoverTheme -> showRecoverDialog()
            binding.moduleMeTvThemeBack -> finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initArgs()
        initView()
    }

    private fun initArgs() {
        // From API 33 (TIRAMISU) the typed overload is used, and older versions cast with as?, so
        // an extra of the wrong type gives null. Any exception while reading also becomes null,
        // and a null result returns without assigning the field.
        mThemeBean = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra("data", ThemeBean::class.java)
            } else {
                intent.getSerializableExtra("data") as? ThemeBean
            }
        } catch (e: Exception) {
            null
        } ?: return
    }

    private fun initView() {
        setContentView(binding.root)
        GlideApp.with(binding.moduleMeIvBg)
            .load(R.mipmap.module_me_bg_them_preview)
            .apply(AppGlideOptions.topOrBottomCropWidth(1, false))
            .into(binding.moduleMeIvBg)
        // Comparing with == true treats a null selected flag as not selected, so that theme shows
        // the use button instead of the current-theme and restore views.
        if (mThemeBean.selected == true) {
            binding.moduleMeTvCurrentTheme.visibility = View.VISIBLE
            binding.moduleMeTvRecoverTheme.visibility = View.VISIBLE
        } else {
            binding.moduleMeTvUseTheme.visibility = View.VISIBLE
        }
        if (!mThemeBean.summary.isNullOrEmpty()) {
            binding.moduleMeTvThemeIntroduction.visibility = View.VISIBLE
            binding.moduleMeTvThemeIntroduction.text = mThemeBean.summary
        }
        binding.moduleMeTvThemeName.text = mThemeBean.name

        (binding.moduleMeVpTheme.getChildAt(0) as? RecyclerView)?.apply {
            val padding = getDimenPixelSize(R.dimen.dp_87, this@ThemePreviewActivity)
            // RecyclerView左右留白，露出相邻页面
            setPadding(padding, 0, padding, 0)
            clipToPadding = false
        }

        //相邻页面间距
        val margin = getDimenPixelSize(R.dimen.dp_22, this)
        // Each page gets the fixed margin from the first transformer and the scaling of the second
        // transformer.
        val pagerTransformer = CompositePageTransformer()
        pagerTransformer.addTransformer(MarginPageTransformer(margin))
        pagerTransformer.addTransformer(Viewpager2ScaleInTransformer())
        binding.moduleMeVpTheme.setPageTransformer(pagerTransformer)


        // The adapter gets the theme's preview image list, and a tap on an image is routed to
        // onItemClick.
        binding.moduleMeVpTheme.adapter = ThemePreviewAdapter(mThemeBean.preview_url_list).apply {
            setOnItemClickListener(this@ThemePreviewActivity)
        }

        binding.moduleMeTvUseTheme.setOnClickListener(this)
        binding.moduleMeTvRecoverTheme.setOnClickListener(this)
        binding.moduleMeTvThemeBack.setOnClickListener(this)
    }

    /**
     * When confirmed, the dialog removes the stored selection and clears localSelectedTheme. If a
     * global theme exists, only a tip is shown and ThemeManager.themeBean keeps its value.
     * Otherwise themeBean is cleared and "switch_theme" is broadcast so listeners fall back to the
     * default theme.
     */
    private fun showRecoverDialog() {
        ZBDialog.Builder(this)
            .setMessage("确定恢复默认主题？")
            .setLeftText("取消")
            .setRightText("确认")
            .setRightClickListener {
                // 清除本地选中主题数据
                SPHelper.getInstance().remove("sp_key_selected_theme")
                Analytics.createBuilderWithPageAndTrack("600011", "主题设置页", false)
                    .eventName("设置主题成功").build().report()
                //重置本地记录
                ThemeManager.instance.localSelectedTheme = null
                //判断Global主题
                if (ThemeManager.instance.getGlobalTheme() != null) {
                    ZBToast.showShortTextToast(
                        this,
                        getString(R.string.module_me_global_theme_tip)
                    )
                } else {
                    //重置ThemeManager中主题
                    ThemeManager.instance.themeBean = null
                    //展示提示
                    ZBToast.showShortTextToast(this, "已恢复默认主题")
                    //通知切换主题
                    LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("switch_theme"))
                }
                // RESULT_OK is set in both branches, so the caller learns the selection changed
                // even when a global theme keeps the look unchanged.
                setResult(RESULT_OK)
                binding.moduleMeTvCurrentTheme.visibility = View.GONE
                binding.moduleMeTvRecoverTheme.visibility = View.GONE
                binding.moduleMeTvUseTheme.visibility = View.VISIBLE
            }
            .create().show()
    }

    private fun downloadAndApplyTheme() {
        // The loading dialog stays up until a download callback dismisses it. Each callback first
        // returns early if the activity is no longer alive.
        LoadingDialogUtils.newInstance().showLoading(this, "主题加载中")
        ThemeManager.instance.downloadTheme(this, mThemeBean, object : OnThemeDownLoadListener {
            // isLocal only picks the toast text: true shows "主题已生效" and false shows "主题已切换".
            override fun onSuccess(isLocal: Boolean) {
                // 判断当前页面是否存活
                if (!this@ThemePreviewActivity.isActivityAlive()) return
                // Resources are set up with the application context before the theme is stored.
                // The storage uses the same key that restore removes, so the two actions overwrite
                // each other's record.
                mThemeBean.initResource(applicationContext)
                SPHelper.getInstance().put("sp_key_selected_theme", mThemeBean)
                Analytics.createBuilderWithPageAndTrack("600011", "主题设置页", false).eventName("设置主题成功")
                    .ext(Analytics.AnalyticsExtBuilder().id(mThemeBean.id).build())
                    .build().report()
                ThemeManager.instance.localSelectedTheme = mThemeBean
                SPHelper.getInstance().getObject<ThemeBean>("sp_key_selected_theme")
                LoadingDialogUtils.newInstance().dismissLoadingDialog()
                //特殊逻辑【更换主题】本地生效或者下载更换的主题
                if (ThemeManager.instance.getGlobalTheme() != null) {
                    ZBToast.showShortTextToast(
                        this@ThemePreviewActivity,
                        this@ThemePreviewActivity.getString(
                            R.string.module_me_global_theme_tip
                        )
                    )
                } else {
                    // Only when no global theme is active does this theme become ThemeManager's
                    // current theme and trigger the "switch_theme" broadcast.
                    ThemeManager.instance.themeBean = mThemeBean
                    ZBToast.showToast(this@ThemePreviewActivity, if (isLocal) "主题已生效" else "主题已切换", 3)
                    LocalBroadcastManager.getInstance(this@ThemePreviewActivity).sendBroadcast(
                        Intent(
                            "switch_theme"
                        )
                    )
                }
                // The buttons switch to the selected state, the same state initView shows for a
                // theme whose selected flag is true.
                setResult(RESULT_OK)
                binding.moduleMeTvCurrentTheme.visibility = View.VISIBLE
                binding.moduleMeTvRecoverTheme.visibility = View.VISIBLE
                binding.moduleMeTvUseTheme.visibility = View.GONE
            }

            override fun onFail() {
                if (!this@ThemePreviewActivity.isActivityAlive()) return
                // This dismiss call passes false and a failure message instead of the plain
                // dismiss used on success.
                LoadingDialogUtils.newInstance().dismissLoadingDialog(false, "主题下载失败")
            }
        })
    }

    /**
     * Fast taps are ignored here too. The whole preview list goes in as a binder wrapper under
     * "data", with the tapped index under "position", so the image viewer can open at that image.
     */
    override fun onItemClick(itemView: View, position: Int) {
        if (ClickTracker.isFastClick()) return
        val bundle = Bundle().apply {
            putBinder(
                "data", BigDataWrapper(
                    mThemeBean.preview_url_list
                )
            )
            putInt("position", position)
        }
        Nav.with(this).setExtras(bundle)
            .to(getString(R.string.router_path_native_detail_image_preview))
    }

    override fun onWindowInsetsChangedInternal(
        isKeyboardShown: Boolean, keyboardHeight: Int, statusBarHeight: Int,
        navigationBarHeight: Int
    ) {
        super.onWindowInsetsChangedInternal(
            isKeyboardShown, keyboardHeight, statusBarHeight,
            navigationBarHeight
        )
        // The back button is pushed below the status bar and the root is padded above the
        // navigation bar, because the immersive layout draws behind both.
        binding.moduleMeTvThemeBack.setMarginTop(statusBarHeight)
        binding.root.setPaddingBottom(navigationBarHeight)
    }
}
