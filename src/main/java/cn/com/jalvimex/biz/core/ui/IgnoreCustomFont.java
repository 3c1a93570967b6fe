package cn.com.jalvimex.biz.core.ui;

/**
 * 功能描述：标注该界面或控件不需要自适应根据字体大小调整字体大小
 */
public interface IgnoreCustomFont {
}
