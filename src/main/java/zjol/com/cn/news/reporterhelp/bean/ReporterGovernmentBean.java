/*
 * Carries one list of help detail records through a Parcel or Java serialization. Its only field
 * is written with writeTypedList and read back with createTypedArrayList, and CREATOR calls the
 * Parcel constructor to rebuild it.
 */
package zjol.com.cn.news.reporterhelp.bean;

import android.os.Parcel;
import android.os.Parcelable;

import cn.com.jalvimex.biz.core.model.reporthelp.ReporterHelpDetailBean;

import java.io.Serializable;
import java.util.List;

public class ReporterGovernmentBean implements Serializable, Parcelable {

   private static final long serialVersionUID = 5546918392018118510L;
   private List<ReporterHelpDetailBean> report_list;

   public ReporterGovernmentBean(Parcel in) {
      // A null list, written as length -1, is read back as null, and an empty list comes back as
      // an empty list, so callers of getReport_list must handle null.
      this.report_list = in.createTypedArrayList(ReporterHelpDetailBean.CREATOR);
   }

   public int describeContents() {
      return 0;
   }

   public List<ReporterHelpDetailBean> getReport_list() {
      return report_list;
   }

   public void setReport_list(List<ReporterHelpDetailBean> report_list) {
      this.report_list = report_list;
   }


   public void writeToParcel(Parcel dest, int flags) {
      dest.writeTypedList(this.report_list);
   }

   public static final Parcelable.Creator<ReporterGovernmentBean> CREATOR = new Parcelable.Creator<ReporterGovernmentBean>() {
      public ReporterGovernmentBean createFromParcel(Parcel in) {
         return new ReporterGovernmentBean(in);
      }

      public ReporterGovernmentBean[] newArray(int size) {
         return new ReporterGovernmentBean[size];
      }
   };
}
