/*
 * Adapts a list of HotSearchBean items to a list view with one text row per item, recycling rows
 * through a holder stored as the row's tag. Each row shows the item's content in the item's own
 * color when one is set. Otherwise it uses the color captured from the first inflated row.
 */
package zjol.com.cn.news.common.adapter;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import zjol.com.cn.news.R;
import zjol.com.cn.news.common.holder.HotSearchWordsHolder;
import zjol.com.cn.news.home.bean.HotSearchBean;

public class HotSearchWordsAdapter extends BaseAdapter {

    /**
     * The list is held by reference, so changes to it show on the next getCount and getView.
     */
    private List<HotSearchBean> items;
    /**
     * Color list captured from the first row ever inflated, used to undo a custom color on a
     * recycled row.
     */
    private ColorStateList defaultTextColors;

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
        // The position doubles as the id, so ids do not stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HotSearchWordsHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.module_news_hot_search_words_item_layout, parent, false);
            holder = new HotSearchWordsHolder(convertView);
            if (defaultTextColors == null) {
                defaultTextColors = holder.textView.getTextColors();
            }
            convertView.setTag(holder);
        } else {
            holder = (HotSearchWordsHolder) convertView.getTag();
        }

        HotSearchBean item = getItem(position);
        // Integer.MIN_VALUE means no color, and the text takes the layout's default color.
        if (item.getTextColor() != Integer.MIN_VALUE) {
            holder.textView.setTextColor(item.getTextColor());
        } else if (defaultTextColors != null) {
            holder.textView.setTextColor(defaultTextColors);
        }
        holder.textView.setText(item.getContent());
        return convertView;
    }
}
