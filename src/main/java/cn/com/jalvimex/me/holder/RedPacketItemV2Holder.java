/*
 * Binds one reward-task row of a packet list. The constructor inflates the layout and caches the
 * views. bindView shows the picture with rounded corners, the name and the description, and wires
 * the attend button and notice icon to two private handlers. The attend handler opens the item's
 * scheme and reports an analytics event. The rule handler reports its own event and adds a
 * RuleDialogFragment that carries the item's tip.
 */
package cn.com.jalvimex.me.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.bean.PacketListBean;
import cn.com.jalvimex.me.fragment.RuleDialogFragment;
import cn.torvavel.news.analytics.Analytics;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.glide.AppGlideOptions;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.ClickTracker;

public class RedPacketItemV2Holder extends BaseRecyclerViewHolder<PacketListBean> {
    // 头像
    public ImageView portraitView;
    // 标题
    public TextView titleText;
    // 用户描述
    public TextView userDesText;
    // 去参加
    public TextView attendButton;
    // 须知
    public ImageView noticeView;
    public RedPacketItemV2Holder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_me_item_my_redpacket_layout_v2);
        initView();
    }

    /**
     * Set from bindView as a method reference, so it reads mData for whichever item the row shows
     * at the moment of the tap.
     */
    private void onAttendClick(View view) {
        if (ClickTracker.isFastClick()) {
            return;
        }
        // Navigation to the scheme happens only when there is one, but the analytics event
        // below is reported on every accepted tap either way.
        if(!TextUtils.isEmpty(mData.getScheme())) {
            Nav.with(itemView.getContext()).to(mData.getScheme());
        }
        Analytics.createBuilderWithPageAndTrack("710002","活动激励页",Boolean.FALSE).eventName("点击奖励任务按钮").build().report();
    }

    private void onRuleClick(View view) {
        if (ClickTracker.isFastClick()) {
            return;
        }
        Analytics.createBuilderWithPageAndTrack("800035", "我的红包页", Boolean.FALSE).build().report();
        // The dialog can only be added through a FragmentActivity's fragment manager; under any
        // other context the event is still reported but nothing opens. commitAllowingStateLoss
        // lets the add go through even after the activity has saved its state.
        Context ctx = view.getContext();
        if (ctx instanceof FragmentActivity) {
            ((FragmentActivity)ctx).getSupportFragmentManager().beginTransaction().
                    add(RuleDialogFragment.newInstance(mData.getTip()),
                            RuleDialogFragment.class.getSimpleName())
                    .commitAllowingStateLoss();
        }
    }

    private void initView() {
        portraitView = itemView.findViewById(R.id.iv_portrait);
        titleText = itemView.findViewById(R.id.tv_title);
        userDesText = itemView.findViewById(R.id.tv_user_des);
        attendButton = itemView.findViewById(R.id.btn_go_attend);
        noticeView = itemView.findViewById(R.id.view_notice);
    }

    @Override
    public void bindView() {
        GlideApp.with(portraitView)
                .load(mData.getPic_url())
                .apply(AppGlideOptions.roundedDpCornersDefaults(itemView.getContext()))
                .into(portraitView);
        titleText.setText(mData.getName());
        userDesText.setText(mData.getDescription());
        // Listeners are set again on every bind and each replaces the previous one, so a reused
        // row acts on its current item.
        attendButton.setOnClickListener(this::onAttendClick);

        // Without a tip the rule dialog would have nothing to show, so the icon is hidden.
        noticeView.setVisibility(TextUtils.isEmpty(mData.getTip()) ? View.GONE : View.VISIBLE);
        noticeView.setOnClickListener(this::onRuleClick);
    }
}
