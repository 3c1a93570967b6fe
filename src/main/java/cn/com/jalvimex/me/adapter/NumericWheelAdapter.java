/*
 * Presents the consecutive integers from minValue to maxValue, inclusive, as wheel items; the item
 * count, item lookup and index lookup are all derived from the two bounds.
 */
package cn.com.jalvimex.me.adapter;

import com.selrovel.core.ui.widget.wheel.adapter.WheelAdapter;

public class NumericWheelAdapter implements WheelAdapter {

    public final int minValue;
    public final int maxValue;

    public NumericWheelAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public Object getItem(int i) {
        int item;
        // With min 1 and max 12 there are 12 items: index 0 gives 1, index 11 gives 12, and index
        // 12 or -1 falls back to 0.
        if (i >= 0 && i < getItemsCount()) {
            item = this.minValue + i;
        } else {
            item = 0;
        }
        return item;
    }

    @Override
    public int getItemsCount() {
        // The range is inclusive, hence the +1; if maxValue is below minValue the count is zero or
        // negative and getItem only ever returns 0.
        return this.maxValue - this.minValue + 1;
    }

    @Override
    public int indexOf(Object object) {
        // A non-Integer argument throws ClassCastException, and null throws NullPointerException
        // on unboxing; both are caught and give -1.
        try {
            return (Integer) object - this.minValue;
        } catch (Exception e) {
            return -1;
        }
    }

}
