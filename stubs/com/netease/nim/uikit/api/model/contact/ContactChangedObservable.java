// Stand-in for the NetEase NIM SDK/UIKit: not served by any registry; written from the app's calls.
package com.netease.nim.uikit.api.model.contact;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ContactChangedObservable {
    private final List<ContactChangedObserver> observers = new CopyOnWriteArrayList<>();

    public void registerObserver(ContactChangedObserver observer, boolean register) {
        if (register) {
            if (!observers.contains(observer)) observers.add(observer);
        } else observers.remove(observer);
    }

    public void notifyAddedOrUpdated(List<String> accounts) {
        for (ContactChangedObserver o : observers) o.onAddedOrUpdatedFriends(accounts);
    }

    public void notifyDelete(List<String> accounts) {
        for (ContactChangedObserver o : observers) o.onDeletedFriends(accounts);
    }

    public void notifyAddToBlackList(List<String> accounts) {
        for (ContactChangedObserver o : observers) o.onAddUserToBlackList(accounts);
    }

    public void notifyRemoveFromBlackList(List<String> accounts) {
        for (ContactChangedObserver o : observers) o.onRemoveUserFromBlackList(accounts);
    }
}
