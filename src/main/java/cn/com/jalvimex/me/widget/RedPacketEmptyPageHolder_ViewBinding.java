/*
 * Looks up the holder's icon and content views by id in the given item view and stores them in its
 * fields. unbind clears them and the target, and a second unbind throws IllegalStateException.
 */
package cn.com.jalvimex.me.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.jalvimex.me.R;

public class RedPacketEmptyPageHolder_ViewBinding implements Unbinder {
    private RedPacketEmptyPageHolder target;

    @UiThread
    public RedPacketEmptyPageHolder_ViewBinding(RedPacketEmptyPageHolder redPacketEmptyPageHolder, View view) {
        this.target = redPacketEmptyPageHolder;
        // findRequiredViewAsType throws if the id is absent or the view has another type, naming
        // the field in the message.
        redPacketEmptyPageHolder.mIvIcon = Utils.findRequiredViewAsType(view, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
        redPacketEmptyPageHolder.mTvContent = Utils.findRequiredViewAsType(view, R.id.tv_content, "field 'mTvContent'", TextView.class);
    }

    @Override 
    @CallSuper
    public void unbind() {
        RedPacketEmptyPageHolder redPacketEmptyPageHolder = this.target;
        if (redPacketEmptyPageHolder != null) {
            // Nulling target first is what makes a repeated call fail below.
            this.target = null;
            redPacketEmptyPageHolder.mIvIcon = null;
            redPacketEmptyPageHolder.mTvContent = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
