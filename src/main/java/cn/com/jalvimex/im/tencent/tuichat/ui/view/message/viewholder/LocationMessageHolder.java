/*
 * Holds location messages without drawing content of its own: the layout id it reports is 0, and
 * bindContent leaves every view untouched.
 */
package cn.com.jalvimex.im.tencent.tuichat.ui.view.message.viewholder;

import android.view.View;

import cn.com.jalvimex.im.tencent.tuichat.bean.message.TUIMessageBean;

public class LocationMessageHolder extends MessageContentHolder {

    public LocationMessageHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void bindContent(TUIMessageBean msg, int position) {

    }
}
