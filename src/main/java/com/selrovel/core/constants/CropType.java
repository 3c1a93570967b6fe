/*
 * Source-retained IntDef that lets lint flag any int other than 0 or 1 where a crop type is
 * expected.
 */
package com.selrovel.core.constants;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({CropType.CROP_TYPE_NONE, CropType.CROP_TYPE_FIXED})
@Retention(RetentionPolicy.SOURCE)
public @interface CropType {
    int CROP_TYPE_NONE = 0;

    int CROP_TYPE_FIXED = 1;
}
