package android.support.v4.app;

import android.os.Bundle;

/**
 * 保存状态时写入一个占位键值，规避 Support Library 保存 Fragment 状态时的问题。
 */
public class FixedSupportV4BugFragment extends Fragment {

    @Override
    public void onSaveInstanceState(Bundle outState) {
        String key = "WORKAROUND_FOR_BUG_19917_KEY";
        String value = "WORKAROUND_FOR_BUG_19917_VALUE";
        outState.putString(key, value);
        super.onSaveInstanceState(outState);
    }
}
