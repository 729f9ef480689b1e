/*
 * Shows the app's version name and a QR image that also hides a gesture which opens log file
 * management. The QR image stays unclickable until the title is tapped. After that, each tap adds
 * one to a static counter, and a HideClick thread started for that tap removes it three seconds
 * later. Eight taps that fall inside one three-second window open LogFileManageActivity and toast
 * the version code, the last update time and the package name.
 */
package com.snail.DoSimCard.ui.activity.personCenter;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.manager.LocationManager;
import com.snail.DoSimCard.ui.activity.BaseActivity;
import com.snail.DoSimCard.utils.AppVerUtils;
import com.snail.DoSimCard.utils.Logger;
import com.snail.DoSimCard.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AboutActivity extends BaseActivity {


    private ImageView mImageView_QR;
    private TextView mVersion;
    private TextView mTitle;
    /**
     * Number of taps needed inside the three-second window.
     */
    private int mTotalCount = 8;//总共需要点击的个数


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Starts a location request through the shared LocationManager instance each time this
        // screen is created.
        LocationManager.getInstance().requestLocation();

        initUI();
    }

    @Override
    protected void initUI() {
        super.initUI();
        //快闪处理
        enableFastClick(true, 0);
        mVersion = (TextView) findViewById(R.id.version);
        mTitle = (TextView) findViewById(R.id.text_title);
        mImageView_QR = (ImageView) findViewById(R.id.iv_qr);
        mImageView_QR.setClickable(false);
        //增加快速点击8次
        mImageView_QR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap adds one to the shared counter and starts one HideClick, which takes
                // it off three seconds later, so the counter tracks the taps in the last three
                // seconds.
                synchronized (HideClick.class) {
                    HideClick.sIsAlive++;
                }
                new HideClick().start();
                Logger.i(TAG, "isAlive = " + HideClick.sIsAlive);
                //已经点击了8次
                if (HideClick.sIsAlive >= mTotalCount) {
                    // Resets the counter so the gesture must start over; HideClick threads still
                    // running after that only decrement while the count is above zero.
                    synchronized (HideClick.class) { HideClick.sIsAlive = 0; }
                    startActivity(new Intent(AboutActivity.this, LogFileManageActivity.class));
                    PackageInfo packageInfo = null;
                    try {
                        packageInfo = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_META_DATA);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date dt = new Date(packageInfo.lastUpdateTime);
                    ToastUtils.showShort(getString(R.string.realese) + AppVerUtils.getVerCode(AboutActivity.this) + " " + dateFormat.format(dt) + getString(R.string.pkg) + packageInfo.packageName);
                } else if (HideClick.sIsAlive > 5) {
                    ToastUtils.showShort(String.format("再连续点击%d次进入日志文件管理!", mTotalCount - HideClick.sIsAlive));
                }
            }
        });
        // Needed because setOnClickListener makes a view clickable again; this keeps the QR image
        // locked until the title is tapped.
        mImageView_QR.setClickable(false);

        mVersion.setText(AppVerUtils.getAppVersionName(this));
        mTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlocks the QR gesture, and it stays unlocked for the rest of this activity's
                // life.
                mImageView_QR.setClickable(true);
            }
        });
    }
    //3秒连续点击8次
    static class HideClick extends Thread {
        /**
         * Shared by every HideClick thread and every tap. Writes happen under the class lock, and
         * volatile lets the unlocked reads in onClick see the latest value.
         */
        public static volatile int sIsAlive = 0;

        public void run() {
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            //过了3秒,本次点击不再计数
            synchronized (HideClick.class) {
                // The guard stops the count from going below zero when a reset happened while taps
                // were still pending.
                if (sIsAlive > 0) --sIsAlive;
            }
            super.run();
        }
    }

}
