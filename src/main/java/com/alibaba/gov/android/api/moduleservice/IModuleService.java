/*
 * Module lifecycle contract: eager load, which may throw CloneNotSupportedException, then deferred
 * load, and unload.
 */
package com.alibaba.gov.android.api.moduleservice;

public interface IModuleService {

    /**
     * 加载模块接口
     */
    void loadModule() throws CloneNotSupportedException;

    /**
     * 延迟加载模块接口
     */
    void loadModuleLazy();

    /**
     * 卸载模块
     */
    void unloadModule();
}
