/*
 * Contract for a step that returns a decorated version of a bitmap.
 */
package com.snail.DoSimCard.utils.image;

import android.graphics.Bitmap;

public interface OutputDecorate {
    Bitmap decorate(Bitmap bitmap);
}
