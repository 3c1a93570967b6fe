/*
 * Shows a column name as a text chip. In a MainActivityInterface context, the theme's main colour
 * is applied to the text, and the same colour with a low alpha is applied to a rounded background
 * with a 4dp radius. If the theme colour is missing or cannot be parsed, the layout's own styling
 * stays in place.
 */
package zjol.com.cn.list.holder;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.callbacks.MainActivityInterface;
import cn.com.jalvimex.biz.core.model.ThemeBean;
import cn.com.jalvimex.biz.core.model.TopicLabelBean;
import cn.com.jalvimex.biz.core.utils.ThemeManager;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.utils.UIUtils;

import java.util.Locale;

import zjol.com.cn.list.R;

public class RecommendColumnTextItemHolder extends BaseRecyclerViewHolder<TopicLabelBean> {

    public TextView nameView;

    public RecommendColumnTextItemHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_list_recommend_common_text_item);
        nameView = itemView.findViewById(R.id.module_list_tv_topic_name);
        // Theme colours are applied only when the host context implements MainActivityInterface.
        if (parent.getContext() instanceof MainActivityInterface) {
            ThemeBean bean = ThemeManager.getInstance().getThemeBean();
            if (bean != null && bean.getGlobal_config() != null && !TextUtils.isEmpty(bean.getGlobal_config().getMain_color())) {
                try {
                    int color = Color.parseColor(bean.getGlobal_config().getMain_color());
                    // Inserts "1f" after the leading character, so "#E02020" becomes "#1fe02020",
                    // an ARGB colour with alpha 0x1f (31 of 255). An eight-digit input would
                    // become ten digits, and parseColor would then throw, so the catch below skips
                    // both the text colour and the background.
                    int backColor = Color.parseColor(new StringBuilder(bean.getGlobal_config().getMain_color().toLowerCase(Locale.getDefault())).insert(1, "1f").toString());
                    nameView.setTextColor(color);
                    GradientDrawable backGround = new GradientDrawable();
                    backGround.setCornerRadius(UIUtils.getDimensionPixelSize(parent.getContext(), R.dimen.dp_4));
                    backGround.setColor(backColor);
                    nameView.setBackground(backGround);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    @Override
    public void bindView() {
        // Only the text changes per bind; colours and background were fixed in the constructor.
        if (mData == null) return;
        nameView.setText(mData.getName());
    }
}
