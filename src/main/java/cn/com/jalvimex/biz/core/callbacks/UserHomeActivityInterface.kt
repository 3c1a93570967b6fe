package cn.com.jalvimex.biz.core.callbacks

/**
 * 个性化activity回调事件
 */
interface UserHomeActivityInterface
