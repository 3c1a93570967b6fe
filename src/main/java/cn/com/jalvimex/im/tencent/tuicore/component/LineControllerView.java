/*
 * Builds a settings row in code. A name sits on the left, a value text takes the remaining width
 * and is right-aligned, and a switch stays hidden until setChecked or setCheckListener is first
 * called. Nothing in this class hides the switch again once it is shown.
 */
package cn.com.jalvimex.im.tencent.tuicore.component;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

/**
 * A settings row: a name on the left, and on the right either a value text or a switch (shown
 * once a check listener or a checked state is set).
 */
public class LineControllerView extends LinearLayout {

    private final TextView nameView;

    private final TextView contentView;

    private final SwitchCompat switchView;

    public LineControllerView(Context context) {
        this(context, null);
    }

    public LineControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 16dp converted to pixels for this screen (32 at density 2). Top and bottom get half of
        // it.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        setPadding(padding, padding / 2, padding, padding / 2);
        nameView = new TextView(context);
        contentView = new TextView(context);
        contentView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        switchView = new SwitchCompat(context);
        switchView.setVisibility(GONE);
        addView(nameView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Width 0 with weight 1 gives the value text all the width the name and switch leave,
        // which pushes the switch to the right edge.
        addView(contentView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(switchView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public String getContent() {
        return contentView.getText().toString();
    }

    public void setContent(String content) {
        contentView.setText(content);
    }

    public boolean isChecked() {
        // Reads the switch even while it is hidden, so the result is false until it is set.
        return switchView.isChecked();
    }

    public void setChecked(boolean checked) {
        switchView.setVisibility(VISIBLE);
        switchView.setChecked(checked);
    }

    public void setCheckListener(CompoundButton.OnCheckedChangeListener listener) {
        switchView.setVisibility(VISIBLE);
        switchView.setOnCheckedChangeListener(listener);
    }
}
