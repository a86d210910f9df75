package com.evrarel.boolwallet.nim.event;

/** The user's info changed; type says what (the receiver reloads it). */
public class UpdateUserInfo {
    private final int type;

    public UpdateUserInfo(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
