/*
 * Base fragment class that inherits everything from FixedSupportV4BugFragment and adds nothing.
 */
package com.snail.DoSimCard.v2.fragment;

import android.support.v4.app.FixedSupportV4BugFragment;

public class BaseFragmentV2 extends FixedSupportV4BugFragment {
}
