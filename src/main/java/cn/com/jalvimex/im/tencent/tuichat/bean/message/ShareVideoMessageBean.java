/*
 * Represents a shared video card decoded from the JSON data of a custom element. onProcessMessage
 * parses the payload using the with-description bean's shape, copies title, image URL, header,
 * author and link, and stores the title as extra. Unlike the two other share beans, its display
 * string is always empty. Replies quote this bean through ShareVideoReplyQuoteBean.
 */
package cn.com.jalvimex.im.tencent.tuichat.bean.message;

import cn.com.jalvimex.im.tencent.tuichat.bean.message.reply.ShareVideoReplyQuoteBean;
import cn.com.jalvimex.im.tencent.tuichat.bean.message.reply.TUIReplyQuoteBean;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.selrovel.core.utils.JsonUtils;

public class ShareVideoMessageBean extends TUIMessageBean {

    private static final long serialVersionUID = -8581584135702343138L;
    /**
     * Stays "share_video" unless setBusinessID changes it, because decoding never writes it.
     */
    private String businessID = "share_video";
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
        return ShareVideoReplyQuoteBean.class;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String onGetDisplayString() {
        // Returns an empty string whatever the content, so the title is not used as this bean's
        // display string.
        return "";
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        // Decoded with the platform default charset outside the try, so errors here escape the
        // catch below.
        String client = new String(v2TIMMessage.getCustomElem().getData());
        try {
            // Reuses ShareTextImageWithDescMessageBean as the parse target, and its detail field
            // is not copied.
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
