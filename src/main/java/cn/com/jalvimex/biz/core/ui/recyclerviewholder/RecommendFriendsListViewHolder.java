/*
 * Binds a recommended person to a list row with avatar, nickname and a share button, and runs a
 * follow-then-share flow when that button is tapped. onClick ignores rows already shared. For a
 * person with follow_status 0 it opens a confirm dialog whose right button calls followUser, which
 * on a response updates the status and calls share. For any other status it shows the loading
 * dialog and calls share directly. A successful share marks the bean shared, appends its id to the
 * list handed in by the caller and redraws the button through initShareStatus.
 */
package cn.com.jalvimex.biz.core.ui.recyclerviewholder;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.R;
import cn.com.jalvimex.biz.core.UserBiz;
import cn.com.jalvimex.biz.core.glide.AppGlideOptions;
import cn.com.jalvimex.biz.core.model.user.UserFollowResponse;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.task.user.UserFollowTask;
import cn.com.jalvimex.biz.core.recommend.model.RecommendPersonBean;
import cn.com.jalvimex.biz.core.share.UmengShareBean;
import cn.com.jalvimex.biz.core.share.UmengShareUtils;
import cn.com.jalvimex.biz.core.ui.dialog.ZBDialog;
import cn.com.jalvimex.biz.core.ui.toast.ZBToast;
import cn.com.jalvimex.biz.core.utils.LoadingDialogUtils;
import cn.com.jalvimex.biz.core.utils.LocalFollowChangeManager;
import cn.com.jalvimex.im.tencent.tuichat.bean.message.TUIMessageBean;
import cn.com.jalvimex.im.tencent.tuicore.component.interfaces.ActionCallback;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.core.utils.click.ClickUtils;

import java.util.List;

/**
 * Registers itself as the share button's listener in initView, so onClick serves only that button.
 */
public class RecommendFriendsListViewHolder extends BaseRecyclerViewHolder<RecommendPersonBean> implements View.OnClickListener {

    private ImageView mIvAvatar;
    private TextView mTvName;
    private TextView mTvShare;
    /**
     * Share payload passed as is to every shareIM and shareIMAnalytics call.
     */
    private UmengShareBean mUmengShareBean;
    /**
     * Caller-owned list. Each successful share appends the person's id without checking whether it
     * is already present.
     */
    private List<String> mShardAccountIds;

    public RecommendFriendsListViewHolder(@NonNull ViewGroup parent, UmengShareBean umengShareBean, List<String> shardAccountIds) {
        // Uses the same row layout as the search and group holders, so initView looks up the same
        // three view ids.
        super(parent, R.layout.module_biz_layout_search_friend_list_item);
        this.mUmengShareBean = umengShareBean;
        this.mShardAccountIds = shardAccountIds;
        // Runs after super has inflated itemView, which findViewById in initView needs.
        initView();
    }

    /**
     * Follows mData's user, then shares only if a response arrives. The loading dialog shown here
     * stays up through share() and is closed by share's callbacks. On a follow error it is closed
     * at once, as it is when no response arrives.
     */
    private void followUser() {
        LoadingDialogUtils.newInstance().showLoading();
        new UserFollowTask(new APIExpandCallBack<UserFollowResponse>() {
            @Override
            public void onError(String error, int errorCode) {
                LoadingDialogUtils.newInstance().dismissLoadingDialogNoText();
                // Error 53000 shows no toast: the status is reset to 0, the button goes back to
                // the follow-and-share label and the change is recorded locally. Any other code
                // only shows the server message.
                if (errorCode == 53000) {
                    mData.setFollow_status(0);
                    initShareStatus();
                    LocalFollowChangeManager.getInstance().addLocalFollowStatusChange(mData.getId(), mData.getFollow_status());
                } else {
                    ZBToast.showShort(DisplayUtils.getContext(), error);
                }
            }

            @Override
            public void onSuccess(UserFollowResponse response) {
                if (response != null) {
                    // The server's follow_status replaces the local one before redrawing. A
                    // nonzero value switches the label from follow-and-share to share.
                    mData.setFollow_status(response.follow_status);
                    initShareStatus();
                    share();
                    // Recorded right after share is started. Because share is asynchronous, this
                    // does not wait for the share's outcome.
                    LocalFollowChangeManager.getInstance().addLocalFollowStatusChange(mData.getId(), response.follow_status);
                } else {
                    LoadingDialogUtils.newInstance().dismissLoadingDialogNoText();
                }
            }
        }).setTag(itemView).exe(mData.getId());
    }


