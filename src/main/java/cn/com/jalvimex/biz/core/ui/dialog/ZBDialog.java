/*
 * Shows a centered confirmation dialog from an inflated layout with a close icon, title, message,
 * and left and right buttons. The constructor inflates and finds every view at once, so setBuilder
 * can fill them before the dialog is shown. onCreate then installs that view and sizes the window.
 * A Builder holds the options, and setBuilder copies them onto the views and into the listener
 * fields. Each click that reaches onClick dismisses the dialog, runs the matching button listener
 * and then the shared listener.
 */
package cn.com.jalvimex.biz.core.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalvimex.biz.core.R;

import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.core.utils.click.ClickUtils;

/**
 * 弹窗
 */
public class ZBDialog extends AlertDialog implements View.OnClickListener {

    public ImageView mClose;
    public TextView mTvTitle;
    public TextView mTvContent;
    public TextView mTvLeft;
    public TextView mTvRight;
    public View mViewDivider;
    public View view;

    /**
     * Shared listener, run after the button-specific one for any left, right or close click
     * handled by onClick.
     */
    public View.OnClickListener mOnClickListener;
    public View.OnClickListener mOnCloseClickListener;
    public View.OnClickListener mOnLeftClickListener;
    public View.OnClickListener mOnRightClickListener;
    // The builder's cancel-on-touch-outside; configDialog applies it again when the dialog is created.
    private boolean mCanceledOnTouchOutside;

    /**
     * Uses the platform dialog theme; the views exist as soon as the object is built because
     * initView runs here, not in onCreate.
     */
    public ZBDialog(Context context) {
        super(context, android.R.style.Theme_Dialog);
        initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installs the view inflated in the constructor, so text, visibility and listeners set
        // through setBuilder before show are kept.
        setContentView(view);
        configDialog();
    }

    /**
     * Runs from onCreate after the content view is set, so the attributes below are applied to the
     * created window.
     */
    public void configDialog() {
        setCanceledOnTouchOutside(mCanceledOnTouchOutside);

        final Window window = getWindow();
        window.setGravity(Gravity.CENTER);// 设置显示居中
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is the screen width less dp2px(60f); e.g. a 1080 px screen where dp2px(60f) gives
        // 180 yields a 900 px wide dialog, with height wrapping the content.
        int w = DisplayUtils.getScreenWidth();
        int margin = DisplayUtils.dp2px(60f);
        params.width = w - margin;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        // Transparent window background, so only the layout's own background is drawn around the
        // content.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);/*设置显示居中, 设置软键盘顶起弹窗*/
    }

    public void initView() {
        // Inflated with a null parent, so the root's layout_ attributes are not applied and the
        // window size set in configDialog governs the width.
        view = LayoutInflater.from(getContext()).inflate(R.layout.module_biz_layout_common_dialog, null);

        mClose = view.findViewById(R.id.module_biz_common_dialog_close);
        mTvTitle = view.findViewById(R.id.module_biz_tv_common_dialog_title);
        mTvContent = view.findViewById(R.id.module_biz_tv_common_dialog_content);
        mTvLeft = view.findViewById(R.id.btn_left);
        mTvRight = view.findViewById(R.id.btn_right);
        mViewDivider = view.findViewById(R.id.module_biz_view_common_dialog_divider_vertical);
    }

    @Override
    public void onClick(View v) {
        // Drops taps that ClickUtils reports as too fast, so a double tap cannot dismiss twice or
        // fire the callbacks twice.
        if (ClickUtils.isFastClick()) {
            return;
        }

        // Dismisses before any listener runs, so a listener that opens another dialog does so
        // while this one is already closing.
        dismiss();
        int idL = v.getId();
        // Matches the clicked view by id against the three views; a view with any other id reaches
        // only the shared listener.
        if (idL == mTvLeft.getId()) {
            if (null != mOnLeftClickListener) mOnLeftClickListener.onClick(v);
        } else if (idL == mTvRight.getId()) {
            if (null != mOnRightClickListener) mOnRightClickListener.onClick(v);
        } else if (idL == mClose.getId()) {
            if (null != mOnCloseClickListener) mOnCloseClickListener.onClick(v);
        }

        if (null != mOnClickListener) mOnClickListener.onClick(v);
    }

