package cn.com.jalvimex.biz.core.model;

import java.io.Serializable;

/**
 * 专题下的网友声音 (a voice of the users in a special).
 */
public class SubjectVoiceMassBean implements Serializable {

}
