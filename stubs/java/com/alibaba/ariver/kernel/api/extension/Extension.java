// Stand-in for the Ariver mini-app container (com.alibaba.ariver, Alibaba's closed SDK that no Maven
// registry serves): only what the Jupiter portal pages call.
package com.alibaba.ariver.kernel.api.extension;

/** An extension bound to a node. */
public interface Extension {
    void onInitialized();

    void onFinalized();
}
