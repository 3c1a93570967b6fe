/*
 * Wraps one account record so it can move between Android components through a Parcel or through
 * Java serialization. The Parcel constructor and writeToParcel each handle the single field, and
 * CREATOR rebuilds instances by calling that constructor.
 */
package zjol.com.cn.news.reporterhelp.bean;

import android.os.Parcel;
import android.os.Parcelable;

import cn.com.jalvimex.biz.core.model.UserInfoBean;

import java.io.Serializable;

public class ExpertAllianceAccountInfo implements Serializable, Parcelable {

   private static final long serialVersionUID = 6861095789733342265L;
   private UserInfoBean account_info;

   /**
    * Passes the UserInfoBean class loader so the nested parcelable's class can be found when it is
    * read back; an account written as null comes back as null.
    */
   public ExpertAllianceAccountInfo(Parcel in) {
      account_info = in.readParcelable(UserInfoBean.class.getClassLoader());
   }

   public int describeContents() {
      return 0;
   }

   public UserInfoBean getAccount_info() {
      return account_info;
   }

   public void setAccount_info(UserInfoBean account_info) {
      this.account_info = account_info;
   }




   public void writeToParcel(Parcel dest, int flags) {
      dest.writeParcelable(account_info, flags);
   }


   public static final Parcelable.Creator<ExpertAllianceAccountInfo> CREATOR = new Parcelable.Creator<ExpertAllianceAccountInfo>() {
      public ExpertAllianceAccountInfo createFromParcel(Parcel in) {
         return new ExpertAllianceAccountInfo(in);
      }

      public ExpertAllianceAccountInfo[] newArray(int size) {
         return new ExpertAllianceAccountInfo[size];
      }
   };
}
