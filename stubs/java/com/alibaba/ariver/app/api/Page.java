// Stand-in for the Ariver mini-app container (com.alibaba.ariver, Alibaba's closed SDK that no Maven
// registry serves): only what the Jupiter portal pages call.
package com.alibaba.ariver.app.api;

import com.alibaba.ariver.kernel.api.node.Node;

/** A page of an app: the url it shows. */
public interface Page extends Node {
    String getPageURI();

    App getApp();

    PageContext getPageContext();
}
