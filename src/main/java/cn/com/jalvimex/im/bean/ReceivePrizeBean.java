/*
 * Declares no members; everything it carries comes from BaseData.
 */
package cn.com.jalvimex.im.bean;

import cn.com.jalvimex.biz.core.model.BaseData;

public class ReceivePrizeBean extends BaseData
{
}
