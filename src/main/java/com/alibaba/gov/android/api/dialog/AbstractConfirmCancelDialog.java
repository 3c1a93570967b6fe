package com.alibaba.gov.android.api.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 通用对话框，展示标题，内容，以及两个按钮。
 */
public abstract class AbstractConfirmCancelDialog extends Dialog {

    /**
     * Uses the default dialog theme of the context.
     */
    public AbstractConfirmCancelDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * A themeResId of 0 falls back to the default dialog theme, as in Dialog.
     */
    public AbstractConfirmCancelDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * When cancelable is false, back-key and outside-touch cancel are blocked. cancelListener runs
     * on cancel only, not on a plain dismiss.
     */
    public AbstractConfirmCancelDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * 设置是否支持 长辈关怀模式
     * @param support true - 支持 / false - 不支持
     * @return this instance
     */
    public abstract AbstractConfirmCancelDialog setSupportElderStyle(boolean support);

    /**
     * 设置dialog的标题
     * @param title 对应的标题
     * @return 当前dialog的对象，方便链式调用
     */
    public abstract AbstractConfirmCancelDialog setTitle(String title);

    /**
     * 设置dialog的标题颜色
     * @param titleColor 标题的颜色,输入示例 Color.RED
     * @return 当前dialog的对象，方便链式调用
     */
    public abstract AbstractConfirmCancelDialog setTitleColor(int titleColor);

    /**
     * 设置dialog的标题大小
     * @param unit 输入度量值的单位，有效值为
     * {@link android.util.TypedValue#COMPLEX_UNIT_PX},
     * {@link android.util.TypedValue#COMPLEX_UNIT_DIP},
     * {@link android.util.TypedValue#COMPLEX_UNIT_SP},
     * {@link android.util.TypedValue#COMPLEX_UNIT_PT},
     * {@link android.util.TypedValue#COMPLEX_UNIT_IN},
     * {@link android.util.TypedValue#COMPLEX_UNIT_MM} or
     * {@link android.util.TypedValue#COMPLEX_UNIT_FRACTION}.
     * @param size 输入的大小
     * @return 当前dialog的对象，方便链式调用
     */
    public abstract AbstractConfirmCancelDialog setTitleSize(int unit, float size);

