/*
 * A seller screen with two tabs picked by a radio group. One tab shows a list of sellers. The
 * other tab shows a QR code image and a share button. onCreate binds the views, wires the
 * listeners, draws the QR image, builds the sample list "0" to "9" and then creates the adapter
 * over that list. Tapping the audit text opens an AuditingDialog with pass and fail buttons. The
 * share button opens a share panel.
 */
package com.snail.DoSimCard.ui.activity.personCenter;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.onekeyshare.ShareWrapper;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.snail.DoSimCard.R;
import com.snail.DoSimCard.ui.activity.BaseActivity;
import com.snail.DoSimCard.ui.adapter.MySellerAdapter;
import com.snail.DoSimCard.ui.widget.AuditingDialog;
import com.snail.DoSimCard.utils.BitmapUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MySellerActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    @BindView(R.id.radioGroup)
    RadioGroup mRadioGroup;
    @BindView(R.id.btn_my_seller)
    RadioButton mMySellerRadio;
    @BindView(R.id.btn_expand_seller)
    RadioButton mExpandSellerRadio;
    @BindView(R.id.auditing)
    TextView mAuditing;
    @BindView(R.id.share_qrImg)
    ImageView mQRShareImg;
    @BindView(R.id.myseller_share_btn)
    TextView mShareBtn;
    @BindView(R.id.expand_myseller_layout)
    RelativeLayout mExpandLayout;
    @BindView(R.id.myseller_list)
    UltimateRecyclerView mRecyclerView;

    /**
     * This is null until initRecycleView runs at the end of onCreate.
     */
    private MySellerAdapter mAdapter;

    private ShareWrapper mShareWrapper;

    private LinearLayoutManager mLinearLayoutManager;

    /**
     * The same list instance is handed to the adapter, so changes to it show up after a notify.
     */
    private List<String> mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_seller);
        ButterKnife.bind(this);
        // initData must run before initRecycleView so the adapter is built with the filled list.
        // Because of this order, mAdapter is still null during initData.
        initSetOnClickListener();
        initQRImageView();
        initData();
        initRecycleView();
    }

    private void initData() {
        mList = new CopyOnWriteArrayList<>();
        for (int i = 0; i < 10; i++) {
            mList.add(i + "");
        }

        // On the first run from onCreate the adapter does not exist yet, so this notify is
        // skipped.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    private void initRecycleView(){

        // The list is not treated as fixed size, so the RecyclerView lays itself out again when
        // the content changes.
        mRecyclerView.setHasFixedSize(false);
        mLinearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mAdapter = new MySellerAdapter(this, mList);
        mRecyclerView.setAdapter(mAdapter);
        //Set EmptyView
        mRecyclerView.setEmptyView(R.layout.emptyview, UltimateRecyclerView.EMPTY_CLEAR_ALL);
    }

    private void initQRImageView() {
        // The QR code encodes the string resource title, and it is drawn once at creation.
        mQRShareImg.setImageBitmap(BitmapUtils.createQRImage(getString(R.string.title),300,300));
    }

    private void initSetOnClickListener() {
        mRadioGroup.setOnCheckedChangeListener(this);
        mAuditing.setOnClickListener(this);
        mShareBtn.setOnClickListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each branch marks its own button, gives that button the checked background, clears the
        // other button's background and shows only its own panel. Any other id changes nothing.
        switch (checkedId) {
            case R.id.btn_expand_seller:
                mExpandSellerRadio.setChecked(true);
                mExpandSellerRadio.setBackgroundResource(R.drawable.shape_rb_left_checked);
                mMySellerRadio.setBackgroundDrawable(null);

                mExpandLayout.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
                break;
            case R.id.btn_my_seller:
                mMySellerRadio.setChecked(true);
                mMySellerRadio.setBackgroundResource(R.drawable.shape_rb_right_checked);
                mExpandSellerRadio.setBackgroundDrawable(null);

                mExpandLayout.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.myseller_share_btn:
                // The share wrapper is created on the first tap and reused for later taps.
                if (mShareWrapper == null) {
                    mShareWrapper = new ShareWrapper(MySellerActivity.this);
                }

                mShareWrapper.showShare(getString(R.string.share),
                        getString(R.string.my_share),
                        getString(R.string.url), null);

                break;
            case R.id.auditing:
                // A new dialog is built on every tap. Pass closes the dialog. No pass calls
                // showNoPass and leaves the dialog open.
                final AuditingDialog dialog = new AuditingDialog(MySellerActivity.this);
                dialog.show();
                dialog.setOnPassClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                dialog.setOnNoPassClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.showNoPass();
                    }
                });
                break;

        }
    }

    @Override
    protected void onDestroy() {
        // Only the superclass cleanup runs here.
        super.onDestroy();
    }
}
