/*
 * Binds one article to the large-image item: it loads the first image with Glide, shows an image
 * count for one doc type, fills the title and the other line through inherited helpers, and shows
 * an ad tag for ads. Every optional view is hidden explicitly when it does not apply, so a
 * recycled view does not keep the last item's state.
 */
package zjol.com.cn.news.home.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.jalvimex.biz.core.glide.AppGlideOptions;

import com.selrovel.core.glide.GlideApp;

import zjol.com.cn.list.holder.SuperNewsHolder;
import zjol.com.cn.list.widget.OtherTextView;
import zjol.com.cn.news.R;

/**
 * 图文型新闻 大图
 */
public class NewsLargeImageHolder extends SuperNewsHolder {

    @BindView(R.id.iv_picture)
    ImageView mIvPicture;

    @BindView(R.id.tv_picture)
    TextView mTvPicture;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_ad_tag)
    TextView tvAdTag;

    @BindView(R.id.tv_other)
    OtherTextView mTvOther;

    public NewsLargeImageHolder(ViewGroup parent) {
        super(parent, R.layout.module_news_item_news_large_image);
        // Binding comes after super so itemView is already inflated.
        ButterKnife.bind(this, this.itemView);
    }

    @Override
    public void bindView() {
        // With no data the views keep whatever the last bind left.
        if (mData == null) return;

        GlideApp.with(mIvPicture)
                .load(mData.urlByIndex(0))
                .apply(AppGlideOptions.smallOptions())
                .into(mIvPicture);

        // Only doc_type 4 shows the count; for example, 12 images produce the text 12张图.
        if (mData.getDoc_type() == 4) {
            mTvPicture.setVisibility(View.VISIBLE);
            mTvPicture.setText(mData.getAlbum_image_count() + "张图");
        } else {
            mTvPicture.setVisibility(View.GONE);
        }
        r(mTvTitle, null);
        o(mTvOther);
        // The tag shows only for ads with a non-empty tag; an ad whose tag is null or empty gets
        // it hidden.
        if (mData.isAd && !TextUtils.isEmpty(mData.adTag)) {
            tvAdTag.setVisibility(View.VISIBLE);
            tvAdTag.setText(mData.adTag);
        } else {
            tvAdTag.setVisibility(View.GONE);
        }
    }

}
