/*
 * Binds one PoiItem as a row. The row shows a check icon when the title equals selectedTitle. Each
 * title character that also occurs in the keyword is drawn in highlightColor. LocationAdapter
 * creates the holder with the selected title and sets the keyword before each bind.
 */
package zjol.com.cn.location.holder;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.amap.api.services.core.PoiItem;

import zjol.com.cn.location.R;

public class ItemLocationHolder extends BaseRecyclerViewHolder<PoiItem> {
    TextView titleView;
    ImageView checkIcon;
    String keyword;//要高亮显示的关键字
    String selectedTitle;
    int highlightColor;//高亮色
    public ItemLocationHolder(ViewGroup parent, String selectedTitle) {
        super(parent, R.layout.module_location_item_search_location);
        this.selectedTitle = selectedTitle;
        titleView = itemView.findViewById(R.id.tv_title);
        checkIcon = itemView.findViewById(R.id.iv_selected);
        highlightColor = ContextCompat.getColor(itemView.getContext(), R.color.color_40a7ff);
    }

    @Override
    public void bindView() {
        String title = mData.getTitle();
        //是否已选中，显示打钩key
        if (TextUtils.equals(title, selectedTitle)) checkIcon.setVisibility(View.VISIBLE);
        else  checkIcon.setVisibility(View.GONE);

        // A null title or an empty keyword skips the span path and sets the title as plain text.
        if (TextUtils.isEmpty(keyword) || title == null) {
            titleView.setText(title);
        } else {
            //高亮显示
            SpannableString builder = new SpannableString(title);

            // Matching is per character and case-sensitive, not by substring. With keyword "ar"
            // and title "Park Lane", only indexes 1, 2 and 6 are colored; the capital P is not.
            for (int i = 0; i < title.length(); i++) {
                if (keyword.contains(String.valueOf(title.charAt(i)))) {
                    builder.setSpan(new ForegroundColorSpan(highlightColor),i,i+1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
            titleView.setText(builder);
        }
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
