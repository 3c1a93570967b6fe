/*
 * Provides a centered confirmation dialog whose content view is inflated and wired in the
 * constructor, so the chained setters can fill in the title, message and button texts before show.
 * The content is attached and the window sized only when the Dialog's onCreate runs. Each button
 * calls the matching OnConfirmListener method, if one is set, and then dismisses the dialog.
 */
package cn.com.jalvimex.biz.core.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.com.jalvimex.biz.core.R;

import com.selrovel.core.utils.AppUtils;

public class ConfirmDialog extends Dialog {
    private Context mContext;
    private View view;
    private TextView tvTitle;
    private TextView tvMessage;
    private TextView button_cancel;
    private TextView button_ok;
    private OnConfirmListener mListener;

    public ConfirmDialog(Context context) {
        super(context, R.style.confirm_dialog);
        mContext = context;
        initView();
    }

    private void configDialog() {
        // Outside touches do not close the dialog.
        setCanceledOnTouchOutside(false);

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is three quarters of the screen, rounded down by integer division; a
        // 1080-pixel screen gives 1080 * 3 / 4 = 810.
        lp.width = AppUtils.getScreenWidth() * 3 / 4;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    private void initView() {
        // Inflated with no parent; onCreate later sets this view as the dialog's content.
        view = LayoutInflater.from(mContext).inflate(R.layout.module_core_dialog_confirm_layout, null);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvMessage = (TextView) view.findViewById(R.id.tv_message);
        button_cancel = (TextView) view.findViewById(R.id.Button_Cancel);
        button_ok = (TextView) view.findViewById(R.id.Button_OK);

        button_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional, and with none set both buttons still dismiss.
                if (mListener != null) {
                    mListener.onCancel();
                }
                dismiss();
            }
        });

        button_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onOK();
                }
                dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (view != null) {
            setContentView(view);
            configDialog();
        }
    }

    public ConfirmDialog setCancelText(String cancel) {
        // A null or empty text leaves the button's layout default in place.
        if (!TextUtils.isEmpty(cancel)) {
            button_cancel.setText(cancel);
        }
        return this;
    }

    public ConfirmDialog setMessage(String text) {
        if (!TextUtils.isEmpty(text)) {
            tvMessage.setText(text);
        } else {
            // An empty message hides the view instead of showing a blank line.
            tvMessage.setVisibility(View.GONE);
        }
        return this;
    }

    public ConfirmDialog setOkText(String ok) {
        if (!TextUtils.isEmpty(ok)) {
            button_ok.setText(ok);
        }
        return this;
    }

    public ConfirmDialog setOnConfirmListener(OnConfirmListener listener) {
        this.mListener = listener;
        return this;
    }

    /**
     * Because this takes a String, calls with a String argument pick this overload rather than
     * Dialog's setTitle(CharSequence), which sets the window title.
     */
    public ConfirmDialog setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        return this;
    }

    public interface OnConfirmListener {
        void onCancel();

        void onOK();
    }
}
