/*
 * Focus banner header for live lists. It reuses RecommendFocusHolder and, after each setData,
 * resizes itself: with null data it collapses to zero height with no margins, otherwise it wraps
 * its content with 15dp top and bottom margins. Every bind also turns on the banner's auto
 * scrolling.
 */
package zjol.com.cn.list.holder;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selrovel.core.utils.AppUtils;

import zjol.com.cn.list.bean.RecommendArticleFocusBean;

public class LiveFocusHeader extends RecommendFocusHolder {

    public LiveFocusHeader(ViewGroup parent) {
        super(parent);
    }

    /**
     * 强制调整 itemView 的上下 margin 值
     *
     * @param data 焦点数据
     */
    private void adjustItemMargins(RecommendArticleFocusBean data) {
        // Only RecyclerView.LayoutParams are changed; with any other params type the row keeps its
        // current size.
        if (data == null) {
            itemView.getLayoutParams();
            // 没有焦点数据, 隐藏它
            if (itemView.getLayoutParams() instanceof RecyclerView.LayoutParams) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                params.topMargin = 0;
                params.bottomMargin = 0;
                params.height = 0;
            }
        } else {
            if (itemView.getLayoutParams() instanceof RecyclerView.LayoutParams) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                params.topMargin = AppUtils.dp2px(15f);
                params.bottomMargin = AppUtils.dp2px(15f);
                params.height = RecyclerView.LayoutParams.WRAP_CONTENT;
            }
        }
    }

    @Override
    public void bindView() {
        super.bindView();

        // Runs on every bind, after the base class has bound the banner.
        this.banner.setAuto(true);
    }

    @Override
    public void setData(RecommendArticleFocusBean data) {
        super.setData(data);
        // Margins are set after the base stores the data, so null data still reaches the collapse
        // branch.
        adjustItemMargins(data);
    }
}
