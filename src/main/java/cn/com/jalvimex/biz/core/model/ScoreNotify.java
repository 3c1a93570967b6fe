/*
 * Carries a score notice (points obtained, a balance, a popup flag and three task strings) that
 * can pass through Java serialization or an Android Parcel. writeToParcel and the Parcel
 * constructor move the six fields in one fixed order: the two ints, then the flag, then the three
 * strings. The two methods must be changed together.
 */
package cn.com.jalvimex.biz.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ScoreNotify implements Serializable, Parcelable {

    private static final long serialVersionUID = -4702756087073769797L;

    private int obtained;
    private int balance;
    private boolean popup;
    private String task;
    private String image_url;
    private String task_language;

    public int getBalance() {
        return balance;
    }

    public String getImage_url() {
        return image_url;
    }

    public int getObtained() {
        return obtained;
    }

    public String getTask() {
        return task;
    }

    public String getTask_language() {
        return task_language;
    }

    public boolean isPopup() {
        return popup;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setObtained(int obtained) {
        this.obtained = obtained;
    }

    public void setPopup(boolean popup) {
        this.popup = popup;
    }

    public void setTask(String task) {
        this.task = task;
    }

    public void setTask_language(String task_language) {
        this.task_language = task_language;
    }

    public static final Creator<ScoreNotify> CREATOR = new Creator<ScoreNotify>() {
        @Override
        public ScoreNotify createFromParcel(Parcel in) {
            return new ScoreNotify(in);
        }

        @Override
        public ScoreNotify[] newArray(int size) {
            return new ScoreNotify[size];
        }
    };

    /**
     * This is the only constructor, and CREATOR calls it. It reads the fields in exactly the order
     * writeToParcel writes them, so a new field must go at the same position in both.
     */
    public ScoreNotify(Parcel parcel) {
        obtained = parcel.readInt();
        balance = parcel.readInt();
        // The flag travels as one byte. True is written as 1 and read back as true, because any
        // nonzero byte counts as true; 0 gives false.
        popup = parcel.readByte() != 0;
        task = parcel.readString();
        image_url = parcel.readString();
        task_language = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(obtained);
        parcel.writeInt(balance);
        parcel.writeByte((byte) (popup ? 1 : 0));
        parcel.writeString(task);
        parcel.writeString(image_url);
        parcel.writeString(task_language);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
