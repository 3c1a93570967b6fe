// Stand-in for the Ariver mini-app container (com.alibaba.ariver, Alibaba's closed SDK that no Maven
// registry serves): only what the Jupiter portal pages call.
package com.alibaba.ariver.point;

import com.alibaba.ariver.kernel.api.extension.Extension;

/** Asked to go back in the page's render (web history) on the back key. */
public interface RenderGoBackPoint extends Extension {
    void renderGoBack();
}