    /**
     * 设置dialog的标题大小
     * @param size 输入的大小 单位为 sp
     * @return 当前dialog的对象，方便链式调用
     */
    public AbstractConfirmCancelDialog setTitleSize(float size) {
        // setTitleSize(16f) is the same as setTitleSize(TypedValue.COMPLEX_UNIT_SP, 16f), so the
        // text follows the user's font scale. The size is passed on unchecked.
        return setTitleSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    /**
     * 设置dialog的内容
     * @param content 输入的内容
     * @return 当前dialog的对象，方便链式调用
     */
    public abstract AbstractConfirmCancelDialog setContent(String content);

    /**
     * 设置dialog的内容
     * @param spannableContent 输入的富文本内容
     * @return 当前dialog的对象，方便链式调用
     */
    public abstract AbstractConfirmCancelDialog setContent(SpannableStringBuilder spannableContent);

    /**
     * 设置内容的颜色
     * @param color 色值颜色
     * @return 当前dialog的对象，方便链式调用
     */
    public abstract AbstractConfirmCancelDialog setContentColor(int color);

    /**
     * 设置内容的gravity
     * @param gravity 例如 {@link android.view.Gravity#LEFT} 等
     * @return 当前dialog的对象，方便链式调用
     */
    public abstract AbstractConfirmCancelDialog setContentGravity(int gravity);

    /**
     * 设置dialog的内容字体大小
     * @param unit 输入度量值的单位，有效值为
     * {@link android.util.TypedValue#COMPLEX_UNIT_PX},
     * {@link android.util.TypedValue#COMPLEX_UNIT_DIP},
     * {@link android.util.TypedValue#COMPLEX_UNIT_SP},
     * {@link android.util.TypedValue#COMPLEX_UNIT_PT},
     * {@link android.util.TypedValue#COMPLEX_UNIT_IN},
     * {@link android.util.TypedValue#COMPLEX_UNIT_MM} or
     * {@link android.util.TypedValue#COMPLEX_UNIT_FRACTION}.
     * @param size 输入的大小
     * @return 当前dialog的对象，方便链式调用
     */
    public abstract AbstractConfirmCancelDialog setContentSize(int unit, float size);

    /**
     * 设置dialog的内容字体大小
     * @param size 输入的大小 单位为 sp
     * @return 当前dialog的对象，方便链式调用
     */
    public AbstractConfirmCancelDialog setContentSize(float size) {
        // Defaults the unit to sp, so it scales with system font settings. Use the two-argument
        // form for px or dp.
        return setContentSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    /**
     * 设置dialog的确认操作描述文字
     * @param confirmText 输入的确认描述文字
     * @return 当前dialog的对象，方便链式调用
     */
    public abstract AbstractConfirmCancelDialog setConfirmText(String confirmText);

    /**
     * 设置dialog的取消点击事件的监听
     * @param cancelListener 输入的取消监听
     * @return 当前dialog的对象，方便链式调用
     */
    public abstract AbstractConfirmCancelDialog setOnDialogCancelListener(OnDialogClickListener cancelListener);

    /**
     * 设置dialog的确认点击事件的监听
     * @param confirmListener 输入的确认监听
     * @return 当前dialog的对象，方便链式调用
     */
    public abstract AbstractConfirmCancelDialog setOnDialogConfirmListener(OnDialogClickListener confirmListener);

    /**
     * 设置dialog的取消操作描述文字
     * @param cancelText 输入的取消描述文字
     * @return 当前dialog的对象，方便链式调用
     */
    public abstract AbstractConfirmCancelDialog setCancelText(String cancelText);

    /**
     * 设置确认按钮的颜色
     * @param confirmTextColor 色值，例如 Color.RED
     * @return 当前dialog的对象，方便链式调用
     */
    public abstract AbstractConfirmCancelDialog setConfirmColor(int confirmTextColor);

    /**
     * 设置取消按钮的颜色
     * @param cancelTextColor 色值，例如 Color.RED
     * @return 当前dialog的对象，方便链式调用
     */
    public abstract AbstractConfirmCancelDialog setCancelColor(int cancelTextColor);

    /**
     * 设置dialog的取消文字大小
     * @param cancelTextSize 文字大小
     * @return 当前dialog的对象，方便链式调用
     */
    public abstract AbstractConfirmCancelDialog setCancelTextSize(int unit, float cancelTextSize);

    /**
     * 设置dialog的取消文字大小
     * @param cancelTextSize 输入的大小 单位为 sp
     * @return 当前dialog的对象，方便链式调用
     */
    public AbstractConfirmCancelDialog setCancelTextSize(float cancelTextSize) {
        // Defaults the unit to sp, like the other size shortcuts. The value is handed to the
        // abstract overload unchanged.
        return setCancelTextSize(TypedValue.COMPLEX_UNIT_SP, cancelTextSize);
    }

    /**
     * 设置dialog的确认按钮文字大小
     * @param confirmSize 文字大小
     * @return 当前dialog的对象，方便链式调用
     */
    public abstract AbstractConfirmCancelDialog setConfirmTextSize(int unit, float confirmSize);

    /**
     * 设置dialog的确认按钮文字大小
     * @param confirmSize 输入的大小 单位为 sp
     * @return 当前dialog的对象，方便链式调用
     */
    public AbstractConfirmCancelDialog setConfirmTextSize(float confirmSize) {
        // Defaults the unit to sp. Subclasses only need to implement the unit-taking overload.
        return setConfirmTextSize(TypedValue.COMPLEX_UNIT_SP, confirmSize);
    }

}
