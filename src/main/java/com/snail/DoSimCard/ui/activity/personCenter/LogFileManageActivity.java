/*
 * A diagnostic screen for log files. Tapping the upload button calls LogFile.sendLogFile, and if a
 * zip exists at the external storage root plus mPath, the screen shows the zip's path, name and
 * size. It also shows the push client id from AppPushManager once, when the screen is created.
 */
package com.snail.DoSimCard.ui.activity.personCenter;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.manager.AppPushManager;
import com.snail.DoSimCard.ui.activity.BaseActivity;
import com.tortetro.appcenter.sdk.snaillog.LogFile;

import java.io.File;

public class LogFileManageActivity extends BaseActivity {

    @BindView(R.id.upload)
    Button mButton_Upload;
    @BindView(R.id.info)
    TextView mTextView_Info;
    @BindView(R.id.push_cid)
    EditText mEditText_PushCid;

    /**
     * This path is relative: it is appended to the external storage directory on each tap.
     */
    private String mPath = "/snail/sdklog/log.zip";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log_file_manage);
        initUI();
        // initUI runs before this bind, so at that point the @BindView fields are still null and
        // initUI cannot use them.
        ButterKnife.bind(this);
        mButton_Upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogFile.sendLogFile(LogFileManageActivity.this);
                // For example, if the storage root is /storage/emulated/0, the full path becomes
                // /storage/emulated/0/snail/sdklog/log.zip.
                String path = Environment.getExternalStorageDirectory() + mPath;
                File file = new File(path);
                // When no file exists, the info text is left as it was and no message is shown.
                if (file.exists()) {
                    long size = file.length();
                    // file.length() is in bytes, so a file of 2048 bytes shows as "size:2048b".
                    String info = "Path:" + path + "\n" + "name:" + file.getName() + "\n" + "size:" + size + "b";
                    mTextView_Info.setText(info);
                }
            }
        });

        // The id is read once here, so it does not update if it changes while the screen is open.
        mEditText_PushCid.setText(AppPushManager.getInstance().getPushCid());
    }

    @Override
    protected void initUI() {
        super.initUI();
    }
}
