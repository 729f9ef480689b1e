/*
 * Displays a single red-packet result. The launcher passes a type, a name and an amount through
 * the Intent. initUI shows the name as the screen title, the amount in one text view and the type
 * in the other.
 */
package com.snail.DoSimCard.ui.activity.purse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.ui.activity.BaseActivity;

public class ActRedPacketActivity extends BaseActivity {

	@BindView(R.id.red_packet)
	TextView mTextView_RedPacket;
	@BindView(R.id.red_packet_name)
	TextView mTextView_RedPacket_Name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_red_packet);
		ButterKnife.bind(this);
		initUI();
	}

	@Override
	protected void initUI() {
		super.initUI();
		String type = getIntent().getStringExtra("act_type");
		String name = getIntent().getStringExtra("act_name");
		String money = getIntent().getStringExtra("money");
		setActionBarTitle(name);
		mTextView_RedPacket.setText(money);
		mTextView_RedPacket_Name.setText(type);
	}

	/**
	 * Writes the same three extra keys that initUI reads back.
	 */
	public static void startActivity(Context context, String type, String name, String money) {
		Intent intent = new Intent(context, ActRedPacketActivity.class);
		intent.putExtra("act_type", type);
		intent.putExtra("act_name", name);
		intent.putExtra("money", money);
		context.startActivity(intent);
	}

}
