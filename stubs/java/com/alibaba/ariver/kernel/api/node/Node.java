// Stand-in for the Ariver mini-app container (com.alibaba.ariver, Alibaba's closed SDK that no Maven
// registry serves): only what the Jupiter portal pages call.
package com.alibaba.ariver.kernel.api.node;

/** A node of the container tree (app, page) that extensions are bound to. */
public interface Node {
}
