/*
 * Base for the app's swipe-back activities. On create it registers the activity with AppManager,
 * limits swipe-back to a 10dp left edge, and posts UserNullEvent when UserCache holds no user
 * info. On destroy it unregisters the activity and cancels queued requests tagged with TAG.
 * Subclasses call initUI after setting their layout: it finds the optional action-bar views by id,
 * wires back and menu clicks to the overridable clickFinish and clickMenu, and reports segment
 * changes through ActionBarTitleSegmentStateChanged. Resume and pause feed page statistics, and
 * dispatchTouchEvent drops touch-downs that come too soon after the last accepted one.
 */
package com.snail.DoSimCard.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.snail.DoSimCard.DoSimCardApp;
import com.snail.DoSimCard.R;
import com.snail.DoSimCard.event.UserNullEvent;
import com.snail.DoSimCard.manager.AppManager;
import com.snail.DoSimCard.manager.ImageLoader;
import com.snail.DoSimCard.manager.UserCache;
import com.snail.DoSimCard.ui.fragment.dialog.ConfirmDialog;
import com.snail.DoSimCard.utils.Logger;
import com.snail.DoSimCard.utils.LoginUtils;
import com.snail.DoSimCard.utils.NetworkUtils;
import com.snail.DoSimCard.utils.PixelFormat;
import com.snail.DoSimCard.utils.TCAgentUtils;
import com.tortetro.fastdev.FastDevApplication;

