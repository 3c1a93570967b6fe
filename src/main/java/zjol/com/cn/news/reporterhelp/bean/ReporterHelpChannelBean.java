/*
 * Holds a carousel flag, a URL string and an integer mode, and moves them through a Parcel or Java
 * serialization. The Parcel constructor and writeToParcel use the same order: flag byte, then
 * string, then int. CREATOR builds instances through that constructor.
 */
package zjol.com.cn.news.reporterhelp.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ReporterHelpChannelBean implements Serializable, Parcelable {

   private static final long serialVersionUID = -4983497265732431168L;
   private boolean focus_carousel;
   private String url;
   private int focus_pic_mode;

   public ReporterHelpChannelBean(Parcel in) {
      // The flag is read as a byte and becomes true for any non-zero value, which matches the 1 or
      // 0 that writeToParcel writes.
      this.focus_carousel = in.readByte() != 0;
      // readString returns null when writeToParcel wrote a null url.
      this.url = in.readString();
      // focus_pic_mode is copied as a raw int, and no range is checked here.
      this.focus_pic_mode = in.readInt();
   }

   public int describeContents() {
      return 0;
   }

   public int getFocus_pic_mode() {
      return focus_pic_mode;
   }

   public String getUrl() {
      return url;
   }

   public boolean isFocus_carousel() {
      return focus_carousel;
   }

   public void setFocus_carousel(boolean focus_carousel) {
      this.focus_carousel = focus_carousel;
   }

   public void setFocus_pic_mode(int focus_pic_mode) {
      this.focus_pic_mode = focus_pic_mode;
   }

   public void setUrl(String url) {
      this.url = url;
   }

   public void writeToParcel(Parcel dest, int flags) {
      dest.writeByte((byte) (this.focus_carousel ? 1 : 0));
      dest.writeString(this.url);
      dest.writeInt(this.focus_pic_mode);
   }

   public static final Parcelable.Creator<ReporterHelpChannelBean> CREATOR = new Parcelable.Creator<ReporterHelpChannelBean>() {
      public ReporterHelpChannelBean createFromParcel(Parcel in) {
         return new ReporterHelpChannelBean(in);
      }

      public ReporterHelpChannelBean[] newArray(int size) {
         return new ReporterHelpChannelBean[size];
      }
   };
}
