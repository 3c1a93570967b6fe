/*
 * Serializable holder for a public list of AreaBean entries named university_infos.
 */
package cn.com.jalvimex.me.bean;

import cn.com.jalvimex.biz.core.model.AreaBean;

import java.io.Serializable;
import java.util.List;

public class UserUniversityResponse implements Serializable {

    private static final long serialVersionUID = 2666956781814034834L;

    public List<AreaBean> university_infos;
}
