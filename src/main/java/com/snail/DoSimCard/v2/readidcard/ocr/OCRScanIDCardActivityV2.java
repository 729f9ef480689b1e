/*
 * Hosts the identity-card OCR flow: it starts the recognition engine, then swaps a scan fragment
 * and a result fragment in one container as their callbacks fire. Engine setup calls are checked
 * one by one, and any failure shows a toast and finishes the activity before any fragment is
 * shown. On confirmation it reads the IDCard from InMemoryStore, posts an IdCardInfoEvent on the
 * default EventBus with name, number, address and three empty strings, and finishes. The engine is
 * released in onDestroy.
 */
package com.snail.DoSimCard.v2.readidcard.ocr;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.idcard.TRECAPIImpl;
import com.snail.DoSimCard.R;
import com.snail.DoSimCard.event.IdCardInfoEvent;
import com.snail.DoSimCard.ui.activity.BaseActivity;
import com.snail.DoSimCard.utils.ToastUtils;
import com.snail.DoSimCard.v2.readidcard.ocr.model.IDCard;
import com.snail.DoSimCard.v2.readidcard.ocr.model.InMemoryStore;
import com.snail.app.android.library.ocrlibrary.core.config.TParam;
import com.snail.app.android.library.ocrlibrary.core.config.TRECAPI;
import com.snail.app.android.library.ocrlibrary.core.config.TStatus;
import com.snail.app.android.library.ocrlibrary.core.config.TengineID;

import org.greenrobot.eventbus.EventBus;

public class OCRScanIDCardActivityV2 extends BaseActivity implements OCRScanContainerFragment.ScanSuccessListener, OCRScanResultFragment.ScanResultListener {

    private static final String TAG = "OCRScan";
    /**
     * Both fragments are created once in initView and the same instances are reused by every
     * showFragment swap.
     */
    private Fragment mOcrSanResultFragment;
    private Fragment mOcrScanContainerFragment;
    private TRECAPI engine;
    private TengineID tengineID;

    public static Intent newIntent(Context context) {
        return new Intent(context, OCRScanIDCardActivityV2.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ocr_scan_id_card_activity);
        // Catches the IllegalArgumentException from checkInitStatus and any other setup failure;
        // initUI is then skipped, so no fragment is shown.
        try {
            initOCREngine();
            initUI();
        } catch (Exception e) {
            ToastUtils.showShort("识别引擎初始化失败,请联系工作人员");
            finish();
        }
    }

    @Override
    protected void initUI() {
        super.initUI();
        initView();
    }

    private void initView() {
        mOcrScanContainerFragment = OCRScanContainerFragment.newInstance(engine, tengineID);
        mOcrSanResultFragment = OCRScanResultFragment.newInstance();
        showFragment(mOcrScanContainerFragment);
    }

    private void showFragment(Fragment fragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // replace removes whichever fragment is in the container; the transaction is not added to
        // the back stack.
        ft.replace(R.id.ocr_scan_container, fragment);
        ft.commit();
    }

    // 可以直接在此配置识别引擎相关的信息
    private void initOCREngine() throws IllegalArgumentException {
        // Startup with the time key, engine selection and recognition mode are checked in this
        // order, so the first failing step stops the later calls.
        tengineID = TengineID.TIDCARD2;
        engine = new TRECAPIImpl();
        checkInitStatus(engine.TR_StartUP(this,
                engine.TR_GetEngineTimeKey()));
        checkInitStatus(engine.TR_SetSupportEngine(tengineID));
        checkInitStatus(engine.TR_SetParam(TParam.T_SET_RECMODE, 1));
    }

    private void checkInitStatus(TStatus tStatus) {
        // Only these three statuses count as failure; every other value is accepted.
        switch (tStatus) {
            case TR_BUILD_ERR:
            case TR_FAIL:
            case TR_TIME_OUT:
                throw new IllegalArgumentException();
            default:
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // engine is null if TRECAPIImpl construction threw, so there is nothing to clear.
        if (engine != null) {
            engine.TR_ClearUP();
        }
    }

    @Override
    public void nextAfterScan() {
        showFragment(mOcrSanResultFragment);
    }

    @Override
    public void reScan() {
        showFragment(mOcrScanContainerFragment);
    }

    @Override
    public void nextAfterConfirmScan() {
        // Only the front name, number and address are forwarded; the last three event fields are
        // always empty.
        IDCard idCard = InMemoryStore.getInstance().getIDCardInfo();
        EventBus.getDefault().post(new IdCardInfoEvent(idCard.frontName, idCard.frontNum, idCard.frontAddress,"","",""));
        finish();
    }
}
