// Stand-in for the Ariver mini-app container (com.alibaba.ariver, Alibaba's closed SDK that no Maven
// registry serves): only what the Jupiter portal pages call.
package com.alibaba.ariver.app.api;

import android.app.Activity;

/** What ties a page to the activity that shows it. */
public interface PageContext {
    Activity getActivity();
}
