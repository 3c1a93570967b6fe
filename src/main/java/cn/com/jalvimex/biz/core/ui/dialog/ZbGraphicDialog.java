/*
 * Builds a plain Dialog with a message, an input field, a tappable image and left and right
 * buttons, configured through a Builder. The constructor inflates the layout and wires the clicks
 * at once, so setBuilder can run before the dialog is shown; onCreate then installs the inflated
 * view as content. Each click, after the fast-click check, goes to an OnDialogClickListener, and
 * no handler here dismisses the dialog, so closing it is up to the caller. setBuilder applies the
 * message and right-button text, stores the listener and asks it for an image straight away.
 */
package cn.com.jalvimex.biz.core.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalvimex.biz.core.R;

import com.selrovel.core.utils.ClickTracker;

/**
 * 左右2个按钮的通用弹窗
 */
public class ZbGraphicDialog extends Dialog {
    /**
     * Inflated in the constructor and set as content in onCreate, so every field below exists
     * before the dialog is shown.
     */
    private View view;
    private TextView tvMsg;
    private EditText etGraphic;
    private ImageView ivGrahpic;
    private TextView btnCancel;
    private TextView btnOk;

    private OnDialogClickListener mOnClickListener;

    /**
     * Exposes the input field so the caller can read or clear what was typed.
     */
    public EditText getEtGraphic() {
        return etGraphic;
    }

    /**
     * Exposes the image view so the listener's onRefreshImage can load a new image into it.
     */
    public ImageView getIvGrahpic() {
        return ivGrahpic;
    }

    public ZbGraphicDialog(Context context) {
        super(context, android.R.style.Theme_Dialog);
        initView();
    }

    private void initView() {
        // Inflated with a null parent because the dialog window does not exist yet; setContentView
        // attaches it later.
        view = LayoutInflater.from(getContext()).inflate(R.layout.module_biz_layout_dialog_zb_graphic, null);
        tvMsg = view.findViewById(R.id.tv_message);
        etGraphic = view.findViewById(R.id.et_input_graphic);
        ivGrahpic = view.findViewById(R.id.iv_graphic);
        btnCancel = view.findViewById(R.id.btn_left);
        btnOk = view.findViewById(R.id.btn_right);


        // The right button reports onRightClick, the left button onLeftClick and the image
        // onRefreshImage; each is dropped on a fast click or while no listener is set.
        btnOk.setOnClickListener(view -> {
            if (ClickTracker.isFastClick()) {
                return;
            }

            if (null != mOnClickListener) {
                mOnClickListener.onRightClick();
            }
        });

        btnCancel.setOnClickListener(view -> {
            if (ClickTracker.isFastClick()) {
                return;
            }

            if (null != mOnClickListener) {
                mOnClickListener.onLeftClick();
            }
        });

        ivGrahpic.setOnClickListener(view -> {
            if (ClickTracker.isFastClick()) {
                return;
            }

            if (null != mOnClickListener) {
                mOnClickListener.onRefreshImage();
            }
        });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(view);
    }

    @Override
    public void onStart() {
        super.onStart();
        configDialog();
    }

    private void configDialog() {
        // Only outside taps are blocked; setCancelable is not changed, so a back press can still
        // cancel.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(0));
        // ADJUST_RESIZE shrinks the window when the soft keyboard opens, so the input field stays
        // usable.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }


    /**
     * A null builder is ignored, an empty message hides tvMsg, and an empty okText keeps the
     * layout's button text; each call replaces the listener and, when the new one is non-null,
     * triggers onRefreshImage.
     */
    public void setBuilder(Builder builder) {
        if (builder == null) {
            return;
        }

        if (!TextUtils.isEmpty(builder.message)) {
            tvMsg.setText(builder.message);
        } else {
            tvMsg.setVisibility(View.GONE);
        }

        //右键文字
        if (!TextUtils.isEmpty(builder.okText)) {
            btnOk.setText(builder.okText);
        }

        mOnClickListener = builder.onClickListener;
        if (null != mOnClickListener) {
            // 设置监听后立即刷新图片
            mOnClickListener.onRefreshImage();
        }
    }

    public interface OnDialogClickListener {
        // 左边按钮
        void onLeftClick();

        // 右边按钮
        void onRightClick();

        // 刷新图片
        void onRefreshImage();
    }

    /**
     * Collects the values setBuilder reads; each setter returns this so calls can be chained.
     */
    public static class Builder {
        /**
         * 弹框内容
         */
        String message;

        /**
         * 确认按钮文本
         */
        String okText;

        /**
         * 按钮点击响应
         */
        OnDialogClickListener onClickListener;

        /**
         * 链接
         */
        String url;

        /**
         * 设置 弹框内容
         */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }


        public Builder setOkText(String okText) {
            this.okText = okText;
            return this;
        }

        public Builder setOnClickListener(OnDialogClickListener onClickListener) {
            this.onClickListener = onClickListener;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }
    }

}
