/*
 * Lets the user capture the front and back of an identity card, each through a CaptureActivity
 * started for a result, and gates a next-step button on the shared InMemoryStore. The engine and
 * engine id come in as serialized arguments from newInstance and are passed on in every capture
 * intent. When a capture returns RESULT_OK, the picture and info are copied from the ScanResult
 * singleton into the store, shown in the matching ImageView, and the ScanResult is cleared. The
 * host activity must implement ScanSuccessListener, which is called only once the store reports
 * validation success.
 */
package com.snail.DoSimCard.v2.readidcard.ocr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.v2.readidcard.ocr.model.InMemoryStore;
import com.snail.app.android.library.ocrlibrary.CaptureActivity;
import com.snail.app.android.library.ocrlibrary.core.ScanResult;
import com.snail.app.android.library.ocrlibrary.core.config.TRECAPI;
import com.snail.app.android.library.ocrlibrary.core.config.TengineID;

public class OCRScanContainerFragment extends Fragment implements View.OnClickListener {

    /**
     * Argument keys shared by newInstance, which writes them, and onCreate, which reads them back.
     */
    private static final String TENGINE_ID_PARAM = "tengine_id";
    private static final String ENGINE_PARAM = "engine";
    private static final String TAG = "OCRScan";
    /**
     * Enabled only while InMemoryStore.isValidateSuccess() holds; recomputed when the view is
     * built and after each handled scan.
     */
    Button mBtnNextStep;

    ImageView mFrontImageView;
    ImageView mBackImageView;
    private TengineID tengineID;
    private TRECAPI engine;

    /**
     * The argument Bundle is kept when the fragment is recreated, so onCreate can always restore
     * the engine and engine id from it.
     */
    public static OCRScanContainerFragment newInstance(TRECAPI engine, TengineID tengineID) {
        OCRScanContainerFragment fragment = new OCRScanContainerFragment();
        Bundle args = new Bundle();
        args.putSerializable(ENGINE_PARAM, engine);
        args.putSerializable(TENGINE_ID_PARAM, tengineID);
        fragment.setArguments(args);
        return fragment;
    }

    public OCRScanContainerFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When this fragment is first created the shared store is emptied, so scans from an earlier
        // pass never enable the next-step button.
        if (savedInstanceState == null) {
            InMemoryStore.getInstance().clear();
        }
        // With no arguments, as when built through the empty constructor, engine and tengineID
        // stay null and are passed as null to CaptureActivity.getIntent.
        if (getArguments() != null) {
            engine = (TRECAPI) getArguments().getSerializable(ENGINE_PARAM);
            tengineID = (TengineID) getArguments().getSerializable(TENGINE_ID_PARAM);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.ocrscan_container_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    /**
     * refreshNextStepBtn runs last so a freshly built view shows the button state for whatever
     * scans the store already holds.
     */
    private void initView(View rootView) {
        mBtnNextStep = (Button) rootView.findViewById(R.id.btnGonextStep);
        mFrontImageView = (ImageView) rootView.findViewById(R.id.front_id_card);
        mBackImageView = (ImageView) rootView.findViewById(R.id.back_id_card);
        rootView.findViewById(R.id.capture_front_id_card_btn).setOnClickListener(this);
        rootView.findViewById(R.id.capture_back_id_card_btn).setOnClickListener(this);

        mBtnNextStep.setOnClickListener(this);
        refreshNextStepBtn();
    }


    /**
     * Set in onAttach and cleared in onDetach; handleNextStep dereferences it, so it is only
     * usable while attached.
     */
    private ScanSuccessListener mListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener makes attachment fail with a
        // RuntimeException.
        if (context instanceof ScanSuccessListener) {
            mListener = (ScanSuccessListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnGonextStep:
                handleNextStep();
                break;
            case R.id.capture_front_id_card_btn:
            case R.id.capture_back_id_card_btn: {
                // 33131 requests the front side, 33132 the back side
                int requestCode = view.getId() == R.id.capture_front_id_card_btn ? 33131 : 33132;
                // The same request code goes into the capture intent and startActivityForResult,
                // and comes back to onActivityResult to choose which side is stored.
                handleScanBtn(requestCode);
                break;
            }
        }
    }

    private void handleNextStep() {
        // Until the store validates, a short toast asks for both sides and the host is not
        // notified.
        if (!InMemoryStore.getInstance().isValidateSuccess()) {
            Toast.makeText(getActivity(), "请扫描身份证正反面", Toast.LENGTH_SHORT).show();
            return;
        }
        mListener.nextAfterScan();
    }

    private void handleScanBtn(int requestCode) {
        Intent intent = CaptureActivity.getIntent(getActivity(), engine, tengineID, requestCode);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "ocrScanContainer destroy");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled captures and unknown request codes leave the store, images and button
        // untouched.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 33131:
                case 33132:
                    // The captured data is read from the ScanResult singleton, not from the
                    // returned Intent, which is ignored.
                    handleScanResult(requestCode, InMemoryStore.getInstance(), ScanResult.getInstance());
                    break;
            }
        }
    }

    /**
     * For 33131 the front slot and front image are updated, for 33132 the back ones; any other
     * code stores nothing.
     */
    private void handleScanResult(int requestCode, InMemoryStore memoryStore, ScanResult scanResult) {
        switch (requestCode) {
            case 33131: {
                memoryStore.setFrontPic(scanResult.getScanPic());
                memoryStore.setFrontInfo(scanResult.getScanInfo());
                mFrontImageView.setImageBitmap(memoryStore.getFrontPic());
                break;
            }
            case 33132: {
                memoryStore.setBackPic(scanResult.getScanPic());
                memoryStore.setBackInfo(scanResult.getScanInfo());
                mBackImageView.setImageBitmap(memoryStore.getBackPic());
                break;
            }
        }
        // The shared ScanResult is emptied once its data has been copied into the store, then the
        // button is recomputed from the updated store.
        scanResult.clear();
        refreshNextStepBtn();
    }


    private void refreshNextStepBtn() {
        mBtnNextStep.setEnabled(InMemoryStore.getInstance().isValidateSuccess());
    }


    /**
     * Host callback for moving past scanning; invoked only from handleNextStep after validation
     * passes.
     */
    public interface ScanSuccessListener {
        void nextAfterScan();
    }
}
