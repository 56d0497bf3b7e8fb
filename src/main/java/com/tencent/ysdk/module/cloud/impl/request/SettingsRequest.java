/*
 * Builds the query for the cloud settings endpoint from a SettingsParams and turns either outcome
 * into a SettingsResponse for one callback. buildUrl always sends appid and scene and adds each
 * other field only when it is non-empty or above zero. It then appends signing parameters for the
 * request's platform and openId. Both onSuccess and onFailure deliver through the same onResponse,
 * so the callback tells errors apart by checking ret.
 */
package com.tencent.ysdk.module.cloud.impl.request;

import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.framework.hotfix.impl.Fix;
import com.tencent.ysdk.framework.request.HttpRequest;
import com.tencent.ysdk.framework.request.ResponseCallback;
import com.tencent.ysdk.libware.file.Logger;
import com.tencent.ysdk.libware.util.SafeJSONObject;
import com.tencent.ysdk.libware.util.StringUtil;
import com.tencent.ysdk.libware.util.UrlUtil;

public class SettingsRequest extends HttpRequest {

	private SettingsParams params = null;
	private ResponseCallback callback = null;

	public SettingsRequest(SettingsParams params, ResponseCallback callback) {
		super("/conf/get_ysdk_update_conf");

		this.params = params;
		this.callback = callback;

		// 引用热修复类
		Class<Fix> fixClass = Fix.class;
	}

	@Override
	protected String buildUrl() {

		StringBuilder sbUrl = new StringBuilder();
		// Example: appId "123", scene 1, openId "abc", platform 2 and all else empty gives
		// ?appid=123&scene=1&openid=abc&platform=2, followed by the sign parameters.
		sbUrl.append("?").append("appid").append("=")
				.append(UrlUtil.encode(params.appId));
		sbUrl.append("&").append("scene").append("=")
				.append(String.valueOf(params.scene));

		// soMd5, os, sdkVersion, appVersionCode and platform are appended without URL encoding;
		// the other text fields are encoded.
		if (!StringUtil.isEmpty(params.soMd5)) {
			sbUrl.append("&").append("soMd5").append("=").append(params.soMd5);
		}
		if (!StringUtil.isEmpty(params.productModel)) {
			sbUrl.append("&").append("productModel").append("=")
					.append(UrlUtil.encode(params.productModel));
		}
		if (!StringUtil.isEmpty(params.qimei)) {
			sbUrl.append("&").append("qimei").append("=")
					.append(UrlUtil.encode(params.qimei));
		}

		if (!StringUtil.isEmpty(params.os)) {
			sbUrl.append("&").append("os").append("=").append(params.os);
		}

		if (!StringUtil.isEmpty(params.osVersion)) {
			sbUrl.append("&").append("osVersion").append("=")
					.append(UrlUtil.encode(params.osVersion));
		}
		if (!StringUtil.isEmpty(params.sdkVersion)) {
			sbUrl.append("&").append("sdkVersion").append("=").append(params.sdkVersion);
		}
		if (!StringUtil.isEmpty(params.appVersionName)) {
			sbUrl.append("&").append("appVersionName").append("=")
					.append(UrlUtil.encode(params.appVersionName));
		}
		// Zero or negative numeric fields count as unset and are left out.
		if (params.appVersionCode > 0) {
			sbUrl.append("&").append("appVersionCode").append("=").append(params.appVersionCode);
		}
		if (!StringUtil.isEmpty(params.apn)) {
			sbUrl.append("&").append("apn").append("=")
					.append(UrlUtil.encode(params.apn));
		}
		if (!StringUtil.isEmpty(params.openId)) {
			sbUrl.append("&").append("openid").append("=")
					.append(UrlUtil.encode(params.openId));
		}
		if (params.platform > 0) {
			sbUrl.append("&").append("platform").append("=").append(params.platform);
		}
		if (!StringUtil.isEmpty(params.channel)) {
			sbUrl.append("&").append("channel").append("=")
					.append(UrlUtil.encode(params.channel));
		}
		if (!StringUtil.isEmpty(params.regChannel)) {
			sbUrl.append("&").append("regChannel").append("=")
					.append(UrlUtil.encode(params.regChannel));
		}

		// Logged before the sign parameters are added, so they never appear in this log line.
		Logger.debug(sbUrl.toString());

		sbUrl.append(getSignParams(ePlatform.getEnum(params.platform), params.openId));

		return getBaseUrl() + sbUrl.toString();
	}

	@Override
	protected void onSuccess(int ret, SafeJSONObject jsonRet) {
		SettingsResponse response = new SettingsResponse();
		response.parseSuccess(ret, jsonRet);
		// With a null callback the response is parsed and dropped.
		if (callback != null) {
			callback.onResponse(response);
		}
	}

	@Override
	protected void onFailure(int ret, String msg) {
		SettingsResponse response = new SettingsResponse();
		response.parseFailure(ret, msg);
		if (callback != null) {
			callback.onResponse(response);
		}
	}

}
