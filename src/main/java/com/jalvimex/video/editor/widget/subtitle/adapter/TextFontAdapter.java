/*
 * Holds the subtitle font items and the single selected item, preselecting the first item when the
 * list is non-empty and leaving the selection null when it is empty. Each ViewHolder gets a
 * reference to this adapter so it can read and write selectedItem, and it takes a copy of the
 * listener.
 */
package com.jalvimex.video.editor.widget.subtitle.adapter;

import android.view.ViewGroup;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;
import com.jalvimex.video.editor.widget.subtitle.SubtitleItem;
import com.jalvimex.video.editor.widget.subtitle.ViewHolder;

import java.util.ArrayList;

public class TextFontAdapter extends BaseRecyclerAdapter<SubtitleItem> {

    public TextFontAdapter(ArrayList<SubtitleItem> datas) {
        super(datas);
        if (datas.size() > 0) {
            selectedItem = datas.get(0);
        }
    }

    /**
     * Written on tap by ViewHolder.onItemClick and compared by reference in bindView.
     */
    public SubtitleItem selectedItem;
    public ViewHolder.SelectListener listener;

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder h = new ViewHolder(parent,this);
        // Copied at creation, so assigning listener afterwards does not reach holders that already
        // exist.
        h.listener = listener;
        return h;
    }

}
