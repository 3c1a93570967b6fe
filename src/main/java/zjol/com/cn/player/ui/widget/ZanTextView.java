/*
 * A like-count text view that shows a type-specific label instead of zero. Incrementing turns any
 * of the four labels into "1" and adds one to a number. Decrementing turns "1" back into the label
 * for likeType and subtracts one from other numbers.
 */
package zjol.com.cn.player.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import zjol.com.cn.player.R;
import com.selrovel.core.utils.AppUtils;

public class ZanTextView extends AppCompatTextView {

    /**
     * Types 0 to 3 index likeTexts; other values fall outside every branch below.
     */
    private int likeType = 0;
    /**
     * Resolved from the context at construction, in the same order as the like types.
     */
    private String likeTexts[] = {getContext().getString(R.string.zantextview_zan), getContext().getString(R.string.zantextview_aidao), getContext().getString(R.string.zantextview_qidao), getContext().getString(R.string.zantextview_hecai)};

    public ZanTextView(Context context) {
        super(context);
    }

    public ZanTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZanTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void increaseLikeCount() {
        String text = getText().toString();
        // Any of the four labels counts as zero, so the next count is 1.
        if (getContext().getString(R.string.zantextview_zan).equals(text) || getContext().getString(R.string.zantextview_qidao).equals(text) || getContext().getString(R.string.zantextview_aidao).equals(text) || getContext().getString(R.string.zantextview_hecai).equals(text)) {
            setText("1");
        } else if (AppUtils.isNumeric(text)) {
            try {
                // A parse failure, for example a number too large for int, is swallowed and leaves
                // the text unchanged.
                int count = Integer.valueOf(text) + 1;
                setText(count + "");
            } catch (Exception e) {
            }
        }
    }

    public void decreaseLikeCount() {
        String text = getText().toString();
        if ("1".equals(text)) {
            // With a type outside 0 to 3, the text stays "1".
            if (likeType == 0) {
                setText(likeTexts[0]);
            } else if (likeType == 1) {
                setText(likeTexts[1]);
            } else if (likeType == 2) {
                setText(likeTexts[2]);
            } else if (likeType == 3) {
                setText(likeTexts[3]);
            }
        } else if (AppUtils.isNumeric(text)) {
            try {
                int count = Integer.valueOf(text) - 1;
                setText(count + "");
            } catch (Exception e) {
            }
        }
    }

    public void setLikeText(String text) {
        // Of the labels, only the zan label counts as zero here, beside "0" and empty text. A type
        // outside 1 to 3 gets label 0.
        boolean isZero = TextUtils.equals(text, getContext().getString(R.string.zantextview_zan)) || TextUtils.equals(text, "0") || TextUtils.isEmpty(text);
        if (isZero) {
            if (likeType == 1) {
                setText(likeTexts[1]);
            } else if (likeType == 2) {
                setText(likeTexts[2]);
            } else if (likeType == 3) {
                setText(likeTexts[3]);
            } else {
                setText(likeTexts[0]);
            }
        } else {
            setText(text);
        }
    }

    public void setLikeType(int linkType) {
        this.likeType = linkType;
    }

}
