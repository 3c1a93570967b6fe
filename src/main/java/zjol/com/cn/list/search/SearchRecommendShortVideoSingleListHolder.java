/*
 * Shows a single recommended video: the author's avatar, name and publish time, the title with
 * search terms highlighted, and the cover. Only element 0 of the bound list is displayed. Tapping
 * the cover opens the full-screen vertical player with the element list, and tapping the author
 * header opens the author's URL. Click listeners are reassigned on every bind and capture that
 * bind's article.
 */
package zjol.com.cn.list.search;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalvimex.biz.core.glide.AppGlideOptions;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.BigDataWrapper;
import cn.com.jalvimex.biz.core.model.HighLightBean;
import cn.com.jalvimex.biz.core.nav.Nav;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.core.utils.click.ClickUtils;

import java.util.List;

import zjol.com.cn.list.R;
import zjol.com.cn.list.bean.search.SearchRecommendShortVideoBean;
import zjol.com.cn.list.widget.HighLightSpan;

public class SearchRecommendShortVideoSingleListHolder extends BaseRecyclerViewHolder<SearchRecommendShortVideoBean> {
  private ImageView avatarView;
  private TextView contentView;
  private ImageView pictureView;
  private TextView nameView;
  private TextView publishView;
  private View topView;


  public SearchRecommendShortVideoSingleListHolder(ViewGroup parent) {
    super(parent, R.layout.module_list_layout_search_recommend_short_video_single);
    initView();
  }


  //判断标记是否合法
  private boolean isHighlightValid(HighLightBean highLightBean, int strLength, String sourceString) {
    if (sourceString == null || highLightBean == null || highLightBean.getStart() < 0 || highLightBean.getEnd() > strLength) {
      return false;
    }

    if (!sourceString.startsWith(highLightBean.getContent(), highLightBean.getStart())) {
      return false;
    }

    return true;
  }

  //高亮搜索词语
  private void applyHighlight() {
    // Requires at least one element; the same element 0 is used by bindView.
    ArticleBean articleBean = mData.getElements().get(0);
    // With no highlight list, or an empty one, the plain title is shown.
    if (articleBean.getHighlight_fields() == null || articleBean.getHighlight_fields().getList_title() == null || articleBean.getHighlight_fields().getList_title().isEmpty()) {
      contentView.setText(articleBean.getList_title());
      return;
    }
    List<HighLightBean> highLightBeans = articleBean.getHighlight_fields().getList_title();

    SpannableString spannableString = new SpannableString(articleBean.getList_title());

    // Each valid mark gets its own span coloured color_40a7ff; invalid marks are skipped silently,
    // so one bad mark does not drop the others.
    for (HighLightBean highLightBean : highLightBeans) {
      if (isHighlightValid(highLightBean, spannableString.length(), articleBean.getList_title())) {
        spannableString.setSpan(new HighLightSpan(R.color.color_40a7ff, contentView.getContext()), highLightBean.getStart(), highLightBean.getEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
    }

    contentView.setText(spannableString);
  }

  private void initView() {
    avatarView = itemView.findViewById(R.id.iv_avatar);
    contentView = itemView.findViewById(R.id.tv_content);
    pictureView = itemView.findViewById(R.id.iv_picture);
    nameView = itemView.findViewById(R.id.tv_name);
    publishView = itemView.findViewById(R.id.tv_publish);
    topView = itemView.findViewById(R.id.rl_top);
  }

  @Override
  public void bindView() {
    if (mData == null) {
      return;
    }
    // Declared final so the click listeners below can capture this bind's article.
    final ArticleBean articleBean = mData.getElements().get(0);
    nameView.setText(articleBean.getAccount_nick_name());
    publishView.setText(articleBean.getTimeline());

    applyHighlight();

    GlideApp.with(avatarView)
        .load(articleBean.getAuthor_img())
        .apply(AppGlideOptions.circleWithDefaultBorderOptions())
        .into(avatarView);
    // The cover is loaded only after the item's next layout pass. The listener removes itself
    // first, so it fires once per bind.
    itemView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        itemView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        GlideApp.with(pictureView)
            .load(articleBean.getFirstPic())
            .apply(AppGlideOptions.bigOptions())
            .into(pictureView);

      }
    });

    pictureView.setOnClickListener(v -> {
      if(ClickUtils.isFastClick()){
        return;
      }
      // Element flags are set the same way as in the multi-video row before the player opens.
      for(ArticleBean item:mData.getElements()){
        if(item.getDoc_type()==10||item.getDoc_type()==9){
          item.setFromRecommend(true);
          item.setQueryRecommendVideo(false);
        }
      }

      Bundle bundle = new Bundle();
      // Unlike the multi-video row, no position extra is passed here.
      bundle.putBinder("data", new BigDataWrapper<>(mData.getElements()));
      Nav.with(itemView.getContext()).setExtras(bundle).toPath(DisplayUtils.getString(R.string.router_path_player_full_screen_local_vertical));

    });

    topView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if(ClickUtils.isFastClick()){
          return;
        }
        // The author header opens the author's page, with fast repeated taps dropped.
        Nav.with(v.getContext()).to(articleBean.getAuthor_url());
      }
    });

  }
}
