/*
 * Shows a news item with three pictures, a title and a secondary text line. The constructor
 * inflates the multi-picture layout through the superclass and then binds the annotated fields, so
 * itemView must exist before bind runs. bindView fills the views from mData each time the holder
 * is given data.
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
import cn.com.jalvimex.biz.core.model.ArticleBean;

import com.selrovel.core.glide.GlideApp;

import zjol.com.cn.list.holder.SuperNewsHolder;
import zjol.com.cn.list.widget.OtherTextView;
import zjol.com.cn.news.R;

/**
 * 多图模式
 */
public class NewsMultiImageHolder extends SuperNewsHolder {

    @BindView(R.id.iv_1)
    ImageView mIv1;
    @BindView(R.id.iv_2)
    ImageView mIv2;
    @BindView(R.id.iv_3)
    ImageView mIv3;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_other)
    OtherTextView mTvOther;
    @BindView(R.id.iv_tag)
    ImageView mIvTag;
    @BindView(R.id.tv_ad_tag)
    TextView tvAdTag;

    public NewsMultiImageHolder(ViewGroup parent) {
        super(parent, R.layout.module_news_item_news_multi_picture);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindView() {
        // Without data nothing is touched, so the views keep whatever the previous binding left in
        // them.
        if (mData == null) {
            return;
        }

        GlideApp.with(mIv1).load(mData.urlByIndex(0)).apply(AppGlideOptions.newsSmallOptions()).into(mIv1);
        GlideApp.with(mIv2).load(mData.urlByIndex(1)).apply(AppGlideOptions.newsSmallOptions()).into(mIv2);
        GlideApp.with(mIv3).load(mData.urlByIndex(2)).apply(AppGlideOptions.newsSmallOptions()).into(mIv3);
        r(mTvTitle, mIvTag);
        // mData is cast to ArticleBean here, so data of another type throws. A null source counts
        // as an empty string before the timeline is appended, and only that joined text decides
        // whether mTvOther is shown.
        if (TextUtils.isEmpty(new StringBuffer().append(((ArticleBean) mData).source == null ? "" : ((ArticleBean) mData).source).append(mData.getTimeline()).toString())) {
            mTvOther.setVisibility(View.GONE);
        } else {
            mTvOther.setVisibility(View.VISIBLE);
        }
        o(mTvOther);
    }
}
