/*
 * Shows a one-button confirmation dialog with an optional title and a tips message. Text set
 * through setTitleText or setTipsText before the dialog is created is stored and applied in
 * onCreate, while text set afterwards goes straight to the views. The Builder supplies the
 * button's label, colour and click listener, and it must be attached with setBuilder before
 * onCreate runs to take effect. Clicking the button runs that listener and then dismisses the
 * dialog; touches outside and key presses do not close it.
 */
package com.jalvimex.video.submit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jalvimex.video.R;
import com.jalvimex.video.base.utils.DensityUtils;

public class SureDialog extends Dialog  implements View.OnClickListener {
    Builder builder;
    TextView titleView;
    TextView tipsView;
    TextView sureView;
    String tips;
    String title;

    public SureDialog(Context context) {
        super(context, android.R.style.Theme_Dialog);
        // No title bar and a transparent window background, so only the inflated layout's own
        // background shows.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    public SureDialog setBuilder(Builder builder) {
        this.builder = builder;
        return this;
    }

    public SureDialog setTipsText(String text) {
        tips = text;
        if(tipsView!=null) {
            tipsView.setText(text);
        }
        return this;
    }

    /**
     * A null title hides the title view instead of showing empty text.
     */
    public SureDialog setTitleText(String text) {
        title = text;
        if(titleView!=null) {
            if(text!=null) {
                titleView.setText(title);
                titleView.setVisibility(View.VISIBLE);
            }else{
                titleView.setVisibility(View.GONE);
            }
        }
        return this;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_sure) {
            if (builder != null && builder.listener != null) {
                builder.listener.onClick(v);
            }
        }
        // Any click that reaches here dismisses the dialog, after the listener for the sure button
        // has run.
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.svideo_dialog_sure, null);
        setContentView(view);
        titleView = view.findViewById(R.id.tv_title);
        tipsView = view.findViewById(R.id.tv_tips);
        sureView =  view.findViewById(R.id.tv_sure);
        sureView.setOnClickListener(this);
        if(builder!=null) {
            if(builder.text!=null) {
                sureView.setText(builder.text);
            }
            // A colour of 0 counts as unset, so the layout's own colour is kept.
            if (builder.textColor != 0) {
                sureView.setTextColor(builder.textColor);
            }
        }
        setCanceledOnTouchOutside(false);
        // Replays text that was set before the views existed.
        if (tips != null) {
            setTipsText(tips);
        }
        if (title != null) {
            setTitleText(title);
        }
    }

    @Override
    public void show() {
        super.show();
        // Set after super.show, once the window is shown: the dialog spans the screen width, and
        // the 59 dp padding on the decor view insets its content from both edges.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);
        int padding = DensityUtils.dp2px(getContext(), 59);
        getWindow().getDecorView().setPadding(padding, 0, padding, 0);
    }
    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        return true;
    }

    /**
     * Holds the button's label, colour and listener; fields left unset stay null or 0 and the
     * dialog keeps its layout defaults for them.
     */
    public static class  Builder {
        View.OnClickListener listener;
        String text;
        int textColor;

        public Builder() {
        }

        public Builder setListener(View.OnClickListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setTextColor(int color) {
            this.textColor = color;
            return this;
        }

        public Builder(String text, int textColor, View.OnClickListener listener) {
            this.text = text;
            this.textColor = textColor;
            this.listener = listener;
        }
    }
}
