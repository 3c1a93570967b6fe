/*
 * Shows a centred alert with an optional title and message and a single close button, all set from
 * a Builder. The view is inflated in the constructor and attached in onCreate, where the window is
 * also sized. The close button dismisses the dialog and then calls the listener held from
 * setBuilder. A touch outside the window also closes the dialog, but that path never reaches
 * onClick, so the listener is not called.
 */
package cn.com.jalvimex.biz.core.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import cn.com.jalvimex.biz.core.R;

import com.selrovel.core.utils.AppUtils;

public class TipDialog extends AlertDialog implements android.view.View.OnClickListener {

    private View mRootView;
    private TextView mTitleView, mMsgView;
    private Button mCloseBtn;
    /**
     * Stays null until setBuilder supplies one, and in that case the close button only dismisses.
     */
    private View.OnClickListener mOnClickListener;

    public TipDialog(Context context) {
        super(context, android.R.style.Theme_Dialog);
        initView();
    }

    private void configDialog() { //见名知意，就是配置dialog用的
        // Closing by an outside touch skips onClick, so mOnClickListener does not run.
        setCanceledOnTouchOutside(true); //设置点击窗口外边窗口消失为true
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        // For example, a screen 1080 px wide gives 1080 * 3 / 4 = 810 px, which is narrower than
        // RankTipDialog's five-sixths.
        params.width = AppUtils.getScreenWidth() * 3 / 4;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    private void initView() {
        mRootView = LayoutInflater.from(getContext())
                .inflate(R.layout.biz_core_layout_dialog_tip, null);
        mTitleView = mRootView.findViewById(R.id.tv_title);
        mMsgView = mRootView.findViewById(R.id.tv_message);
        mCloseBtn = mRootView.findViewById(R.id.btn_close);
        // The close button is the only view routed to onClick.
        mCloseBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) { // 按钮点击事件用的
        // 所有点击事件都需拦截
        dismiss();
        // The listener receives the close button view after the dialog is already dismissed.
        if (mOnClickListener != null) mOnClickListener.onClick(v);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The root view is attached here rather than in the constructor. The window attributes are
        // applied after the content is set.
        setContentView(mRootView);
        configDialog();
    }

    /**
     * A null builder leaves the dialog unchanged, and an empty title or message hides that view
     * with GONE.
     */
    public void setBuilder(Builder builder) {
        if (builder == null) return;
        if (!TextUtils.isEmpty(builder.title)) {
            mTitleView.setText(builder.title);
        } else {
            mTitleView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(builder.message)) {
            mMsgView.setText(builder.message);
            // Gravity is only applied to a non-empty message and only when positive.
            // Gravity.CENTER (17) is applied, while the default -1 and Gravity.NO_GRAVITY (0)
            // leave the TextView's own gravity.
            if (builder.messageGravity > 0) mMsgView.setGravity(builder.messageGravity);
        } else {
            mMsgView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(builder.closeText)) {
            mCloseBtn.setText(builder.closeText);
        }
        // This is replaced on every call, so a builder with no listener clears an earlier one.
        this.mOnClickListener = builder.onCloseClickListener;
    }

    public static class Builder {
        private String title;
        private String message;
        private String closeText;
        /**
         * -1 marks "not set", which setBuilder skips through its greater-than-zero check.
         */
        private int messageGravity = -1;
        View.OnClickListener onCloseClickListener;
        public TipDialog.Builder setCloseText(String closeText) {
            this.closeText = closeText;
            return this;
        }

        public TipDialog.Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * 设置 {@link TextView#setGravity(int)}，仅大于0的值生效
         */
        public TipDialog.Builder setMessageGravity(int messageGravity) {
            this.messageGravity = messageGravity;
            return this;
        }


        public TipDialog.Builder setOnCloseClickListener(View.OnClickListener onCloseClickListener) {
            this.onCloseClickListener = onCloseClickListener;
            return this;
        }

        public TipDialog.Builder setTitle(String title) {
            this.title = title;
            return this;
        }
    }

}
