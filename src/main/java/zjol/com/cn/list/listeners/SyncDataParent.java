/*
 * One callback with no arguments, asking the implementer to sync its data.
 */
package zjol.com.cn.list.listeners;

public interface SyncDataParent {
    void syncData();
}
