/*
 * Holds a text string and a list of CardListBean entries, and can be passed between Android
 * components through Java serialization or as a Parcel. The Parcel constructor reads the fields in
 * the same order that writeToParcel writes them: the string first, then the typed list. Any change
 * to one of the two must be made in the other.
 */
package cn.com.jalvimex.biz.core.web.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.selrovel.core.model.CardListBean;

import java.io.Serializable;
import java.util.List;

public class ZBJTShareCardBean implements Serializable, Parcelable {
    private static final long serialVersionUID = 5780264596070150738L;
    private String cardContent;
    private List<CardListBean> cardList;

    /**
     * Used by CREATOR. It must consume exactly what writeToParcel produced, in the same order.
     */
    public ZBJTShareCardBean(Parcel in) {
        cardContent = in.readString();
        this.cardList = in.createTypedArrayList(CardListBean.CREATOR);
    }

    public static final Creator<ZBJTShareCardBean> CREATOR = new Creator<ZBJTShareCardBean>() {
        @Override
        public ZBJTShareCardBean createFromParcel(Parcel in) {
            return new ZBJTShareCardBean(in);
        }

        @Override
        public ZBJTShareCardBean[] newArray(int size) {
            return new ZBJTShareCardBean[size];
        }
    };

    public String getCardContent() {
        return cardContent;
    }

    public void setCardContent(String cardContent) {
        this.cardContent = cardContent;
    }

    public List<CardListBean> getCardList() {
        return cardList;
    }

    public void setCardList(List<CardListBean> cardList) {
        this.cardList = cardList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cardContent);
        // Pairs with createTypedArrayList(CardListBean.CREATOR) in the constructor. A null list is
        // written as a null marker and is read back as null rather than as an empty list.
        dest.writeTypedList(cardList);
    }
}
