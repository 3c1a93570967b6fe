/*
 * Shows the entries of a live feed, picking one of five holder kinds for each entry from the media
 * it carries. `getAbsItemViewType` turns an entry into a type code and `onAbsCreateViewHolder`
 * maps that code back to a holder, so the two must use the same codes. The article reaches only
 * the video holder.
 */
package com.selrovel.zjxw.detail.ui.video.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.model.ArticleBean;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.zjxw.detail.request.bean.NativeLiveBean;
import com.selrovel.zjxw.detail.ui.video.holder.DetailVideoHolder;
import com.selrovel.zjxw.detail.ui.video.holder.VideoDetailLiveAudioHolder;
import com.selrovel.zjxw.detail.ui.video.holder.VideoDetailLiveTextHolder;
import com.selrovel.zjxw.detail.ui.video.holder.VideoDetailMultiImageHolder;
import com.selrovel.zjxw.detail.ui.video.holder.VideoDetailSingleImageHolder;

public class VideoLiveAdapter extends BaseRecyclerAdapter<NativeLiveBean.ListBean> {

    public ArticleBean article;
    /**
     * Both methods compare these codes by equality, so they must stay distinct. Any code that
     * matches none of the first four branches ends up as a text holder.
     */
    public int singleImageType = 1;
    public int multiImageType = 2;
    public int videoType = 3;
    public int textType = 4;
    public int audioType = 5;

    public VideoLiveAdapter(NativeLiveBean bean, ArticleBean article) {
        // A null bean or a null list is passed to the base adapter as null, not as an empty list.
        super((bean != null && bean.getList() != null) ? bean.getList() : null);
        this.article = article;
    }

    @Override
    public int getAbsItemViewType(int position) {
        NativeLiveBean.ListBean bean = getData(position);
        if (!TextUtils.isEmpty(bean.getVideo_url())) {
            return videoType;
        } else if (!TextUtils.isEmpty(bean.getAudio_url())) {
            return audioType;
        } else if (bean.getPics() == null || bean.getPics().isEmpty()) {
            return textType;
        } else if (bean.getPics().size() == 1) {
            return singleImageType;
        } else {
            return multiImageType;
        }
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == singleImageType) {
            return new VideoDetailSingleImageHolder(parent);
        } else if (viewType == multiImageType) {
            return new VideoDetailMultiImageHolder(parent);
        } else if (viewType == videoType) {
            return new DetailVideoHolder(parent, article);
        } else if (viewType == audioType) {
            return new VideoDetailLiveAudioHolder(parent);
        } else {
            // Covers textType and any code not matched above.
            return new VideoDetailLiveTextHolder(parent);
        }
    }
}
