/*
 * Shows the cached card list and lets the user pick one, writing the choice back to
 * DataCache.bankParams, which the other payment pages read. On load it marks the entry whose first
 * and last card digits match the current selection. Tapping a row moves that mark and returns to
 * the previous page, and the add-card row opens a separate page instead.
 */
package com.cyrorel.cashier.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.cyrorel.cashier.adapter.BankListAdapter;
import com.cyrorel.cashier.data.BankParams;
import com.cyrorel.cashier.data.DataCache;
import com.cyrorel.cashier.utils.T;
import com.cyrorel.utils.ResUtil;

import java.util.ArrayList;

public class YibaoBankSelectFragment extends BaseFragment implements View.OnClickListener {

	// data
	private BankListAdapter bankListAdapter;
	private ArrayList<BankParams> bankListData;

	// UI
	private RelativeLayout addBankBtn;

	@Override
	public int createLayoutId() {
		return ResUtil.getLayoutId("snailcashier_activity_yibao_select");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initView() {

		getData();

		addBankBtn = (RelativeLayout) findViewById(ResUtil.getViewId("cyrorel_yb_select_rl_add"));
		ListView bankListView = (ListView) findViewById(ResUtil.getViewId("cyrorel_yb_select_list"));

		addBankBtn.setOnClickListener(this);
		bankListView.setOnItemClickListener(new ListView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				T.sandboxShow(getContext(), "position : " + position);
				// Marks only the tapped position and clears every other entry, so exactly one item
				// is checked, and stores the tapped entry as the selected card.
				for (int i = 0; i < bankListData.size(); i++) {
					if (i == position) {
						bankListData.get(i).setCheck(true);
						DataCache.getInstance().bankParams = bankListData.get(i);
						backPress();
					} else {
						bankListData.get(i).setCheck(false);
					}
				}
				bankListAdapter.notifyDataSetChanged();
			}
		});
		bankListView.setAdapter(bankListAdapter);
	}

	private void getData(){
		// The list is the object held by DataCache, so setCheck marks made here also change the
		// cached entries.
		bankListData = (ArrayList) DataCache.getInstance().yibaoBankList;

		BankParams selectedBank = DataCache.getInstance().bankParams;
		String selectedTopNum = selectedBank.getCardTopNum();
		String selectedLastNum = selectedBank.getCardLastNum();
		// Matching uses the card's top and last digits rather than object equality, and on a match
		// the cached selection is replaced with the list's own entry.
		for (int i = 0; i < bankListData.size(); i ++) {
			if (selectedTopNum.equals(bankListData.get(i).getCardTopNum())
				&& selectedLastNum.equals(bankListData.get(i).getCardLastNum())) {
				bankListData.get(i).setCheck(true);
				DataCache.getInstance().bankParams = bankListData.get(i);
			} else {
				bankListData.get(i).setCheck(false);
			}
		}

		bankListAdapter = new BankListAdapter(getActivity(), bankListData);
	}

	@Override
	protected void initData() { }

	@Override
	public void onClick(View view) {
		// Only the add-card row is registered with this listener.
		if (view.equals(addBankBtn)) {
			goToPage(81,null);
		}
	}

	@Override
	public void getArgsBundle(Bundle bundle) {

	}

}
