package com.evrarel.boolwallet.nim.event;

/** Whether an account is online, and on which kind of client. */
public class OnlineState {
    public static final int CLIENT_ANDROID = 1;

    private final boolean online;
    private final int clientType;
    private final long time;

    public OnlineState(boolean online, int clientType, long time) {
        this.online = online;
        this.clientType = clientType;
        this.time = time;
    }

    public boolean isOnline() {
        return online;
    }

    public int getClientType() {
        return clientType;
    }

    public long getTime() {
        return time;
    }
}
