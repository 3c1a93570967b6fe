/*
 * Declares the allowed dynamic-type ints as an IntDef annotation, so lint can flag values other
 * than 0, 1, 2, 5, 6 and 7 wherever the annotation is applied.
 */
package cn.com.jalvimex.userhome.bean

import androidx.annotation.IntDef

/**
 * 动态类型
 */
@IntDef( value =  [ DynamicType.DYNAMIC_TYPE_0,
    DynamicType.DYNAMIC_TYPE_1 ,
    DynamicType.DYNAMIC_TYPE_2,
    DynamicType.DYNAMIC_TYPE_5 ,
    DynamicType.DYNAMIC_TYPE_6,
    DynamicType.DYNAMIC_TYPE_7
])
/**
 * SOURCE retention drops the annotation at compile time, so there is no runtime check.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class DynamicType{
    companion object{
        const val DYNAMIC_TYPE_0: Int = 0
        const val DYNAMIC_TYPE_1: Int = 1
        const val DYNAMIC_TYPE_2: Int = 2
        const val DYNAMIC_TYPE_5: Int = 5
        const val DYNAMIC_TYPE_6: Int = 6
        const val DYNAMIC_TYPE_7: Int = 7
    }
}
