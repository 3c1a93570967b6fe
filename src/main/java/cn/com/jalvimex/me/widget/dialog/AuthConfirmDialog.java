/*
 * Custom alert dialog that shows an optional name and id with two buttons, both routed to one
 * caller-supplied listener. The constructor inflates the layout and binds the views at once, so
 * applyBuilder can fill them before show. onCreate then attaches the content and sizes the window.
 * Any button tap dismisses the dialog and passes the tapped view on, so the listener tells left
 * from right by its id.
 */
package cn.com.jalvimex.me.widget.dialog;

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

import cn.com.jalvimex.me.R;

import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.core.utils.click.ClickUtils;

public class AuthConfirmDialog extends AlertDialog implements View.OnClickListener {

    /**
     * Inflated in the constructor but only attached to the dialog in onCreate.
     */
    View contentView;
    TextView idText;
    TextView nameText;
    Button leftButton;
    Button rightButton;
    private View.OnClickListener clickListener;

    public AuthConfirmDialog(Context context) {
        super(context, android.R.style.Theme_Dialog);
        initViews();
    }

    private void applyWindowStyle() {
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // A 1080 px wide screen gives 1080 * 4 / 5 = 864 px; multiplying first keeps integer
        // division from yielding 0 as 4 / 5 would.
        lp.width = DisplayUtils.getScreenWidth() * 4 / 5;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    private void initViews() {
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_auth_confirm, null);
        nameText = contentView.findViewById(R.id.tv_name);
        idText = contentView.findViewById(R.id.tv_id);
        leftButton = contentView.findViewById(R.id.btn_left);
        rightButton = contentView.findViewById(R.id.btn_right);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }

    /**
     * A null builder leaves the views untouched. An empty name or id hides its view, and a later
     * call with text does not make it visible again; empty button texts keep the layout's labels.
     */
    public void applyBuilder(Builder builder) {
        if (builder == null) {
            return;
        }

        if (!TextUtils.isEmpty(builder.name)) {
            nameText.setText(builder.name);
        } else {
            nameText.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(builder.id)) {
            idText.setText(builder.id);
        } else {
            idText.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(builder.leftText)) {
            leftButton.setText(builder.leftText);
        }
        if (!TextUtils.isEmpty(builder.rightText)) {
            rightButton.setText(builder.rightText);
        }
        clickListener = builder.clickListener;
    }

    @Override
    public void onClick(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        // Dismisses first, so the dialog is already closed when the listener runs.
        dismiss();
        if (clickListener != null) {
            clickListener.onClick(view);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content is attached here rather than in the constructor, and the window is styled after
        // it.
        setContentView(contentView);
        applyWindowStyle();
    }

    /**
     * applyBuilder reads these fields directly; unset fields stay null, which TextUtils.isEmpty
     * treats as empty.
     */
    public static class Builder {
        String name;
        String id;
        String leftText;
        String rightText;
        View.OnClickListener clickListener;

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setLeftText(String leftText) {
            this.leftText = leftText;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setClickListener(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }

        public Builder setRightText(String rightText) {
            this.rightText = rightText;
            return this;
        }
    }
}
