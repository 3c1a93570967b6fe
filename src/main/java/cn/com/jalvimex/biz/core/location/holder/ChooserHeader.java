/*
 * Header page item that inflates the search-location header layout and sends clicks on its
 * tv_search view to the caller's listener.
 */
package cn.com.jalvimex.biz.core.location.holder;

import android.view.View;
import android.view.ViewGroup;

import cn.com.jalvimex.biz.core.R;

import com.obribex.adapter.page.PageItem;

public class ChooserHeader extends PageItem {

    public ChooserHeader(ViewGroup parent, View.OnClickListener listener) {
        super(parent, R.layout.module_biz_layout_search_location_header);
        // Passing a null listener leaves the search view with no click handler.
        this.findViewById(R.id.tv_search).setOnClickListener(listener);
    }
}
