/*
 * Starts the NetEase IM client in every process of the app and, only in the main process, sets up
 * mix-push handling, the chat UI kit, the notification toggle and the WebView data directory.
 * onCreate runs these steps in order inside one try block, so an exception at any step skips every
 * step after it. The ImCache context is set before the SDK options and the stored User login are
 * read. initUIKit and buildUIKitOptions are called only from the main-process branch.
 */
package com.evrarel.boolwallet;

import android.app.Application;
import android.os.Build;
import android.webkit.WebView;

import com.evrarel.boolwallet.mode.User;
import com.evrarel.boolwallet.nim.ImCache;
import com.evrarel.boolwallet.nim.NimMixPushMessageHandler;
import com.evrarel.boolwallet.nim.NimOnlineStateContentProvider;
import com.evrarel.boolwallet.nim.NimSDKOptionConfig;
import com.evrarel.boolwallet.nim.NimUserPreferences;
import com.evrarel.boolwallet.utils.NimManager;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.UIKitOptions;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.mixpush.NIMPushClient;
import com.netease.nimlib.sdk.util.NIMUtil;

public class MyApplication extends Application {
    static final String TAG = MyApplication.class.getSimpleName();

    @Override
    public void onCreate() {
        super.onCreate();
        ImCache.setContext(this);
        try {
            // SDK初始化（启动后台服务，若已经存在用户登录信息， SDK 将完成自动登录）
            SDKOptions sdkOptions = NimSDKOptionConfig.getSDKOptions(this);
            User user = new User(this);
            NIMClient.init(this, user.nimLoginInfo(), sdkOptions);
            // Application.onCreate runs once for each process of the app, so NIMClient.init above
            // runs everywhere, while this branch limits the push, UIKit and notification setup to
            // the main process.
            if (NIMUtil.isMainProcess(this)) {
                // 注册混合推送回调
                NIMPushClient.registerMixPushMessageHandler(new NimMixPushMessageHandler());
                // 初始化UIKit模块
                initUIKit();
                NIMClient.toggleNotification(NimUserPreferences.getNotificationToggle());
                // Application.getProcessName and WebView.setDataDirectorySuffix exist only from
                // API 28. The suffix must be set before WebView is first used in this process.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                    // The suffix is the process name, which stays the same across restarts.
                    String processName = Application.getProcessName();
                    WebView.setDataDirectorySuffix(processName);
                }
            }
        }catch (Exception e){

        }
    }

    private void initUIKit() {
        // UIKit is initialized first; the contact listener, chat setup and online-state provider
        // are registered after it.
        NimUIKit.init(this, buildUIKitOptions());
        NimManager.INSTANCE.setContactEventListener();
        // 会话窗口的定制初始化。
        NimManager.INSTANCE.initChat();
        NimUIKit.setOnlineStateContentProvider(new NimOnlineStateContentProvider());
    }

    private UIKitOptions buildUIKitOptions() {
        UIKitOptions options = new UIKitOptions();
        // For a base cache dir of cacheRoot, the UIKit cache dir becomes cacheRoot/app.
        options.appCacheDir = NimSDKOptionConfig.getAppCacheDir(this) + "/" + "app";
        return options;
    }
}
