/*
 * Recycler adapter over a list of AlbumBean items. The base adapter is given the list, and every
 * row, whatever its view type, is built as an AlbumHolder.
 */
package com.jalvimex.video.choose.multi;

import android.view.ViewGroup;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;
import com.jalvimex.video.choose.multi.preview.AlbumHolder;

import java.util.List;

/**
 * 相册adapter
 */
public class FileAlbumAdapter extends BaseRecyclerAdapter<AlbumBean> {

    public FileAlbumAdapter(List<AlbumBean> list) {
        super(list);
    }


    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(ViewGroup parent, int viewType) {
        return new AlbumHolder(parent);
    }

}
