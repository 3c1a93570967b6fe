/*
 * Describes the advertisement slot of a channel page: the channel's id and name, flags for the
 * corner badge and visibility, a source label, a title and the list of AdElementsBean entries. It
 * implements InsertData so the slot can be placed into a list at the index held in position.
 * getInsertPosition returns that field directly.
 */
package zjol.com.cn.list.bean;

import java.util.List;

import cn.com.jalvimex.biz.core.callbacks.InsertData;

/**
 * @Description 栏目页具备广告位的对象
 */
public class ListAdBean implements InsertData {

    private String channelID;
    private String channelName;
    private boolean corner_show;
    private boolean visible;
    private String advertisement_source;
    private int position;
    private String title;
    /**
     * Stays null until setElements is called; two entries count as equal when both their addresses
     * match, as AdElementsBean defines it.
     */
    private List<AdElementsBean> elements;

    /**
     * Returns the same field as getPosition, so setPosition also changes where the slot is
     * inserted.
     */
    @Override
    public int getInsertPosition() {
        return position;
    }

    public String getChannelID() {
        return channelID;
    }

    public void setChannelID(String channelID) {
        this.channelID = channelID;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public boolean isCorner_show() {
        return corner_show;
    }

    public void setCorner_show(boolean corner_show) {
        this.corner_show = corner_show;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public String getAdvertisement_source() {
        return advertisement_source;
    }

    public void setAdvertisement_source(String advertisement_source) {
        this.advertisement_source = advertisement_source;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<AdElementsBean> getElements() {
        return elements;
    }

    public void setElements(List<AdElementsBean> elements) {
        this.elements = elements;
    }
}
