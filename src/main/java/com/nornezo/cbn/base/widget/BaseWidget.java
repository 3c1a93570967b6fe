/*
 * A ConstraintLayout base class that inflates a ViewBinding of type VB into itself in every
 * constructor and then hands off to the subclass's init. Because the binding is created before
 * init runs, subclasses can call getBinding() inside init. Init runs inside the superclass
 * constructor, so subclass field initializers have not run yet at that point.
 */
package com.nornezo.cbn.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nornezo.cbn.base.viewbinding.ViewBindingUtil;

/**
 * 用于更好的使用ViewBinding
 *
 */
public abstract class BaseWidget<VB extends ViewBinding> extends ConstraintLayout {

    /**
     * Assigned once per construction by initBinding. Stays null only if the inflate call returns
     * null.
     */
    VB mWidgetViewBinding;

    public BaseWidget(@NonNull Context context) {
        super(context);
        initBinding(context);
        init(context, null, 0);
    }

    public BaseWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initBinding(context);
        init(context, attrs, 0);
    }

    public BaseWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBinding(context);
        init(context, attrs, defStyleAttr);
    }

    /**
     * The four-argument form forwards defStyleRes to ConstraintLayout only. init still receives
     * just attrs and defStyleAttr.
     */
    public BaseWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initBinding(context);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Passes this view as the parent with the attach flag true, so the inflated layout becomes
     * this widget's content rather than a detached tree.
     */
    private void initBinding(@NonNull Context context) {
        //inflate
        mWidgetViewBinding = ViewBindingUtil.inflateWithGeneric(this, LayoutInflater.from(context),this,true);
    }

    /**
     * 返回ViewBinding
     *
     * @return
     */
    public VB getBinding() {
        return mWidgetViewBinding;
    }

    /**
     * 初始化方法
     *
     * @param context
     * @param attrs
     * @param defStyleAttr
     */
    public abstract void init(Context context, AttributeSet attrs, int defStyleAttr);
}
