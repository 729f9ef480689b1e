/*
 * Supplies an image output decorator that stamps a diagonal text watermark onto a bitmap. The
 * no-argument constructor builds the mark from the client config text, falling back to a string
 * resource, with colour, size and target display dimensions taken from resources; decorate then
 * hands these to WaterMarkUtils.
 */
package com.snail.DoSimCard.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.snail.DoSimCard.DoSimCardApp;
import com.snail.DoSimCard.R;
import com.snail.DoSimCard.bean.WaterMark;
import com.snail.DoSimCard.bean.WaterMarkText;
import com.snail.DoSimCard.manager.ClientConfigManager;
import com.snail.DoSimCard.utils.image.OutputDecorate;

public class WaterMarkDecorate implements OutputDecorate
{
    private WaterMark mWaterMark;

    public WaterMarkDecorate()
    {
        this(produceWaterMarkText());
    }

    public WaterMarkDecorate(WaterMark waterMark)
    {
        mWaterMark = waterMark;
    }

    /**
     * Builds a single-row, single-column text mark; an empty configured text falls back to the
     * water_mark_text resource.
     */
    public static WaterMark produceWaterMarkText()
    {
        Context context = DoSimCardApp.getContext();
        Resources res = context.getResources();
        WaterMarkText wmt = new WaterMarkText();
        wmt.setRows(1);
        wmt.setColumns(1);
        String text = ClientConfigManager.getInstance().getPageShuiyin();
        if (TextUtils.isEmpty(text))
        {
            text = res.getString(R.string.water_mark_text);
        }
        wmt.setText(text);
        wmt.setTextColor(res.getColor(R.color.water_mark_text_color));
        wmt.setTextSize(res.getDimensionPixelSize(R.dimen.water_mark_text_size));
        wmt.setTargetWidth(res.getDimensionPixelSize(R.dimen.pick_image_view_width));
        wmt.setTargetHeight(res.getDimensionPixelSize(R.dimen.pick_image_view_height));
        return wmt;
    }

    @Override
    public Bitmap decorate(Bitmap bitmap)
    {
        // Other WaterMark kinds and a null mark leave the bitmap unchanged.
        if (mWaterMark != null && mWaterMark instanceof WaterMarkText) {
            WaterMarkText mark = (WaterMarkText) mWaterMark;

            // 沿对角线方向旋转水印
            double angle = Math.atan2(bitmap.getHeight(), bitmap.getWidth());
            // The negative diagonal angle tilts the text up from bottom-left to top-right, e.g.
            // 400x300 gives atan2 of 36.87 degrees, cast to -36.
            int degree = - (int) Math.toDegrees(angle);

            // watermarkBitmap recycles the incoming bitmap and returns a new one, so only the
            // return value may be used.
            bitmap = WaterMarkUtils.watermarkBitmap(bitmap,
                    mark.getTargetWidth(),
                    mark.getTargetHeight(),
                    mark.getText(),
                    mark.getTextSize(),
                    mark.getTextColor(),
                    mark.getRows(),
                    mark.getColumns(),
                    degree);
        }
        return bitmap;
    }
}
