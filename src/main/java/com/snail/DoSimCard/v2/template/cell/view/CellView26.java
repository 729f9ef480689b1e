package com.snail.DoSimCard.v2.template.cell.view;

import android.content.Context;
import android.widget.ImageView;

import butterknife.BindView;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.v2.template.cell.model.CellModel26;

/**
 * The cell_view26 layout must contain image0 to image4 as ImageViews, or binding these required
 * fields throws.
 */
public class CellView26 extends BaseImageCellView<CellModel26> {

    @BindView(R.id.image0)
    ImageView image0;
    @BindView(R.id.image1)
    ImageView image1;
    @BindView(R.id.image2)
    ImageView image2;
    @BindView(R.id.image3)
    ImageView image3;
    @BindView(R.id.image4)
    ImageView image4;

    public CellView26(Context context) {
        super(context, R.layout.cell_view26);
    }

}
