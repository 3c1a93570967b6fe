// Stand-in for the Tencent TUI core (com.tencent.liteav.tuikit:tuicore, not served by any Maven registry):
// the ext of an offline push, as JSON: the business part (who sent what to which chat) and the
// push features.
package com.tencent.qcloud.tuicore.push;

public class OfflinePushExtInfo {
    private OfflinePushExtBusinessInfo entity = new OfflinePushExtBusinessInfo();
    private OfflinePushExtConfigInfo timPushFeatures = new OfflinePushExtConfigInfo();

    public OfflinePushExtBusinessInfo getBusinessInfo() {
        return entity;
    }

    public void setBusinessInfo(OfflinePushExtBusinessInfo info) {
        this.entity = info;
    }

    public OfflinePushExtConfigInfo getConfigInfo() {
        return timPushFeatures;
    }

    public void setConfigInfo(OfflinePushExtConfigInfo info) {
        this.timPushFeatures = info;
    }
}
