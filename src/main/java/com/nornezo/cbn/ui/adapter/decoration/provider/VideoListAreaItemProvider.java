/*
 * Binds a video-area card whose layout depends on how many manual entries it holds. A single entry
 * shows one large picture with its score and title. Two or more show up to three small pictures in
 * fixed slots, with the first entry's title. Each non-empty bind also loads the item's cover
 * picture as the background, and a tap opens the first entry. Slots are addressed by index through
 * viewIds, so the loop in convert and that array must stay in step.
 */
package com.nornezo.cbn.ui.adapter.decoration.provider;

import android.view.View;
import android.widget.ImageView;

import com.nornezo.cbn.base.router.RouterActivityPath;
import com.nornezo.cbn.common.glide.CommonImageLoader;
import com.nornezo.cbn.network.base.entity.ManualEntity;
import com.nornezo.cbn.network.base.entity.ProviderMultiEntity;
import com.nornezo.cbn.ui.adapter.decoration.entity.base.ProviderType;
import com.nornezo.cbn.ui.adapter.ext.BaseItemProviderLayout;
import com.nornezo.cbn.ui.adapter.ext.ProLayoutEntity;
import com.nornezo.cbn.ui.ext.BaseQuickAdapterExtKt;
import com.nornezo.cshd.R;
import com.nornezo.library.adapter.base.BaseProviderMultiAdapter;
import com.nornezo.library.adapter.base.BaseQuickAdapter;
import com.nornezo.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 * 1个条目时显示大图视频
 * 多个条目时最多显示3张小图
 */
public class VideoListAreaItemProvider extends BaseItemProviderLayout<ProviderMultiEntity> {

    /**
     * Index i of the shown entries maps to slot i + 2 in the layout; convert never reads past
     * index 2 because it shows at most three entries.
     */
    private final int[] viewIds = new int[]{R.id.img_theme_movie_list_image2, R.id.img_theme_movie_list_image3, R.id.img_theme_movie_list_image4};

    @Override
    public int getItemViewType() {
        return ProviderType.VideoListAreaItemProvider.getType();
    }

    @Override
    public int getLayoutId() {
        return R.layout.wasu_lib_ui_item_video_list_area;
    }

    public VideoListAreaItemProvider(ProLayoutEntity params) {
        super(params);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, ProviderMultiEntity item) {
        super.convert(helper, item);
        List<ManualEntity> itemList = item.getManualList();
        // An empty list returns at once, so no view, including the background, is changed on this
        // bind.
        if(itemList.isEmpty()){
            return;
        }else if(itemList.size() == 1){
            // The single-entry layout uses the getHPic picture, while the multi-entry slots below
            // use getPPic.
            CommonImageLoader.getInstance().displayImage(context, itemList.get(0).getHPic(), (ImageView) helper.getView(R.id.img_movie_list_view), R.drawable.lib_ui_ic_placeholder_normal);
            helper.setText(R.id.img_movie_list_score,itemList.get(0).getScore());
            helper.setText(R.id.img_movie_list_name,itemList.get(0).getTitle());
            // The score text is set first, then its label is hidden when the score string is
            // empty.
            helper.setGone(R.id.img_movie_list_score,itemList.get(0).getScore().isEmpty());
            helper.getView(R.id.fl_video_list_one).setVisibility(View.VISIBLE);
            helper.getView(R.id.fl_video_list_two).setVisibility(View.GONE);
        }else{
            //最多显示3个
            int showCount = Math.min(3, itemList.size());
            // Only the slots for the shown entries are made visible here. With 2 entries, slots 2
            // and 3 are shown and slot 4 is hidden.
            helper.setGone(R.id.cv_movie_list_image4, showCount < 3);
            // Two entries fill slots 2 and 3; five entries still fill only slots 2 to 4, since
            // showCount caps at 3.
            for (int i=0;i< showCount;i++){
                CommonImageLoader.getInstance().displayImage(context,itemList.get(i).getPPic(),helper.getView(viewIds[i]), R.drawable.lib_ui_ic_placeholder_normal);
                // Slots 2 and 3 are shown whenever this branch runs, because it needs at least two
                // entries.
                if(i == 0) helper.setGone(R.id.cv_movie_list_image2,false);
                if(i == 1) helper.setGone(R.id.cv_movie_list_image3,false);
                if(i == 2) helper.setGone(R.id.cv_movie_list_image4,false);
            }
            // Only the first entry's title is shown, even when several pictures are.
            helper.setText(R.id.img_movie_list_name,itemList.get(0).getTitle());
            helper.getView(R.id.fl_video_list_one).setVisibility(View.GONE);
            helper.getView(R.id.fl_video_list_two).setVisibility(View.VISIBLE);
        }
        // The background comes from the area item itself, not from any manual entry.
        CommonImageLoader.getInstance().displayImage(context,item.getCoverPic(), (ImageView) helper.getView(R.id.img_movie_list_bg), R.drawable.lib_ui_ic_placeholder_normal);
    }

    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, ProviderMultiEntity data, int position) {
        super.onClick(helper, view, data, position);
        List<ManualEntity> manualEntities = data.getManualList();
        // With no entries there is nothing to open, so the click does nothing more.
        if(manualEntities.isEmpty()){
            return;
        }
        // Only the first entry is opened, even when the card shows several pictures.
        ManualEntity entity = manualEntities.get(0);
        RouterActivityPath.navigationTypeStatisitics(getContext(), entity);
        BaseProviderMultiAdapter<ProviderMultiEntity> adapter = getAdapter();
        Objects.requireNonNull(adapter);
        BaseQuickAdapterExtKt.getPageInfoEntity((BaseQuickAdapter) adapter);
    }
}
