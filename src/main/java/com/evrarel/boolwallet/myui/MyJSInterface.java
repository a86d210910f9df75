/*
 * Bridges JavaScript in a WebView to one fragment. Bridge methods either act at once (closing the
 * fragment, launching a browser intent) or pass work to a Handler, so the fragment's views are
 * touched on the Handler's thread. HUD and loading-animation requests travel as Messages whose
 * what code (1 HUD, 2 start, 3 stop) picks the branch in handleMessage. Link opening is posted as
 * a delayed Runnable.
 */
package com.evrarel.boolwallet.myui;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.webkit.JavascriptInterface;

public class MyJSInterface {

    private MyFragment myFragment;

    public MyJSInterface(MyFragment myFragment) {
        this.myFragment = myFragment;
    }

    @JavascriptInterface
    public void closeFragment() {
        this.myFragment.closeFragment();
    }

    @JavascriptInterface
    public void dropHUD(String msg, String type) {

        // JavaScript bridge calls arrive off the UI thread, so the HUD update is handed to the
        // handler as a Message instead of being made here.
        new Thread(() -> {
            Message message = new Message();
            message.what = 1;
            // The text and type travel in the Message so that case 1 reads the values for this call.
            message.obj = new String[]{msg, type};
            handler.sendMessage(message);
        }).start();
    }

    @JavascriptInterface
    public void startAnimation() {

        new Thread(() -> {
            Message message = new Message();
            message.what = 2;
            handler.sendMessage(message);
        }).start();
    }

    @JavascriptInterface
    public void stopAnimation() {

        new Thread(() -> {
            Message message = new Message();
            message.what = 3;
            handler.sendMessage(message);
        }).start();
    }

    @JavascriptInterface
    public void openWebUrl(String linkUrl) {

        Uri uri = Uri.parse(linkUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        // Clearing the component and selector lets the system choose the receiving activity from
        // the URI and the browsable category alone.
        intent.setComponent(null);
        intent.setSelector(null);
        myFragment.startActivity(intent);
    }

    @JavascriptInterface
    public void openLinkUrl(String linkUrl) {

        // Posting through the handler makes the fragment call run on the handler's thread after
        // 100 ms, not on the bridge thread.
        handler.postDelayed(() -> {

            myFragment.openLinkUrl(linkUrl);
        }, 100);
    }

    /**
     * A no-argument Handler binds to the Looper of the thread that builds this object, so
     * handleMessage runs there. Codes 1, 2 and 3 come from dropHUD, startAnimation and
     * stopAnimation.
     */
    private Handler handler = new Handler() {

        public void handleMessage(Message mesg) {
            switch (mesg.what) {

                case 1:
                    String[] hud = (String[]) mesg.obj;
                    String dropHUDMessage = hud[0];
                    String dropHUDType = hud[1];
                    //----------- 判断提示信息类型
                    switch (dropHUDType) {
                        case "success": {
                            myFragment.dropHUD.showSuccessText(dropHUDMessage);
                            break;
                        }
                        case "hint": {
                            myFragment.dropHUD.showHint(dropHUDMessage);
                            break;
                        }
                        case "danger": {
                            myFragment.dropHUD.showFailText(dropHUDMessage);
                            break;
                        }
                    }
                    break;
                case 2:
                    myFragment.loadingView.startAnimation();
                    break;
                case 3:
                    myFragment.loadingView.stopAnimation();
                    break;
            }
        }

    };
}
