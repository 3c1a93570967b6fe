/*
 * One-method, no-argument callback, so callers may pass a lambda.
 */
package cn.torvavel.news.listen.callback;

public interface ChooseListener {
    void onChoose();
}
