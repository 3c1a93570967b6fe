/*
 * Numeric IDs tagging messages that SendToARaMessage posts, read through getId.
 */
package cn.garretix.artools;

public enum SendMessageID {
    /**
     * 传入Target影像
     * */
    LoadTarget(101),
    LoadEzpSuccess(107),
    LoadEzpFail(108),
    CrsConfig(109);
    private int id;

    SendMessageID(int id) {
        this.id = id;
    }

    public int getId() {return id;}
}
