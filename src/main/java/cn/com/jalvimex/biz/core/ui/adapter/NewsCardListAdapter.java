/*
 * Shows CardListBean cards in two row types chosen by each card's type value. Type 1 rows are web
 * holders that also receive the content string given to the constructor. Every other type becomes
 * a picture holder.
 */
package cn.com.jalvimex.biz.core.ui.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.ui.holder.NewsCardPicViewHolder;
import cn.com.jalvimex.biz.core.ui.holder.NewsCardWebViewHolder;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.model.CardListBean;

import java.util.List;

public class NewsCardListAdapter extends BaseRecyclerAdapter<CardListBean> {

    private String mCardContent;


    public NewsCardListAdapter(String content, List<CardListBean> datas) {
        super(datas);
        mCardContent = content;
    }

    @Override
    public int getAbsItemViewType(int position) {
        // Uses the card's own type as the RecyclerView view type, so onAbsCreateViewHolder
        // receives it directly.
        return datas.get(position).getType();
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(@NonNull ViewGroup parent,int viewType) {
        if (viewType == 1) {
            return new NewsCardWebViewHolder(parent,mCardContent);
        }
        return new NewsCardPicViewHolder(parent);
    }
}
