/*
 * Shows a list of texts as a bottom sheet, inside a Dialog built in code on every show call. Call
 * setItems before show, because the rows are made from the items present at that time. The
 * listener is read only when a row is tapped.
 */
package cn.com.jalvimex.im.tencent.tuigroup.component;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A sheet at the bottom of the screen with one row per item and a cancel row. Tapping an item
 * closes the sheet and reports the item's position to the listener.
 */
public class BottomSelectSheet {

    /**
     * Both methods have defaults, so a listener can override either one. Override onItemClick to
     * handle the tap directly, or onSheetClick to be reached through the default onItemClick.
     */
    public interface BottomSelectSheetOnClickListener {
        default void onSheetClick(int position) {
        }

        /** Called on a tap; by default hands the position to onSheetClick. */
        default void onItemClick(int position) {
            onSheetClick(position);
        }
    }

    private final Context context;

    private final List<String> items = new ArrayList<>();

    private BottomSelectSheetOnClickListener listener;

    private Dialog dialog;

    public BottomSelectSheet(Context context) {
        this.context = context;
    }

    /**
     * Copies the given items into the sheet's own list. Null leaves the list empty.
     */
    public void setItems(List<String> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
    }

    public void setOnClickListener(BottomSelectSheetOnClickListener listener) {
        this.listener = listener;
    }

    public boolean isShowing() {
        // False before the first show and after dismiss.
        return dialog != null && dialog.isShowing();
    }

    public void show() {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        // A new Dialog is made on each show. The field then points to the latest one, which
        // dismiss and isShowing act on.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        for (int i = 0; i < items.size(); i++) {
            // A final copy of the index for the click lambda, so row i reports position i.
            final int position = i;
            TextView row = row(items.get(i));
            row.setOnClickListener(v -> {
                // The sheet is dismissed before the listener is called, so it is already closed
                // when the listener runs.
                dismiss();
                if (listener != null) {
                    listener.onItemClick(position);
                }
            });
            content.addView(row);
        }
        TextView cancel = row("取消");
        cancel.setOnClickListener(v -> dismiss());
        content.addView(cancel);
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // A transparent window background, full width and bottom gravity make the white
            // content sit flush against the bottom edge of the screen.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private TextView row(String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        view.setPadding(padding, padding, padding, padding);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }
}
