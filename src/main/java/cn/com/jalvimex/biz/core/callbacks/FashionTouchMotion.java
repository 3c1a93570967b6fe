package cn.com.jalvimex.biz.core.callbacks;

/**
 * A community list page that reports which of its items were seen: called once the list has been
 * drawn or scrolled, the page collects the visible items for the exposure statistics.
 */
public interface FashionTouchMotion {

    void onExposureAnalystic();
}
