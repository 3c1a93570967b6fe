/*
 * Maps a mixed feed of articles and recommendation cards to row layouts. getAbsItemViewType turns
 * each item into an integer type code, and onAbsCreateViewHolder turns that code into a holder
 * class, so the two must agree: a code with no case falls to FollowTextHolder. ArticleBean rows
 * are chosen by doc_type, then list_style. ProposalRecommendBean rows are chosen by ref_type, then
 * a style number. onBindViewHolder handles partial refreshes by payload.
 */
package zjol.com.cn.list.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.ProposalRecommendBean;
import cn.com.jalvimex.biz.core.model.type.RefType;
import cn.com.jalvimex.biz.core.utils.NewsUtils;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;

import java.util.List;

import zjol.com.cn.list.holder.FollowHorizontalVideoHolder;
import zjol.com.cn.list.holder.FollowMultiImageHolder;
import zjol.com.cn.list.holder.FollowTextHolder;
import zjol.com.cn.list.holder.FollowTextImageHolder;
import zjol.com.cn.list.holder.RecommendCirclesHolder;
import zjol.com.cn.list.holder.RecommendCirclesStyleTwoHolder;
import zjol.com.cn.list.holder.RecommendPicBigImageHolder;
import zjol.com.cn.list.holder.RecommendPicHolder;
import zjol.com.cn.list.holder.RecommendPicStyleFifthHolder;
import zjol.com.cn.list.holder.RecommendTopicHolder;
import zjol.com.cn.list.holder.RecommendTopicSecondStyleHolder;
import zjol.com.cn.list.holder.RecommendUserContentBigCardHolder;
import zjol.com.cn.list.holder.RecommendUserContentHolder;
import zjol.com.cn.list.holder.RecommendUserHolder;
import zjol.com.cn.list.holder.RecommendUserWithImageColorHolder;
import zjol.com.cn.list.holder.RecommendVideoGalleryHolder;
import zjol.com.cn.list.holder.RecommendVideoHorizontalHolder;
import zjol.com.cn.list.holder.RecommendVideoVerticalHolder;
import zjol.com.cn.list.holder.RecommendVoteHolder;
import zjol.com.cn.list.holder.SuperNewsHolder;
import zjol.com.cn.list.holder.community.CommunityHorizontalVideoHolder;
import zjol.com.cn.list.holder.community.CommunityLongNewsHolder;
import zjol.com.cn.list.holder.community.CommunityTextHolder;
import zjol.com.cn.list.holder.community.CommunityTextMultiImageHolder;
import zjol.com.cn.list.holder.community.CommunityTextSingleImageHolder;
import zjol.com.cn.list.holder.community.CommunityVerticalVideoHolder;

public class CommunityBaseAdapter<T> extends BaseRecyclerAdapter<T> {

    public CommunityBaseAdapter(List<T> data) {
        super(data);
    }

    /**
     * Codes only need to be distinct within this adapter. Each code returned here except 1 has a
     * matching case below, and 1 is served by the default text-only holder.
     */
    @Override
    public int getAbsItemViewType(int position) {
        T t = getData(position);
        if (t instanceof ArticleBean) {
            ArticleBean bean = (ArticleBean) t;
            int doc_type = bean.getDoc_type();
            int list_style = bean.getList_style();

            // The doc_type checks come before any list_style check. For example, an article with
            // doc_type 12 and list_style 2 becomes a 23, 24 or 25 row rather than a big-image row.
            if (doc_type == 10) {
                int[] size = NewsUtils.getPictureSize(bean.getListPicUrl(0));
                // Orientation comes from the size NewsUtils derives from the first list picture
                // URL. For example, 1280 by 720 gives 27, while a square or taller picture gives
                // 26.
                if (size[0] > size[1]) { // horizontal
                    return 27;
                }
                return 26; // vertical

            } else if (doc_type == 12) {
                // A null list counts as no images; for example, three pictures fall through both
                // checks to 25.
                if (bean.getList_pics() == null || bean.getList_pics().isEmpty()) {
                    return 23; // no image
                }
                if (bean.getList_pics().size() == 1) {
                    return 24; // single image
                }
                return 25; // multi image
            } else if (doc_type == 13) {
                return 28; // doc_type 13 long news
            } else if (list_style == 2) {
                return 2; // big image
            } else if (list_style == 3) {
                return 3; // multi image
            } else if (list_style == 7) {
                return 6; // horizontal video
            } else if (list_style == 8) {
                // The type lookup itself writes a 3:1 custom ratio onto the bean. The row then
                // uses the same horizontal-video holder as style 7, with the bean carrying that
                // ratio.
                bean.setList_pic_custom_scale("3:1");
                return 6; // horizontal video
            } else if (list_style == 50 && bean.getSubject_show_article() != null) {
                return 1;
            } else {// text with no pic
                // Only a non-empty title with no pictures yields 1. Any other case, such as a
                // titled article with one picture, leaves the chain and reaches the fallback 2
                // below.
                if (!TextUtils.isEmpty(bean.getList_title()) && (bean.getList_pics() == null || bean.getList_pics().isEmpty()))
                    return 1;
            }
            return 2;
        } else if (t instanceof ProposalRecommendBean) {
            ProposalRecommendBean bean = (ProposalRecommendBean) t;
            // Both values are boxed and compared with int codes by unboxing. The ref type picks
            // the card family, and the style picks a variant inside it.
            Integer refType = bean.getRef_type();
            Integer style = bean.getStyle();

            if (refType == RefType.RECOMMEND_USER.getType()) {
                if (style == 91) {
                    return 77;
                }
                return 76;// recommend user
            } else if (refType == RefType.RECOMMEND_TOPIC.getType()) {
                if (style == 51) {
                    return 81; // second style
                }
                return 80; // topic
            } else if (refType == RefType.RECOMMEND_USER_CONTENT.getType()) {
                if (style == 42) {
                    return 94;// recommend user content big card
                }
                return 93; // recommend user content
            } else if (refType == RefType.RECOMMEND_CIRCLES.getType()) { //recommend circles
                if (style == 111) {
                    return 130; // recommend circles style two
                }
                return 84; // recommend circles
            } else if (refType == RefType.RECOMMEND_PICTURE.getType()) {
                // Styles 61 to 64 each get their own code; any other style value gives 87.
                if (style == 61) {
                    return 88; // big image
                }
                else if (style == 62) {
                    return 89;
                }
                else if (style == 63) {
                    return 90;
                }
                else if (style == 64) {
                    return 91; // fifth style
                }
                return 87; // recommend picture
            } else if (refType == RefType.RECOMMEND_VOTE.getType()) {
                return 123; // vote
            } else if (refType == RefType.RECOMMEND_SHORT_VIDEO.getType()) {
                // Any style other than 81 or 82 is treated as the vertical video card.
                if (style == 81) {
                    return 53; // gallery
                } else if (style == 82) {
                    return 52; // horizontal
                } else {
                    return 51; // vertical
                }
            }
            // A recommendation with a ref type none of these branches knows is shown with the
            // big-image holder.
            return 2;
        }

        // Items of any other class also fall back to the big-image holder.
        return 2;
    }

