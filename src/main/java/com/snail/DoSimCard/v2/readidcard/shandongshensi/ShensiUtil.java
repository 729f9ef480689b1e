/*
 * Wraps a BtReaderClient to read one ID card over bluetooth and return its fields as a string map.
 * The constructor builds the client from an Activity, registers a state callback and starts the
 * client. readCard connects, waits two seconds, reads the card, and fills the map with the text
 * fields and, when the photo export reports success, a compressed photo path. It disconnects in
 * finally whatever the outcome. Failures are reported as a message under "id_read_error_msg"
 * rather than thrown.
 */
package com.snail.DoSimCard.v2.readidcard.shandongshensi;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.dallavex.BtReaderClient;
import com.snail.DoSimCard.utils.PictureUtil;

import java.util.HashMap;
import java.util.Map;

public class ShensiUtil {

    private static final String TAG = "ShensiUtil";

    /**
     * One map reused by every readCard call; it is cleared at the start of each read and returned
     * directly, so a reference a caller kept changes on the next read.
     */
    private Map<String, String> data = new HashMap<>();

    private BtReaderClient mClient;

    private ReceiveBtStateData mReceiveBtStateData;

    private String mIdcardPicPath;

    public ShensiUtil(Context context) {
        // The cast means the context must be an Activity, or construction throws
        // ClassCastException.
        mClient = new BtReaderClient((Activity) context);
        // 设置蓝牙连接状态回调
        mReceiveBtStateData = new ReceiveBtStateData();
        mClient.setCallBack(mReceiveBtStateData);
        // START 启动
        mClient.Start();
    }

    private boolean connectDevice(String address) {
        boolean state = false;
        // Any exception, including an interrupted sleep, leaves state false, so readCard reports a
        // connection failure.
        try {
            if (null != mClient) {
                // address 为连接蓝牙的地址
                boolean connected = mClient.connectBt(address);
                // sleep 2秒
                Thread.sleep(2 * 1000);
                // The result is returned only after the two-second sleep, which blocks the calling
                // thread.
                state = connected;
            }
        } catch (Exception ex) {
            // 连接设备出现异常
        }
        return state;
    }

    public void closeDevice() {
        try {
            if (null != mClient) {
                mClient.disconnect();
            }
        } catch (Exception ex) {
            // 断开设备出现异常
        }
    }

    public Map<String, String> readCard(String address) {
        data.clear();

        try {
            if (connectDevice(address)) {
                if (null != mClient) {

                    int nRet = mClient.id2ReadCard();
                    Log.w(TAG, "id2ReadCard nRet: " + nRet);
                    // Only 0 counts as success; any other return code gives the read-failure
                    // message.
                    if (0 == nRet) {
                        byte[] info = mClient.GetCardInfoBytes();
                        if (null != info) {
                            // Spaces are stripped from the name, address and number, while the
                            // other fields are stored as returned.
                            data.put("id_name", mClient.GetName(info).replace(" ", ""));
                            // Gender code 1 maps to male and every other value to female.
                            data.put("id_sex_code", mClient.GetGender(info) == 1 ? "男" : "女");
                            data.put("id_nation_code", mClient.GetNational(info));
                            data.put("id_birth", mClient.GetBirthday(info));
                            data.put("id_address", mClient.GetAddress(info).replace(" ", ""));
                            data.put("id_num", mClient.GetIndentityCard(info).replace(" ", ""));
                            data.put("id_sign_office", mClient.GetIssued(info));
                            data.put("id_useful_s_date", mClient.GetStartDate(info));
                            data.put("id_useful_e_date", mClient.GetEndDate(info));

                            // 头像图片输出到 files 目录
                            final String RootPath = "/data/data/com.snail.DoSimCard/files/";
                            String bmpFile;
                            final String DataPath = "/mnt/sdcard/";
                            nRet = mClient.GetPic(RootPath, DataPath);
                            Log.w("ComShell", "In handler GetPic nRet is:" + nRet);
                            // A positive return is taken as a written photo; otherwise
                            // "id_pic_path" is left out of the map, and callers have to allow for
                            // it being absent.
                            if (nRet > 0) {
                                bmpFile = RootPath + "zp.bmp";
                                Bitmap bitmap = BitmapFactory.decodeFile(bmpFile);
                                mIdcardPicPath = PictureUtil.saveCompress(bitmap);
                                data.put("id_pic_path", mIdcardPicPath);
                            }
                        }
                    } else {
                        data.put("id_read_error_msg", "读卡失败");
                        Log.i(TAG, "Read ID card failed.");
                    }
                } else {
                    data.put("id_read_error_msg", "设备通信失败");
                    Log.i(TAG, "Shake hands with device failed.");
                }
            } else {
                data.put("id_read_error_msg", "设备连接失败");
                Log.i(TAG, "Connect device failed.");
            }
        } catch (Exception ex) {
            // An exception at any step lands here, and fields already put into the map stay there
            // next to the error message.
            data.put("id_read_error_msg", "读卡失败");
            Log.e(TAG, "Read ID card error: " + ex.toString());
        } finally {
            closeDevice();
        }
        return data;
    }

    /**
     * Receives bluetooth state changes from the client but does nothing with them.
     */
    class ReceiveBtStateData implements BtReaderClient.BtStateCallback {

        @Override
        public void onBtState(int nOpType, int nState, Activity activity) {
        }
    }
}
