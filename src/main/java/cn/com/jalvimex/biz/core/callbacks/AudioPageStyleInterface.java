package cn.com.jalvimex.biz.core.callbacks;

/**
 * 听潮页面样式切换：宿主 Activity 实现，页面（AudioContainerFragment）在深浅样式切换时通知宿主更新状态栏与返回按钮。
 * Written from its callers (AudioActivity implements it, AudioContainerFragment calls it).
 */
public interface AudioPageStyleInterface {

    /**
     * @param useDarkInsets true: 深色背景+白色文字，false: 浅色背景+黑色文字
     */
    void updateAudioPageStyle(boolean useDarkInsets);
}
