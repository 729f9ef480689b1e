/*
 * Contract for a view that shows one cell model, hands it back on request, and holds a click
 * listener that may be null.
 */
package com.snail.DoSimCard.v2.template.view;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.snail.DoSimCard.v2.template.cell.CellModel;

public interface CellView<T extends CellModel> {
    void setCellMode(@NonNull T model);

    @Nullable
    T getCellMode();

    void setCallback(@Nullable TemplatesViewClickListener callback);
}
