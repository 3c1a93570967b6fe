/*
 * Declares a final class with no members of its own and no behaviour.
 */
package cn.com.jalvimex.biz.core.ui.activity;

public final class ActivityPlaceholderB {

}
