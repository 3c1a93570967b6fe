/*
 * Shows a fixed-width, centered error dialog whose only action is an OK button. The constructor
 * inflates the layout and wires the button to this object. onCreate, which runs when the dialog is
 * first shown, installs that view and then sizes the window. A click runs the optional OK listener
 * and then closes the dialog.
 */
package cn.com.jalvimex.scanner.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;

import cn.com.jalvimex.scanner.R;

public class ScanerErrorDialog extends AlertDialog implements View.OnClickListener {
    private View contentView;
    private Button okButton;

    private OkClickListener okListener;

    public ScanerErrorDialog(Context context) {
        super(context, android.R.style.Theme_Dialog);
        initView();
    }


    /**
     * Taps outside do not close the dialog. Width is 170 dp converted to pixels, and height
     * follows the content. The transparent window background leaves only the layout's own drawing
     * visible.
     */
    private void initWindow() {
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = dp2px(170);
        attributes.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    private int dp2px(float value) {
        // Rounds to the nearest pixel by adding 0.5 before truncation: at density 2.75, 170 dp
        // gives 467.5 + 0.5 = 468 px.
        value = getContext().getResources().getDisplayMetrics().density * value + 0.5f;
        return (int) value;
    }

    private void initView() {
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.module_scaner_dialog_scaner_error, null);
        okButton = contentView.findViewById(R.id.btn_ok);
        okButton.setOnClickListener(this);
    }

    public void setOnOkClickListener(OkClickListener okListener) {
        this.okListener = okListener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_ok) {
            if (okListener != null) {
                okListener.onOkClick(v);
            }
        }
        // Runs for any clicked view, so the dialog closes even when no listener is set.
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
        initWindow();
    }

    public interface OkClickListener {
        void onOkClick(View v);
    }
}
