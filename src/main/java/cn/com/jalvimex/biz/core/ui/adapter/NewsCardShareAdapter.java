/*
 * Lists share targets, each a NewsCardShareBean, showing a name and a platform icon. The raw-typed
 * adapter creates one NewsCardShareHolder per row. The holder picks the icon from the bean's
 * SHARE_MEDIA platform and, for several platforms, from whether a given app package is installed
 * on the device.
 */
package cn.com.jalvimex.biz.core.ui.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.R;
import cn.com.jalvimex.biz.core.recommend.model.NewsCardShareBean;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.selrovel.core.utils.AppUtils;

import java.util.List;

public class NewsCardShareAdapter extends BaseRecyclerAdapter{
    public NewsCardShareAdapter(List datas) {
        super(datas);
    }

    @Override
    public NewsCardShareHolder onAbsCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NewsCardShareHolder(parent);
    }

    /**
     * Finds the title and icon views once, in the constructor, from the module_biz_share_item
     * layout and reuses them on every bind.
     */
    public static class NewsCardShareHolder extends BaseRecyclerViewHolder<NewsCardShareBean> {

        private TextView  mTitle;
        private ImageView mIcon;
        public NewsCardShareHolder(ViewGroup parent) {
            super(parent, R.layout.module_biz_share_item);
            mTitle = (TextView) itemView.findViewById(R.id.module_biz_tv_share_name);
            mIcon = (ImageView) itemView.findViewById(R.id.module_biz_iv_share_image);
        }

        @Override
        public void bindView() {
            // Text is set only for non-empty content; otherwise the TextView keeps what it showed
            // before, including text from an earlier bind of a recycled holder.
            if(!TextUtils.isEmpty(mData.getContent())){
                mTitle.setText(mData.getContent());
            }

            // GENERIC, VKONTAKTE and SINA each map to one fixed icon. WEIXIN, WEIXIN_CIRCLE,
            // DINGTALK, QQ and QZONE show an uninstall variant when their package is absent. A
            // platform outside this chain leaves the icon unchanged.
            if (mData.getPlatform() == SHARE_MEDIA.GENERIC){
                mIcon.setImageResource(R.mipmap.module_biz_share_save_local);
            }else if (mData.getPlatform() == SHARE_MEDIA.WEIXIN){
                // WEIXIN and WEIXIN_CIRCLE check the same package, so both switch to their
                // uninstall icons together.
                if (!AppUtils.isPackageInstalled(itemView.getContext(), "com.tencent.mm")) {
                    mIcon.setImageResource(R.mipmap.module_biz_share_weixin_uninstall);
                }else {
                    mIcon.setImageResource(R.mipmap.module_biz_share_weixin);
                }
            }else if (mData.getPlatform() == SHARE_MEDIA.WEIXIN_CIRCLE){
                if (!AppUtils.isPackageInstalled(itemView.getContext(), "com.tencent.mm")) {
                    mIcon.setImageResource(R.mipmap.module_biz_share_friend_uninstall);
                }else {
                    mIcon.setImageResource(R.mipmap.module_biz_share_friend);
                }
            }else if (mData.getPlatform() == SHARE_MEDIA.VKONTAKTE){
                mIcon.setImageResource(R.mipmap.module_biz_share_message);
            }else if (mData.getPlatform() == SHARE_MEDIA.SINA){
                mIcon.setImageResource(R.mipmap.module_biz_share_weibo);
            }else if (mData.getPlatform() == SHARE_MEDIA.DINGTALK){
                if (!AppUtils.isPackageInstalled(itemView.getContext(), "com.alibaba.android.rimet")) {
                    mIcon.setImageResource(R.mipmap.module_biz_share_dingding_uninstall);
                }else {
                    mIcon.setImageResource(R.mipmap.module_biz_share_dingding);
                }
            }else if (mData.getPlatform() == SHARE_MEDIA.QQ){
                // QQ and QZONE share one package check in the same way.
                if (!AppUtils.isPackageInstalled(itemView.getContext(), "com.tencent.mobileqq")) {
                    mIcon.setImageResource(R.mipmap.module_biz_share_qq_uninstall);
                }else {
                    mIcon.setImageResource(R.mipmap.module_biz_share_qq);
                }
            }else if (mData.getPlatform() == SHARE_MEDIA.QZONE){
                if (!AppUtils.isPackageInstalled(itemView.getContext(), "com.tencent.mobileqq")) {
                    mIcon.setImageResource(R.mipmap.module_biz_share_space_uninstall);
                }else {
                    mIcon.setImageResource(R.mipmap.module_biz_share_space);
                }
            }
        }
    }
}
