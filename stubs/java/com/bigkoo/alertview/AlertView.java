// Stand-in for com.bigkoo.alertview.AlertView (com.bigkoo:alertview, not served by the registry here): the
// constructor, Builder, addExtView and show that the Jupiter UI plugins call. show() opens a plain dialog with the
// title, message, an added view, one button per destructive/other text (position = its index in that order) and the
// cancel text (position CANCELPOSITION); a tap hands the position to the listener and closes the dialog.
package com.bigkoo.alertview;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AlertView {
    public static final int CANCELPOSITION = -1;

    public enum Style {
        ActionSheet,
        Alert
    }

    private final String title;
    private final String msg;
    private final String cancel;
    private final List<String> datas = new ArrayList<>();
    private final Context context;
    private final OnItemClickListener onItemClickListener;
    private View extView;

    /**
     * The style argument is never stored, so both styles give the same dialog; in the library an
     * ActionSheet slides up from the bottom of the screen.
     */
    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, OnItemClickListener onItemClickListener) {
        this.title = title;
        this.msg = msg;
        this.cancel = cancel;
        if (destructive != null) {
            datas.addAll(Arrays.asList(destructive));
        }
        if (others != null) {
            datas.addAll(Arrays.asList(others));
        }
        this.context = context;
        this.onItemClickListener = onItemClickListener;
    }

    public AlertView addExtView(View extView) {
        this.extView = extView;
        return this;
    }

    public void show() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        if (extView != null) {
            layout.addView(extView);
        }
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(msg).setView(layout).create();
        for (int i = 0; i < datas.size(); i++) {
            layout.addView(button(dialog, datas.get(i), i));
        }
        if (cancel != null) {
            layout.addView(button(dialog, cancel, CANCELPOSITION));
        }
        dialog.show();
    }

    private Button button(final AlertDialog dialog, String text, final int position) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(AlertView.this, position);
            }
            dialog.dismiss();
        });
        return button;
    }

    public static class Builder {
        private Context context;
        private Style style;
        private String title;
        private String message;
        private String[] others;
        private OnItemClickListener onItemClickListener;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setStyle(Style style) {
            this.style = style;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setOthers(String[] others) {
            this.others = others;
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
            return this;
        }

        public AlertView build() {
            return new AlertView(title, message, null, null, others, context, style, onItemClickListener);
        }
    }
}
