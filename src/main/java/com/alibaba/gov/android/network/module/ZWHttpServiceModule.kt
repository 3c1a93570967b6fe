/*
 * Registers the HTTP service and the network interceptor manager in ServiceManager, each under its
 * interface's class name, and installs a process-wide RxJava error handler that logs only the
 * throwable's message. loadModule does all the setup, loadModuleLazy does nothing, and
 * unloadModule removes only the HTTP service entry.
 */
package com.alibaba.gov.android.network.module

import com.alibaba.gov.android.api.moduleservice.IModuleService
import com.alibaba.gov.android.api.network.IZWHttpService
import com.alibaba.gov.android.api.network.intercept.INetworkInterceptorManager
import com.alibaba.gov.android.foundation.utils.GLog
import com.alibaba.gov.android.network.http.ZWHttpService
import com.alibaba.gov.android.network.network.EPNetworkInterceptorManager
import com.alibaba.gov.android.servicebus.manager.ServiceManager
import io.reactivex.functions.Consumer
import io.reactivex.plugins.RxJavaPlugins

class ZWHttpServiceModule : IModuleService {
  override fun loadModule() {

    // Each loadModule call builds a new ZWHttpService, while the interceptor manager below is the
    // shared getInstance object.
    ServiceManager.getInstance().registerService(IZWHttpService::class.java.name, ZWHttpService())
    ServiceManager.getInstance().registerService(
      INetworkInterceptorManager::class.java.name,
      EPNetworkInterceptorManager.getInstance()
    )

    /**
     * RxJava2 捕获异常,防止崩溃
     */
    RxJavaPlugins.setErrorHandler(Consumer { throwable ->
      GLog.e("HttpService", throwable.message)
    })
  }

  override fun loadModuleLazy() {}
  override fun unloadModule() {
    // The interceptor manager entry and the RxJava error handler set in loadModule are left in
    // place here.
    ServiceManager.getInstance().unRegisterService(IZWHttpService::class.java.name)
  }
}
