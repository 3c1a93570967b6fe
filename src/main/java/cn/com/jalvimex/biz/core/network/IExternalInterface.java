/*
 * Declares an empty interface with no methods or constants, so implementing classes need to define
 * nothing.
 */
package cn.com.jalvimex.biz.core.network;

public interface IExternalInterface {
}
