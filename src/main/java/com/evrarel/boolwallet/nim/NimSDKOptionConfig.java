/*
 * Builds the SDKOptions used to initialise the NIM client. getSDKOptions sets fixed feature flags,
 * a storage root from getAppCacheDir, a shared notification-text customizer, and a status-bar
 * config merged from app defaults and saved user preferences. Server addresses and app key from
 * NimPrivatizationConfig are applied last. Building the status-bar config writes the merged result
 * back to NimUserPreferences and caches the app defaults in ImCache, so each call has side effects
 * beyond returning options.
 */
package com.evrarel.boolwallet.nim;

import android.content.Context;
import android.graphics.Color;
import android.os.Environment;
import android.text.TextUtils;

import com.evrarel.boolwallet.base.AppContext;
import com.evrarel.boolwallet.R;
import com.evrarel.boolwallet.ui.activity.MainActivity;
import com.netease.nim.uikit.api.wrapper.MessageRevokeTip;
import com.netease.nim.uikit.api.wrapper.NimUserInfoProvider;
import com.netease.nim.uikit.business.session.attach.EncryAudioAttachment;
import com.netease.nim.uikit.business.session.attach.EncryImageAttachment;
import com.netease.nim.uikit.business.session.attach.EncryTeamImageAttachment;
import com.netease.nim.uikit.business.session.attach.EncryTeamTextAttachment;
import com.netease.nim.uikit.business.session.attach.EncryTextAttachment;
import com.netease.nim.uikit.business.session.attach.EncryVideoAttachment;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderThumbBase;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.ServerAddresses;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.mixpush.MixPushConfig;
import com.netease.nimlib.sdk.msg.MessageNotifierCustomization;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.IOException;

// 配置 NIMClient.init 初始化参数。

public class NimSDKOptionConfig {

	/**
	 * One static customizer is shared by every SDKOptions this class builds; it supplies
	 * notification body text and revoke tips and gives no ticker text.
	 */
	private static MessageNotifierCustomization messageNotifierCustomization = new MessageNotifierCustomization() {
		@Override
		public String makeNotifyContent(String nick, IMMessage message) {
			MsgAttachment attachment = message.getAttachment();
			// Encrypted attachment types are tested before the session type, so an encrypted team
			// or P2P message always gets the generic new-message tip rather than the team or P2P
			// one.
			if (attachment instanceof EncryAudioAttachment || attachment instanceof EncryVideoAttachment || attachment instanceof EncryTextAttachment || attachment instanceof EncryImageAttachment || attachment instanceof EncryTeamTextAttachment || attachment instanceof EncryTeamImageAttachment) {
				return AppContext.getString_(R.string.im_new_msg_tips);
			}
			if (message.getSessionType() == SessionTypeEnum.Team) {
				return AppContext.getString_(R.string.im_team_new_msg_tips);
			}
			else if (message.getSessionType() == SessionTypeEnum.P2P) {
				return AppContext.getString_(R.string.im_p2p_new_msg_tips);

			}
			// Session types other than Team and P2P get no custom notification text.
			return null;
		}

		@Override
		public String makeRevokeMsgTip(String revokeAccount, IMMessage item) {
			return MessageRevokeTip.getRevokeTipContent(item, revokeAccount);
		}

		@Override
		public String makeTicker(String nick, IMMessage message) {
			return null;
		}
	};

	public static SDKOptions getSDKOptions(Context context){
		SDKOptions options = new SDKOptions();

		// Runs first and persists the merged notification config to user preferences as a side
		// effect of building options.
		initStatusBarNotificationConfig(options);

		options.sdkStorageRootPath = getAppCacheDir(context);

		options.preloadAttach = true;
		// configs
		options.thumbnailSize = MsgViewHolderThumbBase.getImageMaxEdge();
		options.userInfoProvider = new NimUserInfoProvider(AppContext.getContext());
		options.messageNotifierCustomization = messageNotifierCustomization;
		options.sessionReadAck = true;    // 已读回执

		options.animatedImageThumbnailEnabled = true;

		options.asyncInitSDK = true;

		options.reducedIM = false;

		options.checkManifestConfig = false;

		options.enableTeamMsgAck = true;

		options.shouldConsiderRevokedMessageUnreadCount = true;

		// Applied after all other settings; when NimPrivatizationConfig supplies nothing,
		// serverConfig and appKey keep their SDK defaults.
		configServerAddress(options, context);
		return options;
	}

