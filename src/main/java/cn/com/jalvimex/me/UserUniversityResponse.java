/*
 * Data holder whose one public list field carries university entries typed as
 * UserCityResponse.AreasBean items.
 */
package cn.com.jalvimex.me;

import cn.com.jalvimex.me.bean.UserCityResponse;

import java.io.Serializable;
import java.util.List;

public class UserUniversityResponse implements Serializable {
    private static final long serialVersionUID = 2666956781814034834L;
    public List<UserCityResponse.AreasBean> university_infos;
}
