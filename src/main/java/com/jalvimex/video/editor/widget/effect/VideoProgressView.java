/*
 * A frame layout holding a horizontal RecyclerView of video thumbnails, padded so the first and
 * last thumbnails can scroll to the middle of the view. setThumbnailData must run before
 * refreshThumbnails or getThumbnailCount, because the adapter is only created there. Each layout
 * change recomputes the padding from the view width and margins, then scrolls back to the first
 * thumbnail.
 */
package com.jalvimex.video.editor.widget.effect;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvimex.video.R;

import java.util.List;

public class VideoProgressView extends FrameLayout {

    private RecyclerView recycler;

    /** 缩略图数据 */
    private List<Bitmap> thumbnails;

    /** 左右外边距的平均值 */
    private float sideMargin;

    private ThumbAdapter thumbAdapter;

    public VideoProgressView(@NonNull Context context) {
        super(context);
        initView(context);
    }


    public VideoProgressView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    public VideoProgressView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        inflate(getContext(), R.layout.module_ugc_editor_layout_video_progress, this);
        recycler =  findViewById(R.id.thumb_recycler);

        // With clip-to-padding off, thumbnails still draw inside the wide side padding set in
        // onLayout instead of being cut off.
        recycler.setClipToPadding(false);
        recycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
    }

    /** 刷新缩略图 */
    public void refreshThumbnails() {
        thumbAdapter.notifyDataSetChanged();
    }

    public ViewGroup getParentView() {
        return this;
    }

    public RecyclerView getRecycler() {
        return recycler;
    }


    /** 获得一个缩略图的宽度 */
    public float getSingleThumbnailWidth() {
        // Returns pixels, converted from the dimension resource using the current display metrics.
        return getResources().getDimension(R.dimen.module_ugc_editor_video_thumbnail_width);
    }


    public int getThumbnailCount() {
        return thumbAdapter.getItemCount();
    }



    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            // 计算左右外边距的平均值
            if (getLayoutParams() instanceof MarginLayoutParams) {
                MarginLayoutParams lp = (MarginLayoutParams) getLayoutParams();
                // Example: margins 20 and 40 give 30, and with width 1000 halfWidth is 500, so the
                // padding becomes 470 left and 530 right. Without margin params, the previous
                // value is kept, starting at 0.
                sideMargin = (lp.leftMargin + lp.rightMargin) / 2f;
            }
            float halfWidth = getWidth() / 2f;
            // 左右各留出约半个宽度的内边距，使首尾缩略图可滚动到中间
            recycler.setPadding((int) (halfWidth - sideMargin), 0, (int) (halfWidth + sideMargin), 0);
            // Returns the strip to its first thumbnail after every padding change.
            recycler.scrollToPosition(0);
        }
    }


    /** 设置缩略图 */
    public void setThumbnailData(List<Bitmap> thumbnails) {
        this.thumbnails = thumbnails;
        // Each call replaces the previous adapter with a new one.
        thumbAdapter = new ThumbAdapter(this.thumbnails);
        recycler.setAdapter(thumbAdapter);
    }
}
