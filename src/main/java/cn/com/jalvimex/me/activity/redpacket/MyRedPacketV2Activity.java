/*
 * Shows the signed-in user's red packet list under a collapsing app bar, with the avatar and
 * nickname in the expanded header. onCreate inflates the binding, fills the header, wires click
 * handlers and a local broadcast receiver, then calls loadData. Each load shows the placeholder.
 * On success it hides the placeholder, keeps the account URL, turns toolbar collapsing on only for
 * a non-empty list, and hands the list to the adapter. On error it shows the retry state. An
 * "open_red_packet" local broadcast or a retry click repeats the load, and an offset listener
 * fades the compact toolbar in as the header collapses.
 */
package cn.com.jalvimex.me.activity.redpacket;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.jalvimex.biz.core.nav.MakeLogin;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.utils.UserBiz;
import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.adapter.MyRedPacketAdapter;
import cn.com.jalvimex.me.bean.MyPacketBean;
import cn.com.jalvimex.me.databinding.ModuleMeActivityRedPacketV2HomeBinding;
import cn.com.jalvimex.me.task.MyRedPacketTask;
import cn.com.jalvimex.me.widget.header.RedPacketEmptyPageHolder;
import cn.torvavel.news.analytics.Analytics;

import com.google.android.material.appbar.AppBarLayout;
import com.selrovel.core.base.LifecycleActivity;
import com.selrovel.core.glide.AppGlideOptions;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.UIUtils;

import kotlin.Unit;

public class MyRedPacketV2Activity extends LifecycleActivity implements View.OnClickListener, MakeLogin {
    public ModuleMeActivityRedPacketV2HomeBinding binding;
    public MyRedPacketAdapter adapter;
    public BroadcastReceiver openRedPacketReceiver;
    /**
     * Set only when a response carries a non-empty URL, so a later response without one keeps the
     * earlier value; while it is null or empty, clicks on tvMyPacket do nothing.
     */
    public String yptPacketUrl;



    @Override
    public boolean isImmersive() {
        // Content is drawn under the system bars, which is why onWindowInsetsChangedInternal
        // pushes views down and up by the bar heights.
        return true;
    }

    private void initView() {

        //为AppBarLayout添加监听，随滑动改变toolbar的透明度
        binding.appBar.addOnOffsetChangedListener(new MyBaseOnOffsetChangedListener());
        // With no account, the avatar and nickname views keep whatever the layout gives them.
        if (UserBiz.get().getAccount() != null) {
            //加载用户头像和昵称
            GlideApp.with(binding.ivUser).load(UserBiz.get().getAccount().getImage_url())
                    .apply(AppGlideOptions.circleWithBorder(UIUtils.getDimensionPixelSize(this, R.dimen.dp_2),
                            ContextCompat.getColor(this, R.color.color_ffffff))).into(binding.ivUser);
            binding.tvUserName.setText(UserBiz.get().getAccount().getNick_name());
        }
    }

