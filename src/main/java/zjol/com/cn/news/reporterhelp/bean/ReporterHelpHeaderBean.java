/*
 * Carries an optional nested record holding an image URL and a link URL, and moves it through a
 * Parcel or Java serialization. The outer bean writes the nested GtpWindowBean with
 * writeParcelable, which records its class so the constructor can rebuild it through the nested
 * class's CREATOR. The no-argument constructor, unlike the Parcel constructor, leaves gpt_windows
 * null until setGpt_windows is called.
 */
package zjol.com.cn.news.reporterhelp.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class ReporterHelpHeaderBean implements Serializable, Parcelable {

   private static final long serialVersionUID = 4343739181546462626L;
   private GtpWindowBean gpt_windows;

   public ReporterHelpHeaderBean(Parcel in) {
      // Passes GtpWindowBean's class loader so the nested class named in the parcel can be
      // resolved; a record written as null comes back as null.
      this.gpt_windows = in.readParcelable(GtpWindowBean.class.getClassLoader());
   }

   public ReporterHelpHeaderBean() {
   }

   public int describeContents() {
      return 0;
   }

   public GtpWindowBean getGpt_windows() {
      return gpt_windows;
   }

   public void setGpt_windows(GtpWindowBean gpt_windows) {
      this.gpt_windows = gpt_windows;
   }


   public void writeToParcel(Parcel dest, int flags) {
      dest.writeParcelable(this.gpt_windows, flags);
   }

   public static final Parcelable.Creator<ReporterHelpHeaderBean> CREATOR = new Parcelable.Creator<ReporterHelpHeaderBean>() {
      public ReporterHelpHeaderBean createFromParcel(Parcel in) {
         return new ReporterHelpHeaderBean(in);
      }

      public ReporterHelpHeaderBean[] newArray(int size) {
         return new ReporterHelpHeaderBean[size];
      }
   };

   /**
    * A nested record of two strings that are written and read in a fixed order, image_url first
    * and link_url second.
    */
   public static class GtpWindowBean implements Serializable, Parcelable {

      private static final long serialVersionUID = 1153795079284467049L;
      private String image_url;
      private String link_url;

      /**
       * Reads image_url before link_url to match writeToParcel; changing the order on only one
       * side would swap the two URLs.
       */
      public GtpWindowBean(Parcel in) {
         this.image_url = in.readString();
         this.link_url = in.readString();
      }

      public int describeContents() {
         return 0;
      }

      public String getImage_url() {
         return image_url;
      }

      public String getLink_url() {
         return link_url;
      }

      public void setImage_url(String image_url) {
         this.image_url = image_url;
      }

      public void setLink_url(String link_url) {
         this.link_url = link_url;
      }


      public void writeToParcel(@NonNull Parcel dest, int flags) {
         dest.writeString(this.image_url);
         dest.writeString(this.link_url);
      }

      public static final Parcelable.Creator<GtpWindowBean> CREATOR = new Parcelable.Creator<GtpWindowBean>() {
         public GtpWindowBean createFromParcel(Parcel source) {
            return new GtpWindowBean(source);
         }

         public GtpWindowBean[] newArray(int size) {
            return new GtpWindowBean[size];
         }
      };

   }
}
