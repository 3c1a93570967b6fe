/*
 * Holds everything one share action needs: the article, the text and URLs shown on each platform,
 * the choice of target platforms, mini-program ids and several display flags. Each setter returns
 * the same instance, so a caller can build a whole request as one chain of calls. The fields for
 * title, inner title, text, image and target URL start as empty strings, and the setters for
 * title, text, image and target URL ignore null, so those four getters return non-null unless
 * another path sets the field. The bean implements Serializable, so it can be passed whole between
 * components.
 */
package cn.com.jalvimex.biz.core.share;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.model.ArticleBean;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.Serializable;

public class ShareBean implements Serializable {
    /**
     * Fixed stream identifier; Java serialization rejects a stream whose identifier differs from
     * the class's, so changing this breaks reading instances written earlier.
     */
    private static final long serialVersionUID = -7913792537720688027L;
    /**
     * 数据
     */
    private ArticleBean mArticle;
    /**
     * 用户自定义的分享平台
     */
    private CUSTOM_SHARE_MEDIA[] mCustomShareMedia;
    /**
     * Serializing a ShareBean throws NotSerializableException if the object held here, in mArticle
     * or in the custom media array is not serializable at run time.
     */
    private ShareAnalytic mShareAnalytic;

    /**
     * Stays 0 until setPicId is called.
     */
    private int picId;
    /**
     * 撰写文章的用户账号id
     */
    private String accountId;
    /**
     * 需要分享的标题
     */
    private String title = "";
    /**
     * 作者名字
     */
    private String innerTitle = "";
    /**
     * 描述
     */
    private String textContent = "";
    /**
     * 附加的url
     */
    private String imgUri = "";
    /**
     * 分享的url
     */
    private String targetUrl = "";

    /**
     * 分享的笔记类型（长微，短微，问答）
     */
    private String shareContentID = "";

    /**
     * 是否是收藏
     */
    private boolean isFavorite = false;

    /**
     * 是否有后台回调
     */
    private String resultCallback;
    /**
     * 指定分享平台
     */
    private SHARE_MEDIA platform = null;
    /**
     * 分享到单个平台
     */
    private boolean isSingle = false;
    /**
     * 是否是海报图片分享
     */
    private boolean isPicShare = false;

    /**
     * 是否是用户名片集合
     */
    private boolean isShowUserCard = false;

    /**
     * 小程序 用户名
     */
    private String miniId;
    /**
     * 小程序 用户分享路径
     */
    private String miniPath;
    /**
     * 是否只分享自定义的平台
     */
    private boolean isOnlySupportCustomMedia = false;
    /**
     * 是否展示私信
     */
    private boolean isShowChatIM = true;
    /**
     * 是否展示加积分Toast
     */
    private boolean isNeedShowScoreToast = true;


    public String getShareContentID() {
        return shareContentID;
    }

    public ShareBean setShareContentID(String shareContentID) {
        this.shareContentID = shareContentID;
        return this;
    }

    public String getAccountId() {
        return accountId;
    }

    public ShareBean setAccountId(String accountId) {
        this.accountId = accountId;
        return this;
    }

    public ArticleBean getArticle() {
        return mArticle;
    }

    public ShareBean setArticle(ArticleBean pArticle) {
        mArticle = pArticle;
        return this;
    }


    public ShareAnalytic getAnalytic() {
        return mShareAnalytic;
    }

    public ShareBean setAnalytic(ShareAnalytic pAnalytic) {
        mShareAnalytic = pAnalytic;
        return this;
    }


