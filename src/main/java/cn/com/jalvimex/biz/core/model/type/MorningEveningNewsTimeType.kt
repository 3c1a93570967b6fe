package cn.com.jalvimex.biz.core.model.type

//晨晚报类型
enum class MorningEveningNewsTimeType(val type: Int) {
    /**
     * type starts at 1, so for each entry type is ordinal plus one.
     */
    Morning(1), //早报
    Evening(2), //晚报
}
