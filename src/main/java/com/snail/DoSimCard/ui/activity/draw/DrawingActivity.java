/*
 * Captures a handwritten signature, saves it as an image file and uploads it with the business
 * fields passed in the launch intent. Callers start it through the static startActivity helpers,
 * which pack the fields into extras, and initData reads them back in onCreate. Saving writes the
 * drawing to a file through DrawingView and sends it with FSNetTask.qrUpfile. When the needvalid
 * extra is true, a second qrUpfileValidate call must also succeed before the screen returns
 * RESULT_OK and finishes. The saved file is deleted before each new save and when the activity is
 * destroyed.
 */
package com.snail.DoSimCard.ui.activity.draw;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.fsreponse.QRUpfileModel;
import com.snail.DoSimCard.net.FSNetTask;
import com.snail.DoSimCard.net.HttpCookie;
import com.snail.DoSimCard.net.IFSResponse;
import com.snail.DoSimCard.ui.activity.BaseActivity;
import com.snail.DoSimCard.ui.fragment.dialog.ConfirmDialog;
import com.snail.DoSimCard.ui.widget.DrawingView;
import com.snail.DoSimCard.utils.FileUtils;
import com.snail.DoSimCard.utils.Logger;
import com.snail.DoSimCard.utils.ToastUtils;