import java.util.List;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends SwipeBackActivity implements INetwork {
  protected DoSimCardApp mApp;
  protected Activity mContext;
  protected FragmentManager mFragmentManager;
  protected String TAG;
  /**
   * Receives the zero-based index of the checked segment; while it is null, segment changes are
   * ignored.
   */
  protected com.snail.DoSimCard.ui.activity.BaseActivity.ActionBarTitleSegmentStateChanged mTitleSegmentStateChanged;
  protected TextView mActionView_Title;
  protected View mActionView_Back;
  protected View mActionView_Menu;
  protected TextView mActionView_MenuText;
  protected ImageView mActionView_MenuImage;
  protected RadioGroup mActionView_TitleSegment;
  private SwipeBackLayout mSwipeBackLayout;
  /**
   * When false (the state initUI sets), dispatchTouchEvent filters rapid repeated touch-downs;
   * lastClickTime and delayTime, in milliseconds, define that window.
   */
  private boolean IsFastClickEnable = false;
  private long lastClickTime = 0;
  private int delayTime = 300;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // TAG must be set first, because the log line below and the request cancellation in onDestroy
    // both use it; subclasses may override setTAG to change it.
    setTAG();
    Logger.i(TAG, "onCreate");
    AppManager.getAppManager().addActivity(this);
    mApp = (DoSimCardApp) getApplication();
    mContext = this;
    mFragmentManager = this.getSupportFragmentManager();
    mSwipeBackLayout = this.getSwipeBackLayout();
    // Swipe-back only starts from a 10dp strip on the left edge, converted to pixels for this
    // screen.
    mSwipeBackLayout.setEdgeSize(PixelFormat.formatDipToPx(this, 10));
    mSwipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
    // Only posts an event when UserCache has no user info; subscribers to UserNullEvent decide
    // what follows.
    checkUserIsNull();
  }

  protected void setTAG() {
    TAG = getClass().getName();
  }

  /**
   * Must run after setContentView, since it looks up action-bar views by id; it also resets the
   * click guard to reject repeated taps within 300 ms.
   */
  protected void initUI() {
    initActionbar();
    enableFastClick(false, 300);
  }

  protected void initActionbar() {
    // Each of these views may be absent from the layout, so every use below and in the setters is
    // null-checked.
    mActionView_Title = (TextView) findViewById(R.id.actionbar_title);
    mActionView_Back = findViewById(R.id.actionbar_back);

    mActionView_Menu = findViewById(R.id.actionbar_menu);
    mActionView_MenuText = (TextView) findViewById(R.id.actionbar_menu_text);
    mActionView_MenuImage = (ImageView) findViewById(R.id.actionbar_menu_image);

    mActionView_TitleSegment = (RadioGroup) findViewById(R.id.actionbar_title_group);

    // The title is set only after the title view is found; otherwise setActionBarTitle would do
    // nothing.
    initTitle();

    if (mActionView_Back != null) {
      mActionView_Back.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          clickFinish();
        }
      });
    }
    if (mActionView_Menu != null) {
      mActionView_Menu.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          clickMenu();
        }
      });
    }
    if (mActionView_MenuText != null) {
      mActionView_MenuText.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          clickMenu();
        }
      });
    }
    if (mActionView_MenuImage != null) {
      mActionView_MenuImage.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          clickMenu();
        }
      });
    }

    if (mActionView_TitleSegment != null) {
      mActionView_TitleSegment.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
          // Only RadioButton children are counted, so the divider Views between segments are
          // skipped. With children [A, divider, B, divider, C] and C checked, index reaches 2 and
          // the listener gets 2.
          int count = radioGroup.getChildCount();
          int index = 0;
          for (int j = 0; j < count; j++) {
            View view = radioGroup.getChildAt(j);
            if (view instanceof RadioButton) {
              if (((RadioButton) view).isChecked()) {
                if (mTitleSegmentStateChanged != null) {
                  mTitleSegmentStateChanged.onStateChanged(index);
                }
                break;
              } else {
                index++;
              }
            }
          }
        }
      });
    }
  }


  public void initTitle() {
    // A non-empty "my_title" extra, as written by intentTitle on the previous screen, overrides
    // the activity's own title.
    String title = getIntent().getStringExtra("my_title");
    if (TextUtils.isEmpty(title)) {
      setActionBarTitle(getTitle().toString());
    } else {
      setActionBarTitle(title);
    }
  }

  /**
   * Copies the current action-bar title into the intent under "my_title", so the started activity
   * shows the same title through initTitle.
   */
  public void intentTitle(Intent mIntent) {
    mIntent.putExtra("my_title", getActionBarTitle());
  }

  public void setActionBarTitle(String title) {
    if (mActionView_Title != null) {
      // Null and empty titles both become "", and setText is skipped when the text would not
      // change.
      if (TextUtils.isEmpty(title)) {
        title = "";
      }
      if (!title.equals(mActionView_Title.getText().toString())) {
        mActionView_Title.setText(title);
      }
    }
  }

  public String getActionBarTitle() {
    return mActionView_Title.getText().toString();
  }

  public void setActionBarMenuText(String menuString) {
    if (mActionView_MenuText != null) {
      mActionView_MenuText.setText(menuString);
    }
  }

  public void setActionBarMenuImage(Drawable drawable) {
    if (mActionView_MenuImage != null) {
      mActionView_MenuImage.setImageDrawable(drawable);
    }
  }

  public void setActionBarMenuImage(String url) {
    if (mActionView_MenuImage != null) {
      ImageLoader.loadNoHolder(url, mActionView_MenuImage);
    }
  }

  public void setActionBarMenuVisibility(int visibility) {
    if (mActionView_Menu != null) {
      mActionView_Menu.setVisibility(visibility);
    }
    if (mActionView_MenuText != null) {
      mActionView_MenuText.setVisibility(visibility);
    }
    if (mActionView_MenuImage != null) {
      mActionView_MenuImage.setVisibility(visibility);
    }
  }

  public void setActionBarMenuTextVisibility(int visibility) {
    if (mActionView_MenuText != null) {
      mActionView_MenuText.setVisibility(visibility);
    }
  }

  public void setActionBarMenuImageVisibility(int visibility) {
    if (mActionView_MenuImage != null) {
      mActionView_MenuImage.setVisibility(visibility);
    }
  }

  public void setActionBarTitleSegmentVisibility(int visibility) {
    if (mActionView_TitleSegment != null) {
      mActionView_TitleSegment.setVisibility(visibility);
    }
  }

  public void setActionBarTitleVisibility(int visibility) {
    if (mActionView_Title != null) {
      mActionView_Title.setVisibility(visibility);
    }
  }

  /**
   * Returns the first view present, in the order container, text, image; returns null only when
   * the layout has none of them.
   */
  public View getActionBarMenu() {
    if (mActionView_Menu != null)
      return mActionView_Menu;

    if (mActionView_MenuText != null)
      return mActionView_MenuText;

    if (mActionView_MenuImage != null)
      return mActionView_MenuImage;

    return null;
  }

  public void setActionBarBackVisibility(int visibility) {
    if (mActionView_Back != null) {
      mActionView_Back.setVisibility(visibility);
    }
  }

  public void setActionBarTitleSegmentStateChanged(ActionBarTitleSegmentStateChanged titleSegmentStateChanged) {
    mTitleSegmentStateChanged = titleSegmentStateChanged;
  }

  @Override
  public void startActivity(Intent intent) {
    // The slide animation is set before the superclass starts the activity. Because this override
    // handles every startActivity(Intent) call here, the NoNetworkActivity launch also slides.
    overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    super.startActivity(intent);
  }

  @Override
  protected void onResume() {
    super.onResume();
    statisticsActivityOnResume();
  }

  private void statisticsActivityOnResume() {
    List<Fragment> allFragment = getSupportFragmentManager().getFragments();
    //没有fragment时，统计页面，对于有fragment的页面，统计在fragment中进行
    if (allFragment == null || allFragment.isEmpty())
      TCAgentUtils.onPageStart(this, getClass().getSimpleName());
    // Session-level resume is reported whether or not fragments exist.
    TCAgentUtils.onResume(this);
  }

  @Override
  protected void onPause() {
    super.onPause();
    statisticsActivityOnPause();
  }

  private void statisticsActivityOnPause() {
    List<Fragment> allFragment = getSupportFragmentManager().getFragments();
    //没有fragment时，统计页面，对于有fragment的页面，统计在fragment中进行
    if (allFragment == null || allFragment.isEmpty())
      TCAgentUtils.onPageEnd(this, getClass().getSimpleName());
    // Session-level pause is likewise reported for every activity.
    TCAgentUtils.onPause(this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    Logger.i(TAG, "onDestroy");
    // Removes this activity from AppManager's list, then cancels queued requests tagged with TAG;
    // only requests tagged with this activity's TAG are cancelled here.
    AppManager.getAppManager().finishActivity(this);
    FastDevApplication.getRequestQueue().cancelAll(TAG);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      // The home/up button takes the same path as the custom back view.
      case android.R.id.home:
        clickFinish();
        return true;
    }
    return super.onOptionsItemSelected(item);
  }

  public boolean isUserAdmin() {
    return LoginUtils.isUserAdmin();
  }

  @Override
  public void onNetworkInvalid() {
    // The callback alone does not open the no-network screen; availability is rechecked first.
    if (!NetworkUtils.isNetworkAvailable(BaseActivity.this)) {
      startActivity(new Intent(BaseActivity.this, NoNetworkActivity.class));
    }
  }

  @Override
  public void onNetworkContected(int networkStatus) {

  }

  private void checkUserIsNull() {
    if (UserCache.getInstance().getUserNewInfo() == null) {
      EventBus.getDefault().post(new UserNullEvent());
    }
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    // Logs the mobile country and network codes on each configuration change before the default
    // handling.
    Logger.i(getClass().getSimpleName(), "newConfig: mnc = " + newConfig.mnc + ", mcc = "
        + newConfig.mcc);
    super.onConfigurationChanged(newConfig);
  }

  /**
   * 点击返回按钮
   */
  public void clickFinish() {
    // Default back action; BaseContentActivity overrides it to go through onBackPressed.
    finish();
  }

  /**
   * 点击菜单按钮
   */
  public void clickMenu() {
  }

  @Override
  public void finish() {
    super.finish();
  }

  /**
   * Shows a centred, bold-titled confirmation under fragment tag "close". Confirming finishes this
   * activity; cancelling only closes the dialog.
   */
  protected void showCloseDialog(String title, String content, final Bundle bundle) {
    ConfirmDialog dialog = ConfirmDialog.newInstance(title, content, new ConfirmDialog.Callback() {
      @Override
      public void confirm() {
        finish();
      }

      @Override
      public void cancel() {

      }
    });
    dialog.setContentGravity(Gravity.CENTER);
    dialog.setTitleTypeface(Typeface.DEFAULT_BOLD);
    dialog.show(getSupportFragmentManager(), "close");
  }

  /**
   * Same dialog styling, but the caller's callback decides both outcomes; it uses fragment tag
   * "closeWithCallback".
   */
  protected void showCloseDialogWithCallback(String title, String content, ConfirmDialog.Callback callback) {
    ConfirmDialog dialog = ConfirmDialog.newInstance(title, content, callback);
    dialog.setContentGravity(Gravity.CENTER);
    dialog.setTitleTypeface(Typeface.DEFAULT_BOLD);
    dialog.show(getSupportFragmentManager(), "closeWithCallback");
  }

  /**
   * Existing children are removed, then segmentTitles is split on literal "|". For example,
   * "A|B|C" gives three buttons with a 1px divider before B and before C. A gets the left
   * background, B the middle one, and C the right one and is checked.
   */
  protected void setActionBarTitleSegment(String segmentTitles) {
    mActionView_TitleSegment.removeAllViews();
    String[] segmentArray = segmentTitles.split("\\|");
    for (int i = 0; i < segmentArray.length; i++) {
      if (i != 0) {
        addActionTitleSegmentDivideView();
      }
      int first_mid_last = 0;
      // The first check wins, so a single title counts as first and no button starts checked.
      if (i == 0) {
        first_mid_last = -1;
      } else if (i == segmentArray.length - 1) {
        first_mid_last = 1;
      }
      addActionBarTitleSegmentView(segmentArray[i], first_mid_last);
    }
  }

  /**
   * TitleSegment的RadioButton
   *
   * @param title    标题
   * @param position -1代表在第一个  1代表最后一个  0代表既不在第一个也不在最后一个
   */
  private void addActionBarTitleSegmentView(String title, int position) {
    RadioButton radioButton = new RadioButton(BaseActivity.this);
    // Each segment is 75dp wide and fills the group's height. The text size is read already in
    // pixels, so COMPLEX_UNIT_PX stops it being scaled again.
    RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(PixelFormat.formatDipToPx(this, 75), RadioGroup.LayoutParams.MATCH_PARENT);
    radioButton.setLayoutParams(params);
    radioButton.setTextColor(getResources().getColorStateList(R.color.text_color_white_red_selector));
    radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.actionbar_title_segment_text_size));
    radioButton.setGravity(Gravity.CENTER);
    // With the radio circle removed, only the background selector shows which segment is checked.
    radioButton.setButtonDrawable(null);
    radioButton.setText(title);
    if (position == 1) {
      radioButton.setBackgroundResource(R.drawable.right_radio_selector);
      radioButton.setChecked(true);
    } else if (position == -1) {
      radioButton.setBackgroundResource(R.drawable.left_radio_selector);
    } else {
      radioButton.setBackgroundResource(R.drawable.middle_radio_selector);
    }
    mActionView_TitleSegment.addView(radioButton);
  }

  private void addActionTitleSegmentDivideView() {
    View msgView = new View(BaseActivity.this);
    // A red strip 1px wide placed between segments.
    RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(1, RadioGroup.LayoutParams.MATCH_PARENT);
    msgView.setLayoutParams(params);
    msgView.setBackgroundColor(getResources().getColor(R.color.new_red));
    mActionView_TitleSegment.addView(msgView);
  }

  @Override
  protected void onSaveInstanceState(final Bundle outState) {
    //noinspection ConstantConditions
    outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
    // A fixed key/value pair is put into outState before the superclass saves. Any exception from
    // the superclass save is logged, not propagated.
    try {
      super.onSaveInstanceState(outState);
    } catch (Exception e) {
      Logger.e(TAG, "exception onSaveInstanceState", e);
    }
  }

  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState) {
    try {
      // Restore failures are likewise logged instead of thrown.
      super.onRestoreInstanceState(savedInstanceState);
    } catch (Exception e) {
      Logger.e(TAG, "exception onRestoreInstanceState", e);
    }
  }

  /**
   * 设置是否允许快速连续点击
   */
  protected void enableFastClick(boolean enable, int delayTime) {
    // enable true turns the touch-down filter off entirely; delayTime sets the rejection window in
    // milliseconds.
    this.IsFastClickEnable = enable;
    this.delayTime = delayTime;
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    // With filtering on, only ACTION_DOWN is checked. Returning true consumes a too-early down, so
    // no view sees that gesture start, while move and up events always pass through.
    if(IsFastClickEnable) {
      return super.dispatchTouchEvent(ev);
    } else if (ev.getAction() == MotionEvent.ACTION_DOWN) {
      if (isFastDoubleClick()) {
        return true;
      } else {
        return super.dispatchTouchEvent(ev);
      }
    }
    return super.dispatchTouchEvent(ev);
  }


  /**
   * 双击事件
   *
   * @return 无效true，有效false
   */
  public boolean isFastDoubleClick() {
    // Example with delayTime 300: an accepted down at t=1000 sets lastClickTime. A down at 1250
    // gives timeD 250 and is rejected without updating lastClickTime, so one at 1310 (timeD 310)
    // is accepted. A negative difference, as when the clock moves back, is also accepted.
    long time = System.currentTimeMillis();
    long timeD = time - lastClickTime;
    if (timeD >= 0 && timeD <= delayTime) {
      return true;
    } else {
      lastClickTime = time;
    }
    return false;
  }

  /**
   * The position counts RadioButtons only, not every child of the group.
   */
  public interface ActionBarTitleSegmentStateChanged {
    void onStateChanged(int position);
  }

  @Override
  public void onBackPressed() {
    // Exceptions from the default back handling are printed rather than propagated.
    try {
      super.onBackPressed();
    } catch(Exception e){
      e.printStackTrace();
    }
  }
}
