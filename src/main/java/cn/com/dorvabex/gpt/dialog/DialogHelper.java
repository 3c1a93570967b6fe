/*
 * Declares an empty final class with no members.
 */
package cn.com.dorvabex.gpt.dialog;

public final class DialogHelper {
}
