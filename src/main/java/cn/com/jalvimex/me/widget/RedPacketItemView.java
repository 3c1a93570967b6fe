/*
 * Constraint layout that fills itself with the red-packet item layout as soon as it is
 * constructed; all three constructors funnel into the three-argument one.
 */
package cn.com.jalvimex.me.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import cn.com.jalvimex.me.R;

public class RedPacketItemView extends ConstraintLayout {
    public RedPacketItemView(Context context) {
        this(context, null);
    }

    
    public RedPacketItemView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public RedPacketItemView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        inflateAndBind(context);
    }

    private void inflateAndBind(Context context) {
        // Passing true attaches the inflated views to this layout, so the returned root is this
        // view and ButterKnife binds against it.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.user_item_my_redpacket_layout, this, true));
    }
}
