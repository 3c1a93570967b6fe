/*
 * Shows a centred two-button alert whose title, message, button labels and click handlers come
 * from a Builder. The constructor inflates the layout and routes both buttons to this dialog.
 * setBuilder can therefore fill the views before the dialog is shown. onCreate later attaches the
 * inflated view and sizes the window. A tap on either button dismisses the dialog first and then
 * forwards the tap to the listener stored for that button.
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

public class RankTipDialog extends AlertDialog implements View.OnClickListener {

    View view;
    TextView tvTitle;
    TextView tvMsg;
    Button btnLeft;
    Button btnRight;
    /**
     * These stay null until setBuilder supplies them, and a null listener means the button only
     * dismisses.
     */
    private View.OnClickListener mOnLeftClickListener, mOnRightClickListener;

    public RankTipDialog(Context context) {
        super(context, android.R.style.Theme_Dialog);
        initView();
    }

    private void configDialog() { //见名知意，就是配置dialog用的
        setCanceledOnTouchOutside(false); //设置点击窗口外边窗口消失为false
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        // The width is integer arithmetic on the screen width, for example 1080 * 5 / 6 = 900 px,
        // and the height follows the content.
        params.width = AppUtils.getScreenWidth() * 5 / 6;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        // A transparent window background means only the inflated layout's own background is
        // drawn.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    private void initView() {
        // The layout is inflated with a null parent, so the layout params of the XML root are not
        // applied.
        view = LayoutInflater.from(getContext())
                .inflate(R.layout.biz_core_layout_dialog_rank_tip, null);
        tvTitle = view.findViewById(R.id.tv_title);
        tvMsg = view.findViewById(R.id.tv_message);
        btnLeft = view.findViewById(R.id.btn_left);
        btnRight = view.findViewById(R.id.btn_right);
        // Both buttons share this dialog's onClick, which tells them apart by the view it
        // receives.
        btnLeft.setOnClickListener(this);
        btnRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) { // 按钮点击事件用的
        // 所有点击事件都需拦截
        dismiss();
        // Dismissal has already happened. For example, tapping the left button with no left
        // listener only closes the dialog, and the right listener is not tried because v is not
        // btnRight.
        if (mOnLeftClickListener != null && v.equals(btnLeft)) {
            mOnLeftClickListener.onClick(v); // 处理事件
        } else if (mOnRightClickListener != null && v.equals(btnRight)) {
            mOnRightClickListener.onClick(v); // 处理事件
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view built in the constructor is attached only here. The window is sized after the
        // content is set.
        setContentView(view);
        configDialog();
    }

    /**
     * A null builder leaves the dialog unchanged. An empty or null title or message sets that view
     * to GONE, and nothing in this class makes it visible again.
     */
    public void setBuilder(Builder builder) {
        if (builder == null) return;
        if (!TextUtils.isEmpty(builder.title)) {
            tvTitle.setText(builder.title);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(builder.message)) {
            tvMsg.setText(builder.message);
        } else {
            tvMsg.setVisibility(View.GONE);
        }
        // Empty button texts keep whatever label the layout defines.
        if (!TextUtils.isEmpty(builder.leftText)) {
            btnLeft.setText(builder.leftText);
        }
        if (!TextUtils.isEmpty(builder.rightText)) {
            btnRight.setText(builder.rightText);
        }
        // Both listeners are replaced every time, so a builder without them clears earlier ones.
        this.mOnLeftClickListener = builder.onLeftClickListener;
        this.mOnRightClickListener = builder.onRightClickListener;
    }

    /**
     * Only holds values. Each setter returns the builder for chaining, and nothing reaches a
     * dialog until it is passed to setBuilder.
     */
    public static class Builder {
        String title;
        String message;
        String leftText;
        String rightText;
        private View.OnClickListener onLeftClickListener;
        private View.OnClickListener onRightClickListener;

        public Builder setLeftText(String leftText) {
            this.leftText = leftText;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setOnLeftClickListener(View.OnClickListener onLeftClickListener) {
            this.onLeftClickListener = onLeftClickListener;
            return this;
        }

        public Builder setOnRightClickListener(View.OnClickListener onRightClickListener) {
            this.onRightClickListener = onRightClickListener;
            return this;
        }

        public Builder setRightText(String rightText) {
            this.rightText = rightText;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }
    }

}
