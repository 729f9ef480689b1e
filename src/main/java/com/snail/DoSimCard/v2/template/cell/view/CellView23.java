/*
 * Two-image cell view whose ImageView fields image0 and image1 are assigned by
 * CellView23_ViewBinding.
 */
package com.snail.DoSimCard.v2.template.cell.view;

import android.content.Context;
import android.widget.ImageView;

import butterknife.BindView;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.v2.template.cell.model.CellModel23;

public class CellView23 extends BaseImageCellView<CellModel23> {

    @BindView(R.id.image0)
    ImageView image0;
    @BindView(R.id.image1)
    ImageView image1;

    /**
     * Passes cell_view23 as the layout to the base constructor.
     */
    public CellView23(Context context) {
        super(context, R.layout.cell_view23);
    }

}
