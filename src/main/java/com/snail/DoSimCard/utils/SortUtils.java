package com.snail.DoSimCard.utils;

import com.snail.DoSimCard.bean.fsreponse.HomePageModel;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Orders the home page cells.
 */
public class SortUtils {

    /**
     * Sorts in place by ascending sort value; cells with the same value keep the server's order.
     * A null list is left alone.
     */
    public static void sort(List<HomePageModel.ListEntity> list) {
        if (list == null) {
            return;
        }
        Collections.sort(list, new Comparator<HomePageModel.ListEntity>() {
            @Override
            public int compare(HomePageModel.ListEntity a, HomePageModel.ListEntity b) {
                return a.getSort() < b.getSort() ? -1 : (a.getSort() == b.getSort() ? 0 : 1);
            }
        });
    }
}
