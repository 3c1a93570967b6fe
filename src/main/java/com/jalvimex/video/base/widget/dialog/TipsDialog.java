/*
 * Shows a modal tip dialog with a title, a message, two text buttons and a close icon, set up
 * through chained setters that return the dialog. Setters store their values in fields and also
 * update the views when those already exist, so they work both before and after the first show.
 * onCreate inflates the layout, makes this class the click listener of the three controls, and
 * replays the stored values. A click on any of those controls runs its callback, if one is set,
 * and then dismisses the dialog.
 */
package com.jalvimex.video.base.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvimex.video.base.R;

public class TipsDialog extends Dialog implements View.OnClickListener {

    /**
     * Called only for a tap on the close icon, before the dialog is dismissed.
     */
    public interface OnCloseListener {
        void onClose();
    }

    /**
     * Holds one button's text, colour and click callback. Text and colour are applied once in
     * onCreate, while the callback is looked up at each click. A null text or a colour of 0 keeps
     * what the layout defines.
     */
    public static class ButtonConfig {
        String text;
        int textColor;
        View.OnClickListener listener;

        public ButtonConfig setListener(View.OnClickListener listener) {
            this.listener = listener;
            return this;
        }

        public ButtonConfig setText(String text) {
            this.text = text;
            return this;
        }

        public ButtonConfig setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public ButtonConfig(String text, int textColor, View.OnClickListener listener) {
            this.text = text;
            this.textColor = textColor;
            this.listener = listener;
        }

        public ButtonConfig() {
        }
    }

    String title;
    String tips;
    TextView titleView;
    TextView tipsView;
    TextView leftButton;
    TextView rightButton;
    ImageView closeView;
    ButtonConfig leftConfig;
    ButtonConfig rightConfig;
    private OnCloseListener closeListener;
    /**
     * Defaults to false, and onCreate always applies it, so the close icon is hidden unless
     * setCloseIconVisible(true) is called.
     */
    boolean closeVisible;

    public TipsDialog(Context context) {
        super(context, android.R.style.Theme_Dialog);
        // Requested in the constructor because a window feature has to be set before the content
        // view, which onCreate installs.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves only the inflated layout's own drawing visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public TipsDialog setLeftButton(ButtonConfig config) {
        this.leftConfig = config;
        return this;
    }

    public TipsDialog setCloseListener(OnCloseListener listener) {
        this.closeListener = listener;
        return this;
    }

    public TipsDialog setRightButton(ButtonConfig config) {
        this.rightConfig = config;
        return this;
    }

    public TipsDialog setCloseIconVisible(boolean visible) {
        this.closeVisible = visible;
        if (closeView != null) {
            closeView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    public TipsDialog setTips(String tips) {
        this.tips = tips;
        if (tipsView != null) {
            tipsView.setText(tips);
        }
        return this;
    }

    /**
     * A null title hides the title view only once the views exist. Before that, onCreate skips the
     * call and the layout's default visibility stays.
     */
    public TipsDialog setDialogTitle(String title) {
        this.title = title;
        if (titleView != null) {
            if (title != null) {
                titleView.setText(title);
                titleView.setVisibility(View.VISIBLE);
            } else {
                titleView.setVisibility(View.GONE);
            }
        }
        return this;
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_left) {
            if (leftConfig != null && leftConfig.listener != null) {
                leftConfig.listener.onClick(v);
            }
        } else if (v.getId() == R.id.tv_right) {
            if (rightConfig != null && rightConfig.listener != null) {
                rightConfig.listener.onClick(v);
            }
        } else if (v.getId() == R.id.iv_close) {
            if (closeListener != null) {
                closeListener.onClose();
            }
        }
        // Runs after the matching callback, so the callback sees the dialog still showing.
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = View.inflate(getContext(), R.layout.module_ugc_base_tips_dialog_layout, null);
        setContentView(view);

        titleView = view.findViewById(R.id.tv_title);
        tipsView = view.findViewById(R.id.tv_tips);
        leftButton = view.findViewById(R.id.tv_left);
        rightButton = view.findViewById(R.id.tv_right);
        closeView = view.findViewById(R.id.iv_close);

        closeView.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);

        if (leftConfig != null) {
            if (leftConfig.text != null) {
                leftButton.setText(leftConfig.text);
            }
            if (leftConfig.textColor != 0) {
                leftButton.setTextColor(leftConfig.textColor);
            }
        }

        if (rightConfig != null) {
            if (rightConfig.text != null) {
                rightButton.setText(rightConfig.text);
            }
            if (rightConfig.textColor != 0) {
                rightButton.setTextColor(rightConfig.textColor);
            }
        }
        // Touches outside the dialog do not close it.
        setCanceledOnTouchOutside(false);
        if (tips != null) {
            setTips(tips);
        }
        if (title != null) {
            setDialogTitle(title);
        }
        setCloseIconVisible(closeVisible);
    }
}
