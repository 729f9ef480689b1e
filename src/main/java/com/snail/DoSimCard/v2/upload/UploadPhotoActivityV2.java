/*
 * Hosts the photo upload screen. A caller builds the launch Intent with newIntent, which stores
 * six string settings as extras. onCreate inflates the layout, reads those extras back into fields
 * and places an UploadPhotoFragmentV2 carrying the same six values in the fragment container. The
 * activity acts as the fragment's interaction listener, which the fragment uses to set the action
 * bar title.
 */
package com.snail.DoSimCard.v2.upload;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.ui.activity.BaseActivity;
import com.snail.DoSimCard.ui.fragment.BaseFragment;

public class UploadPhotoActivityV2 extends BaseActivity implements BaseFragment.OnFragmentInteractionListener {

    @BindView(R.id.fragment_container)
    FrameLayout fragmentContainer;
    private String uiParams;
    private String apiUrl;
    private String apiParams;
    private String shouldSignature;
    private String signatureApiUrl;
    private String signatureApiParams;

    /**
     * The keys written here must match the ones initData reads back. shouldSignature travels as
     * text, and the fragment treats only a case-insensitive "true" as enabling the signature step.
     */
    public static Intent newIntent(Context context, String uiParams, String apiUrl, String apiParams, String shouldSignature, String signatureApiUrl, String signatureApiParams) {
        Intent intent = new Intent(context, UploadPhotoActivityV2.class);
        Bundle bundle = new Bundle();
        bundle.putString("uiParams", uiParams);
        bundle.putString("apiUrl", apiUrl);
        bundle.putString("apiParams", apiParams);
        bundle.putString("shouldSignature", shouldSignature);
        bundle.putString("signatureApiUrl", signatureApiUrl);
        bundle.putString("signatureApiParams", signatureApiParams);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_photo_v2);
        // Binding must follow setContentView so that fragment_container already exists in the
        // inflated layout.
        ButterKnife.bind(this);
        initUI();
        initData();
        // setupFragment must run after initData, because it forwards the fields that initData
        // fills; before that they are all null.
        setupFragment();
    }

    private void initData() {
        uiParams = getIntent().getStringExtra("uiParams");
        apiUrl = getIntent().getStringExtra("apiUrl");
        apiParams = getIntent().getStringExtra("apiParams");
        shouldSignature = getIntent().getStringExtra("shouldSignature");
        signatureApiUrl = getIntent().getStringExtra("signatureApiUrl");
        signatureApiParams = getIntent().getStringExtra("signatureApiParams");
    }

    private void setupFragment() {
        UploadPhotoFragmentV2 fragment = UploadPhotoFragmentV2.newInstance(uiParams, apiUrl, apiParams, shouldSignature, signatureApiUrl, signatureApiParams);
        // replace removes any fragment already in the container before adding this one.
        mFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commit();

    }
}
