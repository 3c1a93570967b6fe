/*
 * Text view that enlarges its text when selected: each setSelected call sets 18dp for selected and
 * 16dp otherwise before the state changes, even when the state stays the same.
 */
package zjol.com.cn.news.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

public class TabText extends AppCompatTextView {
    public TabText(Context context) {
        super(context);
    }

    public TabText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setSelected(boolean selected) {
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, selected ? 18 : 16);
        super.setSelected(selected);
    }
}