    /**
     * Hidden for the signed-in user's own row. Otherwise a shared bean shows the selected shared
     * label; an unshared one shows follow-and-share for status 0 and share for any other status.
     * Example: status 1, not shared, gives a visible, unselected button labelled share.
     */
    private void initShareStatus() {
        if (TextUtils.equals(mData.getId(), UserBiz.get().getAccountID())) {
            mTvShare.setVisibility(View.GONE);
        } else {
            mTvShare.setVisibility(View.VISIBLE);
            if (mData.isShared()) {
                mTvShare.setSelected(true);
                mTvShare.setText(DisplayUtils.getString(R.string.module_biz_shared));
            } else {
                if (mData.getFollow_status() == 0) {
                    mTvShare.setText(DisplayUtils.getString(R.string.module_biz_follow_and_share));
                } else {
                    mTvShare.setText(DisplayUtils.getString(R.string.module_biz_share));
                }
                // Cleared explicitly because a recycled holder keeps the selected state from its
                // previous bind.
                mTvShare.setSelected(false);
            }
        }
    }

    private void initView() {
        mIvAvatar = itemView.findViewById(R.id.module_biz_iv_user_avatar);
        mTvName = itemView.findViewById(R.id.module_biz_tv_user_name);
        mTvShare = itemView.findViewById(R.id.module_biz_tv_share_friend);
        mTvShare.setOnClickListener(this);
    }

    private void share() {
        // Copied to a final local so the callbacks mark the bean that was tapped, even if the
        // holder is rebound before the reply.
        final RecommendPersonBean data = mData;
        UmengShareUtils.getInstance().shareIM(mUmengShareBean, false, data.getId(), new cn.com.jalvimex.im.tencent.tuicore.component.interfaces.ActionCallback<TUIMessageBean>() {
            @Override
            public void onError(String s, int i, String s1) {
                // Both callbacks dismiss the loading dialog, whether share was reached from
                // onClick or from followUser.
                LoadingDialogUtils.newInstance().dismissLoadingDialogNoText();
                ZBToast.showShort(DisplayUtils.getContext(), s1);
            }

            @Override
            public void onSuccess(TUIMessageBean tuiMessageBean) {
                LoadingDialogUtils.newInstance().dismissLoadingDialogNoText();
                ZBToast.showShort(DisplayUtils.getContext(), DisplayUtils.getString(R.string.module_biz_share_success));
                data.setShared(true);
                // Lets the caller know which accounts were shared to, beyond this holder's
                // lifetime.
                mShardAccountIds.add(data.getId());
                initShareStatus();


                // Reports the success with a fixed event code and label after the row is updated.
                UmengShareUtils.getInstance().shareIMAnalytics(mUmengShareBean, "A0026", "关注并分享成功");
            }
        });
    }

    /**
     * Only the confirm button acts; cancel reaches the listener but starts nothing.
     */
    private void showFollowDialog() {
        ZBDialog dialog = new ZBDialog(DisplayUtils.getContext());
        dialog.setBuilder(new ZBDialog.Builder()
                .setMessageGravity(Gravity.CENTER)
                .setMessage(DisplayUtils.getString(R.string.module_biz_follow_and_share))
                .setLeftText(DisplayUtils.getString(R.string.module_biz_cancel))
                .setRightText(DisplayUtils.getString(R.string.module_biz_confirm))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A second press inside ClickUtils' double-click window is dropped, so at
                        // most one follow request starts per press burst.
                        if (ClickUtils.isDoubleClick()) return;
                        // Any other id, such as the left cancel button, falls through with no
                        // request.
                        if (view.getId() == R.id.btn_right) {
                            followUser();
                        }
                    }
                }));
        dialog.show();
    }

    @Override
    public void bindView() {
        // Nothing is drawn for a null item, so the row keeps the views from its previous bind.
        if (mData == null) {
            return;
        }
        GlideApp.with(mIvAvatar)
                .load(mData.getHead_url())
                .apply(AppGlideOptions.circleWithDefaultBorderOptions())
                .into(mIvAvatar);

        mTvName.setText(mData.getNick_name());

        // Keeps the button at least 98 dp wide, whichever label initShareStatus sets.
        mTvShare.setMinWidth(DisplayUtils.dp2px(98f));

        // Runs last so the button reflects the bean's current shared and follow state on every
        // bind.
        initShareStatus();
    }

    @Override
    public void onClick(View v) {
        // Taps on shared rows are ignored before the double-click check.
        if (mData.isShared()) {
            return;
        }
        if (ClickUtils.isDoubleClick()) return;

        // Status 0 means not followed, so the user must confirm following first.
        if (mData.getFollow_status() == 0) {
            showFollowDialog();
        } else {
            // share does not show the loading dialog itself, so it is shown here for its callbacks
            // to dismiss.
            LoadingDialogUtils.newInstance().showLoading();
            share();
        }
    }

}
