/*
 * Holds one step of a report's handling timeline: a preformatted time string, the step text and
 * two flags for showing the connecting line above and below it. It travels inside the parent
 * detail's parcel through writeTypedList and this CREATOR.
 */
package cn.com.jalvimex.biz.core.model.reporthelp;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ReporterHelpDetailProcessBean implements Serializable, Parcelable {

    private static final long serialVersionUID = -4166795249800070819L;
    public static final Creator<ReporterHelpDetailProcessBean> CREATOR = new Creator<ReporterHelpDetailProcessBean>() {
        @Override
        public ReporterHelpDetailProcessBean createFromParcel(Parcel in) {
            return new ReporterHelpDetailProcessBean(in);
        }

        @Override
        public ReporterHelpDetailProcessBean[] newArray(int size) {
            return new ReporterHelpDetailProcessBean[size];
        }
    };

    /**
     * The line flags are declared before the strings but are written and read after them; only the
     * parcel order matters, not the declaration order.
     */
    private boolean show_top_line;
    private boolean show_bottom_line;
    private String process_time_str;
    private String process_content;

    /**
     * Reads the two strings and then the two flags as bytes, where any non-zero byte means true,
     * mirroring writeToParcel.
     */
    public ReporterHelpDetailProcessBean(Parcel in) {
        process_time_str = in.readString();
        process_content = in.readString();
        show_top_line = in.readByte() != 0;
        show_bottom_line = in.readByte() != 0;
    }

    public String getProcess_time_str() {
        return process_time_str;
    }

    public String getProcess_content() {
        return process_content;
    }

    public boolean isShow_top_line() {
        return show_top_line;
    }

    public boolean isShow_bottom_line() {
        return show_bottom_line;
    }

    public void setProcess_time_str(String process_time_str) {
        this.process_time_str = process_time_str;
    }

    public void setProcess_content(String process_content) {
        this.process_content = process_content;
    }

    public void setShow_top_line(boolean show_top_line) {
        this.show_top_line = show_top_line;
    }

    public void setShow_bottom_line(boolean show_bottom_line) {
        this.show_bottom_line = show_bottom_line;
    }

    /**
     * Writes the flags as 1 or 0 bytes after the strings; reordering here needs the same change in
     * the Parcel constructor.
     */
    @Override
    public  void writeToParcel(Parcel dest, int flags) {
        dest.writeString(process_time_str);
        dest.writeString(process_content);
        dest.writeByte((byte) (show_top_line ? 1 : 0));
        dest.writeByte((byte) (show_bottom_line ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
