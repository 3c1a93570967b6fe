/*
 * Binds one feed item from an ArticleBean: the title, an optional video-duration badge, an
 * optional distance badge, the cover image with a shadow overlay, and the user info area, which
 * receives the channel flag computed by FashionSuperHolder. The result of the image load drives
 * the overlays: success shows the shadow, while failure hides the shadow and both badges even if
 * bindView had just shown them. Clicking an item that is not local records it as read through
 * ReadRecordDao.
 */
package zjol.com.cn.list.holder;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.glide.AppGlideOptions;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.HighLightBean;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.selrovel.core.glide.GlideApp;
import com.obribex.adapter.click.ItemClickCallback;
import com.selrovel.daily.db.dao.ReadRecordDao;

import zjol.com.cn.list.R;
import cn.com.jalvimex.biz.core.utils.FormatUtils;
import zjol.com.cn.list.widget.UserInfoLayout;

/**
 * @Description 潮点列表 Item
 */
public class FashionHolder extends FashionSuperHolder implements ItemClickCallback {

    protected ImageView picture;
    protected TextView title; // 标题
    protected TextView time; // 时间
    protected LinearLayout timeLayout;
    protected UserInfoLayout userInfoLayout; // 用户信息区域
    protected LinearLayout distanceLayout;
    protected TextView distance; // 距离
    protected View shadow;
    /**
     * The last data object bindView saw, compared by reference to tell when the holder is bound to
     * a new object.
     */
    protected ArticleBean article;

    private boolean dataChanged;

    /**
     * Runs the one-argument constructor first so the view is inflated, then overwrites the width
     * in the item view's existing layout params, which must be non-null.
     */
    public FashionHolder(@NonNull ViewGroup parent, int width) {
        this(parent);
        itemView.getLayoutParams().width = width;
    }

    public FashionHolder(@NonNull ViewGroup parent) {
        super(parent);
        initView();
    }

    /**
     * True only when the title and highlight are non-null, start is not negative, end does not
     * exceed len, and the highlight content appears in the title at start; e.g. title "abcdef",
     * start 2, end 4, content "cd" gives true.
     */
    private boolean matchesHighlight(HighLightBean highLight, int len, String title) {
        return title != null && highLight != null && highLight.getStart() >= 0 && highLight.getEnd() <= len && title.startsWith(highLight.getContent(), highLight.getStart());
    }

    private void initView() {
        picture = itemView.findViewById(R.id.iv_picture);
        title = itemView.findViewById(R.id.tv_title);
        time = itemView.findViewById(R.id.tv_time);
        timeLayout = itemView.findViewById(R.id.ll_time);
        userInfoLayout = itemView.findViewById(R.id.user_info_layout);
        distanceLayout = itemView.findViewById(R.id.ll_distance);
        distance = itemView.findViewById(R.id.tv_distance);
        shadow = itemView.findViewById(R.id.view_shadow);
    }

    @Override
    public void bindView() {
        if (article != mData) {
            this.article = mData;
            this.dataChanged = false;
        }

        title.setText(getData().getList_title());

        // 设置显示时间
        if (mData.getVideo_duration() == 0) {
            timeLayout.setVisibility(View.GONE);
        } else {
            timeLayout.setVisibility(View.VISIBLE);
            // The duration is multiplied by 1000 before formatting, e.g. 90 becomes 90000; a
            // duration of 0 hides the whole badge instead.
            String totalTime = FormatUtils.formatDuration(mData.getVideo_duration() * 1000);
            time.setText(totalTime);
        }

        distance.setText(mData.getDistance());
        // A null or empty distance hides the distance row, though the text is still set just
        // before.
        distanceLayout.setVisibility(!TextUtils.isEmpty(mData.getDistance()) ? View.VISIBLE : View.GONE);

        GlideApp.with(picture)
                .load(mData.urlByIndex(0))
                .apply(AppGlideOptions.smallOptions())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        shadow.setVisibility(View.VISIBLE);
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // On failure the badges are hidden whatever the duration or distance, so a
                        // failed cover shows no overlays at all.
                        shadow.setVisibility(View.GONE);
                        distanceLayout.setVisibility(View.GONE);
                        timeLayout.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(picture);

        // Medals are disabled before every updateView; isTianmu comes from the enclosing
        // fragment's arguments, read once when the holder is built.
        userInfoLayout.setMedalDisable(true);
        userInfoLayout.updateView(mData, isTianmu);
    }

    @Override
    public void onItemClick(View v, int position) {
        // Local items are not recorded; any other item adds its id to the read records on each
        // click.
        if (!mData.isLocalData()) {
            ReadRecordDao.addRecord(mData.getId());
        }
    }


}
