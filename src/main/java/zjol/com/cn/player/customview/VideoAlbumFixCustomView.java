/*
 * A fixed overlay for a video album that inflates its layout into itself, binds the position label
 * and the right widget container, and shows a page indicator. As a progress listener it hides the
 * container, the position label and its divider while a drag runs. It shows them all again whether
 * the drag ends or is cancelled.
 */
package zjol.com.cn.player.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.jalvimex.biz.core.model.ArticleBean;

import zjol.com.cn.player.R;
import zjol.com.cn.player.listener.ProgressListener;
import zjol.com.cn.player.ui.widget.VideoAlbumWidgetContainer;

/**
 * 视频专辑
 */
public class VideoAlbumFixCustomView extends RelativeLayout implements ProgressListener{

    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.ll_right_container)
    public VideoAlbumWidgetContainer llRightContainer;
    @BindView(R.id.container)
    RelativeLayout container;

    public VideoAlbumFixCustomView(Context context) {
        this(context,null);
    }

    public VideoAlbumFixCustomView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public VideoAlbumFixCustomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // With attachToRoot set to true, inflate returns this view, so the binding uses it as the
        // root.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.module_player_video_album_custom_fix_view, this, true));
    }

    @Override
    public void onDragStart(long max, long progress) {
        llRightContainer.setVisibility(View.GONE);
        setPositionVisibility(false);
    }

    @Override
    public void onDragEnd(long currentProgress) {
        llRightContainer.setVisibility(View.VISIBLE);
        setPositionVisibility(true);
    }

    @Override
    public void onDragCancel() {
        llRightContainer.setVisibility(View.VISIBLE);
        setPositionVisibility(true);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Clamps position into 1..pageSize before formatting: 0 of 5 shows "1/5" and 7 of 5 shows
     * "5/5". The upper bound is checked first, so a pageSize of 0 gives "0/0".
     */
    public void setPageIndicator(int position, int pageSize){
        if(position > pageSize){
            position = pageSize;
        }else if(position < 1){
            position = 1;
        }
        tvPosition.setText(position + "/" + pageSize);
        tvPosition.setVisibility(VISIBLE);
    }

    public void setData(ArticleBean data){
        llRightContainer.setData(data);
    }

    /**
     * INVISIBLE keeps the layout space of the label and divider, so the surrounding views do not
     * shift. The divider is looked up by id on each call.
     */
    public void setPositionVisibility(boolean positionShown){
        tvPosition.setVisibility(positionShown ? VISIBLE : INVISIBLE);
        findViewById(R.id.view_divider).setVisibility(positionShown ? VISIBLE : INVISIBLE);
    }
}
