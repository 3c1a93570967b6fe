/*
 * Ties a login result to one scope: callback() passes that scope and itself to
 * AIChatLoginManager.completeLogin, which checks both still match.
 */
package cn.com.dorvabex.gpt.manager

import cn.com.jalvimex.biz.core.network.LoginRequestScope
import cn.com.jalvimex.biz.core.utils.LoginHelper

class AIChatLoginCallback(private val scope: LoginRequestScope) : LoginHelper.LoginResultCallback {
    override fun callback() =
        AIChatLoginManager.completeLogin(scope, this)
}
