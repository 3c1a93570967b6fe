// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk-plus, not served by any Maven registry):
// which conversations getConversationListByFilter returns: type (0 all, V2TIM_C2C, V2TIM_GROUP),
// and, for the two-argument form, the page (nextSeq, count).
package com.tencent.imsdk.v2;

public class V2TIMConversationListFilter {
    private int conversationType;
    private long nextSeq;
    private int count = 100;

    public int getConversationType() { return conversationType; }
    public void setConversationType(int conversationType) { this.conversationType = conversationType; }
    public long getNextSeq() { return nextSeq; }
    public void setNextSeq(long nextSeq) { this.nextSeq = nextSeq; }
    public int getCount() { return count; }
    public void setCount(int count) { this.count = count; }
}
