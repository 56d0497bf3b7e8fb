/*
 * Holds one popup message parsed from a JSON object: title, body text, show timing, button text
 * and URL, delay and id. Defaults are kept for anything that fails to parse.
 */
package com.tencent.ysdk.module.icon.impl.floatingviews;

import com.tencent.ysdk.framework.hotfix.impl.Fix;
import com.tencent.ysdk.framework.verification.YSDKSupportVersion;
import com.tencent.ysdk.libware.file.Logger;

import org.json.JSONObject;

public class PopupInfo {
    @YSDKSupportVersion("1.3.1")
    private int popupId = 0;
    private String title = "";
    private String text = "";
    /**
     * The default of 1 stays when "show_timing" is missing or parsing stops before it.
     */
    private int showTiming = 1;
    private String pushButtonText = "";
    private String pushButtonUrl = "";
    private int delay = 0;

    public PopupInfo(JSONObject paramJSONObject) {
        // Keys are read in this order and each getter throws on a missing key. Fields before the
        // failure keep parsed values and later ones keep defaults: a missing "delay" leaves delay
        // 0 and popupId 0, even when "id" is present.
        try {
            title = paramJSONObject.getString("title");
            text = paramJSONObject.getString("text");
            showTiming = paramJSONObject.getInt("show_timing");
            pushButtonText = paramJSONObject.getString("push_button_text");
            pushButtonUrl = paramJSONObject.getString("push_button_url");
            delay = paramJSONObject.getInt("delay");
            popupId = paramJSONObject.getInt("id");
        } catch (Exception localException) {
            Logger.logError(localException.toString());
            localException.printStackTrace();
        }
        // references the hotfix class
        Class<Fix> hotfixClass = Fix.class;
    }

    public String getPushButtonText() {
        return pushButtonText;
    }

    public String getPushButtonUrl() {
        return pushButtonUrl;
    }

    public int getShowTiming() {
        return showTiming;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public int getPopupId() {
        return popupId;
    }

    @Override
    public String toString() {
        return "mID = " + popupId + "&" + "mTitle = " + title + "&" + "mText = " + text + "&" + "mAlertScene = " + showTiming + "&" + "mButtonText = " + pushButtonText + "&" + "mButtonUrl = " + pushButtonUrl + "&" + "mDelay = " + delay;
    }


}
