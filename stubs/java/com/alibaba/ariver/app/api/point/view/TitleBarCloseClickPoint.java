// Stand-in for the Ariver mini-app container (com.alibaba.ariver, Alibaba's closed SDK that no Maven
// registry serves): only what the Jupiter portal pages call.
package com.alibaba.ariver.app.api.point.view;

import com.alibaba.ariver.kernel.api.extension.Extension;

/** Told when the title bar's close button is tapped. */
public interface TitleBarCloseClickPoint extends Extension {
    void onCloseClick();
}
