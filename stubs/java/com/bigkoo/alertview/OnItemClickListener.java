// Stand-in for com.bigkoo.alertview.OnItemClickListener (com.bigkoo:alertview, not served by the registry here).
package com.bigkoo.alertview;

public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
