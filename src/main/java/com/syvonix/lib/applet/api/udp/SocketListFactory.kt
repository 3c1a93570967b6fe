/*
 * Supplies a fresh empty socket list, used as a lazy initializer.
 */
package com.syvonix.lib.applet.api.udp

internal object SocketListFactory : Function0<MutableList<UdpSocket>> {
    override fun invoke(): MutableList<UdpSocket> = mutableListOf()
}
