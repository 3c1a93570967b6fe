/*
 * Shows a list of location strings as rows: the base adapter keeps the list given to the
 * constructor, each row is a LocationViewHolder built from the location item layout, and bindView
 * writes the row's string into its one text view.
 */
package com.jalvimex.video.submit;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;
import com.jalvimex.video.R;

import java.util.List;

public class LocationAdapter extends BaseRecyclerAdapter<String> {
    public LocationAdapter(List<String> mData) {
        super(mData);
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same holder, so viewType has no effect.
        return new LocationViewHolder(parent);
    }


    static class LocationViewHolder extends BaseRecyclerViewHolder<String> {
        TextView locationText;
        public LocationViewHolder(@NonNull ViewGroup parent) {
            super(parent, R.layout.svideo_publish_location_item);
            locationText = itemView.findViewById(R.id.text);
        }

        @Override
        public void bindView() {
            locationText.setText(mData);
        }
    }
}
