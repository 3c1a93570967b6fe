/*
 * Lays out a hot news list in which the first item follows the normal feed rules and later items
 * change style according to listType. onAbsCreateViewHolder turns the chosen numbers back into
 * holders: 74 gets the dedicated text holder, and every other number goes to
 * NormalFeedHolderFactory.
 */
package zjol.com.cn.list.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.model.ArticleBean;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;

import java.util.List;

import zjol.com.cn.list.holder.RecommendHotNewsTextItemHolder;
import zjol.com.cn.list.holder.factory.NormalFeedHolderFactory;

/**
 * @describe 热点新闻Adapter
 */
public class RecommendHotNewsAdapter extends BaseRecyclerAdapter<ArticleBean> {

    /**
     * 列表类型，21 时非首条使用热点头条文字样式
     */
    public int listType;

    public RecommendHotNewsAdapter(List<ArticleBean> data, int listType) {
        super(data);
        this.listType = listType;
    }


    @Override
    public int getAbsItemViewType(int position) {
        ArticleBean bean = getData(position);
        if (position == 0) { //第一位，走普通信息流样式判断
            // Position 0 always uses the factory's resolution, whatever the listType.
            return NormalFeedHolderFactory.resolveFeedType(bean);
        } else {
            // With listType 21, every item after the first gets 74. Otherwise an item with an
            // empty first list picture URL gets 1, and one with a picture gets 2.
            if (listType == 21) {//数据来源于 热点头条
                return 74;
            } else { //数据来源于 热点新闻
                if (TextUtils.isEmpty(bean.getListPicUrl(0))) { //文字样式
                    return 1;
                } else { //单图样式
                    return 2;
                }
            }
        }
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 74) { //热点头条item
            return new RecommendHotNewsTextItemHolder(parent);
        } else { //普通列表解析
            return NormalFeedHolderFactory.createViewHolder(parent, viewType);
        }
    }
}
