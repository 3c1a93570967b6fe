/*
 * Shows a recommendation block with a title, an optional slogan, a horizontal picture strip that
 * can advance by itself, and a horizontal list of reports. bindView decides once per bind whether
 * auto-scroll applies, using canAutoScroll. Later, the lifecycle pause/resume, window
 * attach/detach and visibility-hint callbacks update the resumed, attached and userVisible flags
 * and call scheduleAutoScroll or cancelAutoScroll. scheduleAutoScroll always cancels first, so
 * autoScrollTask holds the only running timer. A user drag pauses the timer. Clicks open routes
 * through Nav and send Analytics events.
 */
package zjol.com.cn.list.holder;

import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.model.CommonRecommendBean;
import cn.com.jalvimex.biz.core.model.ProposalRecommendBean;
import cn.com.jalvimex.biz.core.model.reporthelp.ReporterHelpDetailBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.ui.dialog.SelectReportTypeDialog;
import cn.com.jalvimex.biz.core.utils.GravitySnapHelper;
import cn.torvavel.news.analytics.Analytics;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.obribex.adapter.divider.ListSpaceDivider;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.ContextUtils;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.UIUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import zjol.com.cn.list.R;
import zjol.com.cn.list.adapter.RecommendReportAdapter;
import zjol.com.cn.list.adapter.RecommendReportPicAdapter;
import zjol.com.cn.list.databinding.ModuleListRecommendReportHolderBinding;

/**
 * 报料推荐位，图片列表可自动轮播
 */
