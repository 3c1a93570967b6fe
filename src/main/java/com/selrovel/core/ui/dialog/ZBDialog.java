/*
 * Shows a message dialog with a title, a message, two buttons and an optional close view, all set
 * up through a Builder. Builder.create builds the dialog, whose constructor inflates the layout,
 * and then copies the builder's settings onto the views through bindBuilder. Later, onCreate
 * installs that layout and onStart sizes the window from the builder's width. Clicks on the
 * buttons and the close view go to onClick, which dismisses the dialog and then forwards the click
 * to the listener stored for that view. The builder is kept after binding because onStart reads
 * its width each time the dialog starts.
 */
package com.selrovel.core.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.text.method.LinkMovementMethodCompat;

import com.selrovel.core.R;
import com.selrovel.core.utils.ClickTracker;

/**
 * ZBDialog
 * 自定义dialog
 */

public class ZBDialog extends AlertDialog implements View.OnClickListener {

    /**
     * Root of the inflated layout; the other view fields are looked up inside it, and onCreate
     * makes it the window content.
     */
    public View contentView;

    //取消按钮
    public ImageView closeButton;

    public TextView titleText;

    //内容，如果是富文本可只需要在Builder.setMessage中传SpannableString即可
    public TextView contentText;
    /**
     * Runs after the dialog dismisses when the close view is tapped; it is assigned only when the
     * builder makes the close view visible.
     */
    public View.OnClickListener closeClickListener;

    //左边按钮
    public TextView leftButton;
    public View.OnClickListener leftClickListener;
    //左右的分割布局
    public View dividerView;

    //右边按钮
    public TextView rightButton;
    public View.OnClickListener rightClickListener;

    /**
     * The builder last passed to bindBuilder; it stays null if none was bound, and onStart then
     * uses full width.
     */
    public Builder builder;


    /**
     * Inflates the views at once, so bindBuilder can fill them before the dialog is ever shown.
     */
    public ZBDialog(Context context) {
        super(context, android.R.style.Theme_Dialog);
        initViews(context);
    }

    public static void applyBuilder(ZBDialog dialog, Builder builder) {
        dialog.bindBuilder(builder);
    }

