package com.snail.DoSimCard.v2.template.cell.view;

import android.content.Context;
import android.widget.ImageView;

import butterknife.BindView;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.v2.template.cell.model.CellModel19;

/**
 * The cell_view19 layout must contain image0 to image2 as ImageViews, or binding these required
 * fields throws.
 */
public class CellView19 extends BaseImageCellView<CellModel19> {

    @BindView(R.id.image0)
    ImageView image0;
    @BindView(R.id.image1)
    ImageView image1;
    @BindView(R.id.image2)
    ImageView image2;

    public CellView19(Context context) {
        super(context, R.layout.cell_view19);
    }

}
