/*
 * Picks the text size of a TextView from the length of the text being set, using rules from the
 * sizeRange XML attribute or from setSizeRanges. The rule string is split into ranges on ";" and
 * each range into "size,min,max" on ","; parseSizeRange turns each range into a SizeRange, and the
 * list keeps the order of the string. On each setText call the ranges are checked in that order,
 * and the first valid one whose inclusive bounds contain the text length sets the size before the
 * superclass stores the text.
 */
package zjol.com.cn.news.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

import zjol.com.cn.news.R;

public class AutoSizeTextView extends AppCompatTextView {
    private static final String RANGE_SEPARATOR = ";";
    private static final String FIELD_SEPARATOR = ",";

    /**
     * One parsed rule; -1 in any of the three numbers marks a field that was empty or a size whose
     * unit suffix was not recognised.
     */
    private static class SizeRange {
        public int minLength = -1;
        public int maxLength = -1;
        public int textSize = -1;
        /**
         * Holds a TypedValue unit constant (COMPLEX_UNIT_SP, COMPLEX_UNIT_DIP or COMPLEX_UNIT_PX),
         * passed to setTextSize together with textSize.
         */
        public int unit;

        public boolean isValid() {
            return minLength != -1 && maxLength != -1 && textSize != -1;
        }
    }

    /**
     * Stays null until ranges are parsed, and while null setText leaves the size alone; this also
     * covers setText calls made during superclass construction, before this field exists.
     */
    private List<SizeRange> sizeRanges;

    public AutoSizeTextView(Context context) {
        this(context, null);
    }


    public AutoSizeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoSizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // Views created from code pass null attributes, so no ranges are read here; setSizeRanges
        // can supply them later.
        if (attrs == null) {
            return;
        }

        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.AutoSizeText);
        if (ta.hasValue(R.styleable.AutoSizeText_sizeRange)) {
            String sizeRangeAttr = ta.getString(R.styleable.AutoSizeText_sizeRange);
            if (!TextUtils.isEmpty(sizeRangeAttr)) {
                // Example: "16sp,0,10;14sp,11,+" gives two ranges: 16sp for 0 to 10 characters and
                // 14sp from 11 characters up.
                String[] sizeRangeArr = sizeRangeAttr.split(RANGE_SEPARATOR);
                if (sizeRangeArr != null && sizeRangeArr.length > 0) {
                    sizeRanges = new ArrayList<>();
                    for (String sizeRange : sizeRangeArr) {
                        // A range that fails to parse, for example a non-numeric bound throwing
                        // NumberFormatException, is logged and skipped so the other ranges still
                        // apply.
                        try {
                            SizeRange range = parseSizeRange(sizeRange);
                            if (range != null) {
                                sizeRanges.add(range);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        ta.recycle();
    }

    /**
     * Returns null for an empty string or one that does not split into exactly three fields.
     * Example: "14sp,0,20" gives textSize 14, unit SP, minLength 0 and maxLength 20.
     */
    private SizeRange parseSizeRange(String sizeRangeStr) {
        if (TextUtils.isEmpty(sizeRangeStr)) {
            return null;
        }

        SizeRange range = null;
        String[] valueArr = sizeRangeStr.split(FIELD_SEPARATOR);
        if (valueArr != null && valueArr.length == 3) {
            range = new SizeRange();
            if (!TextUtils.isEmpty(valueArr[0])) {
                // Only the size field is lower-cased, so "14SP" is accepted; a size without an sp,
                // dp, dip or px suffix leaves textSize at -1, and isValid then rejects the range.
                String value = valueArr[0].toLowerCase();
                if (value.endsWith("sp")) {
                    range.textSize = Integer.valueOf(value.substring(0, value.length() - 2));
                    range.unit = TypedValue.COMPLEX_UNIT_SP;
                } else if (value.endsWith("dp")) {
                    range.textSize = Integer.valueOf(value.substring(0, value.length() - 2));
                    range.unit = TypedValue.COMPLEX_UNIT_DIP;
                } else if (value.endsWith("dip")) {
                    range.textSize = Integer.valueOf(value.substring(0, value.length() - 3));
                    range.unit = TypedValue.COMPLEX_UNIT_DIP;
                } else if (value.endsWith("px")) {
                    range.textSize = Integer.valueOf(value.substring(0, value.length() - 2));
                    range.unit = TypedValue.COMPLEX_UNIT_PX;
                }
            }
            if (!TextUtils.isEmpty(valueArr[1])) {
                // "+" stands for Integer.MAX_VALUE in either bound, so "12sp,21,+" matches any
                // length from 21 up.
                range.minLength = TextUtils.equals(valueArr[1], "+") ? Integer.MAX_VALUE : Integer.valueOf(valueArr[1]);
            }
            if (!TextUtils.isEmpty(valueArr[2])) {
                range.maxLength = TextUtils.equals(valueArr[2], "+") ? Integer.MAX_VALUE : Integer.valueOf(valueArr[2]);
            }
        }
        return range;
    }

    /**
     * Replaces the ranges only for a non-empty string; an empty or null argument keeps the current
     * list. Nothing here re-applies a size to the text already shown, so new ranges take effect on
     * the next setText.
     */
    public void setSizeRanges(String sizeRange) {
        if (!TextUtils.isEmpty(sizeRange)) {
            String[] sizeRangeArr = sizeRange.split(RANGE_SEPARATOR);
            if (sizeRangeArr != null && sizeRangeArr.length > 0) {
                sizeRanges = new ArrayList<>();
                for (String rangeStr : sizeRangeArr) {
                    try {
                        SizeRange range = parseSizeRange(rangeStr);
                        if (range != null) {
                            sizeRanges.add(range);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        invalidate();
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        if (sizeRanges != null && !TextUtils.isEmpty(text)) {
            for (SizeRange range : sizeRanges) {
                // Bounds are inclusive and the first valid match wins, so overlaps resolve by
                // order: with "16sp,0,10;14sp,8,+" a 9-character text gets 16sp.
                if (range.isValid() && range.minLength <= text.length() && range.maxLength >= text.length()) {
                    // When no range matches, the size set by an earlier match, or the original
                    // size, stays in effect.
                    setTextSize(range.unit, range.textSize);
                    break;
                }
            }
        }
        super.setText(text, type);
    }

}
