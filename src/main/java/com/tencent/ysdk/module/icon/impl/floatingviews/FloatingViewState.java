/*
 * A singleton that only stores values, with no logic beyond its getters and setters. Writers push
 * in the unread count, the message link, the item lists and flags, and the menu view reads them
 * when it refreshes. The setters keep the list references they are given, so callers and readers
 * share the same list objects.
 */
package com.tencent.ysdk.module.icon.impl.floatingviews;

import com.tencent.ysdk.framework.hotfix.impl.Fix;

import java.util.List;

/**
 * Process-wide holder for menu data shared by the float icon and the menu view; items is expected
 * to hold BannerInfo elements.
 */
public class FloatingViewState
{
	private static FloatingViewState instance;
	private List items;
	/**
	 * Set to 0 when the message item is clicked; refreshData shows the badge only when this is
	 * above 0.
	 */
	private int unreadCount;
	private boolean enabled= false;
	private boolean selected = false;
	private String messageUrl;
	private String uniqId;
	private List extraItems;

	private FloatingViewState()
	{
		// hotfix class reference
		Class<Fix> fixClass = Fix.class;
	}

	public void setUnreadCount(int unreadCount)
	{
		this.unreadCount = unreadCount;
	}

	public void setMessageUrl(String messageUrl) {
		this.messageUrl = messageUrl;
	}

	public void setItems(List items) {
		this.items = items;
	}

	public void setEnabled(boolean enable) {
		this.enabled = enable;
	}

	public int getUnreadCount() {
		return this.unreadCount;
	}

	public void setExtraItems(List items) {
		this.extraItems = items;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public String getMessageUrl() {
		return this.messageUrl;
	}

	public String getUniqId() {
		return this.uniqId;
	}

	public List getItems() {
		return this.items;
	}

	public boolean isEnabled() {
		return this.enabled;
	}

	public List getExtraItems() {
		return this.extraItems;
	}

	public boolean isSelected() {
		return this.selected;
	}

	/**
	 * Created lazily on the first call, without a lock.
	 */
	public static FloatingViewState getInstance()
	{
		if (instance == null)
		{
			instance = new FloatingViewState();
		}
		return instance;
	}
}
