/*
 * Report center menu with a game entry and a card entry. Each click checks a LoginUtils flag and
 * opens the matching statistics screen; otherwise it shows a short no-permission toast. Nothing is
 * loaded in advance, and the permission is checked anew on every click.
 */
package com.snail.DoSimCard.ui.activity.statistics;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.ui.activity.BaseActivity;
import com.snail.DoSimCard.ui.activity.game.GameStatisticsActivity;
import com.snail.DoSimCard.utils.LoginUtils;
import com.snail.DoSimCard.utils.ToastUtils;

/**
 * 母系统<br/>
 *
 * <ul>
 * <li>报表中心</li>
 * </ul>
 *
 */

public class DataCenterActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_center);
        initUI();
        initView();
    }

    @Override
    protected void initUI() {
        super.initUI();
    }

    private void initView() {
        // Both ids must exist in activity_data_center, otherwise setting the click listener throws
        // a NullPointerException.
        LinearLayout gameLayout = (LinearLayout) findViewById(R.id.game_layout);
        LinearLayout cardLayout = (LinearLayout) findViewById(R.id.card_layout);
        gameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 游戏报表
                if(LoginUtils.isGameDataStatistics()){
                    // Opened only when the login carries game statistics rights.
                    startActivity(GameStatisticsActivity.newIntent(DataCenterActivity.this));
                }else{
                    ToastUtils.showShort(R.string.str_func_authority);
                }

            }
        });
        cardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 套卡报表
                // 判断系统是否为套卡
                if(LoginUtils.isBssNoRequired()){
                    // Opened only when isBssNoRequired is true for the current login.
                    startActivity(CardStatisticsActivity.newIntent(DataCenterActivity.this));
                }else{
                    // The same no-permission message as the game entry.
                    ToastUtils.showShort(R.string.str_func_authority);
                }

            }
        });
    }

}
