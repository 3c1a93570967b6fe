package cn.com.jalvimex.biz.core.callbacks;

// 认证结果回调
public interface OnAliAuthListener {


    /**
     * 认证结果
     *
     * @param type 结果类型
     */
    void onAuthResult(int type);
}
