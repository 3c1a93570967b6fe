package com.tencent.imsdk.v2

import org.junit.Assert.assertEquals

/**
 * Another user's phone: what its IM SDK asks of the IM cloud stand-in (LocalIMServer) for [user], while the user
 * logged in on this device stays logged in. The account is imported with its nickname, as the app's server does.
 */
class AnotherDevice(private val user: String, nickName: String) {
    init {
        LocalIMServer.get().issueUserSig(user)
        LocalIMServer.get().setProfile(user, nickName, null)
    }

    fun join(group: String) = assertEquals(0, LocalIMServer.get().join(group, user, null))

    fun quit(group: String) = assertEquals(0, LocalIMServer.get().quit(group, user))

    fun sendText(group: String, text: String) =
        assertEquals(0, LocalIMServer.get().send(V2TIMManager.getMessageManager().createTextMessage(text), user, null, group))
}
