/*
 * Same screen as SubjectActivity, also typed as EnglishPageInterface, and it overrides nothing.
 */
package com.selrovel.zjxw.detail.ui.en.activity

import com.selrovel.core.callback.EnglishPageInterface
import com.selrovel.zjxw.detail.ui.link.activity.SubjectActivity

class EnSubjectActivity : SubjectActivity(), EnglishPageInterface
