/*
 * Writes a blank SIM card through one of two devices, picked by radio buttons, while a numbered
 * progress dialog advances in fixed stages. The device options come from the intent list
 * "support_devices_for_write". WriteSimPresenter drives the steps, and its view callbacks
 * (setImsiText, writeSimByBt, setJiedeWriteSimLocalSuccess, writeSimSuccess) move the progress
 * forward. The reader callbacks (readSimICCIDSucess, writeSimSucess, the failures) come from the
 * Bluetooth reader on the ssr path. Progress values are posted as ProgressEvent on EventBus. When
 * ProgressBarDialogDismissEvent arrives, the presenter's completion callback runs and the activity
 * finishes.
 */
package com.snail.DoSimCard.ui.activity.devicemvp.view.writesim;

import android.animation.ValueAnimator;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.snail.DoSimCard.DeviceManager.GZSrReader;
import com.snail.DoSimCard.DeviceManager.base.AbsGZSrReader;
import com.snail.DoSimCard.DeviceManager.base.BaseDeviceConnectActivity;
import com.snail.DoSimCard.DeviceManager.base.IWriteSimResult;
import com.snail.DoSimCard.R;
import com.snail.DoSimCard.config.ReadMode;
import com.snail.DoSimCard.event.ProgressBarDialogDismissEvent;
import com.snail.DoSimCard.event.ProgressEvent;
import com.snail.DoSimCard.ui.activity.BaseActivity;
import com.snail.DoSimCard.ui.activity.devicemvp.IDDevice;
import com.snail.DoSimCard.ui.activity.devicemvp.IDDeviceProgress;
import com.snail.DoSimCard.ui.activity.devicemvp.presenter.writesim.WriteSimPresenter;
import com.snail.DoSimCard.ui.activity.scan.IScanIdCard;
import com.snail.DoSimCard.ui.fragment.dialog.ConfirmDialog;
import com.snail.DoSimCard.ui.fragment.dialog.ProgressBarWithNumDialog;
import com.snail.DoSimCard.utils.Logger;
import com.snail.DoSimCard.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WriteSimActivity extends BaseDeviceConnectActivity implements IWriteSimView, IScanIdCard, IWriteSimResult {

    /**
     * These are the progress stages. Each animation runs between two adjacent stages, for example
     * 25 to 50 once an ICCID is read. Only writeSimSuccess posts 100, and it posts it directly.
     */
    public static final int WAIT_COMPLETE = 99;
    public static final int WRITE_SIM_COMPLETE_SUCCESS = 100;
    public static final int IMSI_START = 25;
    public static final int WRITE_SIM_LOCAL_START = 50;
    public static final int WRITE_SIM_SERVER_START = 75;
    @BindView(R.id.group_device)
    RadioGroup mGroupDevice;
    @BindView(R.id.radio_jiede)
    RadioButton mRadioJiede;
    @BindView(R.id.radio_ssr)
    RadioButton mRadioSsr;
    @BindView(R.id.text_title_tips)
    TextView mTextTitleTips;
    @BindView(R.id.tetx_support_phone)
    TextView mTetxSupportPhone;
    @BindView(R.id.text_device_tips)
    TextView mTextDeviceTips;
    @BindView(R.id.scrollview)
    ScrollView mScrollview;


    private WriteSimPresenter mWritePresenter;
    /**
     * Holds the checked radio button's view id, or -1 when none is checked. Switches compare it
     * with R.id.radio_ssr and R.id.radio_jiede.
     */
    private int mCurrentDevice = -1; // 默认未选中
    /**
     * Holds the visible buttons in the order ssr, then jiede, so ssr is preselected when both
     * devices are supported.
     */
    private List<RadioButton> mVisibileList;

    private List<String> mWriteSimDevices; // 支持写卡设备，已展示

    /**
     * Created lazily, only on the ssr read path. onDestroy releases it if it exists.
     */
    private AbsGZSrReader mSrReader;
    private BluetoothDevice mBluetoothDevice;
    private ProgressBarWithNumDialog mProgressBar;
    /**
     * Only one animator is in use at a time. Each stage cancels the current one before
     * setAndStartAnimation replaces it.
     */
    private ValueAnimator mAnimator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_sim);
        ButterKnife.bind(this);
        // Registration lets onProgressBarDialogDismissEvent receive events. onDestroy undoes it.
        EventBus.getDefault().register(this);
        // Must run before initUI, because initDevicesForWrite reads mWriteSimDevices and calls the
        // presenter created here.
        getData();
        initUI();
    }

    private void initSrReader() {
        if (null == mSrReader) mSrReader = new GZSrReader(this, mBluetoothAdapter, this);
    }

    private void getData() {
        mWriteSimDevices = getIntent().getStringArrayListExtra("support_devices_for_write");
        // The extra is added before this same intent is passed to the presenter's constructor.
        getIntent().putExtra("device_progress", IDDeviceProgress.EmptyCard);
        mWritePresenter = new WriteSimPresenter(this, getIntent());
    }

    @Override
    protected void initUI() {
        super.initUI();
        // The listener is attached before initDevicesForWrite, so preselecting the first visible
        // button also runs it and sets the tip texts.
        mGroupDevice.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                mCurrentDevice = checkedId;
                setWritePresenterDevice(mCurrentDevice);
                switch (checkedId) {
                    case R.id.radio_ssr:
                        mTextTitleTips.setVisibility(View.VISIBLE);
                        mTetxSupportPhone.setVisibility(View.GONE);
                        mTextDeviceTips.setText(getString(R.string.str_yishu_and_ssr_tips));
                        break;
                    case R.id.radio_jiede:
                        mTextTitleTips.setVisibility(View.VISIBLE);
                        mTetxSupportPhone.setVisibility(View.VISIBLE);
                        mTextDeviceTips.setText(getString(R.string.str_phone_write_card_tips));
                        break;
                                }
            }
        });
        initDevicesForWrite();
    }

    private void initDevicesForWrite() {
        mVisibileList = new ArrayList<>();
        // The string "2" enables the ssr option and "1" the jiede option. A missing list hides
        // both buttons and leaves mCurrentDevice at -1.
        if (null != mWriteSimDevices && mWriteSimDevices.contains("2")) {
            mRadioSsr.setVisibility(View.VISIBLE);
            mVisibileList.add(mRadioSsr);
        } else {
            mRadioSsr.setVisibility(View.GONE);
        }

        if (null != mWriteSimDevices && mWriteSimDevices.contains("1")) {
            mRadioJiede.setVisibility(View.VISIBLE);
            mVisibileList.add(mRadioJiede);
        } else {
            mRadioJiede.setVisibility(View.GONE);
        }


        // For example, ["1","2"] shows both buttons and checks ssr, because ssr was added to the
        // list first.
        if (!mVisibileList.isEmpty()) {
            mVisibileList.get(0).setChecked(true);
            mCurrentDevice = mVisibileList.get(0).getId();
            setWritePresenterDevice(mCurrentDevice);
        }
    }

    /**
     * Ids other than the two radio buttons leave the presenter's device unchanged.
     */
    private void setWritePresenterDevice(int checkedId) {
        switch (checkedId) {
            case R.id.radio_jiede:
                mWritePresenter.setWriteSimDevice(IDDevice.JIEDE);
                break;

            case R.id.radio_ssr:
                mWritePresenter.setWriteSimDevice(IDDevice.YISHOUBAO);
                break;

        }
    }

    @Override
    public void onBackPressed() {
        clickFinish();
    }

    private void setProgressToDialog(int i) {
        Logger.d(TAG, "写卡完全成功");
        EventBus.getDefault().post(new ProgressEvent(i));
    }

    /**
     * A new animator is built on every call, and the previous one is not cancelled here. Values
     * are ints with a decelerating curve. For example, (2000, 25, 50) posts values rising from 25
     * to 50 over two seconds, one ProgressEvent per frame.
     */
    private void setAndStartAnimation(long duration, int... values) {
        mAnimator = new ValueAnimator();
        mAnimator.setIntValues(values);
        mAnimator.setDuration(duration);
        mAnimator.setInterpolator(new DecelerateInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int currentValue = (int) animation.getAnimatedValue();
                setProgressToDialog(currentValue);
            }
        });
        mAnimator.start();
    }


    /**
     * 读取SIM卡和写卡
     */
    @OnClick(R.id.btn_verify)
    public void onWriteSimClick() {
        // Writing needs a selected device. This stays -1 only when no supported device was listed.
        if (-1 == mCurrentDevice) {
            ToastUtils.showLong(R.string.str_please_select_device_or_mode);
            return;
        }
        // If the presenter reports that the local card write already succeeded, no card read or
        // write happens. Only click2WriteSim runs again, with progress animating from 75 to 99.
        if (mWritePresenter.isWriteLocalSuccess()) {
            showProgress("");
            // No null check is needed here, because showProgress on the line above has just
            // created an animator; this replaces its 1 to 25 run.
            mAnimator.cancel();
            setAndStartAnimation(2000, WRITE_SIM_SERVER_START, WAIT_COMPLETE);
            mWritePresenter.click2WriteSim();
        } else {
            // The device is taken from the group's checked id and pushed to the presenter again
            // before the read starts.
            switch (mGroupDevice.getCheckedRadioButtonId()) {
                case R.id.radio_jiede:
                    mWritePresenter.setWriteSimDevice(IDDevice.JIEDE);
                    readSimByJiede();
                    break;
                case R.id.radio_ssr:
                    mWritePresenter.setWriteSimDevice(IDDevice.YISHOUBAO);
                    readSimBySsr();
                    break;

            }
        }
    }

    @OnClick(R.id.tetx_support_phone)
    public void onSupportPhoneClick() {
        startActivity(new Intent(this, PhoneTypeActivity.class));
    }

    private void readSimBySsr() {
        initSrReader();
        if (checkIsOpenBluetooth()) {
            if (hasBondedDevices()) {
                // When no matching bonded reader is found, the code falls back to searchDevice,
                // the same as when nothing is bonded.
                this.mBluetoothDevice = getSrDevice();
                if (mBluetoothDevice == null) {
                    searchDevice();
                } else {
                    // A fresh reader random, taken from the current time, is set before each ICCID
                    // read.
                    mSrReader.setReaderRandom(System.currentTimeMillis());
                    showProgress(getString(R.string.str_scan_info));
                    isEnableBtn(false);
                    mSrReader.readSimICCIDByBt(mBluetoothDevice);
                }
            } else {
                searchDevice();
            }
        }
    }

    private void readSimByJiede() {
        // showProgress runs first so that mAnimator exists before readSimByJiedeAfterCheck cancels
        // it.
        showProgress("");
        readSimByJiedeAfterCheck();
    }

    private void readSimByJiedeAfterCheck() {
        String iccidOnJiede = mWritePresenter.getSimIccidOnJiede();
        // A null or empty ICCID ends the attempt with a toast and closes the progress dialog.
        if (!TextUtils.isEmpty(iccidOnJiede)) {
            mAnimator.cancel();
            setAndStartAnimation(2000, IMSI_START, WRITE_SIM_LOCAL_START);
            mWritePresenter.setIccid(iccidOnJiede);
            mWritePresenter.getImsiOnServer();
        } else {
            ToastUtils.showShort(R.string.str_toast_read_iccid_failure);
            dismissProgress();
        }
    }

    private void writeSimBySsrBt(String iccid, String imsi) {
        mSrReader.writeSimByBt(mBluetoothDevice, iccid, imsi);
    }

    private void writeSimByJiede() {
        mWritePresenter.click2WriteSim();
    }

    @Override
    protected void bluetoothIsOpen() {
        if (hasBondedDevices()) {
            // The bonded reader is looked up again only when ssr is selected. Otherwise a null
            // mBluetoothDevice leads to a search.
            if(mCurrentDevice == R.id.radio_ssr){
                this.mBluetoothDevice = getSrDevice();
            }
            if (mBluetoothDevice == null) {
                searchDevice();
            }
        } else {
            searchDevice();
        }
    }

    @Override
    protected void getSeleteDevice(BluetoothDevice bluetoothDevice) {
        createBond(bluetoothDevice.getClass(), bluetoothDevice);
    }

    @Override
    protected void usbIsOpen() {
        super.usbIsOpen();
    }

    @Override
    public void readSimICCIDSucess(String sucess) {
        Logger.d(sucess);
        mAnimator.cancel();
        setAndStartAnimation(2000, IMSI_START, WRITE_SIM_LOCAL_START);
        switch (mCurrentDevice) {
            case R.id.radio_ssr:
                mWritePresenter.setIccid(sucess);
                mWritePresenter.getImsiOnServer();
                break;
        }
    }

    @Override
    public void readSimICCIDFailure(Object error) {
        Logger.i(TAG, "readSimICCIDFailure");
        readFinish();
        // A null error falls back to the generic Bluetooth-check message.
        final String reason = null == error ? getString(R.string.str_check_write_device_bluetooth) : error.toString();
        showReadFailureDialog(reason, true);
    }

    /**
     * Confirm starts a new device search only when isBt is true, and cancel does nothing. The one
     * caller here passes true.
     */
    private void showReadFailureDialog(String reason, final boolean isBt) {
        ConfirmDialog dialog = ConfirmDialog.newInstance(getString(R.string.str_read_id_card_failure), reason, getString(R.string.confirm),
                getString(R.string.str_stting_bluetooth), new ConfirmDialog.Callback() {
                    @Override
                    public void confirm() {
                        if (isBt) {
                            searchDevice();
                        }
                    }

                    @Override
                    public void cancel() {
                    }
                });
        dialog.setContentGravity(Gravity.CENTER);
        dialog.show(getSupportFragmentManager(), "failure");
    }

    @Override
    public void writeSimSucess() {
        mAnimator.cancel();
        setAndStartAnimation(2000, WRITE_SIM_SERVER_START, WAIT_COMPLETE);
        switch (mCurrentDevice) {
            case R.id.radio_ssr:
                mWritePresenter.writeSimLocalSuccess();
                mWritePresenter.click2WriteSim();
                break;
        }
    }

    @Override
    public void writeSimFailure() {
        // The button is re-enabled and the dialog closed, so the user can retry from the start.
        isEnableBtn(true);
        dismissProgress();
    }

    @Override
    public void setViewEnable(boolean isEnable) {
        isEnableBtn(isEnable);
    }

    @Override
    public void showProgress(String messgae) {
        if (mProgressBar != null) {
            mProgressBar.dismissAllowingStateLoss();
            mProgressBar = null;
        }
        mProgressBar = ProgressBarWithNumDialog.newInstance();
        mProgressBar.show(getSupportFragmentManager(), "progress");
        setAndStartAnimation(2000, 1, IMSI_START);
    }


    @Override
    public void setJiedeWriteSimLocalSuccess() {
        if (null != mAnimator) {
            mAnimator.cancel();
        }
        setAndStartAnimation(2000, WRITE_SIM_SERVER_START, WAIT_COMPLETE);
    }

    @Override
    public void dismissProgress() {
        if (null != mAnimator) {
            mAnimator.cancel();
        }
        if (null != mProgressBar) {
            mProgressBar.dismissAllowingStateLoss();
        }
    }

    @Override
    public IDDevice getDevice() {
        IDDevice device = null;
        switch (mCurrentDevice) {
            case R.id.radio_jiede:
                device = IDDevice.JIEDE;
                break;

            case R.id.radio_ssr:
                device = IDDevice.YISHOUBAO;
                break;
        }
        return device;
    }


    @Override
    public void setImsiText(String imsiText) {
        mAnimator.cancel();
        switch (mCurrentDevice) {
            case R.id.radio_ssr:
                setAndStartAnimation(2000, WRITE_SIM_LOCAL_START, WRITE_SIM_SERVER_START);
                break;

            case R.id.radio_jiede:
                setAndStartAnimation(15000, WRITE_SIM_LOCAL_START, WRITE_SIM_SERVER_START);
                break;
        }
        mWritePresenter.click2WriteSim();
    }

    @Override
    public void writeSimByBt(String iccid, String imsi) {
        switch (mCurrentDevice) {
            case R.id.radio_ssr:
                writeSimBySsrBt(iccid, imsi);
                break;
        }
    }

    @Override
    public void writeSimSuccess() {
        setProgressToDialog(WRITE_SIM_COMPLETE_SUCCESS);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProgressBarDialogDismissEvent(ProgressBarDialogDismissEvent event) {
        Logger.i(TAG, "onProgressBarDialogDismissEvent");
        if (null != mAnimator) {
            mAnimator.cancel();
        }
        mWritePresenter.postCompleteCallback();
        finish();
    }

    @Override
    public BaseActivity getContext() {
        return this;
    }

    @Override
    public ReadMode getReadMode() {
        return null;
    }

    @Override
    public void readStart(boolean isGetMode) {
        isEnableBtn(false);
    }

    @Override
    public void readNfcStart(boolean isNfc) {
        isEnableBtn(false);
    }

    @Override
    public void readFinish() {
        dismissProgress();
        isEnableBtn(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (null != mSrReader) mSrReader.releaseDevice();
    }

    @Override
    public void isEnableBtn(boolean isEnable) {
    }

}
