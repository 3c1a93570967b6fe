/*
 * Shows a two-line ticker of article titles that switches on a timer. The first line shows the
 * first element, and the second steps through the remaining elements kept in a CircleList. This
 * holder is its own Handler callback: each MSG_SWITCH sets both titles, schedules the next switch
 * after the longer scroll time and toggles line visibility. Attach, detach, the user-visible hint
 * and the host activity's pause and resume start or stop the loop, tracked through the attached
 * and visible flags. A tap on either line records a read and opens that article.
 */
package zjol.com.cn.list.holder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import cn.com.jalvimex.biz.core.DailyActivity;
import cn.com.jalvimex.biz.core.model.ArticleBean;

import com.selrovel.core.base.BaseFragment;
import com.selrovel.core.base.LifecycleActivity;
import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.utils.AppUtils;
import com.selrovel.daily.db.dao.ReadRecordDao;

import zjol.com.cn.list.R;
import zjol.com.cn.list.bean.RecommendArticleNewsBean;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import zjol.com.cn.list.widget.CircleList;
import zjol.com.cn.list.widget.MarqueeTextSwitcher;

public class RecommendNewsTextListMarqueeHolder extends BaseRecyclerViewHolder<RecommendArticleNewsBean> implements Handler.Callback {
    /**
     * The only message handled; any other what value returns false from handleMessage.
     */
    private static final int MSG_SWITCH = 1;

    MarqueeTextSwitcher firstSwitcher;
    MarqueeTextSwitcher secondSwitcher;
    LinearLayout firstLayout;
    LinearLayout secondLayout;

    private ArticleBean firstArticle;
    private ArticleBean secondArticle;
    /**
     * Holds every element after the first; each switch takes restArticles.next() for the second
     * line.
     */
    private CircleList<ArticleBean> restArticles;

    private Handler handler;
    private boolean attached;
    /**
     * visible starts true, so a row that never receives a visibility hint still resumes scrolling
     * after a pause.
     */
    private boolean visible = true;

    public RecommendNewsTextListMarqueeHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_list_recomment_news_text_list_marquee_holder);
        initView();
        handler = new Handler(this);
        // Forces the item to full screen width regardless of its layout params.
        itemView.getLayoutParams().width = AppUtils.getScreenWidth();
        initListeners(parent.getContext());
    }

    private void initView() {
        firstSwitcher = itemView.findViewById(R.id.tv0);
        secondSwitcher = itemView.findViewById(R.id.tv1);
        firstLayout = itemView.findViewById(R.id.ll_first);
        secondLayout = itemView.findViewById(R.id.ll_second);
    }

    private void initListeners(Context context) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 仅消费点击事件
            }
        });
        // Pause and resume affect the loop only when the context is a DailyActivity. The callback
        // unregisters itself when that activity is destroyed.
        if (context instanceof DailyActivity) {
            ((DailyActivity) context).registerActivityCallbacks(new LifecycleActivity.ActivityCallbacks() {
                @Override
                public void onActivityDestroyed(LifecycleActivity activity) {
                    super.onActivityDestroyed(activity);
                    activity.unregisterActivityCallbacks(this);
                }

                @Override
                public void onActivityPaused(LifecycleActivity activity) {
                    super.onActivityPaused(activity);
                    if (attached) {
                        // Pausing drops the pending switch, but only while attached, since a
                        // detached holder has no loop running.
                        handler.removeMessages(MSG_SWITCH);
                    }
                }

                @Override
                public void onActivityResumed(LifecycleActivity activity) {
                    super.onActivityResumed(activity);
                    // On resume, scrolling stops and the restart is deferred to an idle handler on
                    // the current thread's queue. Returning false removes that handler after one
                    // run, and removing before sending leaves a single pending switch.
                    if (attached && visible) {
                        firstSwitcher.stopScroll();
                        secondSwitcher.stopScroll();
                        Looper.getMainLooper();
                        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
                            @Override
                            public boolean queueIdle() {
                                handler.removeMessages(MSG_SWITCH);
                                handler.sendEmptyMessage(MSG_SWITCH);
                                return false;
                            }
                        });
                    }
                }
            });
        }

        firstSwitcher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until the first switch sets them, the articles are null and taps are ignored.
                if (firstArticle == null)
                    return;
                ReadRecordDao.addReadRecord(firstArticle.getId());// 阅读记录
                Fragment fragment = BaseFragment.findAttachFragmentByView(itemView);
                if (fragment != null) {
                    NewsUtils.itemClick(fragment, firstArticle);
                } else {
                    NewsUtils.itemClick(itemView.getContext(), firstArticle);
                }
            }
        });
        secondSwitcher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (secondArticle == null)
                    return;
                ReadRecordDao.addReadRecord(secondArticle.getId());// 阅读记录
                Fragment fragment = BaseFragment.findAttachFragmentByView(itemView);
                if (fragment != null) {
                    NewsUtils.itemClick(fragment, secondArticle);
                } else {
                    NewsUtils.itemClick(itemView.getContext(), secondArticle);
                }
            }
        });
    }

    /**
     * Appends spaces when a title is wider than the line by less than four widths of a reference
     * character. Example: with a character width of 40, a line of 600 and a title of 650, the
     * overflow is 50 and (int)(110 / 40) = 2, so four spaces are appended. Widths are measured
     * with the first switcher even for the second line, and the title is left unchanged before
     * layout.
     */
    private String padTitle(String title) {
        // 标题超出宽度不足四个字宽时，末尾补空格
        if (firstSwitcher.getLayout() != null) {
            float textWidth = firstSwitcher.getPaint().measureText(title);
            int containerWidth = firstSwitcher.getMeasuredWidth();
            float oneWordWidth = firstSwitcher.getPaint().measureText("\u6211");
            float difference = textWidth - containerWidth;
            if (difference > 0 && difference < (oneWordWidth * 4)) {
                int diff = (int) ((int) (oneWordWidth * 4 - (int) difference) / oneWordWidth);
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < diff; i++) {
                    builder.append("  ");
                }
                title = title + builder.toString();
            }
        }
        return title;
    }

    @Override
    public void bindView() {
        // Only firstArticle and restArticles are reset; secondArticle keeps the earlier value
        // until the next switch.
        firstArticle = null;
        restArticles = new CircleList<>();
        for (int i = 0; i < mData.getElements().size(); i++) {
            if (i == 0) {
                firstArticle = mData.getElements().get(i);
            } else {
                restArticles.add(mData.getElements().get(i));
            }
        }
        // With one element or none, the second line's layout is hidden. Binding does not start the
        // loop; attach or a visibility hint does.
        if (restArticles != null && restArticles.size() > 0) {
            secondLayout.setVisibility(View.VISIBLE);
        } else {
            secondLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == MSG_SWITCH) {
            handler.removeMessages(MSG_SWITCH); // 防止同时出现两条切换消息
            String text = "";
            String text2 = "";
            if (firstArticle != null) {
                text = padTitle(firstArticle.getList_title());
                firstSwitcher.setText(text);
            }
            // The second line is reassigned only when other elements exist; otherwise it stays
            // empty and gets hidden below.
            if (restArticles != null && !restArticles.isEmpty()) {
                secondArticle = restArticles.next();
                text2 = padTitle(secondArticle.getList_title());
                secondSwitcher.setText(text2);
            }
            // 取两行滚动时长中较长者，至少 3 秒
            long delay = (Math.max(3 * 1000, Math.max(firstSwitcher.getScrollDuration(text) + 2 * 1000, secondSwitcher.getScrollDuration(text2) + 2 * 1000)));
            // Example: scroll times of 4000 ms and 500 ms give max(3000, 6000, 2500), so the next
            // switch comes after 6000 ms.
            handler.sendEmptyMessageDelayed(MSG_SWITCH, delay);
            // An empty title hides its line, for example when the row has no articles.
            if (TextUtils.isEmpty(text)) {
                firstSwitcher.setVisibility(View.GONE);
            } else {
                firstSwitcher.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(text2)) {
                secondSwitcher.setVisibility(View.GONE);
            } else {
                secondSwitcher.setVisibility(View.VISIBLE);
            }
            return true;
        }
        return false;
    }

    @Override
    public void onViewAttachedToWindow() {
        super.onViewAttachedToWindow();
        // Attaching starts the loop at once. Removing first keeps a single switch pending even if
        // the loop was already running.
        attached = true;
        handler.removeMessages(MSG_SWITCH);
        handler.sendEmptyMessage(MSG_SWITCH);
    }

    @Override
    public void onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow();
        // Detaching clears the flag so that pause and resume leave the loop alone, stops both
        // scrolls and drops the pending switch.
        attached = false;
        firstSwitcher.stopScroll();
        secondSwitcher.stopScroll();
        handler.removeMessages(MSG_SWITCH);
    }


    @Override
    public void setUserVisibleHint(boolean isVisible) {
        super.setUserVisibleHint(isVisible);
        // The flag is stored so that a later activity resume restarts the loop only for rows the
        // user can see.
        visible = isVisible;
        if (isVisible) {
            handler.removeMessages(MSG_SWITCH);
            handler.sendEmptyMessage(MSG_SWITCH);
        } else {
            firstSwitcher.stopScroll();
            secondSwitcher.stopScroll();
            handler.removeMessages(MSG_SWITCH);
        }
    }
}
