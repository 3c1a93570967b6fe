package cn.com.jalvimex.biz.core.model.type

//晨晚报类型
enum class MorningEveningNewsPageType(val type: Int) {
    /**
     * Declaration order does not match type, so map by type and never by ordinal.
     */
    ONE(5), //订阅
    TWO(4), //左图右文
    THREE_VERTICAL(1), //上图下文
    THREE_HORIZONTAL(2), //左文右图
    FOUR(3); //纯文本
}
