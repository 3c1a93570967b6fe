/*
 * Inflates the album layout into this frame and has ButterKnife fill the four public fields (the
 * list, the fixed custom view, the cover overlay and the end view) from its children. Binding
 * happens at the end of construction, so callers can use the fields as soon as the view exists.
 * The required lookups throw if an id is missing from the layout.
 */
package zjol.com.cn.player.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import zjol.com.cn.player.R;
import zjol.com.cn.player.customview.VideoAlbumFixCustomView;

public class BaseVideoAlbumHandleView extends FrameLayout {

    @BindView(R.id.recycler)
    public RecyclerView mRecyclerView;

    @BindView(R.id.fix_custom_view)
    public VideoAlbumFixCustomView fixCustomView;

    @BindView(R.id.cover_animation_view)
    public AlbumCoverAnimationView coverAnimationView;

    @BindView(R.id.end_view)
    public VideoAlbumEndView endView;

    public BaseVideoAlbumHandleView(@NonNull Context context) {
        this(context, null);
    }

    public BaseVideoAlbumHandleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVideoAlbumHandleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // attachToRoot is true, so the children sit directly in this frame and the returned view
        // is this frame, which ButterKnife then searches.
        View view = LayoutInflater.from(context).inflate(R.layout.module_player_view_video_album, this, true);
        ButterKnife.bind(this, view);
    }
}
