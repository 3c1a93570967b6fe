/*
 * Shows ScanEntity rows of two kinds. getAbsItemViewType tags each entry as an image row or an add
 * row, and onAbsCreateViewHolder maps that tag to a holder class, so both methods must use the
 * same two constants.
 */
package cn.com.jalvimex.me.adapter.feedback;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.com.jalvimex.me.holder.feedback.FeedbackAddImageViewHolder;
import cn.com.jalvimex.me.holder.feedback.FeedbackImageViewHolder;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.model.ScanEntity;

import java.util.List;

public class FeedbackImageAdapter extends BaseRecyclerAdapter<ScanEntity> {

    public static final int viewTypeImage = 0;
    public static final int viewTypeAdd = 1;

    public FeedbackImageAdapter(List<ScanEntity> data) {
        super(data);
    }

    @Override
    public int getAbsItemViewType(int position) {
        // A null URI marks an add entry: an entry whose getUri() returns null gets type 1 and a
        // FeedbackAddImageViewHolder, and any non-null URI gets type 0.
        if (datas.get(position).getUri()!=null){
            return  viewTypeImage;
        }else {
            return viewTypeAdd;
        }
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
       if (viewType == viewTypeImage){
           return new FeedbackImageViewHolder(parent);
       }else {
           return new FeedbackAddImageViewHolder(parent);
       }

    }

}
