/*
 * Shows the articles of a subject list in one layout, creating a SubjectListItemHolder for every
 * position and leaving data binding to the base adapter.
 */
package zjol.com.cn.list.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.model.ArticleBean;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;

import java.util.List;

import zjol.com.cn.list.holder.SubjectListItemHolder;

/**
 * @describe 专题列表适配器
 */
public class SubjectListItemAdapter extends BaseRecyclerAdapter<ArticleBean> {

    public SubjectListItemAdapter(List<ArticleBean> data) {
        super(data);
    }


    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SubjectListItemHolder(parent);
    }
}
