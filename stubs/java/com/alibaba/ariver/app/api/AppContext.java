// Stand-in for the Ariver mini-app container (com.alibaba.ariver, Alibaba's closed SDK that no Maven
// registry serves): only what the Jupiter portal pages call.
package com.alibaba.ariver.app.api;

import androidx.fragment.app.FragmentActivity;

/** What ties an app to the activity that shows it. */
public interface AppContext {
    FragmentActivity getActivity();
}
