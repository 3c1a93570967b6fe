package com.core.network;

/**
 * 仅用于区分 ApiConfig.Builder 的带标记构造方法
 */
public final class BuilderCtorTag {}
