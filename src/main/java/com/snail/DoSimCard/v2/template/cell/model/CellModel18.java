/*
 * Binds a cell model to CELL_TYPE_18. The constructor passes the data list, layout type and style
 * through to CellModel untouched and declares no fields.
 */
package com.snail.DoSimCard.v2.template.cell.model;

import android.support.annotation.NonNull;

import com.snail.DoSimCard.v2.template.cell.CellDataModel;
import com.snail.DoSimCard.v2.template.cell.CellModel;
import com.snail.DoSimCard.v2.template.cell.CellTypes;

import java.util.List;

public class CellModel18 extends CellModel {

    public CellModel18(List<CellDataModel> dataModels, String itemlayoutType, String itemStyle) {
        super(dataModels, itemlayoutType, itemStyle);
    }

    /**
     * Every instance reports this same non-null constant, whatever data or layout type it was
     * built with.
     */
    @NonNull
    @Override
    public CellTypes type() {
        return CellTypes.CELL_TYPE_18;
    }
}
