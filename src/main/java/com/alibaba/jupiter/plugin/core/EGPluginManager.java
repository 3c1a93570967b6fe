/*
 * Keeps the JS API plugin registry: a class per API name, alias mappings, and one instance per
 * name, created on first request and then reused. Registration only fills maps. getOrCreatePlugin
 * resolves an alias, returns the cached instance, or loads and instantiates the registered class.
 * onActivityResult fans results out to the instances created so far.
 */
package com.alibaba.jupiter.plugin.core;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class EGPluginManager {

  /**
   * Starts as the millisecond time of class initialization; being public and mutable, other code
   * may overwrite it.
   */
  public static long sCurrentPageId = System.currentTimeMillis();

  // created plugin instances, keyed by api name
  private final Map<String, EGApiPlugin> mPlugins;

  private final Map<String, PluginInfo> mPluginInfo;

  /**
   * Maps an incoming API name to the name used as key in the other two maps.
   */
  private final Map<String, String> mAliasInfo;




  private EGPluginManager() {
    mPlugins = new ConcurrentHashMap<>();
    mPluginInfo = new ConcurrentHashMap<>();
    mAliasInfo = new ConcurrentHashMap<>();
  }

  public static class SingletonHolder {
    static final EGPluginManager INSTANCE = new EGPluginManager();

    private SingletonHolder() {

    }
  }

  public static final EGPluginManager getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public EGApiPlugin getOrCreatePlugin(String api) {

    // Resolution is one step; an alias pointing at another alias is not followed further.
    if (mAliasInfo.containsKey(api)) {
      api = mAliasInfo.get(api);
    }

    // Instances are cached under the resolved name, so an alias and its target share one instance.
    if(mPlugins.containsKey(api)){
      return mPlugins.get(api);
    }

    PluginInfo pluginInfo = mPluginInfo.get(api);
    if(pluginInfo != null){
      try {
        String className = pluginInfo.getClassName();
        if (!TextUtils.isEmpty(className)) {
          ClassLoader classLoader = pluginInfo.getClassLoader();
          // Reusing the recorded loader finds classes that came from another loader.
          Class<?> clazz = (classLoader == null) ? Class.forName(className) : classLoader.loadClass(className);
          EGApiPlugin plugin = (EGApiPlugin) clazz.newInstance();
          mPlugins.put(api,plugin);
          return plugin;
        }
      } catch (Exception e){
        // Any load, instantiation or cast failure ends in null, the same result as an unknown
        // name.
        Log.e("ApiPlugin","create plugin error:"+e.getMessage());
      }
    }

    return null;
  }

  public void onActivityResult(int requestCode, int resultCode, Intent data) {

    Log.d("dev_plugin","onActivityResult in PluginManager, requestCode:"+requestCode);
    // Every created plugin is called, so each must check requestCode itself.
    for (EGApiPlugin plugin : mPlugins.values()) {
      plugin.onActivityResult(requestCode, resultCode, data);
    }
  }

  public void registerPlugin(String api, Class<? extends EGApiPlugin> clazz) {
    if(TextUtils.isEmpty(api) || clazz == null){
      return;
    }


    ClassLoader classLoader = clazz.getClassLoader();


    PluginInfo pluginInfo = new PluginInfo(clazz.getName(), classLoader);
    // Re-registering an api replaces this info, but an instance already cached keeps being
    // returned.
    mPluginInfo.put(api, pluginInfo);
  }

  public void registerPluginAlias(String api, String alias) {
    // A null api or alias makes ConcurrentHashMap throw NullPointerException.
    mAliasInfo.put(api, alias);
  }

  public static class PluginInfo {

    private String className;
    private ClassLoader classLoader;

    public PluginInfo(String className, ClassLoader classLoader) {
      this.className = className;
      this.classLoader = classLoader;
    }

    public ClassLoader getClassLoader() {
      return this.classLoader;
    }

    public String getClassName() {
      return this.className;
    }

    public void setClassLoader(ClassLoader classLoader) {
      this.classLoader = classLoader;
    }

    public void setClassName(String className) {
      this.className = className;
    }
  }
}