public class RecommendReportHolder extends BaseRecyclerViewHolder<ProposalRecommendBean>
    implements View.OnClickListener, DefaultLifecycleObserver, View.OnAttachStateChangeListener {

    /**
     * Kept so the view lifecycle can be looked up through UIExtKt.getViewLifecycle for
     * registering, unregistering and reading the resumed state.
     */
    public final View parent;
    public ModuleListRecommendReportHolderBinding binding;
    public RecommendReportAdapter reportAdapter;
    public RecommendReportPicAdapter picAdapter;
    /**
     * Kept as a field because autoScrollTick uses it both to read the current position and to
     * scroll.
     */
    public GravitySnapHelper snapHelper;
    /**
     * The interval subscription while auto-scroll runs; null when none is active.
     */
    public Disposable autoScrollTask;

    /**
     * True from the start of a user drag until the strip goes idle. An idle state after the
     * timer's own smooth scroll, with no drag involved, therefore does not restart the timer.
     */
    public boolean scrolling;
    public boolean resumed = false;
    public boolean attached = false;
    public boolean fitsOnScreen;
    public boolean userVisible = false;
    /**
     * Holds the last real visibility hint, because bindView overwrites userVisible with true and
     * restores it from here.
     */
    private boolean lastVisibleHint = true;

    public RecommendReportHolder(@NonNull ViewGroup parent) {
        // The inflated binding is only used to hand its root to the superclass; the binding field
        // is then filled by binding itemView, which is that same root.
        super(ModuleListRecommendReportHolderBinding.inflate(LayoutInflater.from(parent.getContext()),
            parent,
            false).getRoot());
        this.parent = parent;
        this.binding = ModuleListRecommendReportHolderBinding.bind(itemView);

        binding.rvPic.addItemDecoration(new ListSpaceDivider.Builder().setSpacing(UIUtils.getDimensionPixelSize(parent.getContext(),
            R.dimen.dp_5)).build());
        binding.rvPic.setLayoutManager(new LinearLayoutManager(itemView.getContext(),
            RecyclerView.HORIZONTAL,
            false));
        // Start-gravity snapping at 50 ms per inch for the picture strip; the timer's scrolls go
        // through this same helper.
        snapHelper = new GravitySnapHelper(Gravity.START);
        snapHelper.setScrollMsPerInch(50f);
        snapHelper.setSnapToPadding(true);
        snapHelper.attachToRecyclerView(binding.rvPic);
        binding.rvPic.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only an idle state that ends a drag reschedules; dragging cancels the timer so
                // it does not scroll against the finger.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (scrolling) {
                        scrolling = false;
                        scheduleAutoScroll();
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    scrolling = true;
                    cancelAutoScroll();
                }
            }
        });

        binding.moduleListRecommendReportList.addItemDecoration(new ListSpaceDivider.Builder().setSpacing(UIUtils.getDimensionPixelSize(parent.getContext(),
            R.dimen.dp_10)).build());
        binding.moduleListRecommendReportList.setLayoutManager(new LinearLayoutManager(itemView.getContext(),
            RecyclerView.HORIZONTAL,
            false));
        // A separate helper for the report list; it is not kept because nothing scrolls that list
        // from code.
        GravitySnapHelper reportHelper = new GravitySnapHelper(Gravity.START);
        reportHelper.setScrollMsPerInch(50f);
        reportHelper.setSnapToPadding(true);
        reportHelper.attachToRecyclerView(binding.moduleListRecommendReportList);

        binding.moduleListRecommendTitle.getImage().setOnClickListener(this);
        binding.tvReport.setOnClickListener(this);
        // Feeds the attached flag, so the timer stops while the row is off the window.
        itemView.addOnAttachStateChangeListener(this);
    }

    @Override
    public void bindView() {
        if (mData == null) {
            return;
        }
        // The flags are forced true on every bind so canAutoScroll can pass for fresh data. Right
        // after that check, resumed and userVisible go back to the real state; later pause, detach
        // or visibility callbacks clear them again.
        resumed = true;
        attached = true;
        userVisible = true;
        binding.moduleListRecommendTitle.setData(mData);


        if (!TextUtils.isEmpty(mData.getTitle_slogan())) {
            binding.moduleListRecommendTitleSlogan.setVisibility(View.VISIBLE);
            binding.moduleListRecommendTitleSlogan.setText(mData.getTitle_slogan());

            // The slogan sits 5dp below a visible title, or 15dp from the top when the title is
            // hidden.
            UIExtKt.setMarginTop(binding.moduleListRecommendTitleSlogan,
                    UIUtils.getDimensionPixelSize(itemView.getContext(),
                            binding.moduleListRecommendTitle.getVisibility() == View.VISIBLE ? R.dimen.dp_5 : R.dimen.dp_15));
        } else {
            binding.moduleListRecommendTitleSlogan.setVisibility(View.GONE);
        }

        // fitsOnScreen has to be computed before canAutoScroll, which reads it; attached stays
        // true, while resumed comes from the real lifecycle (true when none is found).
        fitsOnScreen = computeFitsOnScreen();
        final boolean autoScroll = canAutoScroll();
        resumed = isLifecycleResumed();
        userVisible = lastVisibleHint;

        // Without pictures the strip is hidden and picAdapter is cleared, so onPicClicked ignores
        // clicks.
        if (mData.getCommons() == null || mData.getCommons().isEmpty()) {
            binding.rvPic.setVisibility(View.GONE);
            picAdapter = null;
        } else {
            binding.rvPic.setVisibility(View.VISIBLE);
            // The strip gets 15dp when neither title nor slogan is visible above it, and 23dp
            // otherwise.
            UIExtKt.setMarginTop(binding.rvPic,
                    binding.moduleListRecommendTitle.getVisibility() != View.VISIBLE
                            && binding.moduleListRecommendTitleSlogan.getVisibility() != View.VISIBLE
                            ? UIUtils.getDimensionPixelSize(itemView.getContext(), R.dimen.dp_15)
                            : UIUtils.getDimensionPixelSize(itemView.getContext(), R.dimen.dp_23));

            // The adapter is told whether auto-scroll is on; click positions can run past the data
            // size, and onPicClicked folds them back.
            picAdapter = new RecommendReportPicAdapter(mData.getCommons(), autoScroll);
            picAdapter.setOnItemClickListener(this::onPicClicked);
            binding.rvPic.setAdapter(picAdapter);
        }

        // The report list gets 15dp when title, slogan and picture strip are all hidden, and 13dp
        // otherwise.
        UIExtKt.setMarginTop(binding.moduleListRecommendReportList,
                binding.moduleListRecommendTitle.getVisibility() != View.VISIBLE
                        && binding.moduleListRecommendTitleSlogan.getVisibility() != View.VISIBLE
                        && binding.rvPic.getVisibility() != View.VISIBLE
                        ? UIUtils.getDimensionPixelSize(itemView.getContext(), R.dimen.dp_15)
                        : UIUtils.getDimensionPixelSize(itemView.getContext(), R.dimen.dp_13)
                );

        // A new adapter is built on every bind from the block's reports.
        reportAdapter = new RecommendReportAdapter(mData.getReports());
        binding.moduleListRecommendReportList.setAdapter(reportAdapter);

        reportAdapter.setOnItemClickListener(this::onReportItemClicked);

        // The lifecycle observer is kept only while auto-scroll applies. Otherwise the timer is
        // stopped and the observer removed, so a reused holder with non-scrolling data no longer
        // reacts to pause and resume.
        if (autoScroll) {
            scheduleAutoScroll();
            registerLifecycle();
        } else {
            cancelAutoScroll();
            unregisterLifecycle();
        }
    }

    private void onPicClicked(View view, int position) {
        if (ClickTracker.isFastClick()) {
            return;
        }

        if (picAdapter != null) {
            // 轮播时位置可能超出数据量，取模得到实际数据
            if (position >= picAdapter.getDataSize()) {
                position = position % picAdapter.getDataSize();
            }

            CommonRecommendBean data = picAdapter.getData(position);
            // A picture without a URL is not clickable.
            if (TextUtils.isEmpty(data.getUrl())) {
                return;
            }
            Nav.with(view.getContext()).to(data.getUrl());
        }
    }

    private void onReportItemClicked(View view, int position) {
        if (ClickTracker.isFastClick()) {
            return;
        }

        // Opens the report's URL, then reports the click with this block's id as the operation id
        // and the report's id, title and URL.
        if (reportAdapter != null) {
            ReporterHelpDetailBean data = reportAdapter.getData(position);
            Nav.with(itemView.getContext()).to(data.getUrl());

            String ext = new Analytics.AnalyticsExtBuilder()
                .operationId(mData.getId())
                .build();

            Analytics.createBuilderWithPageAndTrack("610007",
                "",
                Boolean.FALSE).eventName("报料推荐位点击").selfObjectId(data.getId())
                .eventObjectName(data.getTitle())
                .eventLinkUrl(data.getUrl())
                .ext(ext).build().report();
        }
    }

    @Override
    public void onClick(View v) {
        if(ClickTracker.isFastClick()){
            return;
        }
        if (v == binding.tvReport) {
            // The dialog needs a FragmentActivity's fragment manager; from any other context the
            // tap does nothing.
            if(!(itemView.getContext() instanceof FragmentActivity)){
                return;
            }
            SelectReportTypeDialog.showDialog(((FragmentActivity) itemView.getContext()).getSupportFragmentManager(), type ->{
                String path;
                String action;
                // Type 0 opens the AI report route and any other type opens the publish route; the
                // event with id 630005 is sent only after a choice is made.
                if (type == 0) {
                    path = itemView.getContext().getString(R.string.router_path_native_ai_report);
                    action = "语音报料";
                } else {
                    path = itemView.getContext().getString(R.string.router_path_native_reporter_help_publish);
                    action = "文字报料";
                }
                Nav.with(itemView.getContext()).to(path);
                Analytics.createBuilderWithPageAndTrack("630005", "报料推荐位", Boolean.FALSE)
                        .eventName("点击报料按钮")
                        .eventAction(action)
                        .build()
                        .report();
                // The callback is a Kotlin function type, so it has to return Unit.
                return Unit.INSTANCE;
            });

            // Sent when the dialog is opened, whether or not a type is chosen afterwards.
            Analytics.createBuilderWithPageAndTrack("600015", "首页")
                    .eventName("点击我要报料")
                    .build()
                    .report();
        } else if (v == binding.moduleListRecommendTitle.getImage()) {
            // The title image opens the common homepage route with a nav_type query parameter.
            String path = new Uri.Builder().path(v.getContext().getString(R.string.router_path_native_homepage_common))
                    .appendQueryParameter("nav_type", "jizhebang")
                    .build()
                    .toString();
            Nav.with(v.getContext()).to(path);
        }
    }

    /**
     * Pause clears resumed and stops the timer. Resume sets it again, and scheduleAutoScroll then
     * rechecks every condition before starting.
     */
    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
        resumed = false;
        cancelAutoScroll();
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
        resumed = true;
        scheduleAutoScroll();
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        attached = true;
        scheduleAutoScroll();
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        attached = false;
        cancelAutoScroll();
    }

    /**
     * Any earlier registration is removed first, so the holder is registered once. With no
     * lifecycle found, nothing is registered and pause/resume never reach this holder.
     */
    private void registerLifecycle() {
        unregisterLifecycle();

        Lifecycle lifecycle = UIExtKt.getViewLifecycle(this.parent);
        if (lifecycle != null) {
            lifecycle.addObserver(this);
        }
    }

    /**
     * A missing lifecycle counts as resumed, so a holder outside a lifecycle owner is not blocked
     * from scrolling.
     */
    private boolean isLifecycleResumed() {
        Lifecycle lifecycle = UIExtKt.getViewLifecycle(this.parent);
        return lifecycle == null || lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
    }

    private void unregisterLifecycle() {
        Lifecycle lifecycle = UIExtKt.getViewLifecycle(this.parent);
        if (lifecycle != null) {
            lifecycle.removeObserver(this);
        }
    }

    /**
     * Every condition must hold: pictures present, content wider than the screen, the ad corner
     * flag set, and the holder visible, attached and resumed.
     */
    private boolean canAutoScroll() {
        return this.mData != null && this.mData.getCommons() != null
            && !this.mData.getCommons().isEmpty() && !fitsOnScreen
            && this.mData.getAd_corner_show() && this.userVisible && this.attached && this.resumed;
    }

    /**
     * Estimates the width as 140dp per report, plus 5dp between reports, plus 15dp, compared with
     * the screen width in pixels. Example: 3 reports give 420 + 10 + 15 = 445dp. With no pictures
     * the result is true, which disables auto-scroll.
     */
    private boolean computeFitsOnScreen() {
        boolean fitsOnScreen = true;
        if (mData.getCommons() != null && !mData.getCommons().isEmpty()) {
            int reportSize = mData.getReports().size();
            int allReportWidth = UIUtils.getDimensionPixelSize(itemView.getContext(), R.dimen.dp_140) * reportSize
                + UIUtils.getDimensionPixelSize(itemView.getContext(), R.dimen.dp_5) * (reportSize - 1)
                + UIUtils.getDimensionPixelSize(itemView.getContext(), R.dimen.dp_15);
            fitsOnScreen = allReportWidth <= UIUtils.getScreenWidth(ContextUtils.getActivity(itemView.getContext()));
        }
        return fitsOnScreen;
    }

    private void scheduleAutoScroll() {
        // Cancelling first means repeated calls from binds and callbacks never stack timers.
        cancelAutoScroll();

        if (!canAutoScroll()) {
            return;
        }
        // The first tick comes 3 seconds after scheduling. Ticks are observed on the main thread
        // because they move views.
        autoScrollTask = Observable.interval(3L, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::autoScrollTick);
    }

    private void cancelAutoScroll() {
        if (this.autoScrollTask != null) {
            if (!this.autoScrollTask.isDisposed()) {
                this.autoScrollTask.dispose();
            }
            this.autoScrollTask = null;
        }
    }

    private void autoScrollTick(Long aLong) throws Exception {
        int sPos = snapHelper.getCurrentSnappedPosition();
        // A negative snapped position (nothing snapped) goes to position 1; otherwise the strip
        // goes to the next one, e.g. from 2 to 3.
        snapHelper.smoothScrollToPosition(sPos < 0 ? 1 : sPos + 1);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Both fields take the hint: userVisible for canAutoScroll now, lastVisibleHint so the
        // value survives the next bindView.
        this.userVisible = isVisibleToUser;
        this.lastVisibleHint = isVisibleToUser;
        if (this.userVisible) {
            scheduleAutoScroll();
        } else {
            cancelAutoScroll();
        }
    }
}