    /**
     * Only looks up the views; their visibility, text and listeners are left to bindBuilder.
     */
    public void initViews(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.module_core_layout_common_dialog, null);
        closeButton = contentView.findViewById(R.id.module_biz_common_dialog_close);
        titleText = contentView.findViewById(R.id.module_biz_tv_common_dialog_title);
        contentText = contentView.findViewById(R.id.module_biz_tv_common_dialog_content);
        leftButton = contentView.findViewById(R.id.btn_left);
        rightButton = contentView.findViewById(R.id.btn_right);
        dividerView = contentView.findViewById(R.id.module_biz_view_common_dialog_divider_vertical);
    }

    public final void bindBuilder(Builder builder) {
        // A null builder leaves the dialog untouched and keeps any earlier binding.
        if (builder == null) return;
        this.builder = builder;

        // When the close view is hidden it gets no click handler here, and closeClickListener is
        // not assigned.
        if (Builder.isCloseVisible(builder)) {
            closeButton.setVisibility(View.VISIBLE);
            closeButton.setOnClickListener(this);
            closeClickListener = Builder.getCloseClickListener(builder);
        } else {
            closeButton.setVisibility(View.GONE);
        }

        // An empty or null title hides the title view instead of leaving blank space.
        if (!TextUtils.isEmpty(Builder.getTitle(builder))) {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(Builder.getTitle(builder));
            // Builder gravity starts at -1 to mean unset, so only positive Gravity flags replace
            // the layout's gravity; 0 is skipped as well.
            if (Builder.getTitleGravity(builder) > 0) {
                titleText.setGravity(Builder.getTitleGravity(builder));
            }
        } else {
            titleText.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(Builder.getMessage(builder))) {
            contentText.setVisibility(View.VISIBLE);
            // The message may be a SpannableString. The link movement method lets its clickable
            // spans respond to taps, and a highlight color of 0 (transparent) keeps a tapped span
            // from being tinted.
            contentText.setHighlightColor(0);
            contentText.setMovementMethod(LinkMovementMethodCompat.getInstance());
            contentText.setText(Builder.getMessage(builder));
            if (Builder.getMessageGravity(builder) > 0) {
                contentText.setGravity(Builder.getMessageGravity(builder));
            }
        } else {
            contentText.setVisibility(View.GONE);
        }
        // Empty or null button text keeps whatever text the layout defines.
        if (!TextUtils.isEmpty(Builder.getLeftText(builder))) {
            leftButton.setText(Builder.getLeftText(builder));
        }
        if (!TextUtils.isEmpty(Builder.getRightText(builder))) {
            rightButton.setText(Builder.getRightText(builder));
        }

        //设置按钮的文字颜色
        if (Builder.getLeftTextColor(builder) != Integer.MIN_VALUE) {
            leftButton.setTextColor(Builder.getLeftTextColor(builder));
        }
        if (Builder.getRightTextColor(builder) != Integer.MIN_VALUE) {
            rightButton.setTextColor(Builder.getRightTextColor(builder));
        }
        // This only hides views: hiding the left button also hides the divider. When the left
        // button is visible, both views keep the visibility set by the layout.
        if (!Builder.isLeftVisible(builder)) {
            dividerView.setVisibility(View.GONE);
            leftButton.setVisibility(View.GONE);
        }
        // Both buttons always route through onClick, even with a null listener, so a tap on either
        // still dismisses the dialog unless it is ignored as a fast click.
        leftButton.setOnClickListener(this);
        leftClickListener = Builder.getLeftClickListener(builder);
        rightButton.setOnClickListener(this);
        rightClickListener = Builder.getRightClickListener(builder);

        // Both flags default to true in the builder, so touching outside or pressing back
        // dismisses the dialog unless the builder turns it off.
        setCanceledOnTouchOutside(Builder.isCanceledOnTouchOutside(builder));
        setCancelable(Builder.isCancelable(builder));
    }


    @Override
    public void onClick(View view) {
        // When ClickTracker.isFastClick reports a fast click, the tap is ignored and the dialog
        // stays open.
        if (ClickTracker.isFastClick()) {
            return;
        }
        // The dialog is dismissed before the listener runs, so the listener always sees it closed.
        // The tapped view is matched by identity to pick which listener runs.
        dismiss();
        if (view == leftButton) {
            if (leftClickListener != null) {
                leftClickListener.onClick(view);
            }

        } else if (view == rightButton) {
            if (rightClickListener != null) {
                rightClickListener.onClick(view);
            }

        } else if (view == closeButton) {
            if (closeClickListener != null) {
                closeClickListener.onClick(view);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the layout inflated in the constructor replaces whatever
        // content the base class set up.
        setContentView(contentView);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = this.getWindow();
        if (window == null) return;
        // Width comes from the builder only when it is positive; the default 0, a negative value
        // or no bound builder gives MATCH_PARENT. For example, setWidth(600) gives a window 600
        // pixels wide, while the height always wraps the content.
        int width = (builder != null && builder.getWidth() > 0) ? builder.getWidth() :
                WindowManager.LayoutParams.MATCH_PARENT;

        window.setLayout(width,
                WindowManager.LayoutParams.WRAP_CONTENT);
        // A transparent window background lets the layout's own background and shape show through.
        // ADJUST_RESIZE lets the window resize when the soft keyboard opens.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Holds the dialog's settings in public fields with chained setters. create builds and binds a
     * dialog, and bindBuilder reads the settings through the static getters.
     */
    public static class Builder {
        public int width;

        public CharSequence title;
        public CharSequence message;

        public CharSequence leftText;
        public CharSequence rightText;
        /**
         * Integer.MIN_VALUE marks the color as unset, and bindBuilder skips such a value.
         */
        public int leftTextColor = Integer.MIN_VALUE;
        public int rightTextColor = Integer.MIN_VALUE;
        public View.OnClickListener leftClickListener;
        public View.OnClickListener rightClickListener;

        public boolean leftVisible = true;

        public int titleGravity = -1;
        public int messageGravity = -1;

        public Context context;

        /**
         * False by default, so the close view is hidden unless setCloseVisible(true) is called.
         */
        public boolean closeVisible;

        public boolean canceledOnTouchOutside = true;// 点击空白区域

        public boolean cancelable = true;// 返回键

        public View.OnClickListener closeClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCloseClickListener(View.OnClickListener closeClickListener) {
            this.closeClickListener = closeClickListener;
            return this;
        }


        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        /**
         * 返回键的控制
         */
        public Builder setCancelable2(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside2(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setCloseVisible(boolean closeVisible) {
            this.closeVisible = closeVisible;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }


        public Builder setLeftText(CharSequence text) {
            this.leftText = text;
            return this;
        }

        public Builder setRightText(CharSequence text) {
            this.rightText = text;
            return this;
        }

        public Builder setLeftTextColor(@ColorInt int color) {
            this.leftTextColor = color;
            return this;
        }

        public Builder setRightTextColor(@ColorInt int color) {
            this.rightTextColor = color;
            return this;
        }

        public Builder setLeftClickListener(View.OnClickListener listener) {
            this.leftClickListener = listener;
            return this;
        }

        public Builder setRightClickListener(View.OnClickListener listener) {
            this.rightClickListener = listener;
            return this;

        }

        /**
         * 是否显示取消按钮
         */
        public Builder setLeftVisible(boolean leftVisible) {
            // False hides both the left button and the divider when bindBuilder runs.
            this.leftVisible = leftVisible;
            return this;
        }

        public Builder setTitleGravity(int titleGravity) {
            this.titleGravity = titleGravity;
            return this;
        }

        public Builder setMessageGravity(int messageGravity) {
            this.messageGravity = messageGravity;
            return this;
        }

        /**
         * Each call builds a new dialog from this builder's current fields. The dialog keeps a
         * reference to this builder, so a width changed later is read the next time the dialog
         * starts.
         */
        public ZBDialog create() {
            ZBDialog dlg = new ZBDialog(context);
            ZBDialog.applyBuilder(dlg, this);
            return dlg;
        }

        public int getWidth() {
            return width;
        }

        /**
         * The static getters read fields of the given builder, which must not be null; bindBuilder
         * checks for null before making any of these calls.
         */
        public static boolean isCloseVisible(Builder builder) {
            return builder.closeVisible;
        }

        public static CharSequence getTitle(Builder builder) {
            return builder.title;
        }

        public static CharSequence getMessage(Builder builder) {
            return builder.message;
        }

        public static CharSequence getLeftText(Builder builder) {
            return builder.leftText;
        }

        public static CharSequence getRightText(Builder builder) {
            return builder.rightText;
        }

        public static int getLeftTextColor(Builder builder) {
            return builder.leftTextColor;
        }

        public static int getRightTextColor(Builder builder) {
            return builder.rightTextColor;
        }

        public static View.OnClickListener getLeftClickListener(Builder builder) {
            return builder.leftClickListener;
        }

        public static View.OnClickListener getRightClickListener(Builder builder) {
            return builder.rightClickListener;
        }

        public static boolean isLeftVisible(Builder builder) {
            return builder.leftVisible;
        }

        public static int getTitleGravity(Builder builder) {
            return builder.titleGravity;
        }

        public static int getMessageGravity(Builder builder) {
            return builder.messageGravity;
        }

        public static View.OnClickListener getCloseClickListener(Builder builder) {
            return builder.closeClickListener;
        }

        public static boolean isCanceledOnTouchOutside(Builder builder) {
            return builder.canceledOnTouchOutside;
        }

        public static boolean isCancelable(Builder builder) {
            return builder.cancelable;
        }
    }
}
