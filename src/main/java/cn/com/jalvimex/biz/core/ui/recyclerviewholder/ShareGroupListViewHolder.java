/*
 * Binds a group to a list row with its face image and name, and shares to the group when the share
 * button is tapped. A tap on an unshared row shows a loading dialog and calls shareIM with its
 * second argument true, where the friend holders pass false, together with the group id. Both
 * callbacks dismiss the dialog. Success marks the group shared, appends its id to the caller's
 * list and redraws the button.
 */
package cn.com.jalvimex.biz.core.ui.recyclerviewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.R;
import cn.com.jalvimex.biz.core.glide.AppGlideOptions;
import cn.com.jalvimex.biz.core.model.CustomV2TIMGroupInfo;
import cn.com.jalvimex.biz.core.share.UmengShareBean;
import cn.com.jalvimex.biz.core.share.UmengShareUtils;
import cn.com.jalvimex.biz.core.ui.toast.ZBToast;
import cn.com.jalvimex.biz.core.utils.LoadingDialogUtils;
import cn.com.jalvimex.im.tencent.tuichat.bean.message.TUIMessageBean;
import cn.com.jalvimex.im.tencent.tuicore.component.interfaces.ActionCallback;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.core.utils.click.ClickUtils;

import java.util.List;

public class ShareGroupListViewHolder extends BaseRecyclerViewHolder<CustomV2TIMGroupInfo> implements View.OnClickListener {

    private ImageView mIvAvatar;
    private TextView mTvName;
    private TextView mTvShare;
    private UmengShareBean mUmengShareBean;
    /**
     * Caller-owned list. Each successful share appends the group id with no duplicate check.
     */
    private List<String> mShardGroupIds;
    private String mKeyword;

    public ShareGroupListViewHolder(@NonNull ViewGroup parent, UmengShareBean umengShareBean, List<String> shardGroupIds) {
        // Reuses the friend row layout, so it finds the same avatar, name and share-button ids.
        super(parent, R.layout.module_biz_layout_search_friend_list_item);
        this.mUmengShareBean = umengShareBean;
        this.mShardGroupIds = shardGroupIds;
        initView();
    }


    private void initShareStatus() {
        if (mData.isShared()) {
            mTvShare.setSelected(true);
            mTvShare.setText(DisplayUtils.getString(R.string.module_biz_shared));
        } else {
            // Reset explicitly because recycled holders keep the selected state from their last
            // bind.
            mTvShare.setSelected(false);
            mTvShare.setText(DisplayUtils.getString(R.string.module_biz_share));
        }
    }

    private void initView() {
        mIvAvatar = itemView.findViewById(R.id.module_biz_iv_user_avatar);
        mTvName = itemView.findViewById(R.id.module_biz_tv_user_name);
        mTvShare = itemView.findViewById(R.id.module_biz_tv_share_friend);
        mTvShare.setOnClickListener(this);
    }

    @Override
    public void bindView() {
        if (mData == null) {
            // A null item leaves the row showing its previous contents.
            return;
        }
        GlideApp.with(mIvAvatar)
                .load(mData.getFaceUrl())
                .apply(AppGlideOptions.circleWithDefaultBorderOptions())
                .into(mIvAvatar);

        mTvName.setText(mData.getGroupName());
        initShareStatus();
    }

    @Override
    public void onClick(View v) {
        // Shared groups ignore taps, so a group is shared at most once per bean state.
        if (mData.isShared()) {
            return;
        }
        if (ClickUtils.isDoubleClick()) return;

        LoadingDialogUtils.newInstance().showLoading();

        // Captured in a final local so the reply updates the tapped group even if the holder is
        // rebound.
        final CustomV2TIMGroupInfo data = mData;
        UmengShareUtils.getInstance().shareIM(mUmengShareBean, true, data.getGroupID(), new cn.com.jalvimex.im.tencent.tuicore.component.interfaces.ActionCallback<TUIMessageBean>() {
            @Override
            public void onError(String s, int i, String s1) {
                LoadingDialogUtils.newInstance().dismissLoadingDialogNoText();
                ZBToast.showShort(DisplayUtils.getContext(), s1);
            }

            @Override
            public void onSuccess(TUIMessageBean tuiMessageBean) {
                LoadingDialogUtils.newInstance().dismissLoadingDialogNoText();
                ZBToast.showShort(DisplayUtils.getContext(), DisplayUtils.getString(R.string.module_biz_share_success));
                data.setShared(true);
                // Lets the caller track which groups were shared to.
                mShardGroupIds.add(data.getGroupID());
                initShareStatus();

                // Sends the same event code and label as the search friend holder.
                UmengShareUtils.getInstance().shareIMAnalytics(mUmengShareBean, "A0022", "分享给私信好友成功");
            }
        });
    }

    public void setKeyword(String keyword) {
        this.mKeyword = keyword;
    }
}
