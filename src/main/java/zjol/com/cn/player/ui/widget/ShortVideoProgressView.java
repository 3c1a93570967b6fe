/*
 * A thin progress strip for a short video that also works as a drag-to-seek control and as a
 * rotating strip of tags. The player pushes position through updateProgress. A horizontal drag
 * sets the `locked` flag so player updates are ignored, moves the bar by the drag distance
 * relative to the view width, and shows a popup with the position. On release, the chosen position
 * goes to the OnUpdateProgressListener. When tag data has been set, touch-down does not start
 * seeking, and a release without a drag opens the tag the flipper is showing. The `locked`,
 * `isDragging`, `downX` and `downProgress` fields carry gesture state from one touch event to the
 * next.
 */
package zjol.com.cn.player.ui.widget;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.ChannelRecommendCircleSelectedBean;
import cn.com.jalvimex.biz.core.model.ChannelRecommendData;
import cn.com.jalvimex.biz.core.model.CircleData;
import cn.com.jalvimex.biz.core.model.FilmBean;
import cn.com.jalvimex.biz.core.model.TopicLabelBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.ui.widget.LineProgressBar;
import cn.torvavel.news.analytics.Analytics;
import cn.torvavel.news.analytics.EventObjectType;

import com.selrovel.core.ui.widget.CustomViewFlipper;
import com.selrovel.core.utils.UIUtils;

import java.util.Objects;

import zjol.com.cn.player.R;
import zjol.com.cn.player.impl.IProgressView;
import zjol.com.cn.player.impl.OnUpdateProgressListener;
import zjol.com.cn.player.ui.dialog.VideoProgressPopupWindow;

public class ShortVideoProgressView extends FrameLayout implements IProgressView {
    public LayoutInflater layoutInflater;
    public ProgressBar progressBar;
    public LineProgressBar bufferView;
    public CustomViewFlipper viewFlipper;
    /**
     * Created once in initViews and reused for every drag; showPopup places it just above this
     * view.
     */
    public VideoProgressPopupWindow popupWindow;
    // 进度暂停更新（进度条已隐藏）
    public boolean locked;
    // 是否正在拖动进度条
    public boolean isDragging;

    /**
     * Finger x and bar progress at touch-down; each move is measured against them rather than
     * against the previous move, and downX is cleared on every release.
     */
    public float downX = 0;
    public int downProgress = 0;
    /**
     * Smallest horizontal movement, in pixels, before a move counts as a drag, so small jitters
     * during a tap do not seek.
     */
    public int touchSlop;

    public OnUpdateProgressListener progressListener;
    public ArticleBean article;
    public ChannelRecommendCircleSelectedBean circleSelectedData;
    /**
     * Only startFlipper reads this; flipping starts only with more than one tag, since a single
     * child has nothing to rotate to.
     */
    public int itemCount;

    public ShortVideoProgressView(@NonNull Context context) {
        this(context, null);
    }

    public ShortVideoProgressView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShortVideoProgressView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @Override
    public void reset() {
        if (locked) return;
        progressBar.setVisibility(GONE);
        bufferView.setVisibility(VISIBLE);
    }

