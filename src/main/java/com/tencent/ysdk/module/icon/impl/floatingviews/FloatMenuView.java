/*
 * Slide-out menu for the floating icon. The constructor inflates the layout and wires views and
 * listeners. refresh fills in the unread badge, the avatar and a capped list of configured items,
 * and showMenu and hideMenu slide the content in and out. refresh must run before touches, back
 * presses or hideMenu, because itemContainer is assigned only in loadMenuItems. Memory-clean
 * results reach showMemoryResult through MenuHandler, and profile queries come back through
 * UserInfoListener.
 */
package com.tencent.ysdk.module.icon.impl.floatingviews;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.ysdk.framework.FrameworkContext;
import com.tencent.ysdk.framework.UserInfoCache;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.framework.config.Config;
import com.tencent.ysdk.framework.hotfix.impl.Fix;
import com.tencent.ysdk.libware.device.DeviceUtils;
import com.tencent.ysdk.libware.file.Logger;
import com.tencent.ysdk.libware.ui.DisplayUtil;
import com.tencent.ysdk.libware.ui.res.ResourceHelper;
import com.tencent.ysdk.libware.util.StringUtil;
import com.tencent.ysdk.module.icon.IconApi;
import com.tencent.ysdk.module.icon.impl.IconManager;
import com.tencent.ysdk.module.icon.impl.memclean.MemCleanListener;
import com.tencent.ysdk.module.icon.impl.memclean.MemoryCleaner;
import com.tencent.ysdk.module.user.PersonInfo;
import com.tencent.ysdk.module.user.UserApi;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.UserRelationListener;
import com.tencent.ysdk.module.user.UserRelationRet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FloatMenuView extends LinearLayout
  implements View.OnTouchListener
{
  private View contentView;
  private VelocityTracker velocityTracker;
  private Context context;
  private View messageItem;
  private ImageView avatarIcon;
  private TextView badgeView;
  private LinearLayout itemContainer;
  private View closeItem;
  private View boostItem;
  /**
   * The touch-down point in view coordinates, used both for the swipe distance and to test whether
   * the press landed inside the item list.
   */
  private int downX;
  private int downY;
  /**
   * The X of the latest move event, compared with downX on release.
   */
  private int moveX;
  /**
   * Horizontal speed in pixels per second from the last move; a negative value means moving left.
   */
  private float velocityX;
  /**
   * AnimationEndListener sets this true when the hide slide starts and false when it ends; back
   * presses and touch releases are ignored in between.
   */
  boolean animating;
  /**
   * The number of item views loadMenuItems actually added; getMenuHeight sizes the menu from it.
   */
  private int itemCount;
  public volatile boolean dismissed = false;

  /**
   * Memory-clean results are posted here so that showMemoryResult runs on this handler's looper.
   */
  private Handler handler = new MenuHandler(this, FrameworkContext.getInstance().getLooper(0));

  public FloatMenuView(Context context) {
    super(context);
    LayoutInflater.from(context).inflate(ResourceHelper.getLayoutId("com_tencent_ysdk_icon_floatmenu_view"), this);
    this.context = context;

    this.contentView = findViewById(ResourceHelper.getViewId("com_tencent_ysdk_icon_floatwindow"));
    // Views must be bound before setClickListeners, which attaches listeners to these fields.
    bindViews();
    bindActionViews();
    setOnTouchListener(this);
    setClickListeners();
    // hotfix class reference
    Class<Fix> fixClass = Fix.class;
  }

  private class MemCleanCallback
    implements MemCleanListener
  {
    private MemCleanCallback()
    {
      // hotfix class reference
      Class<Fix> fixClass = Fix.class;
    }

    @Override
    public void onMemoryReleased(long releasedBytes)
    {
      // Code 1 is the only code MenuHandler acts on; the long is boxed into a Long, which the
      // handler unboxes.
      Message message = FloatMenuView.this.handler.obtainMessage(1);
      message.obj = releasedBytes;
      FloatMenuView.this.handler.sendMessage(message);
    }

    @Override
    public void onProcessList(ArrayList processes)
    {
      Logger.log(processes.toString());
    }
  }

  private class ItemClickListener
    implements View.OnClickListener
  {
    private ItemClickListener()
    {
      // hotfix class reference
      Class<Fix> fixClass = Fix.class;
    }

    public void onClick(View view)
    {
      // This stays true for the boost and close items, so their reports always say the page
      // loaded.
      boolean isloadH5 = true;
      String pagename = "";
      if (view.getId() == ResourceHelper.getViewId("com_tencent_ysdk_icon_xiaoxi_item")) {
        FloatMenuView.this.badgeView.setVisibility(View.INVISIBLE);
        FloatingViewState.getInstance().setUnreadCount(0);

        String messageUrl = FloatingViewState.getInstance().getMessageUrl();
        // openWebPage reports whether the page opened, and the icon is restored only when it did
        // not.
        isloadH5 = IconManager.getInstance().openWebPage(messageUrl);
        FloatMenuView.this.hideMenu(!isloadH5);
        pagename = "xiaoxi";
      } else if (view.getId() == ResourceHelper.getViewId("com_tencent_ysdk_icon_jiasu_item")) {
        Toast.makeText(FrameworkContext.getInstance().getApplicationContext(), "开始加速...", Toast.LENGTH_SHORT).show();

        MemoryCleaner.getInstance().clean(new MemCleanCallback());
        // Passing true makes the icon reappear once the slide ends; the clean result arrives later
        // through MemCleanCallback.
        FloatMenuView.this.hideMenu(true);
        pagename = "jiasu";
      } else if (view.getId() == ResourceHelper.getViewId("com_tencent_ysdk_icon_close_item")) {
        // Passing false keeps the icon away, and hideIcon then hides it through the public API.
        FloatMenuView.this.hideMenu(false);
        IconApi.getInstance().hideIcon();
        pagename = "close";
      }
      // A report is sent for every click; an id that matches none of the three items reports an
      // empty name.
      Map paraMap = new HashMap();
      paraMap.put("iconName", pagename);
      paraMap.put("loadH5", String.valueOf(isloadH5));
      com.tencent.ysdk.module.icon.impl.IconReporter.report("YSDK_Icon_ITEM_ONCLICK", 0, "click", paraMap);
    }
  }

  private class UserInfoListener
    implements UserRelationListener
  {
    private UserInfoListener()
    {
      // hotfix class reference
      Class<Fix> fixClass = Fix.class;
    }

    public void OnRelationNotify(UserRelationRet relationRet)
    {
      // Only a reply with ret 0 and info type 1 is used; anything else is logged as a failure.
      if ((relationRet.ret == 0) && (1 == relationRet.info_type))
      {
        // Any exception while caching the first person or loading the avatar is printed and
        // swallowed, leaving the avatar as it was.
        try {
          PersonInfo person = relationRet.persons.firstElement();
          UserInfoCache.getInstance().saveUserInfo(person.openId, person.nickName, person.pictureMiddle);
          UserInfoCache.getInstance().loadAvatar(FloatMenuView.this.avatarIcon);
        }
        catch (Exception e) {
          e.printStackTrace();
        }
      } else
      Logger.logError("query user info is bad");
    }
  }

  void showMemoryResult(long releasedBytes)
  {
    Resources localResources = FrameworkContext.getInstance().getApplicationContext().getResources();

    // The released byte count is formatted by DeviceUtils.formatSize and inserted into a string
    // resource.
    String resultTips = localResources.getString(ResourceHelper.getStringId("floating_window_result_release_memory_tips"), DeviceUtils.formatSize(releasedBytes));
    SpannableString memFreeTips = new SpannableString(resultTips);
    // Colours the text from its start up to, but not including, the first occurrence of the given
    // character.
    memFreeTips.setSpan(new ForegroundColorSpan(getResources().getColor(ResourceHelper.getColorId("floating_winddow_result_text_color_highlight"))), 0, resultTips.indexOf("内"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    Log.d("MemoryAccelerate", "memFreeTips--->" + memFreeTips);
    IconManager.getInstance().showResultTips("报告，加速成功", memFreeTips);

    // Posted on this view, so the tips hide about three seconds after they appear.
    postDelayed(new HideResultTask(this), 3000L);
  }

  private void trackVelocity(MotionEvent event) {
    // Created lazily on a gesture's first event and recycled on release, so each gesture starts
    // with a fresh tracker.
    if (this.velocityTracker == null)
      this.velocityTracker = VelocityTracker.obtain();

    this.velocityTracker.addMovement(event);
  }

  private void bindViews() {
    this.messageItem = findViewById(ResourceHelper.getViewId("com_tencent_ysdk_icon_xiaoxi_item"));
    this.avatarIcon = ((ImageView)findViewById(ResourceHelper.getViewId("com_tencent_ysdk_icon_xiaoxi_icon")));
    this.badgeView = ((TextView)findViewById(ResourceHelper.getViewId("com_tencent_ysdk_icon_xiaoxi_rednum")));
  }

  final void hideMenu(boolean showIconAfter)
  {
    int iconX = IconManager.getInstance().getIconX();

    // Slides toward the nearer screen edge. With a 1080 px screen and the icon at x 200, 200 <
    // 540, so the menu leaves to the left by its own width.
    boolean onLeft = iconX < IconManager.getInstance().getScreenWidth() / 2;
    // Items stop taking clicks for the 400 ms slide, so a second tap cannot start another hide;
    // showMenu turns them back on.
    this.messageItem.setClickable(false);
    for (int i = 0; i < this.itemContainer.getChildCount(); i++) {
      this.itemContainer.getChildAt(i).setClickable(false);
    }
    this.boostItem.setClickable(false);

    TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F,
        Animation.RELATIVE_TO_SELF, onLeft ? -1.0F : 1.0F, Animation.RELATIVE_TO_SELF, 0.0F,
        Animation.RELATIVE_TO_SELF, 0.0F);

    anim.setDuration(400L);
    anim.setRepeatCount(0);
    anim.setInterpolator(new AccelerateDecelerateInterpolator());
    // The listener removes this view when the slide ends, so the menu is gone rather than merely
    // off-screen.
    anim.setAnimationListener(new AnimationEndListener(this, showIconAfter));

    this.contentView.startAnimation(anim);
  }

  private void bindActionViews() {
    this.boostItem = findViewById(ResourceHelper.getViewId("com_tencent_ysdk_icon_jiasu_item"));
    this.closeItem = findViewById(ResourceHelper.getViewId("com_tencent_ysdk_icon_close_item"));
  }

  private void setClickListeners() {
    this.messageItem.setOnClickListener(new ItemClickListener());
    this.boostItem.setOnClickListener(new ItemClickListener());
    this.closeItem.setOnClickListener(new ItemClickListener());
  }

  private void refreshData() {
    // A positive count is written into the badge; zero or less hides it.
    if (FloatingViewState.getInstance().getUnreadCount() > 0) {
      this.badgeView.setText("" + FloatingViewState.getInstance().getUnreadCount());
    } else
      this.badgeView.setVisibility(View.INVISIBLE);

    UserLoginRet ret = UserApi.getInstance().getLoginRecord();
    // The profile is fetched only when nothing is cached for the current login's open id;
    // otherwise the avatar loads from the cache straight away.
    boolean notCached = StringUtil.isEmpty(UserInfoCache.getInstance().getCachedUserInfo(ret.open_id));
    if (notCached) {
      UserApi.getInstance().queryUserInfo(ePlatform.getEnum(ret.platform), new UserInfoListener());
    } else
      UserInfoCache.getInstance().loadAvatar(this.avatarIcon);
  }

  private void loadMenuItems()
  {
    this.itemContainer = ((LinearLayout)findViewById(ResourceHelper.getViewId("com_tencent_ysdk_icon_float_view_vertical_Item")));
    // Cleared first so that calling refresh again does not append duplicate items.
    this.itemContainer.removeAllViews();
    List iconItems = FloatingViewState.getInstance().getItems();
    int maxCount;
    if (iconItems != null) {
      // Shows at most the configured maximum, which defaults to 4. With 6 items and a maximum of
      // 4, 6 > 3 gives 4; with 3 items, 3 is not above 3, so all 3 are shown.
      maxCount = Config.readConfig("YSDK_ICON_MAX_NUM", 4);
      if (iconItems.size() > maxCount - 1)
        this.itemCount = maxCount;
      else {
        this.itemCount = iconItems.size();
      }
      for (int i = 0; i < this.itemCount; i++) {
        // Each element is cast to BannerInfo, so the list must hold only BannerInfo objects.
        BannerInfo menuItem = (BannerInfo)iconItems.get(i);
        String name = menuItem.getTitle();
        IconItemView itemView = new IconItemView(this.context);
        itemView.word.setText(name);
        if (menuItem.isNew()) {
          itemView.redDot.setVisibility(View.VISIBLE);
        }
        // These four titles use bundled drawables; any other title loads its image through the
        // item.
        if (name.equals("福利"))
          itemView.icon.setImageResource(ResourceHelper.getDrawableId("com_tencent_ysdk_icon_fuliicon"));
        else if (name.equals("夺宝"))
          itemView.icon.setImageResource(ResourceHelper.getDrawableId("com_tencent_ysdk_icon_fuliicon"));
        else if (name.equals("宝券"))
          itemView.icon.setImageResource(ResourceHelper.getDrawableId("com_tencent_ysdk_icon_baoquanicon"));
        else if (name.equals("攻略"))
          itemView.icon.setImageResource(ResourceHelper.getDrawableId("com_tencent_ysdk_icon_gonglvicon"));
        else {
          menuItem.loadImageInto(itemView.icon);
        }
        itemView.setOnClickListener(new MenuItemClickListener(this, menuItem));
        // Inserted at index i so the on-screen order matches the list.
        this.itemContainer.addView(itemView, i);
      }
    }
  }

  private void recycleVelocityTracker() {
    // The field is nulled after recycling because a recycled tracker must not be reused;
    // trackVelocity obtains a new one.
    this.velocityTracker.recycle();
    this.velocityTracker = null;
  }

  private int computeVelocity() {
    // Units of 1000 give pixels per second, and the cast drops the fraction.
    this.velocityTracker.computeCurrentVelocity(1000);
    return (int)this.velocityTracker.getXVelocity();
  }

  public void refresh() {
    // Badge and avatar come first, then the item views; loadMenuItems also assigns itemContainer,
    // which touch and hide handling need.
    refreshData();
    loadMenuItems();
  }

  /**
   * Slides in from the left (-100%) when fromLeft, otherwise from the right.
   */
  public void showMenu(boolean fromLeft) {
    // Re-enables the clicks hideMenu turned off; itemContainer may still be null if refresh has
    // not run, hence the check.
    this.messageItem.setClickable(true);
    if ((this.itemContainer != null) && (this.itemContainer.getChildCount() > 0)) {
      for (int i = 0; i < this.itemContainer.getChildCount(); i++) {
        this.itemContainer.getChildAt(i).setClickable(true);
      }
    }
    this.boostItem.setClickable(true);

    TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromLeft ? -1.0F : 1.0F,
        Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F,
        Animation.RELATIVE_TO_SELF, 0.0F);

    anim.setDuration(300L);
    anim.setRepeatCount(0);

    // No listener is set here, so the animating flag stays false while the menu slides in.
    this.contentView.startAnimation(anim);
  }

  public boolean dispatchKeyEvent(KeyEvent event)
  {
    boolean result;
    // Ignored while an animation is running, so hideMenu does not start twice.
    if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP)
        && (!this.animating)) {
      hideMenu(true);
      result = true;
    } else {
      result = super.dispatchKeyEvent(event);
    }
    return result;
  }

  public int getMenuHeight() {
    // A fixed 180 dp plus 60 dp per item, each converted separately; for example, 4 items gives
    // dip2px(180) + dip2px(240).
    return DisplayUtil.dip2px(FrameworkContext.getInstance().getApplicationContext(), 180.0F) + DisplayUtil.dip2px(FrameworkContext.getInstance().getApplicationContext(), this.itemCount * 60);
  }

  /**
   * Returning false lets the child views still get the touch.
   */
  public boolean onTouch(View view, MotionEvent event)
  {
    Rect rect = new Rect();
    // The item list's on-screen rectangle decides whether a release counts as a tap outside the
    // list.
    this.itemContainer.getGlobalVisibleRect(rect);

    // Every event is fed in first, so the tracker exists both for the velocity on MOVE and for the
    // recycle on UP.
    trackVelocity(event);
    switch (event.getAction()) {
    case MotionEvent.ACTION_DOWN:
      this.downX = ((int)event.getX());
      this.downY = ((int)event.getY());
      break;
    case MotionEvent.ACTION_UP:
      if (!this.animating) {
        // Hides the menu on a left fling, meaning more than 150 px from the down point at below
        // -200 px/s. Otherwise it hides the menu when the press started outside the item list's
        // rectangle. Nothing happens while a slide is running.
        if ((Math.abs(this.moveX - this.downX) > 150.0F) && (this.velocityX < -200.0F))
          hideMenu(true);
        else if (!rect.contains(this.downX, this.downY)) {
          hideMenu(true);
        }
      }
      // Recycled on every release, even while a slide is running.
      recycleVelocityTracker();
      break;
    case MotionEvent.ACTION_MOVE:
      this.moveX = ((int)event.getX());
      this.velocityX = computeVelocity();
    }

    return false;
  }
}
