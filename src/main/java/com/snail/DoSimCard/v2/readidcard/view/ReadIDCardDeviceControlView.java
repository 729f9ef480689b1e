/*
 * Panel that shows the reader's name and turns a tap on the scan button into a Callback.onRead
 * call. Each constructor chains to the three-argument one, which inflates the layout into this
 * view and binds it with ButterKnife, so deviceNameView is ready once construction ends.
 */
package com.snail.DoSimCard.v2.readidcard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.snail.DoSimCard.R;

/**
 * Description:  读取身份证窗口中设备控制面板
 */
public class ReadIDCardDeviceControlView extends RelativeLayout {

    @BindView(R.id.device_name)
    TextView deviceNameView;

    Callback callback;

    public ReadIDCardDeviceControlView(Context context) {
        this(context, null);
    }

    public ReadIDCardDeviceControlView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ReadIDCardDeviceControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.read_id_card_device_control_view, this);
        ButterKnife.bind(this);
    }

    public void setDeviceName(String deviceName) {
        deviceNameView.setText(deviceName);
    }

    public void setOnReadCallBack(Callback callback) {
        this.callback = callback;
    }

    @OnClick(R.id.scan_id_card)
    public void onClickReadDevice(View view) {
        // Taps made before a callback is set, or after it is set to null, are ignored.
        if (callback != null) {
            callback.onRead();
        }
    }

    public interface Callback {
        void onRead();
    }
}
