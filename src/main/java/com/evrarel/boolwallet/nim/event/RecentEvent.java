package com.evrarel.boolwallet.nim.event;

/** A recent contact's tag changed (bit 0 = pinned); tag -1 means the contact was removed. */
public class RecentEvent {
    private final String recentMessageId;
    private final long tag;

    public RecentEvent(String recentMessageId, long tag) {
        this.recentMessageId = recentMessageId;
        this.tag = tag;
    }

    public String getRecentMessageId() {
        return recentMessageId;
    }

    public long getTag() {
        return tag;
    }
}