public class DrawingActivity extends BaseActivity {
    @BindView(R.id.drawingview)
    DrawingView     mDrawingView;
    @BindView(R.id.btn_rewrite)
    Button          mButton_Rewrite;
    @BindView(R.id.btn_save)
    Button          mButton_Save;
    /**
     * Read from the launch extras in initData and passed unchanged to qrUpfile; any extra that was
     * not supplied stays null.
     */
    private String  mPhone;
    private String  mAccount;
    private String  mEmpId;
    private String  mBusiType;
    private String  mModelType;
    private String  mSign;
    /**
     * Path of the latest saved signature image, written by clickSave and read by upload and
     * deletePic.
     */
    private String  mSavedPath;
    private String  nId;
    /**
     * When true, a successful upload must be followed by a successful validation call before the
     * result is returned.
     */
    private boolean mNeedValid;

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
        mPhone = intent.getStringExtra("phone");
        mAccount = intent.getStringExtra("account");
        mEmpId = intent.getStringExtra("empId");
        mBusiType = intent.getStringExtra("busiType");
        mModelType = intent.getStringExtra("modelType");
        mSign = intent.getStringExtra("sign");
        nId = intent.getStringExtra("nId");
        mNeedValid = intent.getBooleanExtra("needvalid", false);
    }

    @Override
    protected void initUI() {
        super.initUI();
        enableFastClick(false, 100);
        // Both buttons follow the view's drawn state, so they can be used only while there are
        // strokes to clear or save.
        mDrawingView.setDrawingStateChangedListener(new DrawingView.OnDrawingStateChangedListener() {
            @Override
            public void drawingStateChanged(boolean drawed) {
                mButton_Rewrite.setEnabled(drawed);
                mButton_Save.setEnabled(drawed);
            }
        });
        // Both start disabled because nothing is drawn yet; the listener above enables them once
        // drawing begins.
        mButton_Rewrite.setEnabled(false);
        mButton_Save.setEnabled(false);
    }

    @OnClick(R.id.btn_rewrite)
    public void clickRewrite() {
        // Clearing throws away the strokes, so it happens only if the user confirms; cancel does
        // nothing and keeps the drawing.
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
            // Removes the previous file first, so repeated saves after a failed upload leave only
            // the newest image on disk.
            deletePic();
            // save returns the new file's path, which upload then reads from mSavedPath.
            mSavedPath = mDrawingView.save();
            Logger.i(TAG, "filePath = " + mSavedPath);
            upload();
        } else {
            ToastUtils.showLong(R.string.toast_no_electronic_sign);
        }
    }

    private void upload() {
        // The argument order must match qrUpfile's parameters; nId is null when the screen is
        // started from the empty-card flow.
        FSNetTask.qrUpfile(TAG, nId, mPhone, mAccount, mEmpId, mBusiType, mModelType, mSign, mSavedPath, new IFSResponse<QRUpfileModel>() {

            @Override
            public void onException(QRUpfileModel qrUpfileModel) {
                ToastUtils.showLong(qrUpfileModel.getMsg());
            }

            @Override
            public void onSuccess(QRUpfileModel qrUpfileModel) {
                // The flag chosen at launch decides whether a validation round-trip is needed
                // before the result is returned.
                if (mNeedValid) {
                    onUpfileValidate();
                } else {
                    onUploadSuccess();
                }
            }

            @Override
            public void onNetWorkError() {
                ToastUtils.showLong(R.string.network_not_available);
            }

            @Override
            public void onServerError() {
                ToastUtils.showLong(R.string.server_error);
            }

        });
    }

    private void onUpfileValidate() {
        // Validation sends nId and phone with the fixed value "2". Only its success path returns a
        // result; each failure path shows a toast and leaves the screen open, so the user can save
        // again.
        FSNetTask.qrUpfileValidate(TAG, nId, mPhone, "2", new IFSResponse<QRUpfileModel>() {
            @Override
            public void onException(QRUpfileModel qrUpfileModel) {
                ToastUtils.showLong(qrUpfileModel.getMsg());
            }

            @Override
            public void onSuccess(QRUpfileModel qrUpfileModel) {
                onUploadSuccess();
            }

            @Override
            public void onNetWorkError() {
                ToastUtils.showLong(R.string.network_not_available);
            }

            @Override
            public void onServerError() {
                ToastUtils.showLong(R.string.server_error);
            }
        });
    }

    private void onUploadSuccess() {
        // The launch intent itself is returned as result data, so the caller gets back the same
        // extras it sent.
        setResult(RESULT_OK, getIntent());
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The image is needed only for the upload, so it is removed when the screen goes away,
        // whether or not the upload succeeded.
        deletePic();
    }

    private void deletePic() {
        // Nothing is deleted before the first save, while the path is still null or empty.
        if (!TextUtils.isEmpty(mSavedPath)) {
            FileUtils.deleteFile(mSavedPath);
        }
    }

    /**
     * Do-card flow: no launching activity; nId is supplied; the phone comes from contactTel and
     * the account from HttpCookie; there is no card number; busiType is "1" and sign is "app";
     * validation is required.
     */
    public static void startActivityOnDoCardLocal(Fragment fragment, int requestCode, String nId, String contactTel) {
        DrawingActivity.startActivity(null, fragment, requestCode, nId, contactTel, HttpCookie.getInstance().getmAgentAccount(), null, "1", "app", true);
    }

    /**
     * Empty-card flow: no nId, the card number goes into the empId extra, busiType is "2", sign is
     * "app", and there is no validation step.
     */
    public static void startActivityOnEmptyCardLocal(Fragment fragment, int requestCode, String cardNumber, String contactTel) {
        DrawingActivity.startActivity(null, fragment, requestCode, null, contactTel, HttpCookie.getInstance().getmAgentAccount(), cardNumber, "2", "app");
    }

    public static void startActivity(Activity fragment, Fragment nodeFragment, int requestCode, String nId, String serCode, String account, String cardNumber,
                                     String busiType, String appId, boolean needvalid) {
        // The context comes from the fragment's activity when a fragment is given, and from the
        // activity argument otherwise.
        Intent intent = new Intent(nodeFragment != null ? nodeFragment.getActivity() : fragment, DrawingActivity.class);
        intent.putExtra("phone", serCode);
        intent.putExtra("account", account);
        // cardNumber is stored under the "empId" key, which initData reads into mEmpId.
        intent.putExtra("empId", cardNumber);
        intent.putExtra("busiType", busiType);
        // This helper always sets modelType to "2", whatever the flow.
        intent.putExtra("modelType", "2");
        intent.putExtra("sign", appId);
        intent.putExtra("nId", nId);
        intent.putExtra("needvalid", needvalid);
        // A fragment, when present, wins, so its own onActivityResult gets the result; if both
        // arguments are null, no activity is started.
        if (nodeFragment != null) {
            nodeFragment.startActivityForResult(intent, requestCode);
        } else if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        }
    }

    public static void startActivity(Activity fragment, Fragment nodeFragment, int requestCode, String nId, String serCode, String account, String cardNumber,
                                     String busiType, String appId) {
        // Same as the full overload, with needvalid fixed to false so no validation step follows
        // the upload.
        startActivity(fragment, nodeFragment, requestCode, nId, serCode, account, cardNumber, busiType, appId, false);
    }

}
