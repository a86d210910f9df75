package com.evrarel.boolwallet.nim.event;

/** Asks the main screen to switch to page pos (Java-side twin of http.model.PagePosEvent). */
public class PagePosEvent {
    private final int pos;

    public PagePosEvent(int pos) {
        this.pos = pos;
    }

    public int getPos() {
        return pos;
    }
}
