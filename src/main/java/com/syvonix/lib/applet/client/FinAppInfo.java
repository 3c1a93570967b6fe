/*
 * Holds the description of one applet as a mutable bean in which each field has a plain getter and
 * setter, and no setter checks or changes its value. Number and flag fields start at zero or false
 * and object fields at null until a setter runs, so an unset count or flag cannot be told apart
 * from one set to that default. Lists, maps and nested objects are kept and handed out by
 * reference, so a caller who edits a returned list or StartParams changes this instance too. The
 * only derived value is the framework version, read through the held FrameworkInfo.
 */
package com.syvonix.lib.applet.client;

import com.syvonix.lib.applet.rest.model.FrameworkInfo;
import com.syvonix.lib.applet.rest.model.Package;

/**
 * Everything the applet process needs to start one applet: who it is, which version and type,
 * which store it comes from and how it was asked to start. Passed between processes as JSON.
 */
public class FinAppInfo {

    /**
     * Stays null until setAppId runs; nothing here makes it required or unique.
     */
    private String appId;
    private String codeId;
    /**
     * Set per applet, separately from FinAppConfig's user id; the two are not kept in step by this
     * class, so a later FinAppConfig.setUserId does not reach an instance built earlier.
     */
    private String userId;
    private String appType;
    private String appTitle;
    private String appAvatar;
    private String appDescription;
    private String coreDescription;
    private String appThumbnail;
    private String appVersion;
    private String appVersionDescription;
    private String appPath;
    private String md5;
    /**
     * Plain int with no range check: unset reads as 0, and negative values are stored as given.
     */
    private int sequence;
    private boolean grayVersion;
    private String groupId;
    private String groupName;
    /**
     * An untyped map, so each value has to be cast by the reader; a missing key and a null value
     * look the same through get.
     */
    private java.util.Map<String, Object> info;
    /**
     * May stay null; getFrameworkVersion guards against that, but callers of getFrameworkInfo must
     * check it themselves.
     */
    private FrameworkInfo frameworkInfo;
    private String url;
    private String createdBy;
    private long createdTime;
    /**
     * Kept as the very list passed to setPackages, not a copy, so later changes to that list show
     * through this field.
     */
    private java.util.List<Package> packages;
    private java.util.Map<String, Object> wechatLoginInfo;
    private java.util.List<String> appTag;
    private int privacySettingType;
    private int projectType;
    private java.util.Map<String, Object> packageConfig;
    private String ftpkgUrl;
    private String ftpkgSha256;
    private String preFetchUrl;
    private String backgroundFetchUrl;
    private int developerStatus;
    /**
     * The store this applet belongs to; its getStoreName gives the folder name as the MD5 of the
     * store's API server.
     */
    private FinStoreConfig finStoreConfig;
    private String from;
    private boolean offlineWeb;
    private boolean game;
    private boolean localInterfaceApplet;
    private boolean forceUpdate;
    private boolean lazyLoading;
    private String extraData;
    /**
     * Null until set; a no-argument StartParams leaves all three of its fields null as well.
     */
    private StartParams startParams;
    private java.util.List<String> schemes;
    private boolean localApplet;
    private boolean localAssetsApplet;
    private boolean disableTbs;
    private String fromAppId;
    private boolean enableAccessibility;
    private String customAppTitle;
    private String customAppAvatar;
    /**
     * Both times are plain longs with no unit or clock enforced here; unset they read as 0.
     */
    private long startTime;
    private long launchTime;
    private boolean fromManager;
    private String requestType;
    /**
     * Like every boolean field, false until its setter runs.
     */
    private boolean componentAllowLoadApplet;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getCodeId() {
        return codeId;
    }

    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public String getAppTitle() {
        return appTitle;
    }

    public void setAppTitle(String appTitle) {
        this.appTitle = appTitle;
    }

    public String getAppAvatar() {
        return appAvatar;
    }

    public void setAppAvatar(String appAvatar) {
        this.appAvatar = appAvatar;
    }

    public String getAppDescription() {
        return appDescription;
    }

    public void setAppDescription(String appDescription) {
        this.appDescription = appDescription;
    }

