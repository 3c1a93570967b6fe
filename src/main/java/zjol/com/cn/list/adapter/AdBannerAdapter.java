/*
 * Feeds a banner pager with ad elements. Each page inflates one item layout, and Glide loads the
 * ad picture into it with rounded corners. getAd range-checks lookups, and getRealCount reports
 * the true number of ads to the base pager, which is told at construction whether to loop.
 */
package zjol.com.cn.list.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.model.AdElementBean;

import com.obribex.view.banner.BannerPagerAdapter;
import com.selrovel.core.glide.AppGlideOptions;
import com.selrovel.core.glide.GlideApp;

import java.util.List;

import zjol.com.cn.list.R;

/**
 * Banner adapter for ad elements; loops only when there is more than one ad.
 */
public class AdBannerAdapter extends BannerPagerAdapter {
    public List<AdElementBean> ads;

    public AdBannerAdapter(List<AdElementBean> ads) {
        // Looping is enabled only for two or more ads; a null, empty or single-item list gives a
        // static banner.
        super(ads != null && ads.size() > 1);
        this.ads = ads;
    }

    @Nullable
    public AdElementBean getAd(int position) {
        if (ads != null && position >= 0 && position < ads.size()) {
            return ads.get(position);
        }
        return null;
    }

    public List<AdElementBean> getAds() {
        return ads;
    }

    @Override
    public View createView(ViewGroup parent, int position) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.module_list_ad_banner_item, parent, false);
        ImageView iv = view.findViewById(R.id.iv_picture);
        AdElementBean bean = getAd(position);
        GlideApp.with(iv)
                .load(bean.getPic_url())
                .apply(AppGlideOptions.roundedDpCorners(parent.getContext()))
                .into(iv);
        return view;
    }

    @Override
    public int getRealCount() {
        // A null list counts as zero pages.
        return ads == null ? 0 : ads.size();
    }
}
