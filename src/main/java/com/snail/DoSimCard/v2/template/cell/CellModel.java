/*
 * Abstract base for a cell holding a read-only item list, a title and a top margin kept as text
 * and parsed only when getMarginTop runs; each subclass reports its CellTypes value.
 */
package com.snail.DoSimCard.v2.template.cell;

import android.support.annotation.NonNull;

import com.rennetro.android.hybrid.log.LogUtils;

import java.util.Collections;
import java.util.List;

public abstract class CellModel extends BaseCellModel {
    private final List<CellDataModel> items;
    private final String title;
    private String marginTop;

    public CellModel(List<CellDataModel> items, String title, String marginTop) {
        // Read-only view: items cannot be changed through it, though later edits to the passed
        // list still show; a null list throws NullPointerException.
        this.items = Collections.unmodifiableList(items);
        this.title = title;
        this.marginTop = marginTop;
    }

    @NonNull
    abstract public CellTypes type();

    public String title() {
        return title;
    }

    public List<CellDataModel> items() {
        return items;
    }

    public int getMarginTop() {
        int margin = 0;
        try {
            // For "16" this returns 16; null, empty or non-numeric text such as "16dp" is logged
            // and gives 0.
            margin = Integer.valueOf(marginTop);
        } catch (Exception e) {
            LogUtils.w(e);
        }
        return margin;
    }
}
