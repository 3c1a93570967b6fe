/*
 * Coordinates starting and stopping log upload. start2 starts the UploadEventMgr consumer loop and
 * then the current upload mode, and stop2 stops both. The running flag records the result, and
 * LogStoreUploader checks it through isStopped before each upload.
 */
package com.alibaba.analytics.core.upload;

import com.alibaba.analytics.core.upload.event.UploadEventMgr;
import com.alibaba.analytics.core.upload.mode.UploadModeManager;

/**
 * 上传管控类
 *
 */
public class UploadController {
	public static volatile UploadController instance = null;

	public static UploadController getInstance(){
		if(instance == null){
			synchronized (UploadController.class) {
				if(instance == null){
					instance = new UploadController();
				}
			}
		}
		return instance;
	}

	/**
	 * 调用该方法将立即触发一次日志存储中的日志上传操作.
	 * @deprecated
	 */
	@Deprecated
	synchronized public void triggerUpload() {
		// postEvent drops the shared default event if it is already queued or the manager is not
		// running.
		UploadEventMgr uem = UploadEventMgr.getInstance();
		uem.postEvent(uem.getDefaultEvent());
	}

    public boolean running = false; // 上传程序是否在运行

    synchronized public boolean isStopped() {
        return !running;
    }

	/**
	 * 启动上传事件处理及当前上传模式
	 */
	synchronized public void start2() {
		UploadEventMgr.getInstance().startUploading();
		UploadModeManager.getInstance().getCurrentMode().start();
		running = true;
	}

	synchronized public void stop2() {
		UploadEventMgr.getInstance().stopUploading();
		UploadModeManager.getInstance().getCurrentMode().stop();
		running = false;
	}

}
