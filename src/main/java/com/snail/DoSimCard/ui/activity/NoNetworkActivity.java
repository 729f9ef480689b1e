/*
 * Screen shown while there is no network; it closes itself as soon as a check finds a connection.
 * The check runs on each resume, including the first one after onCreate, and again on each tap of
 * the refresh button. A failed check shows a long toast.
 */
package com.snail.DoSimCard.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.utils.NetworkUtils;
import com.snail.DoSimCard.utils.ToastUtils;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

public class NoNetworkActivity extends SwipeBackActivity{
	
	@BindView(R.id.refresh)
    Button refresh;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nonetwork_main);
		ButterKnife.bind(this);
        // ButterKnife.bind must run before this line, since it is what assigns the refresh field.
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                check();
            }
        });
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		check();
	}

    private void check(){
        if (NetworkUtils.isNetworkAvailableNoTip(this)) {
            finish();
        }else{
            ToastUtils.showLong(R.string.url_fail);
        }
    }

}
