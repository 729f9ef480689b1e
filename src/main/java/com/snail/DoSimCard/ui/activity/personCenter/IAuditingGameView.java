/*
 * Callbacks a presenter uses to hand the screen its list, request a redraw or report an error.
 */
package com.snail.DoSimCard.ui.activity.personCenter;

import java.util.List;

public interface IAuditingGameView {

    void setAdapter(List<String> mList);

    void notifyDataChanged();

    void showError();

}
