/*
 * Abstract base that binds every applet loader to a Host component.
 */
package com.syvonix.lib.applet.main.loader

import com.syvonix.lib.applet.main.component.HostAppletComponent
import com.syvonix.lib.applet.main.host.Host

abstract class BaseAppletLoader(host: Host) : HostAppletComponent(host) {

}
