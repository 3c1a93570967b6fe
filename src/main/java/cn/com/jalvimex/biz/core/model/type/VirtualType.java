/*
 * Int flag telling an ordinary topic (0) from a virtual one (1).
 */
package cn.com.jalvimex.biz.core.model.type;

public class VirtualType {
    public static final int NORMAL = 0;// 正常话题
    public static final int VIRTUAL = 1;// 虚拟话题
}
