package com.evrarel.boolwallet.http.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * The user's points and sign-in state (getPointStatus, pointSign, watchAd, ...). Written in Java
 * because the Kotlin callers read it both as properties and through getX() calls.
 */
public class PointEntity {
    @SerializedName("PointsBalance")
    private String pointsBalance;
    @SerializedName("IsSignInToday")
    private boolean isSignInToday;
    @SerializedName("SignInContinueDays")
    private int signInContinueDays;
    @SerializedName("SignInTodayPoints")
    private int signInTodayPoints;
    @SerializedName("SignInTodayBTT")
    private int signInTodayBTT;
    @SerializedName("WatchADTodayCount")
    private int watchADTodayCount;

    public String getPointsBalance() {
        return pointsBalance;
    }

    public boolean isSignInToday() {
        return isSignInToday;
    }

    public int getSignInContinueDays() {
        return signInContinueDays;
    }

    public int getSignInTodayPoints() {
        return signInTodayPoints;
    }

    public int getSignInTodayBTT() {
        return signInTodayBTT;
    }

    public int getWatchADTodayCount() {
        return watchADTodayCount;
    }
}
