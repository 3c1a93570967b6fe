/*
 * Shows shared cards as web or picture rows chosen by card type, and also passes the list size to
 * each holder. Type 1 rows get the content string and the size; all other types get only the size.
 */
package cn.com.jalvimex.biz.core.ui.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.ui.holder.NewsCardSharePicHolder;
import cn.com.jalvimex.biz.core.ui.holder.NewsCardShareWebHolder;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.model.CardListBean;

import java.util.List;

public class NewsCardSharePicListAdapter extends BaseRecyclerAdapter<CardListBean> {

    private String mCardContent;
    /**
     * The same list reference given to the base class. Its size is read each time a holder is
     * created, so a holder keeps the count current at its creation.
     */
    private List<CardListBean> mCardList;

    public NewsCardSharePicListAdapter(String content, List<CardListBean> datas) {
        super(datas);
        mCardContent = content;
        mCardList = datas;
    }
    @Override
    public int getAbsItemViewType(int position) {
        return getData(position).getType();
    }

    @Override
    public BaseRecyclerViewHolder<CardListBean> onAbsCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new NewsCardShareWebHolder(parent,mCardContent,mCardList.size());
        }
        return new NewsCardSharePicHolder(parent,mCardList.size());
    }
}
