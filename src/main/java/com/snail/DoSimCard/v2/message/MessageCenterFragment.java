/*
 * Message center screen that fills the two-tab base fragment from MessageCenterTab. The pager's
 * page count is MessageCenterTab.size(), and page N is a new fragment from entry N. The two titles
 * come from entries 0 and 1, so titles and pages follow the same enum order.
 */
package com.snail.DoSimCard.v2.message;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.v2.fragment.AbstractTwoTabFragment;

/**
 * 消息中心.
 */

public class MessageCenterFragment extends AbstractTwoTabFragment {

    private static class Adapter extends FragmentPagerAdapter {
        public Adapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // A fresh fragment is created each time the adapter asks for a page.
            return MessageCenterTab.of(position).newInstance();
        }

        @Override
        public int getCount() {
            return MessageCenterTab.size();
        }
    }

    public static MessageCenterFragment newInstance() {
        return new MessageCenterFragment();
    }


    @Override
    protected PagerAdapter getPagerAdapter() {
        // Uses the child fragment manager so the pages live inside this fragment's lifecycle.
        return new Adapter(getChildFragmentManager());
    }

    @Override
    protected String getTabOneTitle() {
        return getResources().getString(MessageCenterTab.of(0).text());
    }

    @Override
    protected String getTabTwoTitle() {
        return getResources().getString(MessageCenterTab.of(1).text());
    }

    @Override
    protected int getToolBarTitle() {
        return R.string.tab_title_msg_center;
    }
}
