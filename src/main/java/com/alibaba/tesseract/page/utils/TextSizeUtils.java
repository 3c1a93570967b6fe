/*
 * Rescales a TextView's current pixel text size by a factor from DXScreenTool and applies the
 * result again in sp.
 */
package com.alibaba.tesseract.page.utils;

import android.util.TypedValue;
import android.widget.TextView;

import com.taobao.android.dinamicx.DinamicXEngine;
import com.taobao.android.dinamicx.widget.utils.DXScreenTool;

public class TextSizeUtils {

    public static void modifySize(TextView udltextView) {
        if (udltextView == null) return;
        float textSize = udltextView.getTextSize();
        if (textSize > 0) {
            float screenScale = DXScreenTool.h(DinamicXEngine.q());
            // The quotient is truncated, so 36 px with a factor of 2.5 gives 14.4 and is set as 14
            // sp; sizes of zero or less are left unchanged.
            int scaledTextSize = (int) (textSize / screenScale);
            udltextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, scaledTextSize);
        }
    }
}
