/*
 * Extends DataModel with one value field typed as a single ListEntity from GameTuiGuangListModel,
 * so one entry travels with whatever DataModel adds.
 */
package com.snail.DoSimCard.bean;

import com.snail.DoSimCard.bean.fsreponse.DataModel;
import com.snail.DoSimCard.bean.fsreponse.GameTuiGuangListModel;

public class GameTuiguangDetailModel extends DataModel {
    private GameTuiGuangListModel.ValueEntity.ListEntity value;
    public void setValue(GameTuiGuangListModel.ValueEntity.ListEntity value) {
        this.value = value;
    }
    public GameTuiGuangListModel.ValueEntity.ListEntity getValue() {
        return value;
    }
}
