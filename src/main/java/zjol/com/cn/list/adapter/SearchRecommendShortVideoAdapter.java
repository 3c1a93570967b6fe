/*
 * Shows ArticleBean rows, each in a FashionHolder constructed with 150dp converted to pixels by
 * AppUtils.dp2px; every view type gets the same holder and BaseRecyclerAdapter handles the rest.
 */
package zjol.com.cn.list.adapter;

import android.view.ViewGroup;

import cn.com.jalvimex.biz.core.model.ArticleBean;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.obribex.adapter.BaseRecyclerAdapter;
import com.selrovel.core.utils.AppUtils;

import java.util.List;

import zjol.com.cn.list.holder.FashionHolder;

/**
 * Description:搜索页推荐短视频适配器
 */

public class SearchRecommendShortVideoAdapter extends BaseRecyclerAdapter<ArticleBean> {

    public SearchRecommendShortVideoAdapter(List<ArticleBean> mDatas) {
        super(mDatas);
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(ViewGroup parent, int absViewType) {

        return new FashionHolder(parent, AppUtils.dp2px(150));
    }

}
