/*
 * Plain holder for the outcome of a send operation: a success flag, response data, a tag, a custom
 * result code and error detail, each read and written through its own getter and setter with no
 * checks or derived values.
 */
package com.alibaba.jupiter.plugin.impl.biz;

public class SendHeadInfo {

    // 操作是否成功
    private boolean success;
    // 响应数据
    private String data;
    // 设置的tag值
    private String tag;
    // 自定义请求结果状态码
    private int resultCode;
    // 错误具体信息
    private String errorDetail;

    public String getData() {
        return data;
    }

    public String getErrorDetail() {
        return errorDetail;
    }

    /**
     * Returns 0, and isSuccess returns false, until the setters are called.
     */
    public int getResultCode() {
        return resultCode;
    }

    public String getTag() {
        return tag;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setErrorDetail(String errorDetail) {
        this.errorDetail = errorDetail;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
