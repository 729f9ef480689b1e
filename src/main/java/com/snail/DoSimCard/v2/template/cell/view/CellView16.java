/*
 * Single-image cell: image0 becomes key 0 in the base class's map, so only the first item is shown
 * and clickable while any extra items are ignored.
 */
package com.snail.DoSimCard.v2.template.cell.view;

import android.content.Context;
import android.widget.ImageView;

import butterknife.BindView;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.v2.template.cell.model.CellModel16;

public class CellView16 extends BaseImageCellView<CellModel16>{
    
    @BindView(R.id.image0)
    ImageView image0;
    
    public CellView16(Context context) {
        super(context, R.layout.cell_view16);
    }
}
