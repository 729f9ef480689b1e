/*
 * Builds an upload form from a JSON UI description, lets the user fill one photo slot per
 * placeholder, and sends the chosen photos plus extra API parameters in a file upload request.
 * onCreate reads the arguments into fields and a parsed UiParams model. onCreateView inflates one
 * UploadPhotoView per holder plus a footer, and onViewCreated adds the agreement view to the
 * validation list and fills in titles and tips. Tapping a slot starts the image picker, whose
 * result returns through onActivityResult and the picker callback. The commit button either
 * uploads directly or first opens a signature screen; a successful upload posts an UploadFileEvent
 * and finishes the host activity.
 */
package com.snail.DoSimCard.v2.upload;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.snail.DoSimCard.R;
import com.snail.DoSimCard.net.FSNetTask;
import com.snail.DoSimCard.net.FSRequestHelper;
import com.snail.DoSimCard.net.ParameterEntity;
import com.snail.DoSimCard.net.SimpleResponseListener;
import com.snail.DoSimCard.ui.activity.cordova.CordovaWVActivity;
import com.snail.DoSimCard.ui.activity.draw.DrawingActivityV2;
import com.snail.DoSimCard.ui.fragment.BaseFragment;
import com.snail.DoSimCard.ui.fragment.dialog.ProgressBarDialog;
import com.snail.DoSimCard.utils.ImageListPickerV2;
import com.snail.DoSimCard.utils.ToastUtils;
import com.snail.DoSimCard.v2.upload.event.UploadFileEvent;
import com.snail.DoSimCard.v2.upload.event.VerifyUploadImageEvent;
import com.snail.DoSimCard.v2.upload.model.UiParams;
import com.snail.DoSimCard.v2.upload.view.ConfirmReadOverAgreementView;
import com.snail.DoSimCard.v2.upload.view.IFormDataValidateView;
import com.snail.DoSimCard.v2.upload.view.UploadPhotoView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UploadPhotoFragmentV2 extends BaseFragment {
    /**
     * Request code that separates the signature screen's result from picker results in
     * onActivityResult; a picker request using the same value would be routed to the signature
     * branch.
     */
    private static final int CODE_SIGNATURE = 153;
    /**
     * Set in onCreate and used to inflate the slot and footer views in onCreateView, which runs
     * after onCreate.
     */
    LayoutInflater layoutInflater;
    @BindView(R.id.upload_photo_header_tips)
    TextView headerTips;
    @BindView(R.id.upload_list_container)
    LinearLayout uploadListContainer;
    @BindView(R.id.button_commit)
    Button commitBtn;
    @BindView(R.id.confirm_agreement)
    ConfirmReadOverAgreementView confirmReadOverAgreementView;

    /**
     * Slots in display order; a slot's index here is the position the picker callback uses to find
     * it.
     */
    List<UploadPhotoView> uploadPhotoViews = new ArrayList<>();
    /**
     * Every view that must report valid before commit is enabled: all slots, plus the agreement
     * view added in onViewCreated.
     */
    List<IFormDataValidateView> validateViews = new ArrayList<>();
    private UiParams uiParamsModel;
    private BaseFragment.OnFragmentInteractionListener mListener;
    private ProgressBarDialog mUploadDialog;
    private ImageListPickerV2 imagePicker;

    static final String ARG_API_URL = "apiUrl";
    static final String ARG_API_PARAMS = "apiParams";

    static final String ARG_UI_PARAMS = "uiParams";
    static final String ARG_SHOULD_SIGNATUR = "shouldSignature";
    static final String ARG_SIGNATURE_API_URL = "signatureApiUrl";
    static final String ARG_SIGNATURE_API_PARAMS = "signatureApiParams";
    private String apiUrl;
    private String apiParams;
    /**
     * True only when the argument text is "true", ignoring case; null or any other text gives
     * false.
     */
    private boolean shouldSignature;
    private String signatureApiUrl;
    private String signatureApiParams;


    public static UploadPhotoFragmentV2 newInstance(String uiParams, String apiUrl, String apiParams, String shouldSignature, String signatureApiUrl, String signatureApiParams) {
        UploadPhotoFragmentV2 fragment = new UploadPhotoFragmentV2();
        Bundle args = new Bundle();
        args.putString(ARG_UI_PARAMS, uiParams);
        args.putString(ARG_API_URL, apiUrl);
        args.putString(ARG_API_PARAMS, apiParams);
        args.putString(ARG_SHOULD_SIGNATUR, shouldSignature);
        args.putString(ARG_SIGNATURE_API_URL, signatureApiUrl);
        args.putString(ARG_SIGNATURE_API_PARAMS, signatureApiParams);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        layoutInflater = LayoutInflater.from(requireContext());
        initData();
        initImagePicker();
    }

    private void initImagePicker() {
        // The success position is the tag of the tapped slot, so it indexes uploadPhotoViews
        // directly.
        imagePicker = new ImageListPickerV2(getActivity(), this, new ImageListPickerV2.Callback() {
            @Override
            public void cancel(int requestCode) {

            }

            @Override
            public void success(String imgPath, int position) {
                uploadPhotoViews.get(position).setUploadPhoto(imgPath);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the bus no longer delivers events to this
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
        if (imagePicker != null) {
            imagePicker.onDestroy();
        }
    }

    private void initData() {
        String uiParams = "";
        if (getArguments() != null) {
            uiParams = getArguments().getString(ARG_UI_PARAMS);
            apiUrl = getArguments().getString(ARG_API_URL);
            apiParams = getArguments().getString(ARG_API_PARAMS);
            shouldSignature = Boolean.valueOf(getArguments().getString(ARG_SHOULD_SIGNATUR));
            signatureApiUrl = getArguments().getString(ARG_SIGNATURE_API_URL);
            signatureApiParams = getArguments().getString(ARG_SIGNATURE_API_PARAMS);
        }
        // Parsed once here; onCreateView and onViewCreated take the holders, tips, title and
        // agreement settings from this model.
        uiParamsModel = JSON.parseObject(uiParams, UiParams.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_upload_fragment_v2, container, false);
        ButterKnife.bind(this, view);
        // Clearing first keeps views from an earlier onCreateView out of the lists when the view
        // is recreated; stale entries would shift slot tags and validation.
        uploadPhotoViews.clear();
        validateViews.clear();
        // Slots are added before the footer, so the footer ends up last in the container.
        addUploadItem();
        addFooterTips();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The agreement view is added after the slots, so each slot's tag (taken from
        // validateViews.size() during addUploadItem) equals its index in uploadPhotoViews; adding
        // it first would offset every tag by one.
        validateViews.add(confirmReadOverAgreementView);
        bindTitle(uiParamsModel.title);
        bindHeaderTips(uiParamsModel.headerTips);
        bindVerifyAgreement(uiParamsModel.agreementTitle, uiParamsModel.agreementLink, uiParamsModel.allowCancelAgree);
        bindSubmitBtn();
    }

    private void bindSubmitBtn() {
        if (shouldSignature) {
            // Only the label changes here; the actual branch between signing and uploading happens
            // in onClickSubmitBtn.
            commitBtn.setText(R.string.str_goto_autograph);
        }
    }

    private void bindVerifyAgreement(String agreementTitle, String agreementLink, boolean allowCancelAgree) {
        confirmReadOverAgreementView.setAgreementTitle(agreementTitle);
        confirmReadOverAgreementView.setAllowCancelAgree(allowCancelAgree);
        // Tapping the agreement opens agreementLink in CordovaWVActivity.
        confirmReadOverAgreementView.setCallback(() -> startActivity(CordovaWVActivity.newIntent(requireContext(), agreementLink)));
    }

    private void bindTitle(String title) {
        // mListener is assigned in onAttach, which runs before onViewCreated.
        mListener.setActionBarTitle(title);
    }

    private void bindHeaderTips(String headerTips) {
        this.headerTips.setText(headerTips);
    }

    private void addFooterTips() {
        // The parent is passed for layout parameters, but with attachToRoot false, so the view is
        // added explicitly on the next line.
        TextView tipsView = (TextView) layoutInflater.inflate(R.layout.upload_photo_footer_tips, uploadListContainer, false);
        uploadListContainer.addView(tipsView);
        tipsView.setText(this.uiParamsModel.footerTips);
    }

    private void addUploadItem() {
        // One slot per holder, kept in holder order.
        for (UiParams.PlaceHolderModel holder : uiParamsModel.holders) {
            UploadPhotoView uploadPhotoView = (UploadPhotoView) layoutInflater.inflate(R.layout.upload_list_item, uploadListContainer, false);
            uploadListContainer.addView(uploadPhotoView);
            uploadPhotoView.setPlaceHolderImage(holder.sampleImageUrl);
            uploadPhotoView.setPlaceHolderDesc(holder.indicatorText);
            // The tag is the slot count so far, because validateViews holds only slots at this
            // point; with two holders the first gets tag 0 and the second tag 1.
            uploadPhotoView.setTag(validateViews.size());
            uploadPhotoView.setCallback(() -> {
                // The tag is read at tap time and passed to the picker as the position that its
                // success callback reports back.
                imagePicker.onAction(getSelectFileType(), (Integer) uploadPhotoView.getTag());
            });
            uploadPhotoViews.add(uploadPhotoView);
            validateViews.add(uploadPhotoView);

        }

    }

    private int getSelectFileType() {
        // Selection type passed to imagePicker.onAction: 3 when the model allows choosing from the
        // album, otherwise 1.
        return uiParamsModel.allowFromAlbum ? 3 : 1;
    }

    @OnClick(R.id.button_commit)
    public void onClickSubmitBtn() {
        if (shouldSignature) {
            // Signing comes first; the upload starts only when the signature screen returns
            // RESULT_OK in onActivityResult.
            startActivityForResult(DrawingActivityV2.newIntent(requireContext(), signatureApiUrl, signatureApiParams), CODE_SIGNATURE);
        } else {
            uploadImage();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseFragment.OnFragmentInteractionListener) {
            mListener = (BaseFragment.OnFragmentInteractionListener) context;
        } else {
            mListener = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CODE_SIGNATURE) {
            if (resultCode == Activity.RESULT_OK) {
                uploadImage();
            } else {
                ToastUtils.showLong(R.string.toast_no_electronic_sign);
            }
        } else {
            if (imagePicker != null) {
                // Any other request code is handed to the picker, which reports a chosen image
                // through the success callback set up in initImagePicker.
                imagePicker.handlePickedImageView(requestCode, resultCode, data);
            }
        }
    }

    private void uploadImage() {
        prepareUploadingUI();
        doDirtyUploadJob();
    }

    private void doDirtyUploadJob() {
        List<ParameterEntity> entityList = buildUploadParams();
        // Sends the text parameters and image files to apiUrl, tagged with this fragment's TAG.
        FSRequestHelper.uploadFileWithStringResponseRequest(apiUrl, TAG, entityList, new SimpleResponseListener() {
            @Override
            public void onSuccess(Object result) {
                // The response text is parsed as a JSON object; code is read as an Integer, and
                // value is converted to text, or left as "" when it is missing.
                JSONObject resultJson = (JSONObject) JSON.parse(result.toString());
                Integer code = (Integer) resultJson.get("code");
                String value = "";
                if (resultJson.get("value") != null) {
                    value = resultJson.get("value").toString();
                }
                onUploadSuccess(code, value);
            }

            @Override
            public void onNetWorkError() {
                super.onNetWorkError();
                // Each failure path closes the dialog and re-enables commit only if every
                // validated view still reports valid.
                hideUploadLoadingUI();
            }

            @Override
            public void onServerError() {
                super.onServerError();
                hideUploadLoadingUI();
            }

            @Override
            public void onException(Object exception) {
                hideUploadLoadingUI();
            }
        });

    }

    private void onUploadSuccess(Integer code, String value) {
        UploadFileEvent event = new UploadFileEvent(code, value);
        EventBus.getDefault().post(event);
        // The result reaches other screens only through the posted event; the host activity closes
        // right after posting it.
        getActivity().finish();
    }

    private List<ParameterEntity> buildUploadParams() {
        List<ParameterEntity> entities = new ArrayList<>();
        // Each top-level entry of the apiParams JSON becomes a text parameter, converted with
        // String.valueOf, so a null value is sent as "null".
        JSONObject jsonObj = (JSONObject) JSON.parse(apiParams);
        for (Map.Entry<String, Object> obj : jsonObj.entrySet()) {
            entities.add(new ParameterEntity(String.valueOf(obj.getKey()), String.valueOf(obj.getValue())));
        }
        // Empty slots are skipped but keep their index in the name: if only slots 0 and 2 are
        // filled, the request carries image_0 and image_2.
        for (int i = 0; i < uploadPhotoViews.size(); i++) {
            UploadPhotoView uploadPhotoView = uploadPhotoViews.get(i);
            String filePath = uploadPhotoView.getUploadImagePath();
            if (!TextUtils.isEmpty(filePath)) {
                entities.add(FSNetTask.generateUploadFileParam("image_" + i, filePath));
            }
        }
        return entities;
    }

    private void prepareUploadingUI() {
        // Disabled so that another tap cannot start a second upload while this one runs.
        commitBtn.setEnabled(false);
        // The dialog is created once and reused on later attempts.
        if (mUploadDialog == null) {
            mUploadDialog = ProgressBarDialog.newInstance(getString(R.string.str_now_commit_info));
        }
        mUploadDialog.show(getActivity().getSupportFragmentManager(), "upload");
    }

    private void hideUploadLoadingUI() {
        mUploadDialog.dismiss();
        refreshSubmitBtnState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVerifyUploadImageEvent(VerifyUploadImageEvent event) {
        refreshSubmitBtnState();
    }

    private void refreshSubmitBtnState() {
        // Starts true, so an empty validation list leaves the button enabled; the loop stops at
        // the first view that is not valid.
        boolean allVerifyOk = true;
        for (IFormDataValidateView validateView : validateViews) {
            if (!validateView.isValidate()) {
                allVerifyOk = false;
                break;
            }
        }
        commitBtn.setEnabled(allVerifyOk);
    }
}
