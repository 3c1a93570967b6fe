/*
 * Declares an empty interface with no methods to implement.
 */
package cn.com.jalvimex.biz.core.callbacks;

public interface ToastFormatInterface {
}
