/*
 * Bundles an article, its topic labels and a top padding value into one object that can be sent
 * through Java serialization or a Parcel. When parcelled, the Parcel constructor reads the three
 * values in exactly the order writeToParcel writes them: the article as a Serializable, the labels
 * as a typed list, then the padding int.
 */
package com.selrovel.zjxw.detail.request.bean;

import android.os.Parcel;
import android.os.Parcelable;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.TopicLabelBean;

import java.io.Serializable;
import java.util.List;

public class TopicLabelListWrapper implements Serializable, Parcelable {
    private static final long serialVersionUID = -3084886587929738049L;
    private ArticleBean articleBean;
    private List<TopicLabelBean> topic_labels;
    public int paddingTop;

    public TopicLabelListWrapper(ArticleBean articleBean, List<TopicLabelBean> topic_labels, int paddingTop) {
        this.articleBean = articleBean;
        this.topic_labels = topic_labels;
        this.paddingTop = paddingTop;
    }

    /**
     * Reads in the same order writeToParcel writes. Swapping steps on either side shifts every
     * later read and corrupts the values.
     */
    public TopicLabelListWrapper(Parcel in) {
        articleBean = (ArticleBean) in.readSerializable();
        // Rebuilds each label through TopicLabelBean.CREATOR, so the list holds new instances. A
        // null list written by writeTypedList comes back as null.
        topic_labels = in.createTypedArrayList(TopicLabelBean.CREATOR);
        paddingTop = in.readInt();
    }

    public ArticleBean getArticleBean() {
        return articleBean;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    public List<TopicLabelBean> getTopic_labels() {
        return topic_labels;
    }

    public void setArticleBean(ArticleBean articleBean) {
        this.articleBean = articleBean;
    }

    public void setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
    }

    public void setTopic_labels(List<TopicLabelBean> topic_labels) {
        this.topic_labels = topic_labels;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The article goes through Java serialization rather than Parcelable, so ArticleBean and
        // everything it references must be Serializable. Otherwise writing fails at runtime.
        dest.writeSerializable(articleBean);
        dest.writeTypedList(topic_labels);
        dest.writeInt(paddingTop);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TopicLabelListWrapper> CREATOR = new Creator<TopicLabelListWrapper>() {
        @Override
        public TopicLabelListWrapper createFromParcel(Parcel in) {
            return new TopicLabelListWrapper(in);
        }

        @Override
        public TopicLabelListWrapper[] newArray(int size) {
            return new TopicLabelListWrapper[size];
        }
    };
}
