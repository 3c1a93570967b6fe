/*
 * An empty final class that declares no fields or methods.
 */
package cn.com.jalvimex.biz.core.ui.dialog;

public final class DialogConstants {
}
