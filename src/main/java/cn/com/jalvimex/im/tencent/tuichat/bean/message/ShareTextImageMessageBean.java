/*
 * Represents a shared text-and-image card carried as JSON in a custom element. onProcessMessage
 * decodes the payload, copies title, image, header, author and link into this bean, and stores the
 * title as the extra text. The title is also the display string, and replies quote this bean
 * through ShareTextImageReplyQuoteBean.
 */
package cn.com.jalvimex.im.tencent.tuichat.bean.message;

import cn.com.jalvimex.im.tencent.tuichat.bean.message.reply.ShareTextImageReplyQuoteBean;
import cn.com.jalvimex.im.tencent.tuichat.bean.message.reply.TUIReplyQuoteBean;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.selrovel.core.utils.JsonUtils;

public class ShareTextImageMessageBean extends TUIMessageBean {

    private static final long serialVersionUID = -5211713700143518130L;
    /**
     * Starts as "share_text_image" and changes only through setBusinessID, since the JSON copy
     * step never touches it.
     */
    private String businessID = "share_text_image";
    private String title;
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
        return ShareTextImageReplyQuoteBean.class;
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
        // Decodes the custom element bytes with the platform default charset. This runs outside
        // the try, so a failure here is not caught.
        String client = new String(v2TIMMessage.getCustomElem().getData());
        try {
            // Parses into the with-description bean type, whose fields cover this one's. Its
            // detail value is parsed but not copied.
            ShareTextImageWithDescMessageBean bean = JsonUtils.parseObject(client, ShareTextImageWithDescMessageBean.class);
            if (bean != null) {
                setTitle(bean.getTitle());
                setImageUrl(bean.getImageUrl());
                setHeaderUrl(bean.getHeaderUrl());
                setAuthorName(bean.getAuthorName());
                setLink(bean.getLink());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even when parsing failed or returned null, so extra then gets whatever title held
        // before, which is null on a fresh bean.
        setExtra(title);
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setBusinessID(String businessID) {
        this.businessID = businessID;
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