	/**
	 * Prefers the canonical path of the app's external cache dir; a null dir or an IOException
	 * leaves the path null, and the code falls back to the external storage root plus "/" plus the
	 * package name, e.g. ".../com.evrarel.boolwallet".
	 */
	public static String getAppCacheDir(Context context) {
		String storageRootPath = null;

		try {
			// SD卡应用扩展缓存目录(APP卸载后，该目录下被清除，用户也可以在设置界面中手动清除)
			if(context.getExternalCacheDir() != null)
				storageRootPath = context.getExternalCacheDir().getCanonicalPath();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// TextUtils.isEmpty covers both the null left by a failed lookup and an empty path.
		if (TextUtils.isEmpty(storageRootPath)) {
			// 退而使用SD卡公共存储区下以包名命名的目录
			storageRootPath = Environment.getExternalStorageDirectory()+"/" + AppContext.getContext().getPackageName();
		}

		return storageRootPath;
	}

	private static void configServerAddress(final SDKOptions options, Context context) {
		// 配置私有化服务器地址
		ServerAddresses serverAddresses = NimPrivatizationConfig.getServerAddresses(context);
		// Only a non-null private address set replaces the default server config.
		if (serverAddresses != null) {
			options.serverConfig = serverAddresses;
		}
		// 配置私有化 AppKey
		String appKey = NimPrivatizationConfig.getAppKey(context);
		// A null or empty app key leaves options.appKey untouched.
		if (!TextUtils.isEmpty(appKey)) {
			options.appKey = appKey;
		}
	}

	/**
	 * With no saved user config, the app defaults are used as is. Otherwise the user's saved
	 * fields, such as sound and LED, are kept, but entrance activity, folding, colour and small
	 * icon are always taken from the app config. The result is saved back in both cases.
	 */
	private static void initStatusBarNotificationConfig(SDKOptions options) {
		// load 应用的状态栏配置
		StatusBarNotificationConfig config = loadStatusBarNotificationConfig();
		// load 用户的状态栏配置
		StatusBarNotificationConfig userConfig = NimUserPreferences.getStatusConfig();
		if (userConfig == null) {
			// In this branch the very object cached in ImCache by loadStatusBarNotificationConfig
			// is also saved and handed to the SDK, so they share one instance.
			userConfig = config;
		} else {
			// 以应用配置中的这些字段覆盖用户配置
			userConfig.notificationEntrance = config.notificationEntrance;
			userConfig.notificationFolded = config.notificationFolded;
			userConfig.notificationColor = config.notificationColor;
			userConfig.notificationSmallIconId = config.notificationSmallIconId;
		}
		// 存储/更新本地StatusBarNotificationConfig
		NimUserPreferences.setStatusConfig(userConfig);
		// 更新配置
		options.statusBarNotificationConfig = userConfig;
	}

	// load 应用的状态栏配置
	private static StatusBarNotificationConfig loadStatusBarNotificationConfig() {
		// App-level defaults, rebuilt on every call; the result also goes to ImCache for use when
		// the account changes.
		StatusBarNotificationConfig notificationConfig = new StatusBarNotificationConfig();

		notificationConfig.notificationEntrance = MainActivity.class; 	// 点击通知栏跳转到该Activity
		notificationConfig.notificationSmallIconId = R.mipmap.push_logo;// 通知栏消息提醒的小图标
		notificationConfig.notificationColor = Color.parseColor("#3a9efb");
		notificationConfig.notificationSound = "android.resource://com.evrarel.boolwallet/raw/msg";
		notificationConfig.notificationFolded = true;
		notificationConfig.downTimeEnableNotification = true;
		// 呼吸灯配置
		notificationConfig.ledARGB = Color.GREEN;
		// The LED blinks on for 1000 ms and off for 1500 ms, a 2.5 s cycle.
		notificationConfig.ledOnMs = 1000;
		notificationConfig.ledOffMs = 1500;
		notificationConfig.showBadge = true;

		// save cache，留做切换账号备用
		ImCache.setNotificationConfig(notificationConfig);

		return notificationConfig;
	}



	private static MixPushConfig buildMixPushConfig() {
		MixPushConfig config = new MixPushConfig();

		config.xmAppId = "YOUR_XM_APP_ID";
		config.xmAppKey = "YOUR_XM_APP_KEY";
		config.xmCertificateName = "DEMO_MI_PUSH";

		config.hwCertificateName = "DEMO_HW_PUSH";;

		config.mzAppId ="YOUR_MZ_APP_ID";
		config.mzAppKey ="YOUR_MZ_APP_KEY";
		config.mzCertificateName = "DEMO_MZ_PUSH";

		config.vivoCertificateName = "DEMO_VIVO_PUSH";

		config.oppoAppId = "YOUR_OPPO_APP_ID";
		config.oppoAppKey = "YOUR_OPPO_APP_KEY";
		config.oppoAppSercet = "YOUR_OPPO_APP_SECRET";
		config.oppoCertificateName = "DEMO_OPPO_PUSH";

		return config;
	}
}
