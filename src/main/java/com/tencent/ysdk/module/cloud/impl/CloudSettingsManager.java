/*
 * Fetches remote SDK settings and hands the results to the config and patch code. A single lazily
 * created instance registers a login listener when it is built, so a caller can start a scene 0
 * pull (device, app and native-library MD5 data), and a scene 1 pull (user identity) follows each
 * successful login. Each pull queues a SettingsRequest whose SettingsCallback feeds the reply's
 * sdk_conf text to ConfigManager and its patch_info text to a fresh PatchManager, then reports a
 * stat event. The library search paths are read once in the constructor and reused by every MD5
 * lookup.
 */
package com.tencent.ysdk.module.cloud.impl;

import android.content.pm.ApplicationInfo;
import android.os.Build;

import com.tencent.ysdk.framework.FrameworkContext;
import com.tencent.ysdk.framework.config.ConfigManager;
import com.tencent.ysdk.framework.hotfix.impl.Fix;
import com.tencent.ysdk.framework.hotfix.impl.HotfixManager;
import com.tencent.ysdk.framework.request.RequestManager;
import com.tencent.ysdk.framework.request.ResponseCallback;
import com.tencent.ysdk.libware.device.DeviceInfo;
import com.tencent.ysdk.libware.device.NetworkUtil;
import com.tencent.ysdk.libware.encrypt.Md5Util;
import com.tencent.ysdk.libware.file.Logger;
import com.tencent.ysdk.libware.util.StringUtil;
import com.tencent.ysdk.module.bugly.BuglyApi;
import com.tencent.ysdk.module.cloud.impl.request.SettingsParams;
import com.tencent.ysdk.module.cloud.impl.request.SettingsRequest;
import com.tencent.ysdk.module.cloud.impl.request.SettingsResponse;
import com.tencent.ysdk.module.stat.StatApi;
import com.tencent.ysdk.module.stat.StatReporter;
import com.tencent.ysdk.module.user.UserApi;
import com.tencent.ysdk.module.user.UserInnerLoginListener;
import com.tencent.ysdk.module.user.UserLoginRet;

