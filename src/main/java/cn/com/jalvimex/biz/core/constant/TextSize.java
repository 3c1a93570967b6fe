/*
 * Four text size factors from 0.9 to 1.2, stepping by 0.1, with NORMAL at 1.0.
 */
package cn.com.jalvimex.biz.core.constant;

public interface TextSize {

    float SMALL = 0.9f;
    float NORMAL = 1.0f;
    float BIG = 1.1f;
    float SUPER_BIG = 1.2f;
}
