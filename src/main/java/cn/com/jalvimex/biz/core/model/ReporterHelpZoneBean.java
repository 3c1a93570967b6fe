/*
 * Holds one page of ReporterHelpDetailBean items plus a has_more flag. It is parcelled as a typed
 * list followed by one byte, and the constructor reads them back in the same order.
 */
package cn.com.jalvimex.biz.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import cn.com.jalvimex.biz.core.model.reporthelp.ReporterHelpDetailBean;

import java.io.Serializable;
import java.util.List;

public class ReporterHelpZoneBean implements Serializable, Parcelable {
    private static final long serialVersionUID = -2298115245448612333L;

    private List<ReporterHelpDetailBean> report_list;
    private boolean has_more;

    public ReporterHelpZoneBean(Parcel in) {
        // Uses ReporterHelpDetailBean.CREATOR for each element. A list that was written as null
        // comes back as null.
        report_list = in.createTypedArrayList(ReporterHelpDetailBean.CREATOR);
        has_more = in.readByte() != 0;
    }

    public static final Creator<ReporterHelpZoneBean> CREATOR = new Creator<ReporterHelpZoneBean>() {
        @Override
        public ReporterHelpZoneBean createFromParcel(Parcel in) {
            return new ReporterHelpZoneBean(in);
        }

        @Override
        public ReporterHelpZoneBean[] newArray(int size) {
            return new ReporterHelpZoneBean[size];
        }
    };

    /**
     * Returns the stored list itself, which can be null after unparcelling.
     */
    public List<ReporterHelpDetailBean> getReport_list() {
        return report_list;
    }

    public boolean isHas_more() {
        return has_more;
    }

    public void setHas_more(boolean has_more) {
        this.has_more = has_more;
    }

    public void setReport_list(List<ReporterHelpDetailBean> report_list) {
        this.report_list = report_list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(report_list);
        // True is written as 1 and false as 0, matching the != 0 test in the constructor.
        dest.writeByte((byte) (has_more ? 1 : 0));
    }
}
