/*
 * Splash screen. It shows the welcome layout, runs app initialisation on a later main-thread turn,
 * and after three seconds opens MainActivityV2 if LoginUtils.resetLoginState returns true,
 * otherwise goes back to LoginActivity. While TEST_CASE_OCR is true, onCreate sets no layout and
 * posts nothing.
 */
package com.snail.DoSimCard.ui.activity.login;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.snail.DoSimCard.DoSimCardApp;
import com.snail.DoSimCard.R;
import com.snail.DoSimCard.manager.AppInitManager;
import com.snail.DoSimCard.utils.LoginUtils;
import com.snail.DoSimCard.v2.main.MainActivityV2;

/**@description 欢迎页
 * */

public class WelcomeActivity extends Activity {

	private static final boolean TEST_CASE_OCR = false;

	Handler mTaskHandler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!TEST_CASE_OCR) {
			setContentView(R.layout.activity_welcome);
			// Posted instead of called directly, so appInit runs after onCreate has returned.
			mTaskHandler.post(new Runnable() {
				@Override
				public void run() {
					appInit();
				}
			});
			// mTask runs open() about 3000 ms later, after the posted appInit.
			mTaskHandler.postDelayed(mTask, 3_000);
		}
	}

	//应用初始化
	private void appInit(){
			AppInitManager.getInstance().appDelayInit();
			AppInitManager.getInstance().appAsyncInit();
	}

	//去首页
	private void open() {
		if (!LoginUtils.resetLoginState(DoSimCardApp.getContext())) {
			LoginActivity.backLoginActivity(this);
		} else {
			startActivity(MainActivityV2.newIntent(this));
			// finish takes the splash off the back stack once the main screen has started.
			finish();
		}
	}

	Runnable mTask = new Runnable(){
		@Override
		public void run() {
			open();
		}};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removing mTask stops open() from starting another screen after the user has left the
		// splash early.
		mTaskHandler.removeCallbacks(mTask);
	}

}
