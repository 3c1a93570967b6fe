/*
 * Contract for the three detail-screen requests. None of them returns a value; each takes a
 * request address or channel plus its inputs and delivers the parsed response bean through the
 * given RequestCallback, as DetailsDataApiDataSource implements.
 */
package com.nornezo.cshd.net.api.datasource;

import com.nornezo.cbn.network.base.callback.RequestCallback;
import com.nornezo.cshd.net.entity.detail.DetailsResponseBean;
import com.nornezo.cshd.net.entity.detail.PlayUrlResponseBean;
import com.nornezo.cshd.net.entity.detail.RecommedResponseBean;

public interface IDetailsDataApiInterface {

    /**
     * 获取播放信息
     */
    void getPlayUrl(String url, String playUrl, String playType, RequestCallback<PlayUrlResponseBean> callback);

    /**
     * 获取推荐数据
     */
    void getRecommend(String windowChannel, RequestCallback<RecommedResponseBean> callback);

    /**
     * 获取视频详情信息
     */
    void getVideoDetailsForUrl(String reqUrl, RequestCallback<DetailsResponseBean> callback);
}
