/*
 * Binds a newspaper collection entry to a row that shows only its title.
 */
package zjol.com.cn.list.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.obribex.adapter.BaseRecyclerViewHolder;

import zjol.com.cn.list.R;
import zjol.com.cn.list.bean.NewspaperBean;

public class NewspaperHolder extends BaseRecyclerViewHolder<NewspaperBean.CollectListBean> {
    public TextView titleText;
    public NewspaperHolder(ViewGroup parent) {
        super(parent,R.layout.module_list_newspapar_holder);
        titleText=itemView.findViewById(R.id.module_list_tv_newspaper_title);
    }

    @Override
    public void bindView() {
        // Unlike the news holders, this holder has no base bind to call, so a null item just
        // leaves the previous text in place.
        if (mData==null) return;
        titleText.setText(mData.getTitle());
    }
}