    public final void initViews(Context context) {
        this.layoutInflater = LayoutInflater.from(context);
        // Inflates with this view as the parent and attaches, so the looked-up children live
        // inside this FrameLayout.
        View view = layoutInflater.inflate(R.layout.module_player_short_video_progress_view, this, true);
        progressBar = view.findViewById(R.id.progress_bar);
        bufferView = view.findViewById(R.id.buffer_view);
        viewFlipper = view.findViewById(R.id.module_player_view_flipper);
        popupWindow = new VideoProgressPopupWindow(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void dismissPopup() {
        if (popupWindow.isShowing()) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    }

    @Override
    public void updateProgress(long progress, long duration) {
        if (locked) return;

        progressBar.setMax((int) duration);
        progressBar.setProgress((int) progress);
    }

    @Override
    public void hide() {
        progressBar.setVisibility(VISIBLE);
        bufferView.setVisibility(GONE);

        if (circleSelectedData != null) {
            viewFlipper.setVisibility(VISIBLE);
        }
    }

    public void showPopup(long progress, long duration) {
        // The popup text is refreshed on every call but shown only once. showAsDropDown anchors
        // below this view, so the negative y offset (popup height plus bottom padding, less 2.5dp)
        // lifts it to sit over the bar.
        popupWindow.updateProgress(progress, duration);
        if (!popupWindow.isShowing()) {
            popupWindow.showAsDropDown(this, 0, -popupWindow.getHeight() - getPaddingBottom() + UIUtils.getDimensionPixelSize(getContext(), R.dimen.dp_2_5));
        }
    }

    public void suspendProgress() {
        // The locked check makes this run once per gesture: onProgressComplete fires only on the
        // first call, and all three children are hidden for the rest of the drag.
        if (locked) return;

        if (progressListener != null) {
            progressListener.onProgressComplete();
        }
        locked = true;
        progressBar.setVisibility(GONE);
        bufferView.setVisibility(GONE);
        viewFlipper.setVisibility(GONE);
    }

    public void startFlipper() {
        // Requires tag data and at least two items; stopFlipper needs only the tag data.
        if (circleSelectedData != null && itemCount > 1) {
            viewFlipper.startFlipping();
        }
    }

    public void stopFlipper() {
        if (circleSelectedData != null) {
            viewFlipper.stopFlipping();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Stops parent views from intercepting the rest of the gesture, so a horizontal drag is
        // not taken over by a scrolling container.
        requestDisallowInterceptTouchEvent(true);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downProgress = progressBar.getProgress();

                // Seeking starts at touch-down only when no tags are shown and the duration is
                // known (max above zero). With tags, a tap has to stay a tap until the finger
                // moves past touchSlop.
                if (circleSelectedData == null && progressBar.getMax() > 0) {
                    isDragging = true;
                    suspendProgress();
                    showPopup(downProgress, progressBar.getMax());
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = event.getX() - downX;

                // Moves seek even when tags are shown, but only past touchSlop and with a known
                // duration.
                if (Math.abs(deltaX) > touchSlop && progressBar.getMax() > 0) {
                    isDragging = true;

                    float rate = deltaX / getWidth();
                    // New position is the touch-down progress plus the drag fraction of the full
                    // duration. For example, width 1000px, max 60000, downProgress 30000 and a
                    // 250px move right give 30000 + 0.25 * 60000 = 45000; ProgressBar keeps the
                    // result within 0..max.
                    progressBar.setProgress((int) (downProgress + rate * progressBar.getMax()));
                    suspendProgress();
                    showPopup(progressBar.getProgress(), progressBar.getMax());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On release, a drag reports the chosen position; any other touch is treated as a
                // tap on the tag currently shown. A cancelled gesture reports the touch-down
                // position, so the content that suspendProgress hid comes back.
                if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    if (locked) progressListener.onProgressChanged(downProgress);
                } else if (isDragging) {
                    progressListener.onProgressChanged(progressBar.getProgress());
                } else {
                    if (circleSelectedData != null) {
                        // Flipper children are added in a fixed order (recommendation, circle,
                        // topic, film), with absent kinds skipped. The same kind can therefore sit
                        // at different indexes, and each branch below checks which earlier kinds
                        // exist. For example, with only a circle and a film, the film is child 1
                        // and matches because circle is non-null.
                        int displayedChild = viewFlipper.getDisplayedChild();
                        ChannelRecommendData recommendData = circleSelectedData.getRecommendData();
                        CircleData circle = circleSelectedData.getCircle();
                        TopicLabelBean topicLabelBean = circleSelectedData.getTopicLabelBean();
                        FilmBean filmBean = circleSelectedData.getFilmBean();
                        if (recommendData != null && displayedChild == 0) {// 频道推荐
                            if (!TextUtils.isEmpty(recommendData.getUgc_retrieved_to_article_url())) {
                                Nav.with(getContext()).to(recommendData.getUgc_retrieved_to_article_url());
                                Analytics.createBuilderWithPageAndTrack("570005", "", Boolean.FALSE).
                                        eventName("点击精选标识").
                                        eventAction("推荐").
                                        build().report();
                            }
                        } else if (circle != null && (displayedChild == 0 || (displayedChild == 1 && recommendData != null))) {// 圈子精选
                            if (!TextUtils.isEmpty(circle.getUrl())) {
                                // Opens the circle page with an added board_id query parameter set
                                // to -1.
                                Nav.with(getContext()).to(Uri.parse(circle.getUrl()).buildUpon().appendQueryParameter("board_id", "-1").build().toString());
                                Analytics.createBuilderWithPageAndTrack("570005", "", Boolean.FALSE).
                                        eventName("点击精选标识").
                                        eventAction("精选").
                                        build().report();
                            }
                        } else if (topicLabelBean != null && (displayedChild == 0
                                || (displayedChild == 1 && (circle != null || recommendData != null))
                                || (displayedChild == 2 && circle != null && recommendData != null))) {// 推荐话题
                            // Unlike the first two branches, this one and the film branch navigate
                            // without first checking the URL for emptiness.
                            Nav.with(getContext()).to(topicLabelBean.getUrl());
                            Analytics.createBuilderWithPageAndTrack("570005", "", Boolean.FALSE).
                                    eventName("点击精选标识").
                                    eventAction("话题").
                                    build().report();
                        } else if (filmBean != null && (displayedChild == 0
                                || (displayedChild == 1 && (topicLabelBean != null || circle != null || recommendData != null))
                                || (displayedChild == 2 && (topicLabelBean != null || circle != null))
                                || (displayedChild == 3 && topicLabelBean != null && circle != null && recommendData != null))) {// 关联影视
                            Nav.with(getContext()).to(filmBean.getMedia_url());
                            // The film click reports article fields, so `article` from
                            // setChannelRecommendCircleSelectedData must be non-null here.
                            Analytics.createBuilderWithPageAndTrack("780003", "新闻详情页", Boolean.FALSE).
                                    eventName("关联影视点击").
                                    eventObjectId(article.getMlf_id()).
                                    selfObjectId(article.getId()).
                                    eventObjectName(article.getDoc_title()).
                                    eventLinkUrl(article.getUrl()).
                                    eventObjectClassId(article.getAccount_id()).
                                    eventObjectClassName(article.getAccount_nick_name()).
                                    eventObjectType(EventObjectType.C01.getCode()).
                                    build().report();
                        }
                    } else if (locked) {
                        // Reached with no tags and no recorded drag while progress is suspended;
                        // it reports the current bar position so playback can continue from it.
                        progressListener.onProgressChanged(progressBar.getProgress());
                    }
                }

                // Every release or cancel ends the same way: close the popup, show the bar again,
                // clear the lock and drag flags so player updates resume, and forget the
                // touch-down x.
                dismissPopup();
                hide();

                locked = false;
                isDragging = false;

                downX = 0;
                break;
            default:
                break;
        }

        return true;
    }

    /**
     * Stores the article, tags and count used later by the touch and flipper methods, then
     * rebuilds the flipper's children. The order of addView calls below must match the index
     * checks in onTouchEvent. Null data hides the flipper, and later touches then act only as
     * seeking.
     */
    public void setChannelRecommendCircleSelectedData(ArticleBean article, ChannelRecommendCircleSelectedBean data, int itemCount) {
        this.article = article;
        this.circleSelectedData = data;
        this.itemCount = itemCount;

        // Clears the previous call's children so repeated binding does not stack old tags.
        viewFlipper.removeAllViews();
        if (circleSelectedData != null) {
            viewFlipper.setVisibility(VISIBLE);
            ChannelRecommendData recommendData = circleSelectedData.getRecommendData();

            if (recommendData != null) {
                View recommendTopic = layoutInflater.inflate(R.layout.module_player_flipper_item_channel_recommend, null);
                TextView tvChannelRecommend = recommendTopic.findViewById(R.id.module_player_tv_channel_recommend);
                tvChannelRecommend.setText(recommendData.getUgc_retrieved_to_article_text());

                viewFlipper.addView(recommendTopic);
            }

            CircleData circle = circleSelectedData.getCircle();
            if (circle != null) {
                View circleSelected = layoutInflater.inflate(R.layout.module_player_flipper_item_circle_selected, null);
                TextView tvCircleSelected = circleSelected.findViewById(R.id.module_player_tv_circle_selected);
                tvCircleSelected.setText(String.format(getContext().getString(R.string.module_biz_circle_selected), circle.getName()));

                viewFlipper.addView(circleSelected);
            }

            TopicLabelBean topicLabelBean = circleSelectedData.getTopicLabelBean();
            if (topicLabelBean != null) {
                View recommendTopic = layoutInflater.inflate(R.layout.module_player_flipper_item_recommend_topic, null);
                TextView tvTopicName = recommendTopic.findViewById(R.id.tv_topic_name);
                tvTopicName.setText(topicLabelBean.getName());

                viewFlipper.addView(recommendTopic);
            }

            FilmBean filmBean = circleSelectedData.getFilmBean();
            if (filmBean != null) {
                View filmBeanView = layoutInflater.inflate(R.layout.module_player_flipper_item_related_film, null);
                TextView filmType = filmBeanView.findViewById(R.id.tv_film_type);
                TextView filmName = filmBeanView.findViewById(R.id.tv_film_name);
                View filmNameDivider = filmBeanView.findViewById(R.id.film_name_divider);
                TextView filmEpisodeNum = filmBeanView.findViewById(R.id.film_episode_num);

                filmType.setText(filmBean.getType_name());
                filmName.setText(filmBean.getTitle());
                // 多集特殊处理
                int index = -1;
                // An episode number is shown only for a multi-item film with a positive current
                // item id and a non-empty item list.
                if (Boolean.TRUE.equals(filmBean.getMulti_items()) && filmBean.getItem_article_id() != null && filmBean.getItem_article_id() > 0 && filmBean.getItems() != null && !filmBean.getItems().isEmpty()) {
                    for (int i = 0; i < filmBean.getItems().size(); i++) {
                        // Objects.equals compares the boxed ids by value and tolerates a null id
                        // on an item; the first match wins.
                        if (Objects.equals(filmBean.getItems().get(i).getArticle_id(), filmBean.getItem_article_id())) {
                            index = i;
                            break;
                        }
                    }
                }
                if (index > -1) {
                    filmNameDivider.setVisibility(VISIBLE);
                    filmEpisodeNum.setVisibility(VISIBLE);
                    // The label is one-based, so a match at index 2 shows episode 3; with no
                    // match, the divider and label are hidden.
                    filmEpisodeNum.setText("第" + (index + 1) + "集");
                } else {
                    filmNameDivider.setVisibility(GONE);
                    filmEpisodeNum.setVisibility(GONE);
                }

                viewFlipper.addView(filmBeanView);
            }
        } else {
            viewFlipper.setVisibility(GONE);
        }
    }

    @Override
    public void setProgressListener(OnUpdateProgressListener progressListener) {
        this.progressListener = progressListener;
    }
}
