/*
 * Feeds a list widget with hot search words, one row per HotSearchBean showing its content text.
 * getView inflates a row and builds a HotSearchWordsHolder only when no recycled view comes in,
 * and it stores the holder in the view's tag so later calls reuse it. Text color follows the item:
 * an item with its own color sets it, and one without gets the layout's original color back, so a
 * recycled row does not keep the previous item's color.
 */
package zjol.com.cn.news.home.adapter;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import zjol.com.cn.news.R;
import zjol.com.cn.news.home.bean.HotSearchBean;
import zjol.com.cn.news.home.holder.HotSearchWordsHolder;

/**
 * 热门搜索
 */
public class HotSearchWordsAdapter extends BaseAdapter {

    /**
     * Held as passed in, not copied; getCount and getItem read it on every call.
     */
    public List<HotSearchBean> items;

    /**
     * Text color that the row layout gives a freshly inflated row.
     */
    private ColorStateList defaultTextColor;

    public HotSearchWordsAdapter(List<HotSearchBean> items) {
        this.items = items;
    }


    @Override
    public HotSearchBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        HotSearchWordsHolder holder;
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.module_news_hot_search_words_item_layout, parent, false);
            holder = new HotSearchWordsHolder(view);
            defaultTextColor = holder.textView.getTextColors();
            view.setTag(holder);
        } else {
            holder = (HotSearchWordsHolder) view.getTag();
        }


        HotSearchBean item = getItem(position);
        if (item.getTextColor() != null) {
            holder.textView.setTextColor(item.getTextColor());
        } else if (defaultTextColor != null) {
            holder.textView.setTextColor(defaultTextColor);
        }
        holder.textView.setText(item.getContent());
        return view;
    }
}
