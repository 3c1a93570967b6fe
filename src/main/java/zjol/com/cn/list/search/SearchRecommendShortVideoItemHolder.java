/*
 * One card in the horizontal row of recommended short videos, showing a cover image and the list
 * title. Its width is fixed once, at construction, from the screen width.
 */
package zjol.com.cn.list.search;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.glide.AppGlideOptions;
import cn.com.jalvimex.biz.core.model.ArticleBean;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.DisplayUtils;

import zjol.com.cn.list.R;

public class SearchRecommendShortVideoItemHolder extends BaseRecyclerViewHolder<ArticleBean> {
  private ImageView pictureView;
  private TextView titleView;


  public SearchRecommendShortVideoItemHolder(@NonNull ViewGroup parent) {
    super(parent, R.layout.module_list_search_item_video_recommend);
    initView();

    // Screen width less 30 dp, scaled by 180/345: a 1080 px screen at density 3 gives (1080 - 90)
    // * 180 / 345 = 516 px. Multiplying before dividing keeps integer precision.
    itemView.getLayoutParams().width = (DisplayUtils.getScreenWidth()- DisplayUtils.dip2px(30.0F))*180/345;//按屏幕宽度计算条目宽度


  }

  private void initView() {
    pictureView = itemView.findViewById(R.id.iv_picture);
    titleView = itemView.findViewById(R.id.tv_title);
  }

  @Override
  public void bindView() {
    // Without data the previous cover and title stay.
    if (mData == null) {
      return;
    }
    GlideApp.with(pictureView)
        .load(mData.getFirstPic())
        .apply(AppGlideOptions.bigOptions())
        .into(pictureView);
    titleView.setText(mData.getList_title());

  }
}
