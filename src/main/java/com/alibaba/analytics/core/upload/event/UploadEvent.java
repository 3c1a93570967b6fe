package com.alibaba.analytics.core.upload.event;

/**
 * 上传事件接口
 */
public interface UploadEvent {
    /**
     * 执行上传动作
     */
    public void execute();

    /**
     * 获取上传事件的类型
     * @return 上传事件类型
     */
    public String getType();
}
