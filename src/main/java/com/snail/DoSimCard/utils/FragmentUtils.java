/*
 * Wraps support-library fragment transactions for adding, replacing and show/hide switching, and
 * tags each fragment with its class's simple name. The add and replace pairs push the change onto
 * the back stack by default. Replace and switch use the same four slide animations, but replace
 * leaves them off while the back stack is empty. The shorter switchFragment asks
 * getVisibleFragment which fragment to hide. Switching then reuses an existing fragment of the
 * requested class rather than adding a second one.
 */
package com.snail.DoSimCard.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.snail.DoSimCard.R;

import java.util.List;

public class FragmentUtils {

    private static final String TAG = "fragment_utils";

    private FragmentUtils() {

    }

    /**
     * Defaults to adding the transaction to the back stack, so Back removes the added fragment
     * again.
     */
    public static Fragment addFragment(int containerId, FragmentManager fragmentManager, Fragment fragment){
        return addFragment(containerId, fragmentManager, fragment, true);
    }

    public static Fragment addFragment(int containerId, FragmentManager fragmentManager, Fragment fragment,
                                       boolean needAddBackStack){
        // Because the tag is the simple class name, two instances of one class added to the
        // manager share a tag.
        String tag = fragment.getClass().getSimpleName();
        Logger.d(TAG, tag);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(containerId, fragment, tag);
        if (needAddBackStack){
            fragmentTransaction.addToBackStack(null);
        }
        // Uses plain commit, which throws IllegalStateException if the host state has already been
        // saved, unlike the commitAllowingStateLoss used by replace.
        fragmentTransaction.commit();
        return fragment;
    }

    public static Fragment replaceFragment(int containerId, FragmentManager fragmentManager, Fragment fragment){
        return replaceFragment(containerId, fragmentManager, fragment, true);
    }

    public static Fragment replaceFragment(int containerId, FragmentManager fragmentManager, Fragment fragment,
                                           boolean needAddBackStack){
        String tag = fragment.getClass().getSimpleName();
        Logger.d(TAG, tag);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // With an empty back stack the replacement appears without sliding. Replacements made with
        // needAddBackStack false keep the count at 0, so those never animate either.
        if (!isFirstFragment(fragmentManager)){
            fragmentTransaction.setCustomAnimations(
                    R.anim.slide_right_in,
                    R.anim.slide_left_out,
                    R.anim.slide_left_in, R.anim.slide_right_out);
        }
        fragmentTransaction.replace(containerId, fragment, tag);
        if (needAddBackStack){
            fragmentTransaction.addToBackStack(null);
        }
        // commitAllowingStateLoss does not throw after state is saved, but such a change may be
        // lost when the host is restored.
        fragmentTransaction.commitAllowingStateLoss();
        return fragment;
    }

    /**
     * Treats "no back stack entries" as "first fragment". Fragments added without a back stack
     * entry do not count.
     */
    private static boolean isFirstFragment(FragmentManager fragmentManager) {
        return fragmentManager.getBackStackEntryCount() == 0;
    }


    /**
     * Hides hideFragment (when non-null) and shows a fragment of newFragment's class, returning
     * whichever instance is actually shown. Callers must use the return value, because newFragment
     * is dropped when an instance already exists.
     */
    public static Fragment switchFragment(int containerId, FragmentManager fragmentManager, Fragment hideFragment,
                                          Fragment newFragment, boolean needAddBackStack){
        String tag = newFragment.getClass().getSimpleName();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out,
                R.anim.slide_left_in, R.anim.slide_right_out);
        List<Fragment> fragments = fragmentManager.getFragments();
        // getFragments may be null or hold null slots, so both cases are skipped before searching.
        if (!(fragments == null || fragments.isEmpty())) {
            for (Fragment hideTmpFragment : fragments) {
                // Matches on exact class only. hideFragment itself is excluded, so switching to
                // the class already shown falls through and adds a new instance.
                if ((hideTmpFragment != null) && (hideTmpFragment != hideFragment)
                        && hideTmpFragment.getClass().equals(newFragment.getClass())) {
                    if (hideFragment != null) {
                        fragmentTransaction.hide(hideFragment);
                    }
                    fragmentTransaction.show(hideTmpFragment);
                    if (needAddBackStack) {
                        fragmentTransaction.addToBackStack(null);
                    }
                    // The reuse path commits with plain commit, while the add path below uses
                    // commitAllowingStateLoss.
                    fragmentTransaction.commit();
                    return hideTmpFragment;
                }
            }
        }
        if (hideFragment != null) {
            fragmentTransaction.hide(hideFragment);
        }
        // No existing instance was found, so newFragment is added to the container under its class
        // tag and shown.
        fragmentTransaction.add(containerId, newFragment, tag).show(newFragment);
        if (needAddBackStack){
            fragmentTransaction.addToBackStack(null);
        }
        fragmentTransaction.commitAllowingStateLoss();
        return newFragment;
    }

    /**
     * Hides whatever getVisibleFragment finds first. When nothing is visible, hideFragment is null
     * and nothing is hidden.
     */
    public static Fragment switchFragment(int containerId, FragmentManager fragmentManager,
                                          Fragment newFragment, boolean needAddBackStack){
        Fragment fragment = getVisibleFragment(fragmentManager);
        return switchFragment(containerId, fragmentManager, fragment, newFragment, needAddBackStack);
    }

    /**
     * Returns the first non-null fragment in the manager's list order that reports isVisible, or
     * null when none does.
     */
    public static Fragment getVisibleFragment(FragmentManager fragmentManager) {
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments != null && !fragments.isEmpty()){
            for (Fragment fragment : fragments){
                if (fragment != null && fragment.isVisible()){
                    return fragment;
                }
            }
        }
        return null;
    }
}
