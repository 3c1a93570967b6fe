/*
 * Turns a scope request into a chain of permission dialogs, one per requested scope, shown one
 * after another. process builds the helpers and one shared iterator over them, and gives every
 * helper a callback that holds that iterator. Each allow advances the iterator to the next dialog.
 * The first deny, or an allow on the last dialog, produces a single ScopeRequestChainResult that
 * is passed to callbackOrNext.
 */
package com.syvonix.lib.applet.modules.applet_scope.chain.node

import com.syvonix.lib.applet.modules.applet_scope.AppletScopeDialogHelper
import com.syvonix.lib.applet.modules.applet_scope.chain.ScopeRequestChainParam
import com.syvonix.lib.applet.modules.applet_scope.chain.ScopeRequestChainResult

class ScopeRequestChainNode : AbsScopeChainNode() {

    /**
     * When true, the first scope goes through preRequestAuth before any dialog appears, and a
     * false answer ends the chain with allow false.
     */
    var enablePreRequest = true
    private fun setScopeDialogCallback(
        param: ScopeRequestChainParam,
        iterator: AppletScopeDialogHelper,
        iterator2: Iterator<AppletScopeDialogHelper>
    ) {
        // Shows the next pending scope dialog, or reports the result once the chain ends
        iterator.setRequestCallback { isAllow ->
            if (isAllow && iterator2.hasNext()) {
                iterator2.next().show()
            } else {
                ScopeRequestChainResult().run {
                    allow = isAllow
                    callbackOrNext(param, this)
                }
            }
        }
    }

    override fun process(param: ScopeRequestChainParam) {
        val dialogHelperList = mutableListOf<AppletScopeDialogHelper>()
        dialogHelperList.addAll(param.scopeRequest.requestScopeList.map {
            AppletScopeDialogHelper(
                param.activity,
                param.finAppInfo,
                param.finAppConfig,
                param.scopeManager,
                it,
                null
            )
        })
        val iterator = dialogHelperList.iterator()
        dialogHelperList.forEach {
            setScopeDialogCallback(param, it, iterator)
        }
        // Example with scopes A, B and C: this returns A, so after A is allowed the shared
        // iterator yields B; if B is denied, the result has allow false and C is never shown. An
        // empty scope list makes next() throw NoSuchElementException.
        val first = iterator.next()
        if (!enablePreRequest) {
            first.show()
        } else {
            val scopeArr = arrayOf(first.getScopeString())
            param.scopeManager.preRequestAuth(scopeArr) {
                if (it) {
                    first.show()
                } else {
                    ScopeRequestChainResult().run {
                        allow = false
                        callbackOrNext(param, this)
                    }
                }
            }
        }
    }

    companion object {
        private const val TAG = "ScopeRequestChainNode"
    }

}
