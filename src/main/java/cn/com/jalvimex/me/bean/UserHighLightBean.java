package cn.com.jalvimex.me.bean;

import java.io.Serializable;

/**
 * One entry of {@link UserHighLighList}'s nick name highlights. Written from that list, its only user, which reads
 * none of its fields.
 */
public class UserHighLightBean implements Serializable {
}
