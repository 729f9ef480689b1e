/*
 * Two-image cell: image0 and image1 become keys 0 and 1 in the base class's reflected map, so the
 * first two items fill them in order and any extra items are ignored.
 */
package com.snail.DoSimCard.v2.template.cell.view;

import android.content.Context;
import android.widget.ImageView;

import butterknife.BindView;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.v2.template.cell.model.CellModel14;

public class CellView14 extends BaseImageCellView<CellModel14> {
    
    @BindView(R.id.image0)
    ImageView image0;
    
    @BindView(R.id.image1)
    ImageView image1;
    
    public CellView14(Context context) {
        super(context,R.layout.cell_view14);
    }
}
