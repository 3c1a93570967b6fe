/*
 * Contract for a chat title whose visibility and shown count callers set.
 */
package zjol.com.cn.player.impl;

public interface ILiveChatTitle {
    void setTitleVisible(boolean visible);

    void setTitleCount(int count);
}
