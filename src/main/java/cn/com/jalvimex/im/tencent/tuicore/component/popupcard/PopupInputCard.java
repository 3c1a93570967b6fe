/*
 * Builds an input card in code inside a focusable PopupWindow and checks the text's length at both
 * ends. An input filter set by setMaxLength trims typed or pasted text, and the positive button
 * compares the text with minLength before handing it on. Callers set the title, content, limits
 * and listener, then call show. The listener is only read when the button is tapped, so it may
 * also be set after show.
 */
package cn.com.jalvimex.im.tencent.tuicore.component.popupcard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selrovel.core.utils.ZBToast;

/**
 * A card that pops up over the page with a title and one input: the positive button hands the
 * text to the listener set with setOnPositive and closes the card, unless the text is shorter
 * than the minimum length (its tip is shown instead). Typing past the maximum length is refused
 * with the maximum's tip.
 */
public class PopupInputCard {

    /** Gets the text entered when the positive button is tapped. */
    public interface OnClickListener {
        void onClick(String result);
    }

    private final PopupWindow popupWindow;
    private final TextView titleView;
    private final EditText editText;
    private final TextView positiveButton;
    private OnClickListener positiveListener;
    /**
     * Zero by default, so any text, even an empty one, passes the positive button until
     * setMinLength is called.
     */
    private int minLength;
    private String minLengthTip;

    public PopupInputCard(Activity activity) {
        int padding = dp(activity, 16);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding);
        titleView = new TextView(activity);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        editText = new EditText(activity);
        LinearLayout buttons = new LinearLayout(activity);
        buttons.setGravity(Gravity.END);
        TextView cancelButton = new TextView(activity);
        cancelButton.setText(android.R.string.cancel);
        cancelButton.setPadding(padding, padding / 2, padding, padding / 2);
        positiveButton = new TextView(activity);
        positiveButton.setText(android.R.string.ok);
        positiveButton.setPadding(padding, padding / 2, padding, padding / 2);
        buttons.addView(cancelButton);
        buttons.addView(positiveButton);
        root.addView(titleView);
        root.addView(editText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The last argument makes the window focusable, which the EditText needs to get focus and
        // the keyboard.
        popupWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Together with the background drawable set above, an outside-touchable window closes when
        // the user taps outside the card.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        cancelButton.setOnClickListener(v -> popupWindow.dismiss());
        // The length check comes first. On a short text only the tip toast shows, the listener is
        // not called and the card stays open. Otherwise the card closes after the listener
        // returns, and it also closes when no listener is set.
        positiveButton.setOnClickListener(v -> {
            String result = editText.getText().toString();
            if (result.length() < minLength) {
                ZBToast.showShortTextToast(activity, minLengthTip);
                return;
            }
            if (positiveListener != null) {
                positiveListener.onClick(result);
            }
            popupWindow.dismiss();
        });
    }

    private static int dp(Context context, int value) {
        // Converts dp to pixels and drops the fraction: 16 at density 1.5 gives 24.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setContent(String content) {
        editText.setText(content);
        // Puts the cursor after the last character so typing continues the given text.
        editText.setSelection(editText.getText().length());
    }

    public void setSingleLine(boolean singleLine) {
        editText.setSingleLine(singleLine);
    }

    /** At most maxLength characters; typing past them shows tip. */
    public void setMaxLength(Context context, int maxLength, String tip) {
        // Replaces any filters set before with this single length filter.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength) {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // LengthFilter returns null when the change fits, and the input is then kept
                // unchanged. Otherwise it returns the part that fits, which may be empty, and the
                // tip shows. Example with maxLength 10 and 9 characters present: pasting 3 keeps 1
                // character.
                CharSequence kept = super.filter(source, start, end, dest, dstart, dend);
                if (kept != null) {
                    ZBToast.showShortTextToast(context, tip);
                }
                return kept;
            }
        }});
    }

    public void setMinLength(int minLength) {
        this.minLength = minLength;
    }

    public void setMinLengthTip(String minLengthTip) {
        this.minLengthTip = minLengthTip;
    }

    public void setOnPositive(OnClickListener listener) {
        this.positiveListener = listener;
    }

    public void show(View anchor, int gravity) {
        // Both offsets are 0, so gravity alone places the card in the anchor's window.
        popupWindow.showAtLocation(anchor, gravity, 0, 0);
    }
}
