package com.core.network;

/**
 * 仅用于区分 ApiConfig 的带标记构造方法
 */
public final class ApiConfigCtorTag {}
