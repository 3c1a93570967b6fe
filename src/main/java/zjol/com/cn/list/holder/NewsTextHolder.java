/*
 * Binds a news card without pictures: the title, author, time and source, special tag, topic tags
 * and channel name, then the search snippet. The bottom bar is collapsed when none of its four
 * parts is visible.
 */
package zjol.com.cn.list.holder;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import zjol.com.cn.list.R;
import zjol.com.cn.list.widget.CustomFlexboxLayout;

/**
 * 新闻列表-无图
 */
public class NewsTextHolder extends SuperNewsHolder {

    public TextView titleText;
    public ViewStub authorStub;
    public TextView otherText;
    public TextView channelText;
    public CustomFlexboxLayout tagLayout; //话题
    public View bottomLayout; //底部板块布局
    public ViewStub searchContentStub;
    public TextView tagText;

    public NewsTextHolder(ViewGroup parent) {
        super(parent, R.layout.module_list_news_text_holder);
        initView();
    }

    private void initView() {
        titleText = itemView.findViewById(R.id.tv_title);
        authorStub = itemView.findViewById(R.id.rl_author);
        otherText = itemView.findViewById(R.id.tv_other);
        channelText = itemView.findViewById(R.id.tv_channel);
        tagLayout = itemView.findViewById(R.id.tag_layout);
        bottomLayout = itemView.findViewById(R.id.rl_bottom);
        tagText = itemView.findViewById(R.id.tv_tag);
        searchContentStub = itemView.findViewById(R.id.module_list_tv_search_content);
    }

    @Override
    public void bindView() {
        // The superclass bind runs first, and the remaining views are left untouched when there is
        // no data.
        super.bindView();
        if (mData == null) {
            return;
        }
        updateBackground();
        //标题
        setTitle(titleText);
        //作者
        bindAuthor(authorStub);
        //其他信息
        bindTimeAndSource(otherText);
        //特殊标签
        bindListTag(tagText);
        //话题标签
        tagLayout.setTopicTag(mData);
        //频道名称
        bindChannelName(channelText);
        //底部板块
        if (tagText.getVisibility() != View.VISIBLE
                && otherText.getVisibility() != View.VISIBLE
                && channelText.getVisibility() != View.VISIBLE
                && tagLayout.getVisibility() != View.VISIBLE) {
            // The bar collapses only when the tag, info, channel and topic views are all not
            // visible, so it leaves no empty gap.
            bottomLayout.setVisibility(View.GONE);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
        }
        //搜索后的内容
        bindSearchContent(searchContentStub);
    }
}
