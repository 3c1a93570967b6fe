/*
 * Carries one nullable article list for a live-forecast slot, parceled as a single writeList block
 * that the Parcel constructor reads back, and reports the fixed insert position 1 as InsertData.
 */
package zjol.com.cn.list.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.callbacks.InsertData;
import cn.com.jalvimex.biz.core.model.ArticleBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 直播预告
 */
public class RecommendLiveForecastBean implements InsertData, Serializable, Parcelable {

    private static final long serialVersionUID = -2489200076272682286L;

    @Nullable
    private List<ArticleBean> elements;

    /**
     * The only constructor takes a Parcel; the list is created empty first because readList
     * appends into the list it is given.
     */
    public RecommendLiveForecastBean(Parcel in) {
        this.elements = new ArrayList<>();
        in.readList(this.elements, ArticleBean.class.getClassLoader());
    }

    @Nullable
    public List<ArticleBean> getElements() {
        return elements;
    }

    public void setElements(@Nullable List<ArticleBean> elements) {
        this.elements = elements;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // written with writeList so the constructor's readList can read it back
        dest.writeList(this.elements);
    }

    /**
     * Android finds this static CREATOR by name when unparceling; newArray only allocates an array
     * of nulls.
     */
    public static final Parcelable.Creator<RecommendLiveForecastBean> CREATOR = new Parcelable.Creator<RecommendLiveForecastBean>() {
        @Override
        public RecommendLiveForecastBean createFromParcel(Parcel source) {
            return new RecommendLiveForecastBean(source);
        }

        @Override
        public RecommendLiveForecastBean[] newArray(int size) {
            return new RecommendLiveForecastBean[size];
        }
    };


    /**
     * Returns 1 regardless of the list's content.
     */
    @Override
    public int getInsertPosition() {
        return 1;
    }
}
