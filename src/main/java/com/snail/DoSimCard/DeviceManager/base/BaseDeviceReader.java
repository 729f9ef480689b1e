/*
 * Base for device readers. It stores a phone number for subclasses and sends error logs through
 * FSNetTask, whose callbacks here ignore every outcome.
 */
package com.snail.DoSimCard.DeviceManager.base;

import com.snail.DoSimCard.bean.fsreponse.UploadErrorModel;
import com.snail.DoSimCard.net.FSNetTask;
import com.snail.DoSimCard.net.IFSResponse;

public class BaseDeviceReader {

    private static final String TAG = BaseDeviceReader.class.getName();

    protected String mPhoneNum;


    public void setPhoneNum(String phoneNum) {
        mPhoneNum = phoneNum;
    }


    /**
     * Fire-and-forget: the log is tagged with this class's name and the caller gets no result.
     */
    protected void uploadErrorLog(String paramStr, String data) {
        FSNetTask.upLoadErrorLog(TAG, paramStr, data, new UploadErrorLogResponse());

    }

    private class UploadErrorLogResponse implements IFSResponse<UploadErrorModel> {

        @Override
        public void onSuccess(UploadErrorModel bean) {

        }

        @Override
        public void onServerError() {

        }

        @Override
        public void onException(UploadErrorModel message) {

        }

        @Override
        public void onNetWorkError() {

        }
    }
}
