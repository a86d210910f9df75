// Stand-in for the NetEase NIM SDK/UIKit: not served by any registry; written from the app's calls.
package com.netease.nimlib.sdk;

import java.io.Serializable;

/** Receives change events of the in-memory IM. */
public interface Observer<T> extends Serializable {
    void onEvent(T t);
}
