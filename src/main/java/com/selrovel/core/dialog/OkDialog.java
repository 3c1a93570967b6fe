/*
 * Shows a centred alert with one message and an OK button. Views are inflated in the constructor,
 * so setMessage and setOkText work before show, while onCreate installs the content and sizes the
 * window. A click on the button calls the listener if one is set, then dismisses the dialog.
 */
package com.selrovel.core.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.selrovel.core.R;

public class OkDialog extends AlertDialog implements View.OnClickListener {
    private Button okButton;
    private View contentView;
    private TextView messageView;
    private OkClickListener okListener;

    public interface OkClickListener {
        void onOkClick(View v);
    }

    public OkDialog(Context context) {
        super(context, android.R.style.Theme_Dialog);
        initViews();
    }

    private void setupWindow() {
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        int min = getDialogWidth();
        // Integer arithmetic on the shorter screen side: on a 1080 by 1920 screen this gives 1080
        // * 5 / 6 = 900 pixels, in portrait or landscape alike.
        params.width = min * 5 / 6;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        // With a transparent window background, only the inflated layout's own background is
        // drawn.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    private void initViews() {
        // Inflated with no parent, so the root element's own width and height attributes are not
        // applied; the window parameters in setupWindow size the dialog instead.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.module_core_dialog_media_select_alert, null);
        okButton = (Button) contentView.findViewById(R.id.btn_ok);
        messageView = (TextView) contentView.findViewById(R.id.tv_msg);
        okButton.setOnClickListener(this);
    }


    public OkClickListener getOkListener() {
        return okListener;
    }

    public int getDialogWidth() {
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        return Math.min(dm.widthPixels, dm.heightPixels);
    }

    public OkDialog setMessage(String mMessage) {
        if (messageView != null) {
            messageView.setText(mMessage);
        }
        return this;
    }

    public OkDialog setOkText(String okText) {
        if (okButton != null) {
            okButton.setText(okText);
        }
        return this;
    }

    public void setOkListener(OkClickListener okListener) {
        this.okListener = okListener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_ok && okListener != null) {
            okListener.onOkClick(v);
        }
        // Runs whether or not a listener is set, so every click on the button closes the dialog.
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
        setupWindow();
    }
}
