package cn.com.jalvimex.biz.core.model;

import java.io.Serializable;

/**
 * 相关专题 (a related special of an article).
 */
public class RelatedSubjectsBean implements Serializable {

    private String firstPic;

    public String getFirstPic() {
        return firstPic;
    }
}
