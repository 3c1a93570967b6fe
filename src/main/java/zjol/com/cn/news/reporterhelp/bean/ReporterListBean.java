/*
 * Holds one page of user records and a flag saying whether another page exists, and moves them
 * through a Parcel or Java serialization. The Parcel constructor reads the user list and then the
 * flag byte, the same order writeToParcel writes them, and CREATOR builds instances through that
 * constructor.
 */
package zjol.com.cn.news.reporterhelp.bean;

import android.os.Parcel;
import android.os.Parcelable;

import cn.com.jalvimex.biz.core.model.UserInfoBean;

import java.io.Serializable;
import java.util.List;

public class ReporterListBean implements Serializable, Parcelable {

   private static final long serialVersionUID = -6415442290894549488L;
   private boolean has_more;
   private List<UserInfoBean> user_list;

   public ReporterListBean(Parcel in) {
      this.user_list = in.createTypedArrayList(UserInfoBean.CREATOR);
      // Any non-zero byte gives true, and writeToParcel writes 1 for true and 0 for false.
      this.has_more = in.readByte() != 0;
   }

   public int describeContents() {
      return 0;
   }

   public List<UserInfoBean> getUser_list() {
      return user_list;
   }

   public boolean isHas_more() {
      return has_more;
   }

   public void setHas_more(boolean has_more) {
      this.has_more = has_more;
   }

   public void setUser_list(List<UserInfoBean> user_list) {
      this.user_list = user_list;
   }


   public void writeToParcel(Parcel dest, int flags) {
      dest.writeTypedList(this.user_list);
      dest.writeByte((byte) (this.has_more ? 1 : 0));
   }

   public static final Parcelable.Creator<ReporterListBean> CREATOR = new Parcelable.Creator<ReporterListBean>() {
      public ReporterListBean createFromParcel(Parcel in) {
         return new ReporterListBean(in);
      }

      public ReporterListBean[] newArray(int size) {
         return new ReporterListBean[size];
      }
   };
}
