package zjol.com.cn.tianmu.widget.wheelview;

/**
 * 滚轮滚动监听: state changes (LoopView.STATE_*) and scroll progress, both reported from onDraw.
 */
public interface LoopScrollListener {
    void onScrollStateChanged(LoopView loopView, int currentItem, int oldState, int newState, int totalScrollY);

    void onScrolling(LoopView loopView, int currentItem, int state, int totalScrollY);
}
