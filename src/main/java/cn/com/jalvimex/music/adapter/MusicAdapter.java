/*
 * Creates a MusicViewHolder for each row and passes on the action listener; with the one-argument
 * constructor the listener is null, and the use and clip buttons do nothing.
 */
package cn.com.jalvimex.music.adapter;

import android.view.ViewGroup;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;

import java.util.List;

public class MusicAdapter extends BaseRecyclerAdapter<MusicItem> {
    private MusicViewHolder.ActionListener actionListener;

    public MusicAdapter(List<MusicItem> list) {
        super(list);
    }

    public MusicAdapter(List<MusicItem> list, MusicViewHolder.ActionListener actionListener) {
        super(list);
        this.actionListener = actionListener;
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(ViewGroup parent, int viewType) {
        return new MusicViewHolder(parent,actionListener);
    }
}
