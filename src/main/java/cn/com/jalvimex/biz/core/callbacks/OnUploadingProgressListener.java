/*
 * Single callback that receives an UploadingUGCBean while content is being published.
 */
package cn.com.jalvimex.biz.core.callbacks;

import cn.com.jalvimex.biz.core.model.UploadingUGCBean;

public interface OnUploadingProgressListener {


    /**
     * 发布中
     *
     * @param ugcBean 数据
     */
    void onUploading(UploadingUGCBean ugcBean);
}
