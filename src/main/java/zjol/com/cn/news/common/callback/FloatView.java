/*
 * Contract for a floating view that can be hidden and shown.
 */
package zjol.com.cn.news.common.callback;

public interface FloatView {
    void hide();
    void show();
}
