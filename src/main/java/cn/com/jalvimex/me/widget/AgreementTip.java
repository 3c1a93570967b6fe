/*
 * A LinearLayout that inflates the agreement-tip layout into itself when constructed and keeps the
 * inner TextView so callers can set the tip text.
 */
package cn.com.jalvimex.me.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.com.jalvimex.me.R;

/**
 * 协议提示view
 */
public class AgreementTip extends LinearLayout {
    /*提示语*/
    public TextView agreeTipView;

    /**
     * Both shorter constructors chain to the three-argument one, so inflation happens in one place
     * whichever constructor is used.
     */
    public AgreementTip(Context context) {
        this(context, null);
    }

    public AgreementTip(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AgreementTip(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        // Passing this with attachToRoot true adds the inflated views as children and returns this
        // layout, so the lookup searches the whole inflated tree.
        View itemView = LayoutInflater.from(context).inflate(R.layout.module_me_pop_agreement, this, true);
        agreeTipView = itemView.findViewById(R.id.module_me_agree_tip);
    }

    /**
     * 设置协议提示语
     *
     * @param agreementTip 内容
     */
    public void setAgreeTip(String agreementTip) {
        agreeTipView.setText(agreementTip);
    }
}
