package com.alibaba.gov.android.api.switchaccount;

/**
 * @desc 相关场景常量定义
 */
public interface SwitchAccountConst {
    /*法人切换到法人 */
    int ACCOUNT_SWITCH_LEGAL_TO_LEGAL = 2;
    /*法人切换到自然人的角色切换*/
    int ACCOUNT_SWITCH_LEGAL_TO_PERSON = 1;
    /*自然人切换到法人的角色切换*/
    int ACCOUNT_SWITCH_PERSON_TO_LEGAL = 0;
    /* 用户中心场景 */
    int ACCOUNT_SWITCH_SCENE_USER_CENTER = 3;
}
