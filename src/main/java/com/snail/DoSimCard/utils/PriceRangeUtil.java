/*
 * Maps a price-range code string to a {start, end} pair of price strings, where "" marks an open
 * bound. "0" gives no bounds, "4" gives {"2000", ""}, and other numbers give null.
 */
package com.snail.DoSimCard.utils;

/**
 * 价格区间工具类
 */
public class PriceRangeUtil {

    public static String[] getStartAndEndPrice(String priceRange) {
        String[] priceFlag;
        // Integer.valueOf throws NumberFormatException for null or non-numeric input.
        switch (Integer.valueOf(priceRange)) {
            case 0:
                priceFlag = new String[]{"", ""};
                break;

            case 1:
                priceFlag = new String[]{"0", "500"};
                break;

            case 2:
                priceFlag = new String[]{"500", "1000"};
                break;

            case 3:
                priceFlag = new String[]{"1000", "2000"};
                break;

            case 4:
                priceFlag = new String[]{"2000", ""};
                break;

            default:
                priceFlag = null;
                break;
        }
        return priceFlag;
    }
}
