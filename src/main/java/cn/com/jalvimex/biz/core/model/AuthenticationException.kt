package cn.com.jalvimex.biz.core.model

/**
 * Description:认证失败给出提示用
 */
class AuthenticationException(message: String?) : Exception(message)
