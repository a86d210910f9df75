package com.evrarel.boolwallet.nim.event;

/** Unread count of one kind (1 = system notices, otherwise sessions) for the tab badge. */
public class UnReadEvent {
    private final int type;
    private final int unRead;

    public UnReadEvent(int type, int unRead) {
        this.type = type;
        this.unRead = unRead;
    }

    public int getType() {
        return type;
    }

    public int getUnRead() {
        return unRead;
    }
}