    private void initListener() {
        binding.ivExpandBack.setOnClickListener(this);
        binding.ivTopBarBack.setOnClickListener(this);
        // Triggers a full reload each time the matching local broadcast arrives; the action check
        // guards against other actions reaching this receiver.
        openRedPacketReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("open_red_packet".equals(intent.getAction())) {
                    loadData();
                }
            }
        };
        // Registered for the activity's lifetime and released in onDestroy; the two calls must
        // stay paired.
        LocalBroadcastManager.getInstance(this).registerReceiver(openRedPacketReceiver, new IntentFilter("open_red_packet"));
        binding.loadPlaceholder.setOnRetryClickListener(this::onRetry);
        binding.tvMyPacket.setOnClickListener(this);
    }

    private void loadData() {
        // Each reload, including retry and broadcast reloads, covers the content with the loading
        // state until a callback hides it or shows the error.
        binding.loadPlaceholder.showLoading();
        new MyRedPacketTask(new APIExpandCallBack<MyPacketBean>() {
            @Override
            public void onSuccess(MyPacketBean data) {
                // The request can finish after the activity is gone, so the binding is left
                // untouched in that case.
                if (!UIExtKt.isActivityAlive(MyRedPacketV2Activity.this)) {
                    return;
                }
                binding.loadPlaceholder.hide();
                if (data != null && data.getPacket_account() != null && !TextUtils.isEmpty(data.getPacket_account().getYpt_packet_url())) {
                    yptPacketUrl = data.getPacket_account().getYpt_packet_url();
                }
                // An empty or missing list switches collapsing off, so the header cannot scroll
                // away over the empty view; a list with items re-enables it.
                setToolbarScrollable(data != null && data.getRed_packet_list() != null && !data.getRed_packet_list().isEmpty());
                updateRedPacketList(data);
            }

            @Override
            public void onError(int code, String msg) {
                if (!UIExtKt.isActivityAlive(MyRedPacketV2Activity.this)) {
                    return;
                }
                binding.loadPlaceholder.showError();
            }
        }).exe();
    }

    /**
     * The first call creates the layout manager, adapter and empty view. Later calls only swap the
     * data and re-expand the header. A null response gives the adapter a null list, which leaves
     * room for the empty view.
     */
    public final void updateRedPacketList(MyPacketBean data) {
        if (adapter == null) {
            binding.recycler.setLayoutManager(new LinearLayoutManager(this));
            adapter = new MyRedPacketAdapter(data != null ? data.getRed_packet_list() : null);
            RedPacketEmptyPageHolder emptyPageHolder = new RedPacketEmptyPageHolder(binding.recycler, RedPacketEmptyPageHolder.ArgsBuilder.create().setContent("暂无奖励内容").setImageRes(R.mipmap.module_me_ic_my_red_envelopes_empty));

            adapter.setEmptyView(emptyPageHolder.getItemView());
            binding.recycler.setAdapter(adapter);
        } else {
            adapter.setData(data != null ? data.getRed_packet_list() : null);
            adapter.notifyDataSetChanged();

            // Forces the app bar back to offset 0, fully expanded, so a reload does not leave the
            // header half collapsed over the new list.
            AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) binding.appBar.getLayoutParams()).getBehavior();
            behavior.setTopAndBottomOffset(0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ModuleMeActivityRedPacketV2HomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
        initListener();
        loadData();
    }

    @Override
    public void onWindowInsetsChangedInternal(boolean isKeyboardShown, int keyboardHeight, int statusBarHeight, int navigationBarHeight) {
        super.onWindowInsetsChangedInternal(isKeyboardShown, keyboardHeight, statusBarHeight, navigationBarHeight);
        // Worked example: with a 24px status bar, the toolbar becomes 44dp plus 24px tall and is
        // padded 24px at the top, so its contents sit below the status bar.
        UIExtKt.setMarginTop(binding.rlExpandTopbar, statusBarHeight);
        UIExtKt.setHeight(binding.moduleMeRedPacketToolbar, UIUtils.getDimensionPixelSize(this, R.dimen.dp_44) + statusBarHeight);
        UIExtKt.setPaddingTop(binding.moduleMeRedPacketToolbar, statusBarHeight);
        UIExtKt.setPaddingTop(binding.loadPlaceholder, statusBarHeight);
        // Bottom padding keeps the last list item above the navigation bar.
        UIExtKt.setPaddingBottom(binding.recycler, navigationBarHeight);
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy so no reload can be started on a destroyed activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(openRedPacketReceiver);
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // Rapid repeat clicks are dropped before any branch runs.
        if (ClickTracker.isFastClick()) return;
        if (view == binding.ivExpandBack || view == binding.ivTopBarBack) {
            finish();
        } else if (view == binding.tvMyPacket) {
            if (!TextUtils.isEmpty(yptPacketUrl)) {
                Nav.with(view.getContext()).to(yptPacketUrl);
                //统计
                Analytics.createBuilderWithPageAndTrack("710001", "活动激励页", false).eventName("点击我的账户").build().report();
            }
        }
    }

    /**
     * Returns Unit so the method reference fits the Kotlin function type expected by
     * setOnRetryClickListener.
     */
    public final Unit onRetry() {
        loadData();
        return Unit.INSTANCE;
    }

    /**
     * 是否可下滑至 toolbar
     */
    public void setToolbarScrollable(boolean isScrollable) {
        ((AppBarLayout.LayoutParams) binding.toolbarLayout.getLayoutParams()).setScrollFlags(isScrollable ? AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED : AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL);
        // Nested scrolling is switched together with the scroll flags so list scrolling does not
        // drive the app bar while collapsing is off.
        binding.recycler.setNestedScrollingEnabled(isScrollable);
    }

    /**
     * toolbar跟随appBar滚动，监听appBar的滑动偏移量改变toolbar的透明度和可见性
     */
    public class MyBaseOnOffsetChangedListener implements AppBarLayout.BaseOnOffsetChangedListener {

        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            int range = appBarLayout.getTotalScrollRange();
            // Alpha is the collapsed fraction: with a range of 300 and offset -150 it is 0.5.
            // Fully expanded (offset 0) or a zero range gives 0.
            float alpha = range > 0 ? ((float) Math.abs(verticalOffset) / (float) range) : 0;
            binding.moduleMeRedPacketToolbar.setAlpha(alpha);
            // At alpha 0 the toolbar is made invisible so it does not take touches while the
            // expanded header is shown.
            binding.moduleMeRedPacketToolbar.setVisibility(alpha == 0 ? View.INVISIBLE : View.VISIBLE);
        }
    }
}
