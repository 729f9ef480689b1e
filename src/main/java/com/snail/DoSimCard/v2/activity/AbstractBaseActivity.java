/*
 * Abstract base activity that adds nothing to SwipeBackActivity and inherits its swipe-back
 * behaviour.
 */
package com.snail.DoSimCard.v2.activity;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

public abstract class AbstractBaseActivity extends SwipeBackActivity {
}
