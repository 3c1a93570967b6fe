/*
 * Shows up to two articles side by side, the first on the left and the second on the right with a
 * divider between them; further entries are ignored.
 */
package zjol.com.cn.list.holder;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import zjol.com.cn.list.R;
import zjol.com.cn.list.widget.RecommendNewsTextContainer;

public class RecommendNewsText2ItemHolder extends RecommendNewsTextSuperHolder {

    View divider;

    RecommendNewsTextContainer rightContainer;

    RecommendNewsTextContainer leftContainer;

    public RecommendNewsText2ItemHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_list_recomment_news_text2_item);
        initView();
    }

    private void initView() {
        leftContainer = itemView.findViewById(R.id.custom_view0);
        rightContainer = itemView.findViewById(R.id.custom_view1);
        divider = itemView.findViewById(R.id.divider);
    }

    @Override
    public void bindView() {
        // Everything is hidden first so a recycled holder bound with fewer articles shows no stale
        // views; e.g. one article shows only the left side, with no divider.
        leftContainer.setVisibility(View.GONE);
        rightContainer.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);
        // mData must be non-null here.
        for (int i = 0; i < mData.size(); i++) {
            switch (i) {
                case 0:
                    leftContainer.setData(mData.get(0));
                    leftContainer.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    divider.setVisibility(View.VISIBLE);
                    rightContainer.setData(mData.get(1));
                    rightContainer.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    }
}
