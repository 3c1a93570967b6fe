/*
 * Shows up to three recommended text entries in three fixed containers. bindView hides all three,
 * then fills and shows one container for each element of mData in order. A list of two leaves the
 * third hidden, and elements past the third are ignored.
 */
package zjol.com.cn.list.holder;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import zjol.com.cn.list.R;
import zjol.com.cn.list.widget.RecommendNewsTextContainer;

public class RecommendNewsText3ItemHolder extends RecommendNewsTextSuperHolder {

    private RecommendNewsTextContainer firstContainer; //第一个item
    private RecommendNewsTextContainer secondContainer;
    private RecommendNewsTextContainer thirdContainer;

    public RecommendNewsText3ItemHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_list_layout_recomment_news_text3);
        initView();
    }

    private void initView() {
        firstContainer = itemView.findViewById(R.id.custom_view0);
        secondContainer = itemView.findViewById(R.id.custom_view1);
        thirdContainer = itemView.findViewById(R.id.custom_view2);
    }

    @Override
    public void bindView() {
        // Hiding all three first clears containers left visible by an earlier, longer list when
        // the holder is recycled.
        firstContainer.setVisibility(View.GONE);
        secondContainer.setVisibility(View.GONE);
        thirdContainer.setVisibility(View.GONE);
        for (int i = 0; i < mData.size(); i++) {
            if (i == 0) {
                firstContainer.setData(mData.get(0));
                firstContainer.setVisibility(View.VISIBLE);
            } else if (i == 1) {
                secondContainer.setData(mData.get(1));
                secondContainer.setVisibility(View.VISIBLE);
            } else if (i == 2) {
                thirdContainer.setData(mData.get(2));
                thirdContainer.setVisibility(View.VISIBLE);
            }
        }
    }

}
