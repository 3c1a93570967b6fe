/*
 * Home-page header with two buttons: one starts a new report, the other opens the user's own
 * reports. The report button shows a type-picker dialog, and the chosen type decides which publish
 * route Nav opens. The my-reports button first goes through login, then opens the user page. The
 * holder also listens to its own attach state and tells the hosting ReporterHelpHomeFragment to
 * hide its publish button while the header is on screen and show it once the header leaves.
 * Analytics events are reported at each step.
 */
package zjol.com.cn.news.reporterhelp.holder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;
import cn.com.jalvimex.biz.core.ui.dialog.SelectReportTypeDialog;
import cn.com.jalvimex.biz.core.utils.LoginHelper;
import cn.com.jalvimex.biz.core.utils.UserBiz;
import cn.torvavel.news.analytics.Analytics;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.ContextUtils;
import com.selrovel.core.utils.UIExtKt;

import kotlin.Unit;

import zjol.com.cn.news.R;
import zjol.com.cn.news.databinding.ModuleNewsItemReporterHelpHeaderBinding;
import zjol.com.cn.news.reporterhelp.bean.ReporterHelpHeaderBean;
import zjol.com.cn.news.reporterhelp.fragment.ReporterHelpHomeFragment;

public class ReporterHelpHeaderHolder extends BaseRecyclerViewHolder<ReporterHelpHeaderBean> implements View.OnAttachStateChangeListener, View.OnClickListener {
    public ModuleNewsItemReporterHelpHeaderBinding binding;

    public View hostView;

    public ReporterHelpHeaderHolder(@NonNull ViewGroup parent) {
        // The root is inflated with attachToParent false because RecyclerView attaches item views
        // itself; that root becomes itemView.
        super(ModuleNewsItemReporterHelpHeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot());
        // The parent list view is kept so the owning fragment can be found later from the view
        // tree.
        this.hostView = parent;
        binding = ModuleNewsItemReporterHelpHeaderBinding.bind(itemView);
        // The attach listener drives notifyFragmentVisibility, so header visibility and the
        // fragment's publish button stay in step.
        itemView.addOnAttachStateChangeListener(this);
        binding.moduleNewsIvReport.setOnClickListener(this);
        binding.moduleNewsIvMyReport.setOnClickListener(this);
    }

    /**
     * The header has no per-item data; everything is set up in the constructor.
     */
    @Override
    public void bindView() {

    }

    public final void onMyReportClick() {
        // openUserPage runs as the login callback. The analytics event is reported right away,
        // whether or not login succeeds.
        LoginHelper.get().loginForResult(itemView.getContext(), this::openUserPage);

        Analytics.createBuilderWithPageAndTrack("690001", "记者帮").eventName("点击我的报料标识")
                .build()
                .report();
    }

    public final void openUserPage() {
        // The login state is checked again, so the callback does nothing unless a user is actually
        // logged in.
        if (UserBiz.get().isLoginUser()) {
            Nav.with(itemView.getContext())
                    .to(APIManager.uriBuilder(itemView.getContext(), R.string.router_path_native_user_page)
                    .appendQueryParameter("id", UserBiz.get().getAccountID())
                    .appendQueryParameter("position", "1")
                    .build().toString());
        }
    }

    /**
     * Returns Unit because the dialog takes a Kotlin function. Type 0 opens the AI voice-report
     * route; 1 or any other value opens the text publish route. The analytics action records which
     * one was chosen.
     */
    public final Unit onReportTypeSelected(Integer type) {
        String reportUrl;
        String action;
        // 0 为语音报料，其余为文字报料
        if (type.intValue() == 0) {
            reportUrl = itemView.getContext().getString(R.string.router_path_native_ai_report);
            action = "语音报料";
        } else {
            reportUrl = itemView.getContext().getString(R.string.router_path_native_reporter_help_publish);
            action = "文字报料";
        }
        Nav.with(itemView.getContext())
                .to(reportUrl);
        Analytics.createBuilderWithPageAndTrack("630005","记者帮首页气泡",false)
                .eventName("点击报料按钮")
                .eventAction(action)
                .build()
                .report();
        return Unit.INSTANCE;
    }

    public final void showReportTypeDialog() {
        Activity activity = ContextUtils.getActivity(itemView.getContext());
        // The dialog needs a FragmentManager. If the context does not resolve to a
        // FragmentActivity, no dialog appears, but the button-click event is still reported.
        if (activity instanceof FragmentActivity) {
            SelectReportTypeDialog.showDialog(((FragmentActivity) activity).getSupportFragmentManager(), this::onReportTypeSelected);
        }
        Analytics.createBuilderWithPageAndTrack("600015","记者帮首页气泡",false)
                .eventName("点击报料按钮")
                .build()
                .report();
    }

    public void notifyFragmentVisibility(boolean visible) {
        // The fragment is looked up from the parent list view. Only a ReporterHelpHomeFragment is
        // told; other hosts are ignored.
        Fragment fragment = UIExtKt.findFragment(hostView);
        if (fragment instanceof ReporterHelpHomeFragment) {
            ((ReporterHelpHomeFragment)fragment).setPublishButtonVisible(visible);
        }
    }

    @Override
    public void onClick(View v) {
        if (ClickTracker.isFastClick()) {
            return;
        }
        if (v == binding.moduleNewsIvReport) {
            showReportTypeDialog();
        } else if (v == binding.moduleNewsIvMyReport) {
            onMyReportClick();
        }
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        // While the header's own buttons are visible, the fragment's floating publish button is
        // hidden.
        notifyFragmentVisibility(false);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // Once the header scrolls away or is removed, the fragment's publish button is shown
        // again.
        notifyFragmentVisibility(true);
    }
}
