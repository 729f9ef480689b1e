/*
 * Menu cell: each setCellMode hands all items to the bound MenusContainer and installs an item
 * listener that forwards the clicked item to the cell callback, skipping the call when no callback
 * is set.
 */
package com.snail.DoSimCard.v2.template.cell.view;

import android.content.Context;
import android.support.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.v2.template.cell.model.CellModel15;
import com.snail.DoSimCard.v2.template.view.DefaultHomeCellView;
import com.snail.DoSimCard.v2.template.view.menu.MenusContainer;

/**
 * 菜单
 */
public class CellView15 extends DefaultHomeCellView<CellModel15> {
    
    @BindView(R.id.menus)
    MenusContainer menusContainer;
    
    public CellView15(Context context) {
        super(context, R.layout.cell_view15);
        ButterKnife.bind(this);
    }
    
    @Override
    public void setCellMode(@NonNull CellModel15 cellMode) {
        super.setCellMode(cellMode);
        // Data and listener are both set again on every model change, data first.
        menusContainer.setData(cellMode.items());
        menusContainer.setItemClickListener(cellData -> {
            if(callback!=null){
                callback.onClick(cellData);
            }
        });
    }
}
