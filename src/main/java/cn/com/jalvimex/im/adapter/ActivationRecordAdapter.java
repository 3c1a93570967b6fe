/*
 * Supplies rows for a RecyclerView list of lottery record entries. Each row is inflated from
 * im_item_actication_record and wrapped in an ActivationRecordHolder, and every holder gets the
 * same click listener that was passed to the constructor.
 */
package cn.com.jalvimex.im.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.jalvimex.im.R;
import cn.com.jalvimex.im.bean.ActivityRecordBean;
import cn.com.jalvimex.im.holder.ActivationRecordHolder;

import com.obribex.adapter.BaseRecyclerAdapter;

import java.util.List;

public class ActivationRecordAdapter extends BaseRecyclerAdapter<ActivityRecordBean.LotteryRecordListBean> {
    View.OnClickListener clickLitener;

    public ActivationRecordAdapter(List<ActivityRecordBean.LotteryRecordListBean> data, View.OnClickListener clickLitener) {
        super(data);
        this.clickLitener = clickLitener;
    }

    @Override
    public ActivationRecordHolder onAbsCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflating with attachToRoot false leaves the RecyclerView to attach the row itself.
        return new ActivationRecordHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.im_item_actication_record, viewGroup, false), clickLitener);
    }
}
