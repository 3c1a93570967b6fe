/*
 * Shows a mixed list in which String items become image rows built by ReporterHelpReplyImageHolder
 * and every other item becomes a row with a fixed empty layout. getAbsItemViewType picks the type
 * from the item's class, and onAbsCreateViewHolder maps that type to a holder.
 */
package cn.com.jalvimex.comment.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.com.jalvimex.comment.R;
import cn.com.jalvimex.comment.holder.ReporterHelpReplyImageHolder;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;

import java.util.List;

public class ReporterHelpReplyImageAdapter extends BaseRecyclerAdapter {
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_EMPTY = 2;

    public ReporterHelpReplyImageAdapter(List list) {
        super(list);
    }

    @Override
    public int getAbsItemViewType(int position) {
        Object item = getData(position);
        // Any non-String item, null included, falls through to TYPE_EMPTY.
        if (item instanceof String) {
            return TYPE_IMAGE;
        }
        return TYPE_EMPTY;
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY) {
            return new StaticViewHolder(parent, R.layout.module_comment_item_reporter_help_reply_empty);
        } else {
            return new ReporterHelpReplyImageHolder(parent);
        }
    }
}