    public String getCoreDescription() {
        return coreDescription;
    }

    public void setCoreDescription(String coreDescription) {
        this.coreDescription = coreDescription;
    }

    public String getAppThumbnail() {
        return appThumbnail;
    }

    public void setAppThumbnail(String appThumbnail) {
        this.appThumbnail = appThumbnail;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getAppVersionDescription() {
        return appVersionDescription;
    }

    public void setAppVersionDescription(String appVersionDescription) {
        this.appVersionDescription = appVersionDescription;
    }

    public String getAppPath() {
        return appPath;
    }

    public void setAppPath(String appPath) {
        this.appPath = appPath;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public boolean isGrayVersion() {
        return grayVersion;
    }

    public void setGrayVersion(boolean grayVersion) {
        this.grayVersion = grayVersion;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    /**
     * Returns the stored map itself, so writing into it changes this object's info for every other
     * holder.
     */
    public java.util.Map<String, Object> getInfo() {
        return info;
    }

    public void setInfo(java.util.Map<String, Object> info) {
        this.info = info;
    }

    public FrameworkInfo getFrameworkInfo() {
        return frameworkInfo;
    }

    public void setFrameworkInfo(FrameworkInfo frameworkInfo) {
        this.frameworkInfo = frameworkInfo;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    /**
     * Returns the stored list itself, or null when none was set, never an empty list in its place.
     */
    public java.util.List<Package> getPackages() {
        return packages;
    }

    public void setPackages(java.util.List<Package> packages) {
        this.packages = packages;
    }

    public java.util.Map<String, Object> getWechatLoginInfo() {
        return wechatLoginInfo;
    }

    public void setWechatLoginInfo(java.util.Map<String, Object> wechatLoginInfo) {
        this.wechatLoginInfo = wechatLoginInfo;
    }

    public java.util.List<String> getAppTag() {
        return appTag;
    }

    public void setAppTag(java.util.List<String> appTag) {
        this.appTag = appTag;
    }

    public int getPrivacySettingType() {
        return privacySettingType;
    }

    public void setPrivacySettingType(int privacySettingType) {
        this.privacySettingType = privacySettingType;
    }

    public int getProjectType() {
        return projectType;
    }

    public void setProjectType(int projectType) {
        this.projectType = projectType;
    }

    public java.util.Map<String, Object> getPackageConfig() {
        return packageConfig;
    }

    public void setPackageConfig(java.util.Map<String, Object> packageConfig) {
        this.packageConfig = packageConfig;
    }

    public String getFtpkgUrl() {
        return ftpkgUrl;
    }

    public void setFtpkgUrl(String ftpkgUrl) {
        this.ftpkgUrl = ftpkgUrl;
    }

    public String getFtpkgSha256() {
        return ftpkgSha256;
    }

    public void setFtpkgSha256(String ftpkgSha256) {
        this.ftpkgSha256 = ftpkgSha256;
    }

    public String getPreFetchUrl() {
        return preFetchUrl;
    }

    public void setPreFetchUrl(String preFetchUrl) {
        this.preFetchUrl = preFetchUrl;
    }

    public String getBackgroundFetchUrl() {
        return backgroundFetchUrl;
    }

    public void setBackgroundFetchUrl(String backgroundFetchUrl) {
        this.backgroundFetchUrl = backgroundFetchUrl;
    }

    public int getDeveloperStatus() {
        return developerStatus;
    }

    public void setDeveloperStatus(int developerStatus) {
        this.developerStatus = developerStatus;
    }

    /**
     * Null when no store was set; any use of its store name then needs a null check first.
     */
    public FinStoreConfig getFinStoreConfig() {
        return finStoreConfig;
    }

    public void setFinStoreConfig(FinStoreConfig finStoreConfig) {
        this.finStoreConfig = finStoreConfig;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public boolean isOfflineWeb() {
        return offlineWeb;
    }

    public void setOfflineWeb(boolean offlineWeb) {
        this.offlineWeb = offlineWeb;
    }

    public boolean isGame() {
        return game;
    }

    public void setGame(boolean game) {
        this.game = game;
    }

    public boolean isLocalInterfaceApplet() {
        return localInterfaceApplet;
    }

    public void setLocalInterfaceApplet(boolean localInterfaceApplet) {
        this.localInterfaceApplet = localInterfaceApplet;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public boolean isLazyLoading() {
        return lazyLoading;
    }

    public void setLazyLoading(boolean lazyLoading) {
        this.lazyLoading = lazyLoading;
    }

    public String getExtraData() {
        return extraData;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    /**
     * Returns the shared StartParams object, so setting its public fields changes this applet's
     * start data in place.
     */
    public StartParams getStartParams() {
        return startParams;
    }

    public void setStartParams(StartParams startParams) {
        this.startParams = startParams;
    }

    public java.util.List<String> getSchemes() {
        return schemes;
    }

    public void setSchemes(java.util.List<String> schemes) {
        this.schemes = schemes;
    }

    public boolean isLocalApplet() {
        return localApplet;
    }

    public void setLocalApplet(boolean localApplet) {
        this.localApplet = localApplet;
    }

    public boolean isLocalAssetsApplet() {
        return localAssetsApplet;
    }

    public void setLocalAssetsApplet(boolean localAssetsApplet) {
        this.localAssetsApplet = localAssetsApplet;
    }

    public boolean isDisableTbs() {
        return disableTbs;
    }

    public void setDisableTbs(boolean disableTbs) {
        this.disableTbs = disableTbs;
    }

    public String getFromAppId() {
        return fromAppId;
    }

    public void setFromAppId(String fromAppId) {
        this.fromAppId = fromAppId;
    }

    /**
     * Named with get rather than is, unlike the other flags; code that looks the property up by
     * accessor name must use this exact name.
     */
    public boolean getEnableAccessibility() {
        return enableAccessibility;
    }

    public void setEnableAccessibility(boolean enableAccessibility) {
        this.enableAccessibility = enableAccessibility;
    }

    public String getCustomAppTitle() {
        return customAppTitle;
    }

    public void setCustomAppTitle(String customAppTitle) {
        this.customAppTitle = customAppTitle;
    }

    public String getCustomAppAvatar() {
        return customAppAvatar;
    }

    public void setCustomAppAvatar(String customAppAvatar) {
        this.customAppAvatar = customAppAvatar;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getLaunchTime() {
        return launchTime;
    }

    public void setLaunchTime(long launchTime) {
        this.launchTime = launchTime;
    }

    public boolean isFromManager() {
        return fromManager;
    }

    public void setFromManager(boolean fromManager) {
        this.fromManager = fromManager;
    }

    public String getRequestType() {
        return requestType;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    /**
     * Also uses the get prefix for a boolean, so a rename here changes the accessor name that
     * callers and any name-based mapping see.
     */
    public boolean getComponentAllowLoadApplet() {
        return componentAllowLoadApplet;
    }

    public void setComponentAllowLoadApplet(boolean componentAllowLoadApplet) {
        this.componentAllowLoadApplet = componentAllowLoadApplet;
    }

    /** The framework version the applet was built against, from its framework info. */
    public String getFrameworkVersion() {
        // Returns null both when no FrameworkInfo is set and when its version is null; for
        // example, an info object with no version still gives null here.
        return frameworkInfo == null ? null : frameworkInfo.getVersion();
    }

    /** The path, query and extra data the applet is opened at. */
    public static class StartParams {
        /**
         * Public, mutable fields with no getters: any holder of this object can change them
         * directly, and none is checked.
         */
        public String pageURL;
        public String launchParams;
        public String referrerInfo;

        /**
         * Leaves pageURL, launchParams and referrerInfo all null, to be filled in field by field
         * afterwards.
         */
        public StartParams() {
        }

        /**
         * Stores the three values as given, nulls included; for example, new StartParams(null,
         * "a=1", null) gives a start with query text and no page.
         */
        public StartParams(String pageURL, String launchParams, String referrerInfo) {
            this.pageURL = pageURL;
            this.launchParams = launchParams;
            this.referrerInfo = referrerInfo;
        }
    }
}
