/*
 * Declares an empty final class with no fields or methods.
 */
package cn.com.jalvimex.biz.core.ui.dialog;

public final class EmptyDialogStub {

}
