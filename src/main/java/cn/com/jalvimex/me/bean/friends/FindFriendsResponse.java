/*
 * Carries a friend-finding result: a flag for more pages, a contacts timestamp and two lists of
 * user records, all as public fields with no logic.
 */
package cn.com.jalvimex.me.bean.friends;

import cn.com.jalvimex.biz.core.model.UserInfoBean;

import java.io.Serializable;
import java.util.List;

public class FindFriendsResponse  implements Serializable {
   public boolean has_more;
   public long contacts_timestamp;
   public List<UserInfoBean> contacts_recommend;
   public List<UserInfoBean> hot_recommend;
   
 
}
