/*
 * Base activity that runs a fixed startup order: set TAG, set and bind the layout, then run the
 * subclass hooks handleIntent, initView and loadData. On destroy it cancels the shared Volley
 * requests tagged with TAG. It also drops an ACTION_DOWN that comes within delayTime ms of the
 * last accepted one.
 */
package com.tortetro.fastdev;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MotionEvent;

import butterknife.ButterKnife;

/**
 * activity基类,提供公用方法给子类或调用
 */
public abstract class FastDevActivity extends ActionBarActivity {
    /**
     * Holds the full class name, set in onCreate. onDestroy passes it to cancelAll, so only
     * requests tagged with this value are cancelled.
     */
    protected String TAG;
    private boolean IsFastClickEnable = false;

    protected void setTAG() {
        TAG = this.getClass().getName();
    }

    /**
     * Passing true turns the touch filter off. delayTime is stored either way but only matters
     * while the flag is false.
     */
    protected void enableFastClick(boolean enable, int delayTime) {
        IsFastClickEnable = enable;
        this.delayTime = delayTime;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // TAG is set before the hooks run, and the hooks run after binding, so initView can use
        // the bound views.
        setTAG();
        setContentView(getLayoutResId());
        handleIntent();
        initView();
        loadData();
    }

    @Override
    public void setContentView(int layoutResID) {
        // A layout id of 0 or less skips both the layout and ButterKnife binding.
        if (layoutResID <= 0) {
            return;
        }
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FastDevApplication.getRequestQueue().cancelAll(TAG);
    }

    /**
     * 设置所有touch事件的延时间隔
     * 若不需要延时,请调用 <b> enableFastClick(true,0) </b>方法
     */
    private long lastClickTime = 0;
    private int delayTime = 300;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (IsFastClickEnable) {
            return super.dispatchTouchEvent(ev);
        }

        // Only ACTION_DOWN is filtered. A dropped down event returns true without being
        // dispatched, while later MOVE and UP events are still passed on.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isFastDoubleClick()) {
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeDifference = time - lastClickTime;
        // With delayTime 300 and the last accepted touch at 1000 ms, a touch at 1250 gives 250, so
        // it is dropped and lastClickTime stays 1000. A touch at 1301 is accepted and becomes the
        // new lastClickTime. A negative difference also counts as accepted.
        if (0 <= timeDifference && timeDifference <= delayTime) {
           return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 获取LayoutId
     * @return
     */
    protected abstract int getLayoutResId();

    protected abstract void handleIntent();
    protected abstract void initView();
    protected abstract void loadData();


}
