/*
 * Shows a list of share targets as RecyclerView rows, each with a name and an icon. The adapter
 * passes the given DetailShareBean list to its base class and builds one DetailShareViewHolder per
 * row from module_detail_share_item. In bindView, each holder reads its current mData, copies the
 * content into the name view and picks the icon from the bean's SHARE_MEDIA platform. For some
 * platforms it first checks whether that platform's app package is installed on the device.
 */
package com.selrovel.zjxw.detail.ui.normal.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.selrovel.core.utils.AppUtils;
import com.selrovel.zjxw.detail.R;
import com.selrovel.zjxw.detail.request.bean.DetailShareBean;

import java.util.List;

public class DetailShareAdapter extends BaseRecyclerAdapter<DetailShareBean> {

    public DetailShareAdapter(List<DetailShareBean> itemList) {
        super(itemList);
    }

    @Override
    public DetailShareViewHolder onAbsCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DetailShareViewHolder(parent);
    }


    /**
     * Looks up both child views once in the constructor so bindView can reuse them for every item.
     */
    public class DetailShareViewHolder extends BaseRecyclerViewHolder<DetailShareBean> {
        public TextView shareNameView;
        public ImageView shareImageView;

        public DetailShareViewHolder(ViewGroup parent) {
            super(parent, R.layout.module_detail_share_item);
            shareNameView = itemView.findViewById(R.id.tv_share_name);
            shareImageView = itemView.findViewById(R.id.iv_share_image);
        }

        @Override
        public void bindView() {
            // A null content leaves the name view's current text unchanged.
            if (mData.getContent() != null) {
                shareNameView.setText(mData.getContent());
            }

            //分享图片
            if (mData.getPlatform() == SHARE_MEDIA.WEIXIN_CIRCLE) {
                // The package check runs again on every bind, so the icon shows the installed
                // state at the time the row is bound.
                if (!AppUtils.isPackageInstalled(itemView.getContext(), "com.tencent.mm")) {
                    shareImageView.setImageResource(R.mipmap.module_biz_share_friend_uninstall);
                } else {
                    shareImageView.setImageResource(R.mipmap.module_biz_share_friend);
                }
            } else if (mData.getPlatform() == SHARE_MEDIA.WEIXIN) {
                // WEIXIN checks the same package as WEIXIN_CIRCLE but uses its own pair of icons.
                if (!AppUtils.isPackageInstalled(itemView.getContext(), "com.tencent.mm")) {
                    shareImageView.setImageResource(R.mipmap.module_biz_share_weixin_uninstall);
                } else {
                    shareImageView.setImageResource(R.mipmap.module_biz_share_weixin);
                }
            } else if (mData.getPlatform() == SHARE_MEDIA.YIXIN) {
                // For YIXIN the icon depends on docType: 13 shows the article card, and any other
                // value, such as 0, shows the news card.
                shareImageView.setImageResource(mData.getDocType() == 13 ? R.mipmap.module_biz_share_article_card : R.mipmap.module_biz_share_news_card);
            } else if (mData.getPlatform() == SHARE_MEDIA.SINA) {
                shareImageView.setImageResource(R.mipmap.module_biz_share_weibo);
            } else if (mData.getPlatform() == SHARE_MEDIA.MORE) {
                shareImageView.setImageResource(R.mipmap.module_biz_share_more);
            } else if (mData.getPlatform() == SHARE_MEDIA.DINGTALK) {
                // DINGTALK uses the same installed or uninstalled pattern, with its own package
                // name.
                if (!AppUtils.isPackageInstalled(itemView.getContext(), "com.alibaba.android.rimet")) {
                    shareImageView.setImageResource(R.mipmap.module_biz_share_dingding_uninstall);
                } else {
                    shareImageView.setImageResource(R.mipmap.module_biz_share_dingding);
                }
            } else if (mData.getPlatform() == SHARE_MEDIA.VKONTAKTE) {
                // VKONTAKTE shows the message icon. A platform that none of these branches matches
                // leaves the image view as it was.
                shareImageView.setImageResource(R.mipmap.module_biz_share_message);
            }
        }
    }
}
