package zjol.com.cn.fashion.adapter;

import android.view.ViewGroup;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.ProposalRecommendBean;
import cn.com.jalvimex.biz.core.model.type.RefType;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;

import java.util.List;

import zjol.com.cn.fashion.R;
import zjol.com.cn.list.holder.factory.NormalFeedHolderFactory;

/**
 * List of the community tab's follow page. FollowFragment fills it with followed and recommended
 * articles, the "people you may like" card (a ProposalRecommendBean) and Integer markers before
 * the recommended part: 101 heads a list that is only recommendations, 102 goes between the
 * followed and the recommended articles. Articles and cards use the news feed's holders.
 */
public class FollowAdapter extends BaseRecyclerAdapter<Object> {

    /** Marker items as FollowFragment adds them. */
    private static final int MARKER_TITLE_TOP = 101;
    private static final int MARKER_TITLE_CENTER = 102;

    /** View types of the markers, kept clear of the feed types of NormalFeedHolderFactory. */
    private static final int VIEW_TYPE_TITLE_TOP = 10101;
    private static final int VIEW_TYPE_TITLE_CENTER = 10102;

    public FollowAdapter(List<Object> data) {
        super(data);
    }

    @Override
    public int getAbsItemViewType(int position) {
        Object item = getData(position);
        if (item instanceof Integer) {
            return ((Integer) item) == MARKER_TITLE_TOP ? VIEW_TYPE_TITLE_TOP : VIEW_TYPE_TITLE_CENTER;
        }
        if (item instanceof ArticleBean) {
            return NormalFeedHolderFactory.resolveFeedType((ArticleBean) item);
        }
        if (item instanceof ProposalRecommendBean
                && ((ProposalRecommendBean) item).getRef_type() == RefType.RECOMMEND_USER.getType()) {
            // the feed's user card: style 91 is its other look
            return ((ProposalRecommendBean) item).getStyle() == 91 ? 77 : 76;
        }
        return 2;
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_TITLE_TOP) {
            return new StaticViewHolder(parent, R.layout.module_list_item_follow_recommend_title_top);
        }
        if (viewType == VIEW_TYPE_TITLE_CENTER) {
            return new StaticViewHolder(parent, R.layout.module_list_item_follow_recommend_title_center);
        }
        return NormalFeedHolderFactory.createViewHolder(parent, viewType);
    }
}
