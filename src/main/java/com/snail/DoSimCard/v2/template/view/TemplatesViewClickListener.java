/*
 * Receives the data model of a clicked cell.
 */
package com.snail.DoSimCard.v2.template.view;

import com.snail.DoSimCard.v2.template.cell.CellDataModel;

public interface TemplatesViewClickListener {
    void onClick(CellDataModel dataModel);
}
