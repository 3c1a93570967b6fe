/*
 * Shows a bottom-sheet share menu whose channel rows appear only when ShareFactoryHelper has a
 * share item for that row's key, and reports the tapped choice through one dismiss callback.
 * Construction inflates the layout, routes every row and the cancel text to this dialog's onClick,
 * then installs the dismiss listener. Each tap stores a share key in mShareType and dismisses, and
 * the dismiss listener passes that key to the OnDialogDismissListener set through Builder.
 */
package com.alibaba.gov.android.share.uikit;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.gov.android.share.R;
import com.alibaba.gov.android.share.common.data.ShareItem;
import com.alibaba.gov.android.share.common.helper.ShareFactoryHelper;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class ShareDialog extends BottomSheetDialog implements View.OnClickListener {

    private LinearLayout mShareToWechatFriendLayout;
    private LinearLayout mCopyLinkLayout;
    private LinearLayout mDingTalkLayout;
    private LinearLayout mShareToWechatLayout;
    private LinearLayout mShareToWeiboLayout;
    private TextView mCancelTv;

    private OnDialogDismissListener mOnDialogDismissListener;
    /**
     * Key of the last tap; null until a row is tapped, and a dismissal without a tap (back key or
     * swipe) passes on whatever value it holds.
     */
    private String mShareType;


    public ShareDialog(Activity activity) {
        super(activity);
        init();
    }

    private void init() {
        initView();
        setListener();
    }

    private void initView() {
        View rootView = getLayoutInflater().inflate(R.layout.share_dialog_share_dialog_content, null);
        setContentView(rootView);
        // The bottom sheet puts the content inside its own container, and this makes that
        // container's background transparent; a null parent or failed cast is only printed,
        // leaving the default background.
        try {
            ((ViewGroup) rootView.getParent()).setBackgroundResource(android.R.color.transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        mShareToWechatLayout = (LinearLayout) findViewById(R.id.rl_share_wechat);
        mShareToWechatFriendLayout = (LinearLayout) findViewById(R.id.rl_share_wechat_friend);
        mShareToWeiboLayout = (LinearLayout) findViewById(R.id.rl_share_weibo);
        mCopyLinkLayout = (LinearLayout) findViewById(R.id.rl_share_link);
        mDingTalkLayout = (LinearLayout) findViewById(R.id.rl_share_dingtalk);
        mCancelTv = (TextView) findViewById(R.id.tv_cancel);

        mShareToWechatLayout.setOnClickListener(this);
        mCopyLinkLayout.setOnClickListener(this);
        mShareToWeiboLayout.setOnClickListener(this);
        mDingTalkLayout.setOnClickListener(this);
        mShareToWechatFriendLayout.setOnClickListener(this);
        mCancelTv.setOnClickListener(this);

        // The copy-link row is not checked here, so it keeps the visibility from the layout.
        updateViewVisibility(mShareToWechatLayout, "WeChatShare");
        updateViewVisibility(mShareToWechatFriendLayout, "WeChatMomentsShare");
        updateViewVisibility(mShareToWeiboLayout, "WeiboShare");
        updateViewVisibility(mDingTalkLayout, "DingTalkShare");
    }

    public static class Builder {

        /**
         * Created in the constructor; build returns this same instance, so a listener set after
         * build still reaches the returned dialog.
         */
        private ShareDialog mDialog;

        public Builder(Activity activity) {
            mDialog = new ShareDialog(activity);
        }

        public ShareDialog build() {
            return mDialog;
        }

        public Builder setOnDismissListener(OnDialogDismissListener listener) {
            mDialog.mOnDialogDismissListener = listener;
            return this;
        }
    }

    private void registerOnItemClickListener(View itemView, final ShareItem data) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShareType = data.getType();
               dismiss();
            }
        });
    }

    private void setListener(){
       setOnDismissListener(new DialogInterface.OnDismissListener() {
           @Override
           public void onDismiss(DialogInterface dialog) {
               if(mOnDialogDismissListener!=null){
                   mOnDialogDismissListener.onDismiss(mShareType);
               }
           }
       });
    }

    private void updateViewVisibility(View view,String shareKey){
        ShareItem item =  ShareFactoryHelper.getCurrentShareItem(shareKey);
        // A null item for the key removes the row from the layout (GONE), not just hides it.
        view.setVisibility(item != null ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        if(v==mDingTalkLayout){
            mShareType = "DingTalkShare";
        }
        if(v==mCopyLinkLayout){
            mShareType = "CopyLinkShare";
        }
        if(v==mShareToWechatFriendLayout){
            mShareType = "WeChatMomentsShare";
        }
        if(v == mShareToWechatLayout){
            mShareType = "WeChatShare";
        }
        if(v == mShareToWeiboLayout){
            mShareType = "WeiboShare";
        }
        if(v == mCancelTv){
            mShareType = "";
        }

        dismiss();
    }

    /**
     * Called once per dismissal with mShareType as it stands at that moment.
     */
    public interface OnDialogDismissListener{
        void onDismiss(String shareType);
    }
}
