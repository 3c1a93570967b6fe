/*
 * Modal confirm and cancel dialog whose views are inflated in the constructor, so setTitleText and
 * setListener can be chained before show(); the content view and window sizing are applied only in
 * onCreate, once the window is created. Both buttons notify the optional listener and then
 * dismiss.
 */
package cn.com.jalvimex.comment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrovel.core.utils.DisplayUtils;

public class ConfirmDialog extends Dialog {
    private Context context;
    private View contentView;
    private TextView titleView;
    private TextView okButton;
    private TextView cancelButton;
    private ConfirmListener listener;

    public ConfirmDialog(Context context) {
        super(context, R.style.confirm_dialog);
        this.context = context;
        initViews();
    }

    private void applyWindowSettings() {
        // Touches outside never dismiss, so the user must pick a button.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is two thirds of the screen, e.g. 1080 px gives 720 px; height wraps the content.
        params.width = 4 * DisplayUtils.getScreenWidth() / 6;
        params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    private void initViews() {
        Window window = getWindow();
        // Transparent window background so only the inflated layout's own background shows.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        contentView = LayoutInflater.from(context).inflate(R.layout.module_comment_dialog_confirm_layout, null);
        titleView = contentView.findViewById(R.id.tv_confirm_title);
        cancelButton = contentView.findViewById(R.id.Button_Cancel);
        okButton = contentView.findViewById(R.id.Button_OK);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
                // Dismisses whether or not a listener is set.
                dismiss();
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm();
                }
                dismiss();
            }
        });
    }

    public ConfirmDialog setListener(ConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    public ConfirmDialog setTitleText(String titleText) {
        // An empty or null title hides the title view; a later non-empty title sets the text but
        // does not make the view visible again.
        if (!TextUtils.isEmpty(titleText))
            titleView.setText(titleText);
        else
            titleView.setVisibility(View.GONE);
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (contentView != null) {
            setContentView(contentView);
            applyWindowSettings();
        }
    }

    public interface ConfirmListener {
        void onConfirm();

        void onCancel();
    }
}
