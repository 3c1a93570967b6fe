/*
 * Shows one topic label's name and, on click, opens the label's URL and then sends an analytics
 * event for it. The channel id and name in the event are read from the arguments of the fragment
 * that hosts the clicked view; they stay empty strings when there is no fragment or no arguments.
 */
package zjol.com.cn.list.holder;

import android.os.Bundle;
import com.selrovel.core.utils.UIExtKt;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import cn.com.jalvimex.biz.core.model.TopicLabelBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.torvavel.news.analytics.AnalyticsTracker;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.base.BaseFragment;

import zjol.com.cn.list.R;

public class TextTopicItemHolder extends BaseRecyclerViewHolder<TopicLabelBean> {

  TextView topicName;

  public TextTopicItemHolder(@NonNull ViewGroup parent) {
    super(parent, R.layout.module_list_recommend_common_text_item);
    topicName = itemView.findViewById(R.id.module_list_tv_topic_name);
    itemView.setOnClickListener(v -> {
      // A click that arrives before any data is bound does nothing.
      if (mData == null) {
        return;
      }
      Nav.with(v.getContext()).to(mData.getUrl());
      String channelId = "", channelName = "";
      Fragment fragment = UIExtKt.findFragment(v);
      if (fragment != null) {
        Bundle arguments = fragment.getArguments();
        if (arguments != null) {
          // Bundle.getString returns null for a missing key, so these can become null rather than
          // the empty default.
          channelId = arguments.getString("channel_id");
          channelName = arguments.getString("channel_name");
        }
      }
      AnalyticsTracker.create("", "",false)
          .pageType("")
          .url(mData.getUrl())
          .channelId(channelId)
          .channelName(channelName)
          .topicId(mData.getId() + "")
          .topicName(mData.getName())
          .build().send();
    });
  }


  @Override
  public void bindView() {
    // Assumes mData was set before binding; only the name is displayed.
    topicName.setText(mData.getName());
  }
}
