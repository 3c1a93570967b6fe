/*
 * Packages users, help detail records and a flag for whether more users can be fetched, in a form
 * that survives a Parcel round trip or Java serialization. writeToParcel and the Parcel
 * constructor share one fixed field order: users, then details, then the flag byte. Adding a field
 * therefore means putting it at the same position in both methods.
 */
package zjol.com.cn.news.reporterhelp.bean;

import android.os.Parcel;
import android.os.Parcelable;

import cn.com.jalvimex.biz.core.model.UserInfoBean;
import cn.com.jalvimex.biz.core.model.reporthelp.ReporterHelpDetailBean;

import java.io.Serializable;
import java.util.List;

public class ReporterHelpBean implements Serializable, Parcelable {

   private static final long serialVersionUID = -8093925905792503157L;
   private List<UserInfoBean> user_list;
   private List<ReporterHelpDetailBean> report_list;
   private boolean user_has_more;

   /**
    * Reads the fields in the order writeToParcel writes them; swapping the two list reads would
    * make the report list bytes be parsed with the UserInfoBean creator.
    */
   public ReporterHelpBean(Parcel in) {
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


   public void writeToParcel(Parcel dest, int flags) {
      dest.writeTypedList(this.user_list);
      dest.writeTypedList(this.report_list);
      // Uses one byte for the flag: true becomes 1 and false becomes 0, and the constructor maps
      // any non-zero value back to true.
      dest.writeByte((byte) (this.user_has_more ? 1 : 0));
   }

   public static final Parcelable.Creator<ReporterHelpBean> CREATOR = new Parcelable.Creator<ReporterHelpBean>() {
      public ReporterHelpBean createFromParcel(Parcel source) {
         return new ReporterHelpBean(source);
      }

      public ReporterHelpBean[] newArray(int size) {
         return new ReporterHelpBean[size];
      }
   };
}
