/*
 * Shows the recognised name, id number and address from InMemoryStore in editable fields and, on
 * next step, writes the edited text back before telling the host to continue. The fields are bound
 * by ButterKnife in onViewCreated and filled in onResume, so every return to the fragment reloads
 * them from the store. The host must implement ScanResultListener.
 */
package com.snail.DoSimCard.v2.readidcard.ocr;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.v2.readidcard.ocr.model.IDCard;
import com.snail.DoSimCard.v2.readidcard.ocr.model.InMemoryStore;

public class OCRScanResultFragment extends Fragment {

    @BindView(R.id.id_card_scan_result_result_name)
    EditText mTVName;

    @BindView(R.id.id_card_scan_result_result_id)
    EditText mTVID;

    @BindView(R.id.id_card_scan_result_result_address)
    EditText mTVAddress;

    public interface ScanResultListener {
        void reScan();
        void nextAfterConfirmScan();
    }

    /**
     * Set in onAttach and cleared in onDetach; onGoNext dereferences it.
     */
    ScanResultListener mListener;
    public static OCRScanResultFragment newInstance() {
        return new OCRScanResultFragment();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ScanResultListener) {
            mListener = (ScanResultListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.ocrscan_result_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs after onViewCreated, so the fields are bound; reloading here replaces any
        // unconfirmed edits with the store contents.
        IDCard idCard = InMemoryStore.getInstance().getIDCardInfo();
        mTVName.setText(idCard.frontName);
        mTVID.setText(idCard.frontNum);
        mTVAddress.setText(idCard.frontAddress);
    }

    /**
     * Text is stored before the callback because the host's nextAfterConfirmScan reads
     * getIDCardInfo() again to build its event.
     */
    @OnClick(R.id.read_id_card_next_step)
    void onGoNext() {

        String name = mTVName.getText().toString();
        String id = mTVID.getText().toString();
        String address = mTVAddress.getText().toString();
        InMemoryStore.getInstance().getIDCardInfo().frontName = name;
        InMemoryStore.getInstance().getIDCardInfo().frontNum = id;
        InMemoryStore.getInstance().getIDCardInfo().frontAddress = address;
        mListener.nextAfterConfirmScan();
    }
}
