/*
 * Bundles a page of users, a list of help detail records and a has-more flag so they can pass
 * through a Parcel or Java serialization. The Parcel constructor reads exactly what writeToParcel
 * writes, in the same order: users, then details, then one flag byte. CREATOR delegates to that
 * constructor when the platform unpacks an instance or needs a typed array.
 */
package zjol.com.cn.news.reporterhelp.bean;

import android.os.Parcel;
import android.os.Parcelable;

import cn.com.jalvimex.biz.core.model.UserInfoBean;
import cn.com.jalvimex.biz.core.model.reporthelp.ReporterHelpDetailBean;

import java.io.Serializable;
import java.util.List;

public class ReporterExpertHelpBean implements Serializable, Parcelable {

   private static final long serialVersionUID = 6053730112087915100L;
   private List<UserInfoBean> user_list;
   private List<ReporterHelpDetailBean> report_list;
   private boolean user_has_more;


   /**
    * Each typed list is rebuilt with its element type's CREATOR, so the elements come back as
    * UserInfoBean and ReporterHelpDetailBean without a class-loader lookup for each item.
    */
   public ReporterExpertHelpBean(Parcel in) {
      this.user_list = in.createTypedArrayList(UserInfoBean.CREATOR);
      this.report_list = in.createTypedArrayList(ReporterHelpDetailBean.CREATOR);
      this.user_has_more = in.readByte() != 0;
   }

   public int describeContents() {
      return 0;
   }

   public List<ReporterHelpDetailBean> getReport_list() {
      return report_list;
   }

   public List<UserInfoBean> getUser_list() {
      return user_list;
   }

   public boolean isUser_has_more() {
      return user_has_more;
   }

   public void setReport_list(List<ReporterHelpDetailBean> report_list) {
      this.report_list = report_list;
   }

   public void setUser_has_more(boolean user_has_more) {
      this.user_has_more = user_has_more;
   }

   public void setUser_list(List<UserInfoBean> user_list) {
      this.user_list = user_list;
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      dest.writeTypedList(this.user_list);
      dest.writeTypedList(this.report_list);
      // Encodes true as 1 and false as 0, and the constructor treats any non-zero byte as true.
      dest.writeByte((byte) (user_has_more ? 1 : 0));
   }

   public static final Parcelable.Creator<ReporterExpertHelpBean> CREATOR = new Parcelable.Creator<ReporterExpertHelpBean>() {
      @Override
      public ReporterExpertHelpBean createFromParcel(Parcel source) {
         return new ReporterExpertHelpBean(source);
      }

      @Override
      public ReporterExpertHelpBean[] newArray(int size) {
         return new ReporterExpertHelpBean[size];
      }
   };
}