    /**
     * A null builder leaves the dialog unchanged. It can be called before show, since the views
     * exist from construction, and it applies the touch-outside and back-key cancel flags at once.
     */
    public ZBDialog setBuilder(Builder builder) {
        if (builder == null) return this;
        {   // 关闭按钮
            if (builder.isCloseVisible) {
                mClose.setVisibility(View.VISIBLE);
                mClose.setOnClickListener(this);

                // The close listener is taken from the builder only when the close icon is shown.
                mOnCloseClickListener = builder.onCloseClickListener;
            } else {
                mClose.setVisibility(View.GONE);
            }
        }
        {   // 标题跟内容
            // A null or empty title hides the title view instead of leaving blank space; the
            // message follows the same rule.
            if (!TextUtils.isEmpty(builder.title)) {
                mTvTitle.setVisibility(View.VISIBLE);
                mTvTitle.setText(builder.title);
            } else {
                mTvTitle.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(builder.message)) {
                mTvContent.setVisibility(View.VISIBLE);
                mTvContent.setText(builder.message);
                // Scrolling movement lets a long message scroll within the text view's bounds.
                mTvContent.setMovementMethod(ScrollingMovementMethod.getInstance());

                // Only positive gravity values are applied, so the builder default of -1 keeps the
                // layout's gravity.
                if (builder.messageGravity > 0)
                    mTvContent.setGravity(builder.messageGravity);
            } else {
                mTvContent.setVisibility(View.GONE);
            }
        }
        {   // 左右按钮文字
            // Null or empty button texts keep the layout's default labels.
            if (!TextUtils.isEmpty(builder.leftText))
                mTvLeft.setText(builder.leftText);
            if (!TextUtils.isEmpty(builder.rightText))
                mTvRight.setText(builder.rightText);
        }
        {   // 左右按钮文字颜色
            // Integer.MIN_VALUE is the builder's "not set" marker, so the layout's colors stay
            // unless a color was given.
            if (builder.leftTextColor != Integer.MIN_VALUE)
                mTvLeft.setTextColor(builder.leftTextColor);
            if (builder.rightTextColor != Integer.MIN_VALUE)
                mTvRight.setTextColor(builder.rightTextColor);
        }
        {   // 是否显示左边按钮
            // Hiding the left button also hides the divider; when the left button is visible,
            // neither view is touched here.
            if (!builder.isLeftVisible) {
                mViewDivider.setVisibility(View.GONE);
                mTvLeft.setVisibility(View.GONE);
            }
        }
        {   // 左右按钮点击事件
            // Both buttons are routed to onClick even with no listener given, so a tap still
            // dismisses the dialog.
            mTvLeft.setOnClickListener(this);
            mOnLeftClickListener = builder.onLeftClickListener;

            mTvRight.setOnClickListener(this);
            mOnRightClickListener = builder.onRightClickListener;
        }
        // 是否点击外层消失
        mCanceledOnTouchOutside = builder.canceledOnTouchOutside;
        setCanceledOnTouchOutside(mCanceledOnTouchOutside);
        // 点击back键是否被拦截
        setCancelable(builder.cancelable);

        mOnClickListener = builder.onClickListener;

        return this;
    }

    /**
     * Holds dialog options whose defaults setBuilder treats as unset: null texts,
     * Integer.MIN_VALUE colors and -1 gravity. The left button and back-key cancel default to on;
     * the close icon and touch-outside cancel default to off. Each setter returns the builder for
     * chaining. There is no build method; the builder is passed to ZBDialog.setBuilder.
     */
    public static class Builder {

        private String title;
        private CharSequence message;
        private String leftText;
        private String rightText;
        private int leftTextColor = Integer.MIN_VALUE;
        private int rightTextColor = Integer.MIN_VALUE;
        private boolean isLeftVisible = true;
        private boolean isCloseVisible;
        private int messageGravity = -1;
        private boolean canceledOnTouchOutside;
        private boolean cancelable = true;

        private View.OnClickListener onClickListener;
        private View.OnClickListener onCloseClickListener;
        private View.OnClickListener onLeftClickListener;
        private View.OnClickListener onRightClickListener;

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setCloseVisible(boolean closeVisible) {
            isCloseVisible = closeVisible;
            return this;
        }

        public Builder setLeftText(String leftText) {
            this.leftText = leftText;
            return this;
        }

        public Builder setLeftTextColor(int leftTextColor) {
            this.leftTextColor = leftTextColor;
            return this;
        }

        public Builder setLeftVisible(boolean leftVisible) {
            this.isLeftVisible = leftVisible;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setMessageGravity(int messageGravity) {
            this.messageGravity = messageGravity;
            return this;
        }

        public Builder setOnClickListener(View.OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
            return this;
        }

        public Builder setOnCloseClickListener(View.OnClickListener onCloseClickListener) {
            this.onCloseClickListener = onCloseClickListener;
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

        public Builder setRightTextColor(int rightTextColor) {
            this.rightTextColor = rightTextColor;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * String overload next to the CharSequence one, so both plain strings and styled text
         * reach the message view.
         */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

    }
}
