/*
 * A signature capture screen whose upload target and form fields come entirely from the caller.
 * newIntent packs an API URL and a JSON object string of parameters into extras, and initData
 * reads them back. On save, the drawing is written to a file and posted to that URL, with each
 * JSON entry sent as a text parameter and the image sent as "drawFile". A successful response sets
 * RESULT_OK and finishes the screen. The saved image is deleted before each new save and in
 * onDestroy.
 */
package com.snail.DoSimCard.ui.activity.draw;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.fsreponse.DataModel;
import com.snail.DoSimCard.net.FSNetTask;
import com.snail.DoSimCard.net.FSRequestHelper;
import com.snail.DoSimCard.net.ParameterEntity;
import com.snail.DoSimCard.net.SimpleResponseListener;
import com.snail.DoSimCard.ui.activity.BaseActivity;
import com.snail.DoSimCard.ui.fragment.dialog.ConfirmDialog;
import com.snail.DoSimCard.ui.widget.DrawingView;
import com.snail.DoSimCard.utils.FileUtils;
import com.snail.DoSimCard.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DrawingActivityV2 extends BaseActivity {

    /**
     * Extra keys shared by newIntent and initData, so both sides must use these constants.
     */
    private static final String SIGNATURE_API_URL = "signatureApiUrl";
    private static final String SIGNATURE_API_PARAMS = "signatureApiParams";
    @BindView(R.id.drawingview)
    DrawingView     mDrawingView;
    @BindView(R.id.btn_rewrite)
    Button          mButton_Rewrite;
    @BindView(R.id.btn_save)
    Button          mButton_Save;

    /**
     * Path of the latest saved signature image, set by clickSave, read when building the upload,
     * and deleted by deletePic.
     */
    private String mSavedPath;

    String signatureApiUrl;
    /**
     * Must hold a JSON object string; it is parsed only when the upload is built, not at launch.
     */
    String signatureApiParams;

    public static Intent newIntent(Context context, String signatureApiUrl, String signatureApiParams) {
        Intent intent = new Intent(context, DrawingActivityV2.class);
        intent.putExtra(SIGNATURE_API_URL, signatureApiUrl);
        intent.putExtra(SIGNATURE_API_PARAMS, signatureApiParams);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_draw);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        initData();
        initUI();
    }

    private void initData() {
        Intent intent = getIntent();
        signatureApiUrl = intent.getStringExtra(SIGNATURE_API_URL);
        signatureApiParams = intent.getStringExtra(SIGNATURE_API_PARAMS);
    }

    @Override
    protected void initUI() {
        super.initUI();
        enableFastClick(false, 100);
        mDrawingView.setDrawingStateChangedListener(new DrawingView.OnDrawingStateChangedListener() {
            @Override
            public void drawingStateChanged(boolean drawed) {
                mButton_Rewrite.setEnabled(drawed);
                mButton_Save.setEnabled(drawed);
            }
        });
        // Both start disabled until the drawing listener reports strokes.
        mButton_Rewrite.setEnabled(false);
        mButton_Save.setEnabled(false);
    }

    @OnClick(R.id.btn_rewrite)
    public void clickRewrite() {
        // Strokes are cleared only if the user confirms; cancel keeps the drawing.
        ConfirmDialog dialog = ConfirmDialog.newInstance(getString(R.string.prompt), getString(R.string.rewrite_alert), getString(R.string.cancel), getString(R.string.clear), new ConfirmDialog.Callback() {
            @Override
            public void confirm() {
                mDrawingView.clear();
            }

            @Override
            public void cancel() {

            }
        });
        dialog.show(getSupportFragmentManager(), "clear_dialog");
    }

    @OnClick(R.id.btn_save)
    public void clickSave() {
        if (mDrawingView.isDrawed()) {
            // Deletes the previous image so that only the latest save stays on disk.
            deletePic();
            mSavedPath = mDrawingView.save();
            upload();
        } else {
            ToastUtils.showLong(R.string.toast_no_electronic_sign);
        }
    }

    private void upload() {
         List<ParameterEntity> params = buildUploadDrawingParams();

        // Only onSuccess is overridden, so this screen finishes only after a successful response;
        // any other outcome leaves it open for another save.
        FSRequestHelper.newUploadRequest(signatureApiUrl,
                TAG,
                DataModel.class,
                new SimpleResponseListener<DataModel>() {
                    @Override
                    public void onSuccess(DataModel response) {
                        onUploadSuccess();
                    }
                },
                params,
                null,
                false, null);
    }


    /**
     * 合并外部参数，构造参数params
     */
    private List<ParameterEntity> buildUploadDrawingParams() {
        List<ParameterEntity> params = new ArrayList<>();
        // signatureApiParams must parse to a JSON object, or the cast fails. For example,
        // {"a":1,"b":"x"} becomes the parameters a=1 and b=x, because String.valueOf turns numbers
        // and nested values into text.
        JSONObject baseParams = (JSONObject) JSON.parse(signatureApiParams);
        for (Map.Entry<String, Object> item : baseParams.entrySet()) {
            ParameterEntity paramEntity = new ParameterEntity(String.valueOf(item.getKey()), String.valueOf(item.getValue()));
            params.add(paramEntity);
        }
        // The file part is added last, after all of the caller's fields, and reads the path just
        // set by clickSave.
        params.add(FSNetTask.generateUploadFileParam("drawFile", mSavedPath));
        return params;
    }


    private void onUploadSuccess() {
        // The launch intent is returned as result data, so the caller gets back its own URL and
        // params extras.
        setResult(RESULT_OK, getIntent());
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the image when the screen is destroyed, including after a successful upload has
        // finished it.
        deletePic();
    }

    private void deletePic() {
        if (!TextUtils.isEmpty(mSavedPath)) {
            FileUtils.deleteFile(mSavedPath);
        }
    }



}
