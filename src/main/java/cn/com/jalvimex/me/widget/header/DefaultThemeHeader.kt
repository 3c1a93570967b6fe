/*
 * A header row for a theme list that lets the user go back to the default theme. The constructor
 * inflates the layout for PageItem and rebinds it. It then fills in the label text, sets the click
 * listener and syncs the selected indicator from ThemeManager. A click on an unselected header
 * opens a confirmation dialog. Confirming clears the stored and local theme selection, marks the
 * header selected, applies or explains the change, and then calls clickAction.
 */
package cn.com.jalvimex.me.widget.header

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import cn.com.jalvimex.biz.core.utils.ThemeManager
import cn.com.jalvimex.me.R
import cn.com.jalvimex.me.databinding.ModuleMeLayoutThemeListHeaderBinding
import cn.torvavel.news.analytics.Analytics
import com.obribex.adapter.page.PageItem
import com.selrovel.core.db.SPHelper
import com.selrovel.core.ui.dialog.ZBDialog
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.ZBToast

class DefaultThemeHeader(parent: ViewGroup, var clickAction: () -> Unit) :
    PageItem(
        ModuleMeLayoutThemeListHeaderBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).root
    ), View.OnClickListener {

    lateinit var binding: ModuleMeLayoutThemeListHeaderBinding

    init {
        // The binding created for the super constructor is not kept, so the same view tree is
        // bound again through itemView to get field access.
        binding = ModuleMeLayoutThemeListHeaderBinding.bind(itemView)
        binding.moduleMeTvSetDefaultTheme.text =
            String.format(
                parent.context.getString(R.string.module_me_default_theme),
                parent.context.getString(R.string.app_name)
            )
        binding.moduleMeTvSetDefaultTheme.setOnClickListener(this)
        updateSelectedState()
    }

    fun updateSelectedState() {
        // The indicator is selected exactly when ThemeManager has no locally chosen theme, that
        // is, when the default is in effect. Owners can call this again to resync after the
        // selection changes elsewhere.
        binding.moduleMeIvSetDefaultTheme.isSelected =
            ThemeManager.instance.localSelectedTheme == null
    }

    override fun onClick(v: View) {
        if (ClickTracker.isFastClick()) {
            return
        }
        // When the default is already selected, the click does nothing and no dialog is shown.
        if (binding.moduleMeIvSetDefaultTheme.isSelected) {
            return
        }
        ZBDialog.Builder(v.context)
            .setMessage("确定恢复默认主题？")
            .setLeftText("取消")
            .setRightText("确认")
            .setRightClickListener {
                // The persisted selection key is removed before the in-memory state is cleared, so
                // both agree after confirmation.
                SPHelper.getInstance().remove("sp_key_selected_theme")
                Analytics
                    .createBuilderWithPageAndTrack(
                        "600011",
                        "主题设置页", false
                    )
                    .eventName("设置主题成功")
                    .build().report()
                ThemeManager.instance.localSelectedTheme = null
                binding.moduleMeIvSetDefaultTheme.isSelected = true
                // If a global theme is still reported, only a tip toast is shown. In that case
                // themeBean is kept and no switch_theme broadcast is sent.
                if (ThemeManager.instance.getGlobalTheme() != null) {
                    ZBToast.showShortTextToast(
                        itemView.context,
                        v.context.getString(R.string.module_me_global_theme_tip)
                    )
                } else {
                    ThemeManager.instance.themeBean = null
                    ZBToast.showShortTextToast(itemView.context, "已恢复默认主题")
                    // A local broadcast with the "switch_theme" action notifies in-process
                    // receivers registered for it that the theme changed.
                    LocalBroadcastManager.getInstance(this@DefaultThemeHeader.binding.root.context)
                        .sendBroadcast(Intent("switch_theme"))
                }
                // clickAction runs only after the user confirms, and it runs after either branch.
                clickAction()
            }.create().show()

    }

}
