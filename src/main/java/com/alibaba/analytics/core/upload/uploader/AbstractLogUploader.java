package com.alibaba.analytics.core.upload.uploader;

import android.os.SystemClock;

import com.alibaba.analytics.core.config.ConfigManager;
import com.alibaba.analytics.core.store.StorageManager;
import com.alibaba.analytics.core.upload.channel.HttpUploader;
import com.alibaba.analytics.core.upload.channel.UploadCacheCleaner;
import com.alibaba.analytics.core.upload.channel.UploadChannelManager;
import com.alibaba.analytics.core.upload.channel.UploadResult;
import com.alibaba.analytics.core.model.LogRecord;
import com.alibaba.analytics.core.parser.LogParser;
import com.alibaba.analytics.util.AnalyticsLogger;
import com.alibaba.analytics.util.NetworkUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 抽象日志上传类
 *
 */
public abstract class AbstractLogUploader {

	public int winSize = -1;
	public int backoffCount = 0;
	public float averageLogSize = 200f;
	public int uploadByteSize;
	public int consecutiveFailures = 0;    // consecutive upload failures

	public final int adjustWinSize(Boolean uploadResult, long consume) {
		if (consume < 0) {
			return winSize;
		}
		float tranferSpeed = uploadByteSize / (float) consume;// byte/ms
		if (uploadResult) {
			// hardcode
			long maxUploadTimeout = 45 * 1000;
			if (consume > maxUploadTimeout) {
				return winSize;
			}
			winSize = (int) (tranferSpeed * maxUploadTimeout / (double)averageLogSize - backoffCount);
		} else {
			// back off algorithm
			winSize = winSize / 2;
			backoffCount++;
		}

		if (winSize < 1) {
			winSize = 1;
			backoffCount = 0;// reset
		} else {
			// hardcode
			if (winSize > 350) {
				winSize = 350;
			}
		}

		AnalyticsLogger.debug("AbstractUploadLog", "winsize", winSize);

		return winSize;
	}

    public final List<LogRecord> appendLog(List<LogRecord> logList, LogRecord log) {
        if (logList == null)
            logList = new ArrayList<LogRecord>();
        logList.add(log);
        return logList;
    }

    public final Map<String, String> buildPostDataMap(List<LogRecord> list) {
        if (list == null || list.size() == 0) {
            return null;
        }
        Map<String/*type*/, StringBuilder> tempDataMap = new HashMap<String, StringBuilder>();
        List<LogRecord> delayLog = null;
        List<LogRecord> toBeUpdate = null;
        int totalUploadSize = 0;
        for (int index = 0; index < list.size(); ++index) {
            LogRecord current = list.get(index);

            // 如果当前上传的日志大小大于5M,则不再继续上传,启动下次上传逻辑, 单日志结构也需要纳入控流
            if (totalUploadSize > 5242880) {
                //将该LogRecord加入一个delay的队列, 等下部操作是删除
                delayLog = appendLog(delayLog, current);
                AnalyticsLogger.debug("AbstractUploadLog", "log delay to upload because totalUploadSize Exceed. log", current, "totalUploadSize", totalUploadSize);
            } else if(ConfigManager.getInstance().isDelayed(LogParser.parse(current.getContent()))) {
                delayLog = appendLog(delayLog, current);
                if(list.get(index).priority.compareToIgnoreCase("3") >= 0){
                    if(toBeUpdate==null){
                        toBeUpdate = new ArrayList<LogRecord>();
                    }
                    toBeUpdate.add(list.get(index));
                }
                AnalyticsLogger.debug("AbstractUploadLog", "log delay to upload because delay config. log", current);
            } else {
                StringBuilder tempStr = tempDataMap.get(current.type);
                if (tempStr == null) {
                    tempStr = new StringBuilder();
                    tempDataMap.put(current.type, tempStr);
                } else {
                    tempStr.append('\u0001');
                    totalUploadSize += 1;
                }
                String content = list.get(index).getContent();
                if (content == null) {
                    content = "";
                }
                tempStr.append(content);
                totalUploadSize += content.length();
            }
        }

        // 如果delay上传日志存在, 那么删除这部分日志
        if (delayLog != null) {
            list.removeAll(delayLog);
        }

        if(toBeUpdate!=null){
        	for(int i = 0; i < toBeUpdate.size(); i++){
        		toBeUpdate.get(i).priority = "2";
        	}
        	StorageManager.getInstance().getLogStore().update(toBeUpdate);
        }
        Map<String, String> postDataMap = new HashMap<String, String>();
        uploadByteSize = totalUploadSize;
        Set<String> keys = tempDataMap.keySet();
        for (String key : keys) {
            postDataMap.put(key, tempDataMap.get(key).toString());
        }
        if(list.size() > 0){
            averageLogSize = uploadByteSize/(float)list.size();
        }
        AnalyticsLogger.debug("AbstractUploadLog", "averagePackageSize", averageLogSize, "mUploadByteSize", uploadByteSize, "count", list.size());
        return postDataMap;
    }

    /**
     * @param uploader
     * @param list
     * @return true表示本轮无需重试
     * @throws Exception
     */
    public boolean upload(HttpUploader uploader, List<LogRecord> list) throws Exception {
        //字符串构建
        Map<String, String> postDataMap = buildPostDataMap(list);
        if (postDataMap == null || postDataMap.size() == 0) {
            AnalyticsLogger.debug("AbstractUploadLog", "postDataMap is null");
            return true;
        }

        // 开始上传 true:联网上传
        boolean isSendSuccess = true;
        long uploadStartTime = SystemClock.elapsedRealtime();
        UploadResult result = uploader.upload(postDataMap, (byte) 1);
        isSendSuccess = result.isSuccess();
        long uploadEndTime = SystemClock.elapsedRealtime();
        long uploadConsume = uploadEndTime - uploadStartTime;
        adjustWinSize(isSendSuccess, uploadConsume);

        // 处理上传结果
        if (isSendSuccess) {
            consecutiveFailures = 0;
            // 删除已上传的日志
            StorageManager.getInstance().getLogStore().delete(list);
            // 文件清理
            try {
                UploadCacheCleaner.clean(result.data);
            } catch (Exception e) {
                AnalyticsLogger.error("AbstractUploadLog", e);
            }
        } else if (++consecutiveFailures > 10) {
            UploadChannelManager.getInstance().switchChannel("https");
            return true;
        }

        long deleteConsume = SystemClock.elapsedRealtime() - uploadEndTime;
        AnalyticsLogger.info("AbstractUploadLog", "isSendSuccess", isSendSuccess, "upload log count", list.size(), "upload consume", uploadConsume, "delete consume", deleteConsume);

        try {
            Thread.sleep(100);
            AnalyticsLogger.debug("AbstractUploadLog", "Thread sleep 100ms");
        } catch (Throwable t) {
            AnalyticsLogger.error("AbstractUploadLog", t);
        }
        return false;
    }

    public int getWinSize() {
        if (winSize == -1) {
            String network = NetworkUtil.getNetworkType();
            if ("Wi-Fi".equalsIgnoreCase(network)) {
                winSize = 20;
            } else if ("4G".equalsIgnoreCase(network)) {
                winSize = 16;
            } else if ("3G".equalsIgnoreCase(network)) {
                winSize = 12;
            } else {
                winSize = 8;
            }
        }
        return winSize;
    }
}
