package cn.com.jalvimex.push.service;

import com.igexin.sdk.PushService;

/**
 * 自定义个推推送服务
 */
public class TianmuPushService extends PushService {
}
