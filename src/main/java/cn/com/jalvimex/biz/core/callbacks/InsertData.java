package cn.com.jalvimex.biz.core.callbacks;

/***
 * 插入
 *
 */
public interface InsertData {

    /***
     * 插入区域
     */
    int getInsertPosition();

}
