package cn.com.jalvimex.biz.core.network;

/**
 * code obuscation
 * set up APIService proGuard  interface object
 *
 */

public interface IgnoreProGuard {

}
