/*
 * Inherits all WeChat entry handling from the YSDK base activity unchanged.
 */
package dxhy.galoshes.tower.wxapi;

import com.tencent.ysdk.module.user.impl.wx.YSDKWXEntryActivity;

public class WXEntryActivity extends YSDKWXEntryActivity {
	
}
