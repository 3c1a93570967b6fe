/*
 * Binds one shortcut entry in the activity center, showing its icon and title. A tap, filtered by
 * the double-click guard, opens the entry's url through Nav and then records analytics. An AR-scan
 * link goes to ArClickLinkAnalytic, and any other link sends an AnalyticsTracker event with the
 * title and url.
 */
package cn.com.jalvimex.me.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.glide.AppGlideOptions;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.utils.ArClickLinkAnalytic;
import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.bean.ActivityCenterListResponse;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.click.ClickUtils;
import cn.torvavel.news.analytics.AnalyticsTracker;

public class KingKongItemViewHolder extends BaseRecyclerViewHolder<ActivityCenterListResponse.KingKongBean> {

    private ImageView picView;
    private TextView textView;

    public KingKongItemViewHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_me_item_kingkong);

        initView();

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(ClickUtils.isDoubleClick()){
                    return;
                }

                handleClick(v);
            }
        });
    }

    private void initView() {
        picView = itemView.findViewById(R.id.module_me_king_kong_pic);
        textView = itemView.findViewById(R.id.module_me_king_kong_text);
    }

    @Override
    public void bindView() {

        if(mData == null){
            return;
        }

        // noRoundSmallOptions is applied, so the icon is loaded without rounded corners.
        GlideApp.with(picView).load(mData.pic_url)
                .apply(AppGlideOptions.noRoundSmallOptions())
                .into(picView);

        textView.setText(mData.title);
    }

    /**
     * Navigation happens first, and the analytics branch runs after it. mData is read at tap time,
     * so it refers to the bean bound at that moment.
     */
    public void handleClick(View v){
        Nav.with(v.getContext()).to(mData.url);
        // An AR-scan link is recognised when the url contains the string resource for the native
        // AR-scan router path anywhere in it.
        if (mData.url.contains(itemView.getContext().getString(R.string.router_path_native_ar_scan))) {
            ArClickLinkAnalytic.instance().setPagetype("");
            ArClickLinkAnalytic.instance().setArlink(mData.url);
        } else {
            // Sends a tracker event for every url that is not an AR-scan link, with the bound
            // title and url.
            AnalyticsTracker.create("", "", false)
                    .pageType("")
                    .title(mData.title)
                    .url(mData.url).build().send();
        }

    }
}
