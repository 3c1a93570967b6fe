/*
 * Binds one red packet activity row from its PacketListBean: the portrait, name and description, a
 * join button that opens the item's scheme link, and a notice icon that opens a rule dialog for
 * the item. The notice icon shows only when the item has tip text. The constructor inflates the
 * row and looks up the views once. bindView sets both click listeners again on each bind, and they
 * read mData when clicked, so they act on the item bound at that time.
 */
package cn.com.jalvimex.me.activity.redpacket;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import cn.com.jalvimex.biz.core.glide.AppGlideOptions;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.bean.PacketListBean;
import cn.com.jalvimex.me.widget.RuleDialogFragment;
import cn.torvavel.news.analytics.AnalyticsTracker;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.click.ClickUtils;

/**
 * 红包活动列表项
 */
public class RedPacketItemV2Holder extends BaseRecyclerViewHolder<PacketListBean> {

    private ImageView portraitView;
    private TextView titleView;
    private TextView descView;
    private TextView attendButton;
    private ImageView noticeView;

    /**
     * The super constructor inflates the row layout, so initView can look up children of itemView
     * right after.
     */
    public RedPacketItemV2Holder(@NonNull ViewGroup parent) {
        super(parent, R.layout.user_item_my_redpacket_layout_v2);
        initView();
    }

    private void initView() {
        portraitView = itemView.findViewById(R.id.iv_portrait);
        titleView = itemView.findViewById(R.id.tv_title);
        descView = itemView.findViewById(R.id.tv_user_des);
        attendButton = itemView.findViewById(R.id.btn_go_attend);
        noticeView = itemView.findViewById(R.id.view_notice);
    }

    @Override
    public void bindView() {
        GlideApp.with(portraitView).load(mData.getPic_url()).apply(AppGlideOptions.smallOptions()).into(portraitView);
        titleView.setText(mData.getName());
        descView.setText(mData.getDescription());

        attendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) { // 防重复点击
                    return;
                }

                // A null or empty scheme skips navigation, but the tracking event below is still
                // sent.
                if (!TextUtils.isEmpty(mData.getScheme())) {
                    Nav.with(itemView.getContext()).to(mData.getScheme());
                }

                //埋点
                AnalyticsTracker.create("", "", false)
                        .setName("")
                        .build().send();
            }
        });

        // The tip text decides only whether the icon shows; the dialog is given the whole item.
        noticeView.setVisibility(TextUtils.isEmpty(mData.getTip()) ? View.GONE : View.VISIBLE);
        noticeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) { // 防重复点击
                    return;
                }

                //埋点
                AnalyticsTracker.create("", "", false)
                        .build().send();

                // The dialog is added only when the view's context is a FragmentActivity, because
                // it needs that activity's fragment manager. commitAllowingStateLoss commits even
                // after the state is saved instead of throwing.
                if (v.getContext() instanceof FragmentActivity) {
                    FragmentActivity activity = (FragmentActivity) v.getContext();
                    activity.getSupportFragmentManager().beginTransaction()
                            .add(RuleDialogFragment.newInstance(mData), "")
                            .commitAllowingStateLoss();
                }
            }
        });
    }
}
