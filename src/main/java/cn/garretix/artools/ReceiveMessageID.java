/*
 * Maps each received message kind to its numeric ID; FoundTarget is 103.
 */
package cn.garretix.artools;

public enum ReceiveMessageID {
    FoundTarget(103);
    private int id;

    ReceiveMessageID(int id) {
        this.id = id;
    }

    public int getId() {return this.id;}
}
