/*
 * Holds a status code, a message and a nested playUrl; the setters are private, so other classes
 * can only read them.
 */
package com.nornezo.cshd.net.entity.detail

/**
 * ClassName:PlayUrlResponseBean
 */
class PlayUrlResponseBean {
    var code: Int? = null
        private set
    var message: String? = null
        private set
    var data: PlayUrlBean? = null
        private set

    class PlayUrlBean {
        var playUrl: String? = null
            private set
    }
}