import dalvik.system.PathClassLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class CloudSettingsManager {

	/**
	 * Volatile so the double-checked read in getInstance sees a fully built instance from any
	 * thread.
	 */
	private static volatile CloudSettingsManager instance;

	/**
	 * Each entry ends with a slash so a library file name can be appended directly; null when the
	 * java.library.path property is absent.
	 */
	private final String[] libraryPaths;

	/**
	 * The unlocked null test skips the lock once the instance exists. The locked test stops two
	 * threads that both saw null from each building an instance and registering a second login
	 * listener.
	 */
	public static CloudSettingsManager getInstance() {
		if (instance == null) {
			synchronized (BuglyApi.class) {
				if (instance == null) {
					instance = new CloudSettingsManager();
				}
			}
		}
		return instance;
	}

	private CloudSettingsManager() {
		libraryPaths = getLibraryPaths();
		// Login-driven pulls start only after the first getInstance call, since this listener is
		// what triggers them.
		UserApi.setUserInnerLoginListener(new LoginListener());
		// 引用热修复类
		Class<Fix> fixClass = Fix.class;
	}

	/**
	 * 获取java.library.path的路径列表，用于遍历查找
	 */
	private static String[] getLibraryPaths() {
		final String javaLibPath = System.getProperty("java.library.path");
		if (javaLibPath == null) {
			return null;
		}

		// Example: "/system/lib:/vendor/lib/" becomes ["/system/lib/", "/vendor/lib/"]; an entry
		// that already ends in a slash is left as is.
		String[] paths = javaLibPath.split(":");
		for (int i = 0; i < paths.length; i++) {
			// 路径后面没有/的话，要加上，后面是直接路径+So的名字，所以这里不能没有/
			if (!paths[i].endsWith("/")) {
				paths[i] += "/";
			}
		}
		return paths;
	}
	
	/**
	 * 拉取云端配置项
	 * 
	 * @param scene
	 *            0 初始化，1 登录
	 */
	public void pullCloudSettings(int scene) {
		Logger.debug("YSDK Settings", "pullCloudSettings：" + scene);
		SettingsParams params = new SettingsParams();
		params.appId = FrameworkContext.getInstance().getAppId();
		// Any scene other than 0 or 1 falls to default and sends nothing.
		switch (scene) {

		case 0: {// 初始化 带上SO的MD5和其他参数
			params.scene = 0;
			// Hashes the native library file on the calling thread before the request is queued.
			params.soMd5 = getSoMd5();
			params.channel = FrameworkContext.getInstance().getChannel();
			params.productModel = DeviceInfo.getModel();
			params.qimei = StatApi.getQImei();
			params.os = String.valueOf(DeviceInfo.getOsType());
			params.osVersion = DeviceInfo.getOsVersion();
			params.sdkVersion = HotfixManager.getSdkVersion();
			params.appVersionName = FrameworkContext.getInstance().getAppVersionName();
			params.appVersionCode = FrameworkContext.getInstance().getAppVersionCode();
			params.apn = NetworkUtil.getApn(FrameworkContext.getInstance().getApplicationContext());

			SettingsCallback callback = new SettingsCallback(params);
			SettingsRequest request = new SettingsRequest(params,
					callback);
			RequestManager.getInstance().addRequest(request);
			break;
		}
		case 1: {// 登录 带上用户信息
			params.scene = 1;
			UserLoginRet loginRet = UserApi.getInstance().getLoginRecord();
			// With a flag other than 0 no request is queued, so scene 1 never goes out without the
			// record's openId and platform.
			if (loginRet.flag == 0) {
				params.openId = loginRet.open_id;
				params.platform = loginRet.platform;
				params.regChannel = loginRet.getRegChannel();

				SettingsCallback callback = new SettingsCallback(params);
				SettingsRequest request = new SettingsRequest(params,
						callback);
				RequestManager.getInstance().addRequest(request);
			}
			break;
		}
		default:
			break;
		}
	}

	/**
	 * 返回SO的MD5
	 * 
	 * @return SO文件的MD5，找不到文件时为空串
	 */
	public String getSoMd5() {
		Logger.debug("YSDK Settings", "getSoMd5");

		String soPath = "";
		File soFile = null;

		try {
			// On API levels above FROYO the directory comes from ApplicationInfo.nativeLibraryDir;
			// otherwise soPath stays empty and the class loader is asked for the library instead.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
				ApplicationInfo application = FrameworkContext.getInstance().getApplicationContext().getApplicationInfo();
				soPath = application.nativeLibraryDir;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (soPath == null || soPath.equals("")) {
			PathClassLoader pathLoader = (PathClassLoader) FrameworkContext.getInstance().getCurrentContext().getClassLoader();
			soPath = pathLoader.findLibrary("YSDK");
		} else {
			// System.mapLibraryName turns the base name into the platform file name, on Android
			// lib<name>.so, so a directory like /data/app/x/lib/arm yields
			// /data/app/x/lib/arm/lib<name>.so.
			soPath += "/" + System.mapLibraryName("YSDK");
		}

		soFile = new File(soPath);
		Logger.info("YSDK Settings", soFile.exists());
		if (!soFile.exists()) {
			// 如果没找到So，需要遍历一下java.library.path的路径
			String soName = System.mapLibraryName("YSDK");
			Logger.debug("YSDK Settings", soName.toString());
			ArrayList<String> files = new ArrayList<String>();
			// Stops at the first directory in java.library.path order that holds the file; if none
			// does, soFile keeps the earlier path that was not found.
			for (String path : libraryPaths) {
				String soPathTmp = path + soName;
				files.add(soPathTmp);
				File f = new File(soPathTmp);
				if (f.exists()) {
					soFile = new File(soPathTmp);
					break;
				}
			}
		}
		Logger.debug("YSDK Settings", soFile.toString());
		String md5 = "";
		// Returns the empty string when no candidate file exists, which makes SettingsRequest
		// leave soMd5 out of the query.
		if (soFile != null && soFile.exists()) {
			md5 = Md5Util.getFileMd5(soFile);
		}
		Logger.debug("YSDK Settings", md5);

		return md5;
	}

	/**
	 * 拉取云端配置项回调
	 * 
	 */
	private class SettingsCallback implements ResponseCallback<SettingsResponse> {

		/**
		 * Kept so the reply handler knows the scene and identity the request was sent with.
		 */
		private SettingsParams params = null;

		public SettingsCallback(SettingsParams params) {
			this.params = params;
			// 引用热修复类
			Class<Fix> fixClass = Fix.class;
		}

		@Override
		public void onResponse(SettingsResponse response) {
			Logger.debug(response.toString());
			// Config and patch text are applied only when ret is 0; the stat report below runs for
			// failures too.
			if (response.ret == 0) {

				if (!StringUtil.isEmpty(response.sdkConf)) {
					Logger.debug("YSDK Settings", "parse config");
					// User info is set before parsing; for a scene 0 request openId and platform
					// were never filled, so the params defaults are passed.
					ConfigManager.getInstance().setUserInfo(params.platform, params.openId);
					ConfigManager.getInstance().parseConfig(response.sdkConf);
				}

				if (!StringUtil.isEmpty(response.patchInfo)) {
					Logger.debug("YSDK Settings", "parse patch");
					// A new PatchManager per reply, so its item list starts empty each time.
					PatchManager pm = new PatchManager();
					pm.applyPatchConfig(response.patchInfo);
				}

			}
			// 上报拉取配置数据
			HashMap<String, String> ext = new HashMap<String, String>();
			ext.put("scene", String.valueOf(params.scene));
			// Uses the current login record when its flag is 0, which may differ from the identity
			// in params; otherwise falls back to params.platform with an empty openId.
			UserLoginRet loginRet = UserApi.getInstance().getLoginRecord();
			if (loginRet.flag == 0) {
				StatReporter.reportEvent("YSDK_CLOUD", response.flag, response.msg,
						loginRet.platform, loginRet.open_id, ext,
						System.currentTimeMillis(), false);
			} else {
				StatReporter.reportEvent("YSDK_CLOUD", response.flag, response.msg, params.platform,
						"", ext, System.currentTimeMillis(), false);
			}
		}
	}

	private class LoginListener implements UserInnerLoginListener {

		private LoginListener() {
			// 引用热修复类
			Class<Fix> fixClass = Fix.class;
		}

		@Override
		public void onInnerLogin(UserLoginRet loginRet) {
			// Pulls only when both the result code and the flag are 0.
			if (loginRet.ret == 0 && loginRet.flag == 0) {
				pullCloudSettings(1);
			}
		}
	}

}
