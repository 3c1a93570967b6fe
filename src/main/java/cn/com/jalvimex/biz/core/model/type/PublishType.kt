package cn.com.jalvimex.biz.core.model.type

/**
 * 潮头-发布入口类型
 */
enum class PublishType { SHORT_VIDEO, SHORT_NEWS, REPORT_HELP, LONG_NEWS }
