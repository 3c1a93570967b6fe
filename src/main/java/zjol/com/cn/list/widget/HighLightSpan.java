/*
 * A foreground color span that looks up a color resource in the stored context each time it draws
 * and always turns underlining off.
 */
package zjol.com.cn.list.widget;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

/**
 * 重写ForegroundColorSpan父类方法，去除自带的下划线
 */
public class HighLightSpan extends ForegroundColorSpan {

    private int mAttrId;
    private Context mContext;

    public HighLightSpan(int mAttrId, Context context) {
        super(mAttrId);
        this.mAttrId = mAttrId;
        this.mContext = context;
    }

    /**
     * With a null context the paint keeps its current color, but the underline is still cleared.
     */
    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        if (mContext != null) {
            ds.setColor(ContextCompat.getColor(mContext, mAttrId));
        }
        ds.setUnderlineText(false);
    }
}
