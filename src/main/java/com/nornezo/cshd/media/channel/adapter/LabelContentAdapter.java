/*
 * Binds the labels of one filter category and records their selected flags into the shared
 * mapList. Once there are as many maps as categories, it gives FiltrateView each category's type
 * name and calls requestData for the first load. Label clicks are debounced and forwarded to
 * FiltrateView with this adapter and mapList, then reported through statisticClick.
 */
package com.nornezo.cshd.media.channel.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.nornezo.cbn.common.utilcode.util.ClickUtils;
import com.nornezo.cshd.R;
import com.nornezo.cshd.media.channel.widget.FiltrateView;
import com.nornezo.cshd.net.entity.channel.LabelContentBean;
import com.nornezo.cshd.net.entity.channel.LabelContentList;
import com.nornezo.library.adapter.base.BaseQuickAdapter;
import com.nornezo.library.adapter.base.viewholder.BaseViewHolder;

import java.util.HashMap;
import java.util.List;

public class LabelContentAdapter extends BaseQuickAdapter<LabelContentBean, BaseViewHolder> {
    public FiltrateView filtrateView;
    public HashMap<Integer,Boolean> selectStateList;
    private List<LabelContentBean> list;
    private int parentPosition;
    private List<HashMap<Integer,Boolean>> mapList;


    public LabelContentAdapter(@Nullable List<LabelContentBean> data, int parentPosition,FiltrateView filtrateView,List<HashMap<Integer, Boolean>> mapList) {
        super(R.layout.wasu_layout_text_label, data);
        this.filtrateView = filtrateView;
        this.parentPosition = parentPosition;
        list = data;
        this.mapList = mapList;

    }

    /**
     * Snapshots each label's selected flag keyed by index. Example: three labels with only the
     * first selected give {0:true, 1:false, 2:false}.
     */
    public void setData(List<LabelContentList> data) {
        selectStateList = new HashMap<>();
        for (int i = 0;i < list.size();i++) {
            selectStateList.put(i,list.get(i).getSelected());
        }
        mapList.add(selectStateList);
        // Fires only when the count equals the category total exactly. With 3 categories, the
        // third row's setData triggers it; a fourth call from a rebind does not fire again.
        if (mapList.size() == data.size()) {
            for (int i =0; i<data.size() ; i++) {
                filtrateView.setTypeName(i,mapList);

            }
        filtrateView.requestData();
        }
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, LabelContentBean item) {

        TextView tv_label_text = (TextView) baseViewHolder.getView(R.id.tv_label_text);
        baseViewHolder.setText(R.id.tv_label_text,item.getName());
        // Index comes from indexOf, so duplicate equal items share the first one's index.
        final int index = getData().indexOf(item);

        // Reads this row's map at parentPosition, so mapList must already hold a map at that
        // index.
        tv_label_text.setSelected(mapList.get(parentPosition).get(index));

        tv_label_text.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                // Hands FiltrateView the clicked index, the row, this adapter and the shared maps;
                // the selection change itself happens in FiltrateView.
                filtrateView.onClickListener(index,parentPosition, LabelContentAdapter.this,mapList);
                filtrateView.statisticClick(index,parentPosition,item);

            }
        });
    }
}
