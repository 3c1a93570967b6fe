/*
 * Wraps a single im_id string in a BaseData subclass; the value is null until setIm_id runs.
 */
package cn.com.jalvimex.im.bean;

import cn.com.jalvimex.biz.core.model.BaseData;

public class GroupIdBean extends BaseData {

    /**
     * im_id :
     */

    private String im_id;

    public String getIm_id() {
        return im_id;
    }

    public void setIm_id(String im_id) {
        this.im_id = im_id;
    }
}
