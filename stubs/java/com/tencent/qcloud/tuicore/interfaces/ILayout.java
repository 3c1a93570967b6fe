// Stand-in for the Tencent TUI core (com.tencent.liteav.tuikit:tuicore, not served by any Maven registry):
// a screen part of the kit with a title bar.
package com.tencent.qcloud.tuicore.interfaces;

import com.tencent.qcloud.tuicore.component.TitleBarLayout;

public interface ILayout {
    TitleBarLayout getTitleBar();

    void setParentLayout(Object parent);
}
