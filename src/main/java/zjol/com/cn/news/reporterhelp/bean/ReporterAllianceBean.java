/*
 * Holds a page of user records, a list of plain strings and a flag telling whether more users
 * remain, and moves them through a Parcel or Java serialization. writeToParcel emits the three
 * fields in a fixed order and the Parcel constructor reads them back in that same order, so the
 * two must change together. CREATOR is the entry point the platform uses to rebuild an instance.
 */
package zjol.com.cn.news.reporterhelp.bean;

import android.os.Parcel;
import android.os.Parcelable;

import cn.com.jalvimex.biz.core.model.UserInfoBean;

import java.io.Serializable;
import java.util.List;

public class ReporterAllianceBean implements Serializable, Parcelable {

   private static final long serialVersionUID = -374469454420028507L;
   private List<UserInfoBean> user_list;
   private List<String> alliance_list;
   private boolean user_has_more;
   /**
    * The reading order must mirror writeToParcel: typed user list, then string list, then one byte
    * for the flag.
    */
   public ReporterAllianceBean(Parcel in) {
      this.user_list = in.createTypedArrayList(UserInfoBean.CREATOR);
      this.alliance_list = in.createStringArrayList();
      // Any non-zero byte counts as true, and writeToParcel only ever writes 0 or 1.
      this.user_has_more = in.readByte() != 0;
   }

   public int describeContents() {
      return 0;
   }

   public List<String> getAlliance_list() {
      return alliance_list;
   }

   public List<UserInfoBean> getUser_list() {
      return user_list;
   }

   public boolean isUser_has_more() {
      return user_has_more;
   }

   public void setAlliance_list(List<String> alliance_list) {
      this.alliance_list = alliance_list;
   }

   public void setUser_has_more(boolean user_has_more) {
      this.user_has_more = user_has_more;
   }

   public void setUser_list(List<UserInfoBean> user_list) {
      this.user_list = user_list;
   }


   public void writeToParcel(Parcel dest, int flags) {
      // writeTypedList writes the list length, or -1 for a null list, before the items, and
      // createTypedArrayList reads that length back and turns -1 into null.
      dest.writeTypedList(user_list);
      dest.writeStringList(this.alliance_list);
      dest.writeByte((byte) (this.user_has_more ? 1 : 0));
   }

   public static final Parcelable.Creator<ReporterAllianceBean> CREATOR = new Parcelable.Creator<ReporterAllianceBean>() {
      public ReporterAllianceBean createFromParcel(Parcel source) {
         return new ReporterAllianceBean(source);
      }

      public ReporterAllianceBean[] newArray(int size) {
         return new ReporterAllianceBean[size];
      }
   };
}
