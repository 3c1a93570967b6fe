package cn.com.jalvimex.im.tencent.tuichat.ui.view.message;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Text selection in a message bubble: a long press selects the whole text, highlights it and offers
 * to copy it; a tap on selected text dismisses the selection, a tap otherwise is a plain click.
 */
public class SelectionHelper {

    private static final int SELECTED_COLOR = 0x6633B5E5;

    private final Context context;
    private TextView textView;
    private boolean disabled;
    private OnSelectListener selectListener;
    private BackgroundColorSpan selectedSpan;
    private CharSequence selectedText;
    private PopupWindow menu;

    public SelectionHelper(Context context) {
        this.context = context;
    }

    public void setTextView(TextView textView) {
        if (this.textView != textView) {
            reset();
        }
        this.textView = textView;
        textView.setOnClickListener(v -> {
            if (selectedText != null) {
                reset();
            } else if (selectListener != null) {
                selectListener.onClick();
            }
        });
        textView.setOnLongClickListener(v -> {
            if (selectListener != null) {
                selectListener.onLongClick();
            }
            selectAll();
            return true;
        });
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
        if (disabled) {
            reset();
        }
    }

    public void setSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /** The text selected now, or null. */
    public CharSequence getSelectedText() {
        return selectedText;
    }

    /** Selects the whole text, highlights it, shows the copy menu and reports the selection. */
    public void selectAll() {
        if (disabled || textView == null || textView.getText().length() == 0) {
            return;
        }
        clearHighlight();
        Spannable text = textView.getText() instanceof Spannable
                ? (Spannable) textView.getText() : new SpannableString(textView.getText());
        selectedSpan = new BackgroundColorSpan(SELECTED_COLOR);
        text.setSpan(selectedSpan, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (text != textView.getText()) {
            textView.setText(text, TextView.BufferType.SPANNABLE);
        }
        selectedText = text.toString();
        showMenu();
        if (selectListener != null) {
            selectListener.onTextSelected(selectedText);
        }
    }

    /** Drops the selection and its menu; the listener hears of it where there was one. */
    public void reset() {
        hideMenu();
        boolean hadSelection = selectedText != null;
        clearHighlight();
        selectedText = null;
        if (hadSelection && selectListener != null) {
            selectListener.onDismiss();
        }
    }

    /** Hides the copy menu of the helper and keeps the selection (the chat shows its own menu for it). */
    public static void hideSelectionMenu(SelectionHelper helper) {
        if (helper != null) {
            helper.hideMenu();
        }
    }

    private void clearHighlight() {
        if (textView != null && selectedSpan != null && textView.getText() instanceof Spannable) {
            ((Spannable) textView.getText()).removeSpan(selectedSpan);
        }
        selectedSpan = null;
    }

    private void showMenu() {
        if (textView.getWindowToken() == null) {
            return;
        }
        if (menu == null) {
            TextView copy = new TextView(context);
            copy.setText(android.R.string.copy);
            copy.setTextColor(Color.WHITE);
            copy.setBackgroundColor(0xCC000000);
            int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
            copy.setPadding(padding * 2, padding, padding * 2, padding);
            copy.setOnClickListener(v -> {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboard != null && selectedText != null) {
                    clipboard.setPrimaryClip(ClipData.newPlainText(selectedText, selectedText));
                }
                reset();
            });
            menu = new PopupWindow(copy, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            menu.setOutsideTouchable(true);
        }
        if (!menu.isShowing()) {
            menu.showAsDropDown(textView, 0, 0, Gravity.START);
        }
    }

    private void hideMenu() {
        if (menu != null && menu.isShowing()) {
            menu.dismiss();
        }
    }

    /** What happens to the text of the bubble. */
    public interface OnSelectListener {
        void onDismiss();

        void onUrlClick(String text);

        void onClick();

        void onTextSelected(CharSequence text);

        void onLongClick();
    }
}
