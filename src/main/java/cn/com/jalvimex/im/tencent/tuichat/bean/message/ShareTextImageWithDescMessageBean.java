/*
 * Represents a shared card with title, detail text and image, decoded from the JSON data of a
 * custom element. onProcessMessage parses that data into a throwaway instance of this same class,
 * copies its six content fields across, then stores the title as extra. The title is also the
 * display string, and replies quote this bean through ShareTextImageWithDescReplyQuoteBean.
 */
package cn.com.jalvimex.im.tencent.tuichat.bean.message;

import cn.com.jalvimex.im.tencent.tuichat.bean.message.reply.ShareTextImageWithDescReplyQuoteBean;
import cn.com.jalvimex.im.tencent.tuichat.bean.message.reply.TUIReplyQuoteBean;

import com.google.gson.JsonSyntaxException;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.selrovel.core.utils.JsonUtils;

public class ShareTextImageWithDescMessageBean extends TUIMessageBean {

    private static final long serialVersionUID = 1011828936015872812L;
    /**
     * The copy step leaves this field unchanged, so it keeps this default unless setBusinessID is
     * called.
     */
    private String businessID = "share_text_image_with_desc";
    private String title;
    private String detail;
    private String imageUrl;
    private String headerUrl;
    private String authorName;
    private String link;

    public String getAuthorName() {
        return authorName;
    }

    public String getBusinessID() {
        return businessID;
    }

    public String getDetail() {
        return detail;
    }

    public String getHeaderUrl() {
        return headerUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLink() {
        return link;
    }

    @Override
    public Class<? extends TUIReplyQuoteBean> getReplyQuoteBeanClass() {
        return ShareTextImageWithDescReplyQuoteBean.class;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String onGetDisplayString() {
        return title;
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        // The bytes are decoded with the platform default charset, outside the try.
        String client = new String(v2TIMMessage.getCustomElem().getData());
        // Only JsonSyntaxException is swallowed. Any other exception from parsing propagates to
        // the caller, and a malformed payload leaves all fields as they were.
        try {
            ShareTextImageWithDescMessageBean bean = JsonUtils.parseObject(client, ShareTextImageWithDescMessageBean.class);
            if (bean != null) {
                setTitle(bean.getTitle());
                setDetail(bean.getDetail());
                setImageUrl(bean.getImageUrl());
                setHeaderUrl(bean.getHeaderUrl());
                setAuthorName(bean.getAuthorName());
                setLink(bean.getLink());
            }
        } catch (JsonSyntaxException e) {

        }

        // Also reached after a swallowed parse error or a null result, in which case extra takes
        // the previous title.
        setExtra(title);
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setBusinessID(String businessID) {
        this.businessID = businessID;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setHeaderUrl(String headerUrl) {
        this.headerUrl = headerUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
