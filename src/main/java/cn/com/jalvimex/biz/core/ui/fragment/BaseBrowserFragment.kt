/*
 * Abstract fragment base that makes each subclass implement its own back-press handling.
 */
package cn.com.jalvimex.biz.core.ui.fragment

import com.selrovel.core.base.BaseFragment

abstract class BaseBrowserFragment : BaseFragment() {

    abstract fun backPress()
}
