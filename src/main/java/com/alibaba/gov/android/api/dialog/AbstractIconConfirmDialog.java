/*
 * Abstract dialog with a title, content, one confirm button and an icon, whose setters return the
 * dialog type so calls can be chained. Unlike the confirm-and-cancel dialog it has no cancel
 * button or cancel listener, and subclasses implement every abstract setter.
 */
package com.alibaba.gov.android.api.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.util.TypedValue;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class AbstractIconConfirmDialog extends Dialog {
    public AbstractIconConfirmDialog(@NonNull Context context) {
        super(context);
    }

    public AbstractIconConfirmDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public AbstractIconConfirmDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public abstract AbstractIconConfirmDialog setTitle(String title);

    public abstract AbstractIconConfirmDialog setTitleColor(int titleColor);

    /**
     * unit is a TypedValue complex unit such as COMPLEX_UNIT_SP or COMPLEX_UNIT_DIP.
     */
    public abstract AbstractIconConfirmDialog setTitleSize(int unit, float size);

    /**
     * Delegates with the sp unit, so setTitleSize(16f) becomes
     * setTitleSize(TypedValue.COMPLEX_UNIT_SP, 16f).
     */
    public AbstractIconConfirmDialog setTitleSize(float size) {
        return setTitleSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public abstract AbstractIconConfirmDialog setContent(String content);

    /**
     * Takes a SpannableStringBuilder so styled text can be shown as content.
     */
    public abstract AbstractIconConfirmDialog setContent(SpannableStringBuilder spannableContent);

    public abstract AbstractIconConfirmDialog setContentColor(int color);

    public abstract AbstractIconConfirmDialog setContentSize(int unit, float size);

    /**
     * Like setTitleSize(float), treats size as sp.
     */
    public AbstractIconConfirmDialog setContentSize(float size) {
        return setContentSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public abstract AbstractIconConfirmDialog setConfirmText(String confirmText);

    public abstract AbstractIconConfirmDialog setOnDialogConfirmListener(OnDialogClickListener confirmListener);

    public abstract AbstractIconConfirmDialog setConfirmColor(int confirmTextColor);

    public abstract AbstractIconConfirmDialog setConfirmTextSize(int unit, float confirmSize);

    /**
     * Treats confirmSize as sp and forwards to the two-argument overload.
     */
    public AbstractIconConfirmDialog setConfirmTextSize(float confirmSize) {
        return setConfirmTextSize(TypedValue.COMPLEX_UNIT_SP, confirmSize);
    }

    public abstract AbstractIconConfirmDialog setIconResource(@DrawableRes int icon);
}
