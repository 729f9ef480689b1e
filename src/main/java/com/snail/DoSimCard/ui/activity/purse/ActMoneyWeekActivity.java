/*
 * Shows a month-by-month, week-by-week breakdown of activity money for one activity type and
 * record status, both passed in the launching Intent. onCreate reads the extras, builds the
 * recycler view and a PageHelper, and then sends one network request. Its success callback uses
 * the returned begin and end dates to set the title and build the month list. It then lays the
 * returned entries out as one header row plus four week rows per month. mList is shared with the
 * adapter, so the callback refills it in place and notifies the adapter; loading more is switched
 * off, so one response fills the screen.
 */
package com.snail.DoSimCard.ui.activity.purse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.fsreponse.ActivityMoneyWeekModel;
import com.snail.DoSimCard.net.FSNetTask;
import com.snail.DoSimCard.net.IFSResponse;
import com.snail.DoSimCard.ui.activity.BaseActivity;
import com.snail.DoSimCard.ui.activity.PageHelper;
import com.snail.DoSimCard.ui.adapter.ActMoneyWeekAdapter;
import com.snail.DoSimCard.utils.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ActMoneyWeekActivity extends BaseActivity {

	@BindView(R.id.actMoney_type)
	UltimateRecyclerView mUltimateRecyclerview;
	@BindView(R.id.progressBar_layout)
	LinearLayout mLinearLayout_Progress;
	@BindView(R.id.allActivity)
	RelativeLayout mRelativeLayout_All;

	private PageHelper mPageHelper;

	/**
	 * 活动类型
	 */
	private String mActType;
	/**
	 * 挥金列表
	 */
	private List<ActivityMoneyWeekModel.ValueEntity.ListEntity> mList = new CopyOnWriteArrayList<>();
	/**
	 * 适配器
	 */
	private ActMoneyWeekAdapter mAdapter;
	/**
	 * 记录类型
	 */
	private String mRecordType;
	/**
	 * title后缀
	 */
	private String mTitleSuffix;

	/*排序用来比较月份*/
	private List<CompareTime> mMonthList = new ArrayList<>();


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_actmoney_week);
		ButterKnife.bind(this);
		init();
	}

	private void init() {
		// Extras are read before initUI because initRecycleView hands mRecordType to the adapter;
		// the keys are the ones startActivity writes.
		mActType = getIntent().getStringExtra("act_type");
		mRecordType = getIntent().getStringExtra("act_record_status");
		mTitleSuffix = getIntent().getStringExtra("act_title");

		initUI();

		//初始化脚页
		mPageHelper = new PageHelper(mRelativeLayout_All, mUltimateRecyclerview, mLinearLayout_Progress);
		mPageHelper.setLoadMoreEnable(false);//不能加载更多
		// The PageHelper is ready before the request is sent, since every callback reports to it
		// through onLoadComplete or onLoadError.
		mPageHelper.prepareFirstLoad();//加载中

		//获取活动周
		getActivityWeek();

	}

	@Override
	protected void initUI() {
		super.initUI();
		setActionBarMenuText(getResources().getString(R.string.str_activity_gold_detail));
		initRecycleView();
	}

	@Override
	public void clickMenu() {
		// Forwards the title currently in the action bar, which setTitleTime fills in once a
		// response arrives, together with the same type and record status.
		ActMoneyListActivity.startActivity(mContext, mActType, mActionView_Title.getText().toString(), mRecordType);
	}

	/**
	 * 初始化列表
	 */
	private void initRecycleView() {

		mUltimateRecyclerview.setHasFixedSize(false);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ActMoneyWeekActivity.this);
		mUltimateRecyclerview.setLayoutManager(linearLayoutManager);
		mUltimateRecyclerview.setEmptyView(R.layout.emptyview, UltimateRecyclerView.EMPTY_CLEAR_ALL);

		// The adapter holds mList itself, so later changes to the list only appear after
		// notifyDataSetChanged.
		mAdapter = new ActMoneyWeekAdapter(this, mList, mRecordType);
		mUltimateRecyclerview.setAdapter(mAdapter);
	}

	/**
	 * 获取活动周
	 */
	private void getActivityWeek() {
		// The result comes back through ActMoneyWeekResponse, whose callbacks update mList and the
		// PageHelper.
		FSNetTask.actMoneyWeek(TAG, mActType, mRecordType, new ActMoneyWeekResponse());
	}

	/**
	 * 活动周回调
	 */
	private class ActMoneyWeekResponse implements IFSResponse<ActivityMoneyWeekModel> {

		@Override
		public void onException(ActivityMoneyWeekModel response) {
			// Shows the message carried in the response, then puts the PageHelper into its error
			// state.
			ToastUtils.showLong(response.getMsg());
			mPageHelper.onLoadError();
		}

		@Override
		public void onSuccess(ActivityMoneyWeekModel response) {
			// Clearing first makes a repeated success replace the rows instead of appending to
			// them.
			mList.clear();

			//获取起始时间，并放到活动名称中
			String beginDate = response.getValue().getBeginDate();
			String endDate = response.getValue().getEndDate();
			// The title and the month list both come from the begin and end dates. The month list
			// has to be filled before getSortedList runs, because that method walks mMonthList.
			setTitleTime(beginDate, endDate);
			//获取每个月
			getAllMonth(beginDate, endDate);

			//获取挥金活动
			List<ActivityMoneyWeekModel.ValueEntity.ListEntity> list = response.getValue().getList();

			//按周排列
			List<ActivityMoneyWeekModel.ValueEntity.ListEntity> sortedList = getSortedList(list);

			mList.addAll(sortedList);
			// The adapter is notified only after the sorted rows are in place, and then the
			// loading state ends.
			mAdapter.notifyDataSetChanged();
			mPageHelper.onLoadComplete();


		}


		@Override
		public void onNetWorkError() {
			// Network and server failures differ only in the toast text; both end in the
			// PageHelper error state.
			ToastUtils.showLong(R.string.network_not_available);
			mPageHelper.onLoadError();
		}

		@Override
		public void onServerError() {
			ToastUtils.showLong(R.string.server_error);
			mPageHelper.onLoadError();
		}
	}


	/**
	 * 排序
	 *
	 * @param list
	 * @return
	 */
	private List<ActivityMoneyWeekModel.ValueEntity.ListEntity> getSortedList(List<ActivityMoneyWeekModel.ValueEntity.ListEntity> list) {
		// The result has five rows per month, in mMonthList order: a header row, then weeks 1 to
		// 4.
		List<ActivityMoneyWeekModel.ValueEntity.ListEntity> sortedList = new ArrayList<>();
		int length = list.size();
		// Entries are keyed as date_number, so an entry is used only when its date equals a
		// month's yyyy-MM compare string and its number is 1 to 4. With duplicate keys the later
		// entry wins. Entries outside those months or weeks are left out.
		Map<String, ActivityMoneyWeekModel.ValueEntity.ListEntity> map = new HashMap<>();
		for (int i = 0; i < length; i++) {
			ActivityMoneyWeekModel.ValueEntity.ListEntity listEntity = list.get(i);
			//只可以放两个参数的组合字符串，他们之间使用下划线分割
			map.put(listEntity.getDate() + "_" + listEntity.getNumber(), listEntity);
		}

		int monthLength = mMonthList.size();
		for (int i = 0; i < monthLength; i++) {
			CompareTime month = mMonthList.get(i);
			//初始化月的实体，加入到sortedlist中
			ActivityMoneyWeekModel.ValueEntity.ListEntity monthListEntity = new ActivityMoneyWeekModel.ValueEntity.ListEntity();
			// Header rows carry number -1 for the first month and -2 for later months, values no
			// week row uses, and their date is the display text of the month.
			if (i==0){
				monthListEntity.setNumber("-1");
			}else {
				monthListEntity.setNumber("-2");
			}

			monthListEntity.setDate(month.getFnTime());
			sortedList.add(monthListEntity);

			for (int j = 0; j < 4; j++) {
				//遍历获取每个月的第J周，判断集合中是否存在，如果存在从集合中添加，如果不存在，创建新的实体类并指定金额为零
				String key = month.getCompareTime() + "_" + (j + 1);
				if (map.containsKey(key)) {
					//key 存在
					sortedList.add(map.get(key));
				} else {
					//不存在
					ActivityMoneyWeekModel.ValueEntity.ListEntity listEntity = new ActivityMoneyWeekModel.ValueEntity.ListEntity();
					// A week with no entry gets a zero amount, so every month shows four week
					// rows.
					listEntity.setAmount("0.00");
					listEntity.setNumber(String.valueOf(j + 1));
					listEntity.setDate(month.compareTime);

					sortedList.add(listEntity);
				}
			}
		}

		return sortedList;
	}

	private void getAllMonth(String beginDate, String endDate) {
		//拆分，用 - 分割，获取 年 与 月
		String[] begin = beginDate.split("-");
		String[] end = endDate.split("-");
		int beginYear = Integer.parseInt(begin[0]);
		int endYear = Integer.parseInt(end[0]);
		int beginMonth = Integer.parseInt(begin[1]);
		int endMonth = Integer.parseInt(end[1]);
		int maxMonth = 0;
		// With begin month 11 and end month 2 of the next year, maxMonth = 2 + 12*1 - 11 = 3, so
		// four months are produced. Within one year it is just the month difference.
		if ((endYear - beginYear) > 0) {
			maxMonth = endMonth + 12 * (endYear - beginYear) - beginMonth;
		} else {
			maxMonth = endMonth - beginMonth;
		}

		for (int i = 0; i <= maxMonth; i++) {

			// Continuing that example, i = 2 gives fnMonth 13, which becomes month 1 of the
			// following year.
			int fnMonth = beginMonth + i;
			int fnYear = beginYear;
			// Months past 12 wrap into the following years.
			while (fnMonth > 12) {
				fnMonth -= 12;
				fnYear++;
			}
			//显示出来的月份
			String month = String.valueOf(fnYear) + "年" + String.valueOf(fnMonth) + "月";
			//需要比较的月份
			String compareMonth = String.valueOf(fnYear) + "-" + (fnMonth >= 10 ? String.valueOf(fnMonth) : ("0" + fnMonth));

			// The compare string zero-pads the month (month 3 of year Y gives Y-03) so it matches
			// the entry keys, while the display string is not padded.
			CompareTime compareTime = new CompareTime();
			compareTime.setFnTime(month);
			compareTime.setCompareTime(compareMonth);
			mMonthList.add(compareTime);
		}
	}

	private void setTitleTime(String beginDate, String endDate) {
		// Both dates are parsed as yyyy-MM-dd and only their months are shown. Begin month 3 and
		// end month 5 give 03月至05月, followed by the title suffix from the Intent.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		Date begin = null;
		try {
			begin = simpleDateFormat.parse(beginDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		Date end = null;
		try {
			end = simpleDateFormat.parse(endDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		simpleDateFormat = new SimpleDateFormat("MM月");


		setActionBarTitle(simpleDateFormat.format(begin) + "至" + simpleDateFormat.format(end) + mTitleSuffix);

	}

	/**
	 * These extra keys must match the ones init reads back.
	 */
	public static void startActivity(Context context, String actType, String actStatus, String title) {
		Intent intent = new Intent(context, ActMoneyWeekActivity.class);
		intent.putExtra("act_type", actType);
		intent.putExtra("act_record_status", actStatus);
		intent.putExtra("act_title", title);
		context.startActivity(intent);
	}

}
