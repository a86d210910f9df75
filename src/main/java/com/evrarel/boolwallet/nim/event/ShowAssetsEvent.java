package com.evrarel.boolwallet.nim.event;

/** Asks the asset pages to show the asset named pos. */
public class ShowAssetsEvent {
    private final String pos;

    public ShowAssetsEvent(String pos) {
        this.pos = pos;
    }

    public String getPos() {
        return pos;
    }
}
