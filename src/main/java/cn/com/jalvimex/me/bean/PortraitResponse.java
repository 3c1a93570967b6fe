/*
 * Serializable list of PortraitListBean entries, each with a default_flag, an int id and an image
 * URL string held in public fields.
 */
package cn.com.jalvimex.me.bean;

import java.io.Serializable;
import java.util.List;

public class PortraitResponse implements Serializable {

    private static final long serialVersionUID = 208575372292797185L;

    public List<PortraitListBean> portrait_list;

    /**
     * Being static and nested, it exists without an outer instance.
     */
    public static class PortraitListBean implements Serializable {

        private static final long serialVersionUID = 7834466310819785862L;

        public boolean default_flag;
        public int id;
        public String image_url;

    }
}
