/*
 * Lays out an article's topic labels as tappable tags in a FlexboxLayout, rebuilding all tags on
 * every bind. Each tag opens its label URL. When the context implements ArticleHost, the tap also
 * sends an analytics event built from the host's article plus the label's name and id.
 */
package zjol.com.cn.list.holder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.TopicLabelBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.torvavel.news.analytics.AnalyticsTracker;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

import zjol.com.cn.list.R;
import zjol.com.cn.list.bean.TopicLabelListWrapper;
import zjol.com.cn.list.callback.ArticleHost;

public class TopicListHolder extends BaseRecyclerViewHolder<TopicLabelListWrapper> {

  private FlexboxLayout flexLayout;

  public TopicListHolder(@NonNull ViewGroup parent) {
    super(parent, R.layout.module_list_topic_list_holder);
    flexLayout = itemView.findViewById(R.id.flex_layout);
  }

  public TopicListHolder(View itemView) {
    super(itemView);
    flexLayout = itemView.findViewById(R.id.flex_layout);
  }


  @Override
  public void bindView() {
    // Holders are recycled, so the old tags are removed first; otherwise each bind would append to
    // the previous set.
    flexLayout.removeAllViews();
    List<TopicLabelBean> data = mData.getTopic_labels();
    // The label list is read without a null check; null labels and labels with an empty name are
    // skipped.
    for (int i=0; i<data.size(); i++) {
      TopicLabelBean topicLabel = data.get(i);
      if (topicLabel != null && !TextUtils.isEmpty(topicLabel.getName())) {
        View view = createTagView(data.get(i), flexLayout);
        flexLayout.addView(view);
      }
    }
    // SHOW_DIVIDER_MIDDLE draws the horizontal and vertical dividers only between tags and rows,
    // not around the edges.
    flexLayout.setDividerDrawableVertical(itemView.getResources().getDrawable(R.drawable.module_list_topic_divider_vertical));
    flexLayout.setDividerDrawableHorizontal(itemView.getResources().getDrawable(R.drawable.module_list_topic_divider_horizontal));
    flexLayout.setShowDivider(FlexboxLayout.SHOW_DIVIDER_MIDDLE);
  }

  protected View createTagView(TopicLabelBean topicLabel, ViewGroup parent) {
    // Inflated against the parent for its layout params but not attached; bindView adds the view
    // itself.
    View convertView = LayoutInflater.from(itemView.getContext()).inflate(R.layout.module_list_item_topic, parent, false);
    convertView.setSelected(false);

    TextView tvTag = convertView.findViewById(R.id.tv_content);
    tvTag.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(final View v) {
        Nav.with(v.getContext()).to(topicLabel.getUrl());
        // Navigation happens in every case; analytics is sent only when the context implements
        // ArticleHost.
        if (v.getContext() instanceof ArticleHost) {
          ArticleHost host = (ArticleHost) v.getContext();
          ArticleBean article = host.getArticle();
          AnalyticsTracker.create("", "",false)
              .pageType("")
              .articleId(article.getId())
              .mlfId(article.getMlf_id())
              .articleTitle(article.getList_title())
              .url(article.getUrl())
              .channelId(article.getChannel_id())
              .channelName(article.getChannel_name())
              .extraInfo("")
              .accountId(article.getAccount_id())
              .accountName(article.getAccount_nick_name())
              .labelName(topicLabel.getName())
              .labelId(topicLabel.getId())
              .build().send();

        }
      }
    });
    tvTag.setText(trimEdges(topicLabel.getName(), ""));
    return convertView;
  }

  /**
   * Removes one leading and one trailing occurrence of edge: "#news#" with "#" gives "news". With
   * the empty edge used above, both substrings keep the full string, so the name is shown
   * unchanged.
   */
  private static String trimEdges(String origin, String edge) {
    String value = origin;
    final int edgeLength = edge.length();
    if (origin.startsWith(edge)) {
      value = origin.substring(edgeLength);
    }
    if (value.endsWith(edge)) {
      value = value.substring(0, value.length() - edgeLength);
    }
    return value;
  }
}
