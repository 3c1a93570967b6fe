/*
 * Shows a centered alert with a title, message, description and one OK button, filled from a
 * Builder. The constructor inflates the layout and finds the views at once, so setBuilder can be
 * called before show(). onCreate then sets the content view and sizes the window. Tapping OK
 * dismisses the dialog before passing the click on to the builder's listener.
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
import android.widget.TextView;

import cn.com.jalvimex.biz.core.R;

import com.selrovel.core.utils.DisplayUtils;

public class ZBBindDialog extends AlertDialog implements View.OnClickListener {

    View view;
    TextView tvTitle;
    TextView tvMsg;
    TextView tvDesc;
    TextView btnOk;

    private View.OnClickListener mOnClickListener;

    /**
     * The views exist as soon as construction finishes, which setBuilder depends on.
     */
    public ZBBindDialog(Context context) {
        super(context, android.R.style.Theme_Dialog);
        initView();
    }

    /**
     * This runs from onCreate after setContentView, once the window can be configured.
     */
    private void configDialog() {
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Integer math on screen width: 1080 * 3 / 4 = 810 px.
        lp.width = DisplayUtils.getScreenWidth() * 3 / 4;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // A transparent window background lets the layout's own background define the visible
        // shape.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    private void initView() {
        // Inflated with no parent because setContentView attaches it later in onCreate.
        view = LayoutInflater.from(getContext()).inflate(R.layout.module_biz_layout_dialog_zb_bind, null);
        tvTitle = view.findViewById(R.id.tv_title);
        tvMsg = view.findViewById(R.id.tv_message);
        tvDesc = view.findViewById(R.id.tv_desc);
        btnOk = view.findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The dialog is already dismissed when the listener runs, and the view passed to it is the
        // OK button.
        dismiss();
        if (null != mOnClickListener) {
            mOnClickListener.onClick(view);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(view);
        configDialog();
    }

    /**
     * A null builder leaves the layout's defaults. Views hidden here are never shown again, so a
     * later builder with a title cannot bring back a hidden title.
     */
    public void setBuilder(Builder builder) {
        if (null == builder) {
            return;
        }
        if (!TextUtils.isEmpty(builder.title)) {
            tvTitle.setText(builder.title);
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        // The description is shown only together with a message; without a message both views are
        // hidden.
        if (!TextUtils.isEmpty(builder.message)) {
            tvMsg.setText(builder.message);
            // Only positive gravities are applied, so the default -1 and Gravity.NO_GRAVITY (0)
            // keep the layout's gravity, while Gravity.CENTER (17) is applied.
            if (builder.messageGravity > 0) {
                tvMsg.setGravity(builder.messageGravity);
            }
            if (!TextUtils.isEmpty(builder.desc)) {
                tvDesc.setText(builder.desc);
            } else {
                tvDesc.setVisibility(View.GONE);
            }
        } else {
            tvMsg.setVisibility(View.GONE);
            tvDesc.setVisibility(View.GONE);
        }
        // An empty okText keeps the button text from the layout.
        if (!TextUtils.isEmpty(builder.okText)) {
            btnOk.setText(builder.okText);
        }

        // A null listener is allowed; OK then just dismisses.
        this.mOnClickListener = builder.onClickListener;
    }

    public static class Builder {
        String title;
        String message;
        /**
         * -1 marks "unset", and setBuilder skips it.
         */
        int messageGravity = -1;
        String desc;
        String okText;
        View.OnClickListener onClickListener;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessageGravity(int gravity) {
            this.messageGravity = gravity;
            return this;
        }

        public Builder setDesc(String desc) {
            this.desc = desc;
            return this;
        }

        public Builder setOkText(String text) {
            this.okText = text;
            return this;
        }

        public Builder setOnClickListener(View.OnClickListener listener) {
            this.onClickListener = listener;
            return this;
        }
    }
}
