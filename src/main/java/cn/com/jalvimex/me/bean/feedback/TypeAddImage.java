/*
 * Declares no members, so instances can be told apart only by their class.
 */
package cn.com.jalvimex.me.bean.feedback;

public class TypeAddImage {
}
