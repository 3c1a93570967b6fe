/*
 * Queries a cast device's playback position and transport state through the shared DLNA handler,
 * reporting both to one listener.
 */
package com.syvonix.lib.applet.media.video.cast

import com.syvonix.lib.applet.media.video.cast.bean.CastMediaDevice

object DLNACastLoopStatusInfoHelper {

    /**
     * Position is requested before transport; each wraps the same listener in its own callback
     * type.
     */
    fun getCastStatusInfo(device: CastMediaDevice, listener: DLNALoopGetInfoListener) {
        DLNACastHandlerHelper.dlnaCastHandler.getPositionInfo(device, DLNACastLoopStatusInfoPositionCallback(listener))
        DLNACastHandlerHelper.dlnaCastHandler.getTransportInfo(device, DLNACastLoopStatusInfoTransportCallback(listener))
    }
}
