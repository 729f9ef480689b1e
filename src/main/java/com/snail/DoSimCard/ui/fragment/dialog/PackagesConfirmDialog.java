/*
 * A confirmation dialog shows one package's icon, name, description and the target phone number,
 * and gives cancel and confirm buttons. The two-argument newInstance stores the package and phone
 * in the argument Bundle and keeps the IConfirm listener in a field. onCreateView reads the
 * arguments back before initUI fills the views, so the data must be present by then. Cancel only
 * closes the dialog. Confirm sends an analytics event carrying the phone and package id, closes
 * the dialog and then notifies the listener.
 */
package com.snail.DoSimCard.ui.fragment.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.fsreponse.PackageInfoListModel;
import com.snail.DoSimCard.manager.ImageLoader;
import com.snail.DoSimCard.ui.activity.DataInfomation;
import com.snail.DoSimCard.utils.TCAgentUtils;

import java.util.Map;

/**
 * 定制套餐确认弹窗
 */

public class PackagesConfirmDialog extends DialogFragment {

    /**
     * Bundle keys shared by newInstance, which writes them, and onCreateView, which reads them.
     */
    private static final String DATA = "data";
    private static final String PHONE = "phone";
    private PackageInfoListModel.PackageInfo mData;

    private ImageView mIcon;
    private TextView mTvName;
    private TextView mTvPrice;
    private TextView mTvPhone;
    private TextView mCancle;
    private TextView mConfirm;
    private String mPhone;
    private IConfirm iConfirm;

    /**
     * Sets no arguments and no listener, unlike the other factory method.
     */
    public static PackagesConfirmDialog newInstance() {
        PackagesConfirmDialog cDialog = new PackagesConfirmDialog();
        cDialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        return cDialog;
    }

    public static PackagesConfirmDialog newInstance(PackageInfoListModel.PackageInfo info, String phone, IConfirm confirm) {
        PackagesConfirmDialog cDialog = new PackagesConfirmDialog();
        cDialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        Bundle b = new Bundle();
        b.putParcelable(DATA, info);
        b.putString(PHONE, phone);
        cDialog.setArguments(b);
        cDialog.setiConfirm(confirm);
        return cDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_packages, null);
        // The arguments are read before initUI, because initUI dereferences mData and mPhone to
        // fill the views.
        mData = getArguments().getParcelable(DATA);
        mPhone = getArguments().getString(PHONE);
        initUI(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Window win = this.getDialog().getWindow();
        win.setGravity(Gravity.CENTER);
    }

    private void initUI(View view) {
        mIcon = (ImageView) view.findViewById(R.id.icon);
        mTvName = (TextView) view.findViewById(R.id.name);
        mTvPrice = (TextView) view.findViewById(R.id.price);
        mTvPhone = (TextView) view.findViewById(R.id.phone);
        mTvName.setText(mData.getName());
        // The price view shows the package description text.
        mTvPrice.setText(mData.getDesc());
        mTvPhone.setText(mPhone);
        ImageLoader.loadFitCenterNoHolder(mData.getUrl(), mIcon);
        mCancle = (TextView) view.findViewById(R.id.cancle);
        mCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mConfirm = (TextView) view.findViewById(R.id.confirm);
        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts from the account map returned by DataInfomation and adds the phone number
                // and the package id, turned into a string by appending "", before the event is
                // sent.
                Map<String, String> map = DataInfomation.getAccountDataInfomation();
                map.put("on_phone_number", mPhone);
                map.put("package_id", mData.getId() + "");
                TCAgentUtils.onEvent(getActivity(), "buypkg_confirm_goumai", "buypkg_process", map);
                // The dialog is dismissed first, and doConfirm then runs when a listener is set.
                dismiss();
                if (iConfirm != null) {
                    iConfirm.doConfirm();
                }
            }
        });
    }

    private void setiConfirm(IConfirm iConfirm) {
        this.iConfirm = iConfirm;
    }

    public interface IConfirm {

        void doConfirm();
    }
}