    /**
     * 是否是收藏
     */
    public ShareBean setFavorite(boolean pFavorite) {
        isFavorite = pFavorite;
        return this;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    /**
     * 是否是海报图片分享
     */
    public ShareBean setPicShare(boolean pPicShare) {
        isPicShare = pPicShare;
        return this;
    }

    public ShareBean setPicId(int pPicId) {
        picId = pPicId;
        return this;
    }

    public int getPicId() {
        return picId;
    }

    public boolean isPicShare() {
        return isPicShare;
    }

    /**
     * 是否指定分享到单平台
     */
    public ShareBean setSingle(boolean pSingle) {
        isSingle = pSingle;
        return this;
    }

    /**
     * 指定分享的平台
     */
    public ShareBean setPlatform(SHARE_MEDIA pPlatform) {
        platform = pPlatform;
        return this;
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public boolean isSingle() {
        return isSingle;
    }

    public String getImgUri() {
        return imgUri;
    }

    /**
     * 分享时的缩略图
     */
    public ShareBean setImgUri(@NonNull String pImgUri) {
        // The null check still matters despite @NonNull, which is only a lint hint; a null
        // argument leaves the previous value, initially the empty string, in place.
        if (pImgUri != null) {
            imgUri = pImgUri;
        }
        return this;
    }

    /**
     * 回调
     */
    public ShareBean setResultCallback(String pResultCallback) {
        resultCallback = pResultCallback;
        return this;
    }

    public String getResultCallback() {
        return resultCallback;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    /**
     * 分享的url
     */
    public ShareBean setTargetUrl(@NonNull String pTargetUrl) {
        // As with setImgUri, a null argument is ignored and the earlier URL is kept.
        if (pTargetUrl != null) {
            targetUrl = pTargetUrl;
        }
        return this;
    }

    public String getTextContent() {
        return textContent;
    }

    /**
     * 描述，最多保留前40个字符
     */
    public ShareBean setTextContent(@NonNull String pTextContent) {
        if (pTextContent != null) {
            // Clips to the first 40 UTF-16 chars: a 100-char text keeps indexes 0 to 39, and a
            // 12-char text is kept whole because length stays 12.
            int length = pTextContent.length();
            if (length > 40) {
                length = 40;
            }
            textContent = pTextContent.substring(0, length);
        }
        return this;
    }

    public String getTitle() {

        return title;
    }

    /**
     * 分享平台内容标题
     */
    public ShareBean setTitle(@NonNull String pTitle) {
        // Null is ignored, so the title keeps its empty default or its last non-null value.
        if (pTitle != null) {
            title = pTitle;
        }
        return this;
    }


    public String getInnerTitle() {
        return innerTitle;
    }

    /**
     * 应用内容标题
     */
    public ShareBean setInnerTitle(String pInnerTitle) {
        // Unlike setTitle there is no null check, so passing null replaces the empty default and
        // getInnerTitle then returns null.
        innerTitle = pInnerTitle;
        return this;
    }

    /**
     * 是否是分享一类用户名片集合
     */
    public ShareBean setShowUserCard(boolean showUserCard) {
        isShowUserCard = showUserCard;
        return this;
    }

    public boolean isShowUserCard() {
        return isShowUserCard;
    }

    /**
     * 设置指定分享平台
     */
    public ShareBean setCustomShareMediaType(CUSTOM_SHARE_MEDIA... customShareMedia) {
        // Stores the varargs array as passed: calling with no arguments stores an empty array,
        // while an explicit null array stores null, the same state clearCustomShareMediaType
        // leaves.
        mCustomShareMedia = customShareMedia;
        return this;
    }

    public ShareBean setShowChatIM(boolean showChatIM) {
        isShowChatIM = showChatIM;
        return this;
    }

    public boolean isShowChatIM() {
        return isShowChatIM;
    }

    public boolean isNeedShowScoreToast() {
        return isNeedShowScoreToast;
    }

    public ShareBean setNeedShowScoreToast(boolean pNeedShowScoreToast) {
        isNeedShowScoreToast = pNeedShowScoreToast;
        return this;
    }

    /**
     * 清空自定义的平台类型
     */
    public void clearCustomShareMediaType() {
        mCustomShareMedia = null;
    }

    /**
     * Returns the stored array itself with no copy, so a caller that edits its elements changes
     * this bean's platform list.
     */
    public CUSTOM_SHARE_MEDIA[] getCustomShareMedia() {
        return mCustomShareMedia;
    }

    /**
     * 是否只分享自定义的平台
     */
    public ShareBean setOnlySupportCustomMedia(boolean onlySupportCustomMedia) {
        isOnlySupportCustomMedia = onlySupportCustomMedia;
        return this;
    }

    public boolean isOnlySupportCustomMedia() {
        return isOnlySupportCustomMedia;
    }

    public ShareBean setMiniId(String miniId) {
        this.miniId = miniId;
        return this;
    }

    public ShareBean setMiniPath(String miniPath) {
        this.miniPath = miniPath;
        return this;
    }

    public String getMiniId() {
        return miniId;
    }

    public String getMiniPath() {
        return miniPath;
    }
}
