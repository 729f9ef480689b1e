/*
 * Shows menu entries as a vertical stack of four-cell rows and fills them from a list of
 * CellDataModel. setData rebuilds the rows only when the entry count changes, then rewrites the
 * title, icon and click handler of every kept Menu. The menus list holds the visible cells in the
 * same order as the models, so index i in one matches index i in the other. Clicks go to the
 * single OnItemClick set through setItemClickListener.
 */
package com.snail.DoSimCard.v2.template.view.menu;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.v2.template.cell.CellDataModel;

import java.util.ArrayList;
import java.util.List;

public class MenusContainer extends LinearLayout {
    public interface OnItemClick { void onClick(CellDataModel model); }

    /**
     * Created in init and used to inflate each row.
     */
    LayoutInflater inflater;
    /**
     * Copy of the last list whose size triggered a rebuild, used only to decide how many rows to
     * build.
     */
    List<CellDataModel> models = new ArrayList<>();
    List<Menu> menus = new ArrayList<>();
    private OnItemClick onItemClickListener;


    public MenusContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public MenusContainer(Context context) {
        this(context, null);
    }

    public MenusContainer(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public void setItemClickListener(OnItemClick listener) {
        this.onItemClickListener = listener;
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        this.inflater = LayoutInflater.from(getContext());
    }

    /**
     * A list of the same size reuses the current rows. For example, 8 new models after 8 old ones
     * only refresh texts, icons and handlers, and an empty list after an empty one inflates
     * nothing.
     */
    public void setData(List<CellDataModel> models) {
        if (this.models.size() != models.size()) {
            this.models.clear();
            this.models.addAll(models);
            inflateViews();
        }
        refreshViewWithData(models);
    }

    private void refreshViewWithData(List<CellDataModel> models) {
        for (int i = 0; i < this.menus.size(); i++) {
            Menu menu = this.menus.get(i);
            final CellDataModel model = models.get(i);
            menu.setTitle(model.title);
            menu.setIcon(model.imageUrl);
            // The listener field is read when the click happens, so a listener set after setData
            // still receives clicks.
            menu.setOnClickListener(v -> {
                if (onItemClickListener != null)
                    onItemClickListener.onClick(model);
            });
        }
    }


    /**
     * Example: 10 models give a rowCount of 2 and a spilthItemCount of 2. Three rows (12 cells)
     * are inflated, then the last 2 cells are hidden, which leaves 10 cells in menus to match the
     * 10 models.
     */
    private void inflateViews() {
        int itemCountPerRow = 4;

        menus.clear();
        removeAllViews();

        int rowCount = models.size() / itemCountPerRow;

        int spilthItemCount = models.size() % itemCountPerRow;

        for (int i = 0; i< rowCount; i++)
            inflateAndFindViews();

         if (spilthItemCount > 0) {
             // the last row is only partly filled, hide its unused cells
             inflateAndFindViews();
             hideSpilthItem(itemCountPerRow - spilthItemCount);
         }
    }

    /**
     * Takes the cells off the end of menus, which are the highest-numbered cells of the last row
     * added, so the remaining indexes still line up with the models.
     */
    private void hideSpilthItem(int hiddenCount) {
        for (int i = 0; i< hiddenCount; i++) {
            int lastIndex = menus.size() - 1;
            View v = menus.get(lastIndex);
            v.setVisibility(View.GONE);
            menus.remove(lastIndex);
        }
    }

    private View inflateAndFindViews() {
        // attachToRoot is false so that the row is attached only once, by the addView call below.
        View itemView = inflater.inflate(R.layout.cell_menus_one_row, this, false);
        Menu menu0 = (Menu) itemView.findViewById(R.id.menu0);
        Menu menu1 = (Menu) itemView.findViewById(R.id.menu1);
        Menu menu2 = (Menu) itemView.findViewById(R.id.menu2);
        Menu menu3 = (Menu) itemView.findViewById(R.id.menu3);
        menus.add(menu0);
        menus.add(menu1);
        menus.add(menu2);
        menus.add(menu3);
        addView(itemView);
        return itemView;
    }
}
