/*
 * Exposes the icon feature as a lazily created, process-wide singleton that forwards each call to
 * the module registered under "icon" in the module manager. The lookup happens once, inside
 * getInstance. If the module is missing or of another type, the delegate stays null for the life
 * of the process. In that case every method does nothing, and getIconVersion returns an empty
 * string.
 */
package com.tencent.ysdk.module.icon;

import android.app.Activity;

import com.tencent.ysdk.framework.hotfix.impl.Fix;
import com.tencent.ysdk.framework.verification.YSDKSupportVersion;
import com.tencent.ysdk.module.Module;
import com.tencent.ysdk.module.ModuleManager;

@YSDKSupportVersion("1.2.4")
public class IconApi
{
	private static volatile IconApi instance = null;
	private IconModule iconInterface = null;

	public static final int ALERT_SCENE_INIT = 1;
	public static final int ALERT_SCENE_EXIST = 2;

	private IconApi()
	{
		// hotfix class reference
		Class<Fix> fixClass = Fix.class;
	}

	public static IconApi getInstance()
	{
		if (instance == null)
		{
			synchronized (IconApi.class)
			{
				if (instance == null)
				{
					IconApi tmp = new IconApi();
					ModuleManager manager = ModuleManager.getInstance();
					// If the manager is null, the instance is still created without a delegate,
					// and later calls never retry the lookup.
					if (manager != null)
					{
						Module m = manager.getModule("icon");
						if ((m != null) && ((m instanceof IconModule)))
						{
							tmp.iconInterface = ((IconModule)m);
							com.tencent.ysdk.libware.file.Logger.log("YSDK_DOCTOR", "IconApi");
						}
						else
						{
							com.tencent.ysdk.libware.file.Logger.log("YSDK_DOCTOR", "IconApi module is bad");
						}
					}
					// The instance is published only after the delegate is set, so a thread
					// reading the volatile field outside the lock sees a fully wired object.
					instance = tmp;
				}
			}
		}
		return instance;
	}

	public void loadIcon()
	{
		if (this.iconInterface != null)
		{
			this.iconInterface.loadIcon();
		}

	}

	/**
	 * The activity is not passed on, because the module's lifecycle hooks take no arguments.
	 */
	public void onResume(Activity activity)
	{
		if (this.iconInterface != null)
		{
			this.iconInterface.onResume();
		}

	}

	public void onPause(Activity activity)
	{
		if (this.iconInterface != null)
		{
			this.iconInterface.onPause();
		}

	}

	public void onDestroy(Activity activity)
	{
		if (this.iconInterface != null)
		{
			this.iconInterface.onDestroy();
		}

	}

	public void showPopView(int scene)
	{
		if (this.iconInterface != null)
		{
			this.iconInterface.showPopView(scene);
		}

	}

	public String getIconVersion()
	{
		return this.iconInterface != null ? this.iconInterface.getIconVersion() : "";
	}

	public void hideIcon()
	{
		if (this.iconInterface != null)
			this.iconInterface.hideIcon();
	}
}
