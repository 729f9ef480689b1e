/*
 * Entry screen of the game module: it lays out activity_game and, only on first creation with no
 * saved state, adds a new GameFragment to layout_game, so a recreated activity keeps the restored
 * fragment instead of adding a second one. Back press goes through clickFinish from BaseActivity.
 */
package com.snail.DoSimCard.ui.activity.game;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.ui.activity.BaseActivity;
import com.snail.DoSimCard.ui.fragment.game.GameFragment;
import com.snail.DoSimCard.utils.FragmentUtils;

/**
 * 游戏模块入口画面
 */

public class GameActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        ButterKnife.bind(this);
        initUI();
        if (savedInstanceState == null) {
            FragmentUtils.addFragment(R.id.layout_game, getSupportFragmentManager(),
                    GameFragment.newInstance());
        }
    }

    @Override
    public void onBackPressed() {
        clickFinish();
    }

}
