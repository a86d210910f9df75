// Stand-in for the NetEase NIM SDK/UIKit: not served by any registry; written from the app's calls.
package com.netease.nim.uikit.business.session.activity;

/** Team session screen. */
public class TeamMessageActivity extends SimpleMessageActivity {
}
