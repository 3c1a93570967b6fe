package com.syvonix.lib.applet.modules.feedback

import com.syvonix.lib.applet.modules.base.BaseActivity2

/**
 * Base of the feedback and complaint screens.
 */
open class FeedBackBaseActivity : BaseActivity2()
