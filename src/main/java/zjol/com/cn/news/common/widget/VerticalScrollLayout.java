/*
 * Vertical carousel built on ViewFlipper. At construction it reads the flip interval and animation
 * settings from XML attributes and installs slide-in and slide-out animations. setAdapter moves
 * the shared observer from the old adapter to the new one and rebuilds the children at once. Later
 * change or invalidation notices from the adapter rebuild them again through that observer. After
 * a rebuild, flipping runs only when there are two or more items. Each showNext passes the new
 * page's PageTag position to the listener.
 */
package zjol.com.cn.news.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ListAdapter;
import android.widget.ViewFlipper;

import zjol.com.cn.news.R;
import zjol.com.cn.news.flip.tag.PageTag;

/**
 * 实现 垂直轮播 的Layout
 */

public class VerticalScrollLayout extends ViewFlipper {
    /**
     * 每个view轮播间隔默认10秒
     */
    private int sleepTime = 10000;

    //是否使用自定义动画时长，默认不使用
    private boolean customDuration = false;

    //自定义动画时长后 动画时长
    private int animDuration = 200;

    private ListAdapter adapter;

    private PageChangeListener pageListener;

    /**
     * One observer instance is shared by every adapter this layout is given. setAdapter
     * unregisters it from the previous adapter, so notices from a replaced adapter no longer
     * rebuild the children.
     */
    private DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            refreshViews();
        }

        @Override
        public void onInvalidated() {
            refreshViews();
        }
    };


    public VerticalScrollLayout(Context context) {
        this(context, null);
    }

    public VerticalScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs);
    }


    /**
     * Attributes missing from the XML keep the field defaults of a 10000 ms interval and a 200 ms
     * duration. The duration overrides the animation resources only when vsl_isCusDuration is
     * true. The values are copied into fields before the TypedArray is recycled.
     */
    private void initAttrs(AttributeSet attrs) {
        TypedArray t = getContext().obtainStyledAttributes(attrs, R.styleable.VerticalScrollLayout);
        animDuration = t.getInt(R.styleable.VerticalScrollLayout_vsl_animDuration, animDuration);
        customDuration = t.getBoolean(R.styleable.VerticalScrollLayout_vsl_isCusDuration, false);
        sleepTime = t.getInt(R.styleable.VerticalScrollLayout_vsl_sleepTime, sleepTime);
        t.recycle();
        setFlipInterval(sleepTime);
        Animation in = AnimationUtils.loadAnimation(getContext(), R.anim.anim_scroll_in);
        Animation out = AnimationUtils.loadAnimation(getContext(), R.anim.anim_scroll_out);
        if (customDuration) {
            in.setDuration(animDuration);
            out.setDuration(animDuration);
        }
        in.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


        setInAnimation(in);
        setOutAnimation(out);
    }

    /**
     * Rebuilds from scratch: every child is removed, and each position is inflated with no
     * convertView, so no view is reused. With 3 items the flipper starts; with 1 it stops, so the
     * single view stays still. With a null or empty adapter the children are cleared and the
     * flipping state is left as it was.
     */
    private void refreshViews() {
        removeAllViews();
        if (adapter != null && adapter.getCount() != 0) {
            for (int i = 0; i < adapter.getCount(); i++) {
                View view = adapter.getView(i, null, this);
                if (view == null) {
                    throw new NullPointerException("View can't be null");
                }
                addView(view);
            }
            if (adapter.getCount() > 1) {
                startFlipping();
            } else {
                stopFlipping();
            }
        }
    }

    /**
     * Passing null detaches the observer and clears all children.
     */
    public void setAdapter(ListAdapter adapter) {
        ListAdapter old = this.adapter;
        if (old != null) {
            old.unregisterDataSetObserver(observer);
        }

        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }

        refreshViews();
    }

    public void setOnPageChangeListener(PageChangeListener listener) {
        this.pageListener = listener;
    }

    /**
     * Both the automatic flips of ViewFlipper and direct calls pass through here. super runs first
     * so getCurrentView returns the child just shown. A child without a PageTag tag, or no
     * listener set, produces no callback.
     */
    @Override
    public void showNext() {
        super.showNext();
        View view = getCurrentView();
        if (view != null && view.getTag() != null && view.getTag() instanceof PageTag) {
            int position = ((PageTag) view.getTag()).position;
            if (null != pageListener) {
                pageListener.onPageChanged(position);
            }
        }
    }

    /**
     * Receives the position stored in the shown view's PageTag, not the child index inside the
     * flipper.
     */
    public interface PageChangeListener{
        void onPageChanged(int pos);
    }
}
