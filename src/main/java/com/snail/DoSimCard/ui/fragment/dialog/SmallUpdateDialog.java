/*
 * Shows an app update prompt whose title, notes and size come from
 * AppVersionController.getUpdateInfo(), and passes the start of the update to the IAppUpdate
 * callback given to newInstance. When the update info is missing or the update is forced, the
 * ignore button is hidden and the dialog cannot be cancelled. After the update click, the button
 * row is replaced by an animated progress button, which progress events from EventBus then drive
 * on the main thread. The dialog registers with EventBus in onCreateView and unregisters in
 * onDestroyView, and it drops the callback on dismiss and on destroy, so later clicks start
 * nothing.
 */
package com.snail.DoSimCard.ui.fragment.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.fsreponse.UpdateInfoModel;
import com.snail.DoSimCard.event.AppUpdateProgressEvent;
import com.snail.DoSimCard.ui.appvcheck.AppVersionController;
import com.snail.DoSimCard.ui.appvcheck.IAppUpdate;
import com.snail.DoSimCard.ui.widget.AnimDownloadProgressButton;
import com.snail.DoSimCard.utils.FileUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SmallUpdateDialog extends BaseDialogFragment implements View.OnClickListener {

    private static final String TAG = SmallUpdateDialog.class.getSimpleName();

    @BindView(R.id.title)
    TextView mTextView_Title;
    @BindView(R.id.tv_content)
    TextView mTextView_Content;
    @BindView(R.id.ignore)
    TextView mTextView_Ignore;
    @BindView(R.id.update)
    TextView mTextView_Update;
    @BindView(R.id.tv_size)
    TextView mTextView_Size;
    @BindView(R.id.anim_btn)
    AnimDownloadProgressButton mProgressButton;
    @BindView(R.id.update_layout)
    LinearLayout mUpdateLayout;
    /**
     * 升级回调
     */
    private IAppUpdate sAppUpdateCallback = null;

    /**
     * Builds a dialog without a title; the callback is kept in a field rather than in the
     * arguments Bundle.
     */
    public static SmallUpdateDialog newInstance(IAppUpdate callback) {
        SmallUpdateDialog dialog = new SmallUpdateDialog();
        dialog.setStyle(STYLE_NO_TITLE, 0);
        dialog.setsAppUpdateCallback(callback);
        return dialog;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_small_update_dialog, null);
        // This pairs with the unregister in onDestroyView, so each created view subscribes once
        // and onProgressEvent only reaches bound views.
        EventBus.getDefault().register(this);
        // Binding must come before the setState call and init(), because both read the bound view
        // fields.
        ButterKnife.bind(this, view);
        //刷新一遍
        mProgressButton.setState(1);
        init();
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Every resume shows the button row again and hides the progress button, with its text
        // reset and its progress set to zero.
        hideProgressButton();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 初始化
     */
    private void init() {
        UpdateInfoModel updateInfo = AppVersionController.getUpdateInfo();
        UpdateInfoModel.Update update = null;
        String tvTitle = "";
        String tvContent = "";
        boolean isShowForceUpdateUI = false;
        // With no update info, the generic title is used and the size is hidden. The content stays
        // empty, so the fallback text below applies, and this case also counts as forced.
        if (updateInfo == null) {
            tvTitle = getString(R.string.str_find_new_version_2);
            mTextView_Size.setVisibility(View.INVISIBLE);
        } else {
            update = updateInfo.getValue();
            tvTitle = getString(R.string.str_find_new_version, update.getVersion());
            tvContent = update.getDesc();
            // FileUtils formats the size, which is then wrapped in parentheses, for example "(12
            // MB)".
            mTextView_Size.setText("(" + FileUtils.formatFileSize(getActivity(), update.getSize(), false) + ")");
        }

        // This covers both missing info and an update whose description is null or empty.
        if (TextUtils.isEmpty(tvContent)) {
            tvContent = getActivity().getResources().getString(R.string.you_have_a_new_one);
        }
        //是否需要强制升级
        if (updateInfo == null || UpdateInfoModel.isForceUpdate(update)) {
            isShowForceUpdateUI = true;
        }
        //强制升级点击不关闭
        if (isShowForceUpdateUI) {
            mTextView_Ignore.setVisibility(View.GONE);
            mTextView_Update.setBackgroundResource(R.drawable.dialog_bottom_btn_selector);
        }
        // A forced update cannot be dismissed by back press or by an outside touch, so the update
        // button is the only action left.
        setCancelable(!isShowForceUpdateUI);
        mTextView_Title.setText(tvTitle);
        mTextView_Content.setText(tvContent);
        mTextView_Ignore.setOnClickListener(this);
        mTextView_Update.setOnClickListener(this);
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Dropping the callback means that a click arriving after dismissal does not start another
        // update.
        sAppUpdateCallback = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.update:
                // The dialog is locked even when no callback is set, but the progress button
                // appears only after startUpdate has been called.
                setCancelable(false);
                if (sAppUpdateCallback != null) {
                    sAppUpdateCallback.startUpdate();
                    showProgressButton();
                }
                break;
            case R.id.ignore:
                // dismiss() is overridden below to also clear the app version check flag.
                dismiss();
                break;
        }
    }

    public void showProgressButton(){
        mUpdateLayout.setVisibility(View.GONE);
        mProgressButton.setVisibility(View.VISIBLE);
        mProgressButton.setCurrentText(getString(R.string.wait_download));
        mProgressButton.setProgress(0f);

    }

    private void hideProgressButton(){
        mUpdateLayout.setVisibility(View.VISIBLE);
        mProgressButton.setVisibility(View.GONE);
        mProgressButton.setCurrentText(getString(R.string.wait_download));
        mProgressButton.setProgress(0f);
    }

    /**
     * Events are delivered on the main thread, so the progress button can be changed directly
     * here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProgressEvent(AppUpdateProgressEvent event){
        Log.d(TAG, "progress = " + event.progress);
        showTheButton(event.progress);
    }


    public void showTheButton(int progress){
        mProgressButton.setProgressText(getString(R.string.downloading_progress), progress);
        mProgressButton.setState(1);
        // Progress above 90 counts as done. For 91, 91 + 10 = 101 > 100, so the installing text is
        // shown; for 90, the sum is exactly 100, so the downloading text stays.
        if (progress +10 > 100){
            int time = 3000;
            mProgressButton.setState(2);
            mProgressButton.setCurrentText(getString(R.string.installing));
            //延时3秒 置为初始界面
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mProgressButton.setState(0);
                    mProgressButton.setCurrentText("");
                    mUpdateLayout.setVisibility(View.VISIBLE);
                    mProgressButton.setVisibility(View.GONE);
                }
            }, time);
        }
    }


    private void setsAppUpdateCallback(IAppUpdate sAppUpdateCallback) {
        this.sAppUpdateCallback = sAppUpdateCallback;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // This runs only when dismiss() itself is called, as from the ignore button, and tells
        // AppVersionController not to check the version again.
        AppVersionController.setNeedCheckAppVersion(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        sAppUpdateCallback = null;
    }
}
