package cn.com.jalvimex.biz.core.umeng;

/**
 * 绑定第三方账号监听回调
 */
public interface BindAccountListener {
    //绑定第三方账号成功
    void onBindSuccess(String authType);
    //绑定失败
    void onBindFail(int code, String msg);
    //取消绑定
    void onBindCancel();
}
