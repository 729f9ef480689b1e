package com.snail.DoSimCard.v2.template.cell.view;

import android.content.Context;
import android.widget.ImageView;

import butterknife.BindView;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.v2.template.cell.model.CellModel22;

/**
 * The cell_view22 layout must contain image0 to image2 as ImageViews, or binding these required
 * fields throws.
 */
public class CellView22 extends BaseImageCellView<CellModel22> {

    @BindView(R.id.image0)
    ImageView image0;
    @BindView(R.id.image1)
    ImageView image1;
    @BindView(R.id.image2)
    ImageView image2;

    public CellView22(Context context) {
        super(context, R.layout.cell_view22);
    }

}
