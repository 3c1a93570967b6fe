/*
 * Single callback reporting whether folded text was expanded or collapsed.
 */
package cn.com.jalvimex.biz.core.callbacks;

public interface ShowAllTextUnfoldListener {
    //是否展开
    void onUnfold(boolean unfold);
}
