/*
 * Holds the reply to a settings request: after the common fields are read, a ret of 0 fills the
 * time and the data object's patch_info and sdk_conf strings.
 */
package com.tencent.ysdk.module.cloud.impl.request;

import com.tencent.ysdk.framework.hotfix.impl.Fix;
import com.tencent.ysdk.framework.request.HttpResponse;
import com.tencent.ysdk.libware.file.Logger;
import com.tencent.ysdk.libware.util.SafeJSONObject;

public class SettingsResponse extends HttpResponse {
	/**
	 * Defaults to empty so a missing key reads as empty to the callers' isEmpty checks.
	 */
	public String patchInfo = "";
	public String sdkConf = "";
	public String time = "";

	public SettingsResponse() {
		// 引用热修复类
		Class<Fix> fixClass = Fix.class;
	}

	private void parseResponseData(SafeJSONObject response) {
		try {
			time = response.getString("time");
			// Without a data object only time is set and the raw response is logged; an exception
			// leaves the remaining fields at their defaults.
			if (response.has("data")) {
				SafeJSONObject data = new SafeJSONObject(
						response.getJSONObject("data"));
				if (data.has("patch_info")) {
					patchInfo = data.getString("patch_info");
				}
				if (data.has("sdk_conf")) {
					sdkConf = data.getString("sdk_conf");
				}
			} else
				Logger.error("YSDK_RealName", response.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void parseBody(SafeJSONObject response) {
		super.parseCommon(response);
		if (ret == 0) {
			parseResponseData(response);

		} else
		{
			Logger.error("YSDK_RealName", response.toString());
		}
	}

}
