/*
 * A ConstraintLayout row that inflates an icon, a title, a tip text, a tip image and a dot, and
 * fills them from XML attributes by calling the same setters used later. Each setter hides its
 * view when given 0 or empty text: the icon and title become INVISIBLE, keeping their layout
 * space, while the tip and tip image become GONE. setTip also rewrites the tip's horizontal
 * constraints by comparing its text width with half the row width.
 */
package cn.com.jalvimex.me.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import cn.com.jalvimex.me.R;

import com.selrovel.core.utils.UIUtils;

/***
 * 带图文的条目
 */
public class GraphTextItemLayout extends ConstraintLayout {
    public final TextView textView, tipView;
    public final View dotView;
    public final ImageView graphicView, tipImageView;

    public GraphTextItemLayout(@NonNull Context context) {
        this(context, null);
    }

    public GraphTextItemLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Missing resource attributes read as 0 and missing strings as null, which the setters
        // below treat as hide.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.GraphTextItemLayout);
        int graphRes = ta.getResourceId(R.styleable.GraphTextItemLayout_ItemImg, 0);
        String text = ta.getString(R.styleable.GraphTextItemLayout_ItemText);
        String tip = ta.getString(R.styleable.GraphTextItemLayout_ItemTipText);
        int tipImageRes = ta.getResourceId(R.styleable.GraphTextItemLayout_ItemTipImage, 0);
        ta.recycle();
        // The inflated children are looked up once here to fill the final view fields before any
        // setter runs.
        View itemView = LayoutInflater.from(context).inflate(R.layout.module_me_view_graph_text_itemlayout, this, true);
        graphicView = itemView.findViewById(R.id.iv_graphic);
        textView = itemView.findViewById(R.id.tv_text);
        tipView = itemView.findViewById(R.id.tv_tip);
        dotView = itemView.findViewById(R.id.module_me_view_dot);
        tipImageView = itemView.findViewById(R.id.iv_tip);
        setImage(graphRes);
        setText(text);
        setTip(tip);
        setImageTip(tipImageRes);
    }

    /**
     * 是否显示小圆点
     */
    public void setDotVisible(boolean show) {
        dotView.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Set the image.
     */
    public void setImage(@DrawableRes int res) {
        // INVISIBLE keeps the icon's layout space, unlike GONE.
        if (res == 0) {
            graphicView.setVisibility(INVISIBLE);
        } else {
            graphicView.setImageResource(res);
            graphicView.setVisibility(VISIBLE);
        }
    }

    /**
     * Set the image tip.
     */
    public void setImageTip(@DrawableRes int res) {
        if (res == 0) {
            tipImageView.setVisibility(GONE);
        } else {
            tipImageView.setImageResource(res);
            tipImageView.setVisibility(VISIBLE);
        }
    }

    /**
     * Set the text.
     */
    public void setText(CharSequence content) {
        if (TextUtils.isEmpty(content)) {
            textView.setVisibility(INVISIBLE);
        } else {
            textView.setText(content);
            textView.setVisibility(VISIBLE);
        }
    }


    /**
     * Set the tip text; it is anchored to the right edge when too wide for half of the item.
     */
    public void setTip(String content) {
        if (!TextUtils.isEmpty(content)) {
            tipView.setVisibility(VISIBLE);
            // This is the width the tip text needs on one line with the tip's own paint, before
            // padding is added.
            float contentWidth = Layout.getDesiredWidth(content, 0, content.length(), tipView.getPaint());
            ConstraintSet constraintSet = new ConstraintSet();
            // The current constraints are cloned so that only the tip's horizontal anchor is
            // changed.
            constraintSet.clone(this);
            int width = getWidth();
            if (width > 0) {
                // Compares text width plus 2×3dp, 2×1dp and 5dp with half the row: at density 2
                // and width 720, extras are 26, so text 300 gives 326 < 360 and starts at the
                // icon, while text 340 gives 366 > 360 and anchors to the end.
                if (contentWidth + UIUtils.getDimensionPixelSize(getContext(), R.dimen.dp_3) * 2 + UIUtils.getDimensionPixelSize(getContext(), R.dimen.dp_1) * 2 + UIUtils.getDimensionPixelSize(getContext(), R.dimen.dp_5) > width / 2f) {
                    constraintSet.clear(tipView.getId(), ConstraintSet.START);
                    // The end is tied to this layout's own id with a 5dp margin, and the start
                    // constraint is cleared so the tip grows leftward.
                    constraintSet.connect(tipView.getId(), ConstraintSet.END, getId(), ConstraintSet.END, UIUtils.getDimensionPixelSize(getContext(), R.dimen.dp_5));
                } else {
                    constraintSet.clear(tipView.getId(), ConstraintSet.END);
                    constraintSet.connect(tipView.getId(), ConstraintSet.START, graphicView.getId(), ConstraintSet.START, UIUtils.getDimensionPixelSize(getContext(), R.dimen.dp_10));
                }
            } else {
                constraintSet.clear(tipView.getId(), ConstraintSet.END);
                constraintSet.connect(tipView.getId(), ConstraintSet.START, graphicView.getId(), ConstraintSet.START, UIUtils.getDimensionPixelSize(getContext(), R.dimen.dp_10));
            }

            // Nothing changes on screen until the edited set is applied back to this layout.
            constraintSet.applyTo(this);
            tipView.setText(content);
        } else {
            tipView.setVisibility(GONE);
        }
    }

}
