/*
 * An empty interface with no members, so implementing it adds only the type.
 */
package cn.com.jalvimex.biz.core.nav;

public interface MakeLogin {
}
