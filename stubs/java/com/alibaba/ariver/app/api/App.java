// Stand-in for the Ariver mini-app container (com.alibaba.ariver, Alibaba's closed SDK that no Maven
// registry serves): only what the Jupiter portal pages call.
package com.alibaba.ariver.app.api;

import android.os.Bundle;

import com.alibaba.ariver.kernel.api.extension.ExtensionManager;
import com.alibaba.ariver.kernel.api.node.Node;

/** A started app: its id, start and scene params and its active page. */
public interface App extends Node {
    String getAppId();

    Bundle getStartParams();

    Bundle getSceneParams();

    Page getActivePage();

    ExtensionManager getExtensionManager();
}
