package com.alibaba.gov.android.api.site;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;

/**
 * The FLAG_ constants are separate bits (1, 2, 4), so they combine with bitwise OR. For example,
 * 0x01 | 0x04 = 5 both disables location and hides the title bar.
 */
public interface ISiteMidService {


    /**
     * 业务中所有执行站点切换的动作都需要发送该事件通知外部
     * data type: String
     */
    String SITE_SWITCH_EVENT = "switch_site";

    /**
     * 不可进行定位
     */
    public static final int FLAG_DISABLE_LOCATION = 0x01;

    /**
     * 不可显示切换站点历史
     */
    public static final int FLAG_DISABLE_HISTORY_VIEW = 0x01 << 1;

    /**
     * 不显示头部标题栏
     */
    public static final int FLAG_NO_TITLE_BAR = 0x01 << 2;


    /**
     * 站点切换，业务组件先通过该接口调用业务首页选取站点。
     * @param context 执行切换逻辑的Activity或者Fragment的上下文
     * @param api 业务Api，用来进行业务获取和通知等操作
     * @param sites 业务组件里的站点列表信息
     * @param callback 站点选择回调
     * */
    void show(final Context context, final SiteAPI api, final JSONObject sites, final SiteSelectionCallback callback);

    /**
     * 获取当前业务页面的站点信息。第一次进入业务时，业务应该从该方法中去取就近的站点。
     * @return 该统一中心管理的业务站点信息
     */
    SiteModel getLastSite();

    /**
     * 获取当前业务在全局切换的站点信息。
     */
    SiteModel getGlobalSite();


    /**
     * 设置当前定位站点。
     * @param site
     */
    void setLocatedSite(SiteModel site);
}