    /**
     * Builds a holder for a code from getAbsItemViewType. Adding a new row kind needs a new code
     * in both methods.
     */
    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseRecyclerViewHolder viewHolder;
        switch (viewType) {
            case 2: //big image
                viewHolder = new FollowTextImageHolder(parent);
                break;
            case 3: //multi image
                viewHolder = new FollowMultiImageHolder(parent);
                break;
            case 26: //vertical video
                viewHolder = new CommunityVerticalVideoHolder(parent);
                break;
            case 27: //horizontal video
                viewHolder = new CommunityHorizontalVideoHolder(parent);
                break;
            case 23: //no pic
                viewHolder = new CommunityTextHolder(parent);
                break;
            case 24: //single pic
                viewHolder = new CommunityTextSingleImageHolder(parent);
                break;
            case 25: //multi pic
                viewHolder = new CommunityTextMultiImageHolder(parent);
                break;
            case 6: //horizontal video
                viewHolder = new FollowHorizontalVideoHolder(parent);
                break;
            case 28:
                viewHolder = new CommunityLongNewsHolder(parent);
                break;
            case 87:
                // The style number goes to RecommendPicHolder: 0 for type 87, and 62 and 63 for
                // types 89 and 90, mirroring the style values tested above.
                viewHolder = new RecommendPicHolder(parent, 0);
                break;
            case 88:
                viewHolder = new RecommendPicBigImageHolder(parent);
                break;
            case 89:
                viewHolder = new RecommendPicHolder(parent, 62);
                break;
            case 90:
                viewHolder = new RecommendPicHolder(parent, 63);
                break;
            case 76:
                viewHolder = new RecommendUserHolder(parent);
                break;
            case 77:
                viewHolder = new RecommendUserWithImageColorHolder(parent);
                break;
            case 80:
                viewHolder = new RecommendTopicHolder(parent);
                break;
            case 93:
                viewHolder = new RecommendUserContentHolder(parent);
                break;
            case 51:
                viewHolder = new RecommendVideoVerticalHolder(parent);
                break;
            case 52:
                viewHolder = new RecommendVideoHorizontalHolder(parent);
                break;
            case 53:
                viewHolder = new RecommendVideoGalleryHolder(parent);
                break;
            case 94:
                viewHolder = new RecommendUserContentBigCardHolder(parent);
                break;
            case 91:
                viewHolder = new RecommendPicStyleFifthHolder(parent);
                break;
            case 84: //recommend circles
                viewHolder = new RecommendCirclesHolder(parent);
                break;
            case 130: //recommend circles style two
                viewHolder = new RecommendCirclesStyleTwoHolder(parent);
                break;
            case 123:
                viewHolder = new RecommendVoteHolder(parent);
                break;
            case 81:
                viewHolder = new RecommendTopicSecondStyleHolder(parent);
                break;
            // Type 1 and any unknown code land here and get the plain text row.
            default: //other views
                viewHolder = new FollowTextHolder(parent);
                break;
        }
        return viewHolder;
    }

    /**
     * Partial rebinds: a payload string naming one change refreshes only that part of the holder
     * instead of rebinding the whole row.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // Branches are tried in the order follow, comment, praise, and only one runs. A payload
        // whose holder class doesn't match falls on to the next test and finally to a full bind.
        if (payloads.contains("payload_update_follow_status") && holder instanceof SuperNewsHolder) {
            SuperNewsHolder superNewsHolder = (SuperNewsHolder) holder;
            superNewsHolder.refreshFollowStatus();

        } else if (payloads.contains("payload_update_comment_count") && (holder instanceof SuperNewsHolder || holder instanceof RecommendVoteHolder)) {
            if (holder instanceof SuperNewsHolder) {
                SuperNewsHolder newsHolder = (SuperNewsHolder) holder;
                newsHolder.refreshBottom();
            } else {
                RecommendVoteHolder newsHolder = (RecommendVoteHolder) holder;
                newsHolder.updateCommentCount();
            }

        } else if (payloads.contains("payload_update_praise_count") && holder instanceof SuperNewsHolder) {
            SuperNewsHolder newsHolder = (SuperNewsHolder) holder;
            newsHolder.setBottomState(false);

        } else {
            // An empty payload list, an unknown payload or a holder that fits no branch gets the
            // base class's full bind.
            super.onBindViewHolder(holder, position, payloads);
        }
    }
}
