// Stand-in for the NetEase NIM SDK/UIKit: not served by any registry; written from the app's calls.
package com.netease.nim.uikit.business.session.activity;

/** One-to-one session screen. */
public class P2PMessageActivity extends SimpleMessageActivity {
}
