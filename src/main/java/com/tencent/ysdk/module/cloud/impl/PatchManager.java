/*
 * Applies the patch list carried in a cloud settings reply. applyPatchConfig compares the raw JSON
 * text with the locally known patch config. When the two differ, it stores the text in the private
 * YSDK_PATCH preferences, parses its array of objects into PatchItem entries and acts on each by
 * type. Types 1 and 3 make sure the jar or so patch file is present with the expected MD5 and
 * queue a download otherwise; type 2 deletes the file. The item list lives in the instance, so
 * each reply gets its own PatchManager.
 */
package com.tencent.ysdk.module.cloud.impl;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.ysdk.framework.FrameworkContext;
import com.tencent.ysdk.framework.hotfix.PatchItem;
import com.tencent.ysdk.framework.hotfix.impl.Fix;
import com.tencent.ysdk.framework.hotfix.impl.HotfixManager;
import com.tencent.ysdk.framework.hotfix.libs.SignUtil;
import com.tencent.ysdk.libware.download.DownloadManager;
import com.tencent.ysdk.libware.encrypt.Md5Util;
import com.tencent.ysdk.libware.file.Logger;
import com.tencent.ysdk.libware.util.StringUtil;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PatchManager {
	private SharedPreferences prefs = null;
	/**
	 * Raw list of PatchItem, filled by parsePatchJson and walked in order by processPatchItems;
	 * nothing here clears it.
	 */
	private ArrayList patchItems = new ArrayList();

	public PatchManager() {
		prefs = FrameworkContext.getInstance().getApplicationContext().getSharedPreferences("YSDK_PATCH",
				Context.MODE_PRIVATE);
		// 引用热修复类
		Class<Fix> fixClass = Fix.class;
	}

	/**
	 * Maps the item to the single hotfix path for its kind and overwrites item.fileName with that
	 * path. The suffix test has no dot, so "x.jar" and "myjar" both select the jar path. Returns
	 * "" for a null item, an empty name or any other suffix.
	 */
	private String resolvePatchPath(PatchItem item) {
		String filePath = "";
		if (item == null || StringUtil.isEmpty(item.fileName)) {
			Logger.info("YSDK Patch", "item bad");
			return filePath;

		}
		if (item.fileName.endsWith("jar")) {
			filePath = HotfixManager.getInstance().getJarPatchPath();
			item.fileName = filePath;
		} else if (item.fileName.endsWith("so")) {
			filePath = HotfixManager.getInstance().getSoPatchPath();
			item.fileName = filePath;
		} else {

			Logger.info("YSDK Patch", "bad file type");
			return filePath;
		}
		return filePath;
	}

	private void processPatchItems() {
		Logger.debug("YSDK Patch", "parseCloudNewPatchItem");
		if (patchItems == null || patchItems.size() <= 0) {
			return;
		}
		for (int i = 0; i < patchItems.size(); i++) {
			PatchItem item = (PatchItem) patchItems.get(i);
			Logger.debug("YSDK Patch", "parseCloudNewPatchItem：" + item.fileName);
			switch (item.type) {
			case 1: {
				addNormalPatchItem(item);
				break;
			}
			case 2: {
				removePatchFile(item);
				break;
			}
			case 3: {
				addPatchItem(item);
				break;
			}

			default:
				break;
			}
		}

	}

	private void addNormalPatchItem(PatchItem item) {
		Logger.debug("YSDK Patch", "addNormalPatchItem");
		String filePath = resolvePatchPath(item);
		String md5 = "";
		// An existing file is kept only if its MD5 equals the one derived from item.sign; a
		// mismatch deletes it and falls through to a fresh download.
		if (fileExists(filePath)) {
			Logger.info("YSDK Patch", "file exist");
			File patch = new File(filePath);
			String fileMd5 = Md5Util.getFileMd5(patch);
			md5 = SignUtil.getMd5(item.sign);
			if (fileMd5.equals(md5)) {
				Logger.info("YSDK Patch", "file is right");
				return;
			} else {
				Logger.info("YSDK Patch", "file is bad");
				patch.delete();
			}

		} else {
			md5 = SignUtil.getMd5(item.sign);
		}
		try {
			Logger.info("YSDK Patch", "add to download queue");
			// The expected MD5 goes along with the task; a malformed URL throws here and the item
			// is skipped with a stack trace.
			DownloadManager.getInstance().addTask(new URL(item.url), filePath, md5);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns true only when a non-empty local config equals the new text exactly; any difference
	 * counts as a new patch.
	 */
	private boolean isOldPatch(String patchConfig) {
		boolean ret = false;
		String localPatch = HotfixManager.getInstance().getLocalPatchConfig();
		if (StringUtil.isEmpty(localPatch)) {
			Logger.debug("YSDK Patch", "localPatch is null");
			return ret;
		}
		if (localPatch.equals(patchConfig)) {
			ret = true;
		}

		return ret;
	}

	private void removePatchFile(PatchItem item) {
		String filePath;
		filePath = resolvePatchPath(item);
		if (StringUtil.isEmpty(filePath)) {
			Logger.info("YSDK Patch", "filePath is bad");
			return;
		}
		if (fileExists(filePath)) {
			File patch;
			try {
				patch = new File(filePath);
				patch.delete();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void parsePatchJson(String patchInfo) {
		try {
			Logger.debug(patchInfo);
			JSONArray jsonArray = new JSONArray(patchInfo);
			// A bad element stops the loop, but items parsed before it stay in the list and are
			// still processed.
			for (int i = 0; i < jsonArray.length(); ++i) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				PatchItem item = new PatchItem(jsonObject);
				patchItems.add(item);
			}
		} catch (Exception e) {
			Logger.info("YSDK Patch", "parsePatch exception");
			e.printStackTrace();
		}
	}

	private void addPatchItem(PatchItem item) {
		addNormalPatchItem(item);
	}

	private boolean fileExists(String filePath) {
		boolean ret = false;
		if (StringUtil.isEmpty(filePath)) {
			Logger.info("YSDK Patch", "filePath is bad");
			return ret;
		}
		try {
			File patch = new File(filePath);
			ret = patch.exists();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	private void savePatchConfig(String patchConfig) {
		// Storing the new config also removes YSDK_PATCH_RESULT, so any result kept for the
		// previous config is dropped; commit writes synchronously.
		if (StringUtil.isEmpty(patchConfig))
			return;
		try {
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("YSDK_PATCH_ITEM", patchConfig);
			editor.remove("YSDK_PATCH_RESULT");
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void applyPatchConfig(String patchConfig) {
		if (StringUtil.isEmpty(patchConfig)) {
			Logger.debug("YSDK Patch", "patchConfig is null");
			return;
		}
		Logger.debug(patchConfig);
		if (isOldPatch(patchConfig)) {
			Logger.debug("YSDK Patch", "this patch is an old patch");
		} else {
			Logger.debug("YSDK Patch", "this patch is a new patch");
			// The config is saved before parsing, so it is stored even when its JSON fails to
			// parse.
			savePatchConfig(patchConfig);
			parsePatchJson(patchConfig);
			processPatchItems();
		}
	}

}
