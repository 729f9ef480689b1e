/*
 * Turns Chinese province, city and area names into display strings by cutting administrative
 * suffixes off their ends. The getShort* helpers each run a fixed chain of endsWith checks, and
 * every check sees the text left by the checks before it. The get*Place methods pick one helper
 * for each part and then join the parts. When one part is empty they return the other alone, and
 * when both shorten to the same text they return one copy. The last method splits a
 * comma-separated field instead.
 */
package com.snail.DoSimCard.utils;

import android.text.TextUtils;

public class PlaceUtils {

    /**
     * Builds "province (cityarea)" and leaves any empty part out. For example ("广东", "深圳", "深圳")
     * gives "广东 (深圳)" because the area equals the city, and ("", "深圳", "") gives " (深圳)" with a
     * leading space. The result is null only when all three are empty.
     */
    public static String getPhonePlace(String province, String city, String area) {
        boolean provinceFlag = TextUtils.isEmpty(province);
        boolean cityFlag = TextUtils.isEmpty(city);
        boolean areaFlag = TextUtils.isEmpty(area);
        if (provinceFlag && cityFlag && areaFlag) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        // area.equals(city) is only reached for a non-empty area, so a null city makes it false
        // and the area is kept.
        sb.append(provinceFlag ? "" : province).append(" (")
                .append(cityFlag ? "" : city).append(areaFlag
                ? "" : (area.equals(city) ? "" : area)).append(")");
        return sb.toString();
    }

    /**
     * When one part is empty the other is returned unshortened, so a lone "深圳市" keeps its suffix.
     * Only when both are present are they trimmed with the simple helpers: ("北京市", "北京市") becomes
     * "北京", and ("广东省", "深圳市") becomes "广东深圳".
     */
    public static String getPlace(String province, String city) {
        if (TextUtils.isEmpty(province)) {
            return city;
        } else {
            if (TextUtils.isEmpty(city)) {
                return province;
            } else {
                city = getShortCitySimplely(city);
                province = getShortProvinceSimplely(province);
                if (province.equals(city)) {
                    return city;
                } else {
                    return province + city;
                }
            }
        }
    }

    /**
     * Shortens both parts before the empty checks. A part that was nothing but a suffix, such as
     * "市", becomes "" and the other part is returned alone. Null parts pass through the helpers as
     * null.
     */
    public static String getShortPlace(String province, String city) {
        province = getShortProvince(province);
        city = getShortCity(city);
        if (TextUtils.isEmpty(province)) {
            return city;
        } else {
            if (TextUtils.isEmpty(city)) {
                return province;
            } else {
                if (province.equals(city)) {
                    return city;
                } else {
                    return province + city;
                }
            }
        }

    }

    /**
     * Same flow as getShortPlace, but the city uses the short suffix list. "延边朝鲜族自治州" therefore
     * keeps 朝鲜族 and becomes "延边朝鲜族".
     */
    public static String getShortPlaceSimply(String province, String city) {
        province = getShortProvince(province);
        city = getShortCitySimplely(city);
        if (TextUtils.isEmpty(province)) {
            return city;
        } else {
            if (TextUtils.isEmpty(city)) {
                return province;
            } else {
                if (province.equals(city)) {
                    return city;
                } else {
                    return province + city;
                }
            }
        }
    }

    /**
     * Two suffixes can go in one call because each check tests the text already trimmed. "广西壮族自治区"
     * loses 自治区 to give "广西壮族", then 壮族 to give "广西". "新疆维吾尔自治区" goes to "新疆维吾尔" and then "新疆".
     * Null or empty input is returned as is, and the result is logged.
     */
    public static String getShortProvince(String province) {
        if (!TextUtils.isEmpty(province)) {
            if (province.endsWith("市")) {
                province = province.substring(0, province.length() - 1);
            }
            if (province.endsWith("省")) {
                province = province.substring(0, province.length() - 1);
            }
            if (province.endsWith("自治区")) {
                province = province.substring(0, province.length() - 3);
            }
            // This check comes before the 行政区 check. "香港特别行政区" loses all five characters here, and
            // the later 行政区 check no longer matches.
            if (province.endsWith("特别行政区")) {
                province = province.substring(0, province.length() - 5);
            }
            if (province.endsWith("行政区")) {
                province = province.substring(0, province.length() - 3);
            }
            if (province.endsWith("回族")) {
                province = province.substring(0, province.length() - 2);
            }
            if (province.endsWith("壮族")) {
                province = province.substring(0, province.length() - 2);
            }
            if (province.endsWith("维吾尔族")) {
                province = province.substring(0, province.length() - 4);
            }
            if (province.endsWith("维吾尔")) {
                province = province.substring(0, province.length() - 3);
            }
        }
        Logger.i("TAG111", "province = " + province);
        return province;
    }

    /**
     * A check only catches a suffix that is at the end by the time it runs. "延边朝鲜族自治州" loses 自治州
     * early and 朝鲜族 further down, giving "延边". "德宏傣族景颇族自治州" becomes "德宏傣族景颇族" and passes the 傣族
     * check untouched, because it ends in 景颇族. The 傣族景颇族 check then cuts it to "德宏".
     */
    public static String getShortCity(String city) {
        if (!TextUtils.isEmpty(city)) {
            if (city.endsWith("市")) {
                city = city.substring(0, city.length() - 1);
            }
            if (city.endsWith("自治县")) {
                city = city.substring(0, city.length() - 3);
            }
            if (city.endsWith("盟")) {
                city = city.substring(0, city.length() - 1);
            }
            if (city.endsWith("地区")) {
                city = city.substring(0, city.length() - 2);
            }
            if (city.endsWith("自治州")) {
                city = city.substring(0, city.length() - 3);
            }
            if (city.endsWith("藏族羌族")) {
                city = city.substring(0, city.length() - 4);
            }
            if (city.endsWith("回族")) {
                city = city.substring(0, city.length() - 2);
            }
            if (city.endsWith("藏族")) {
                city = city.substring(0, city.length() - 2);
            }
            if (city.endsWith("彝族")) {
                city = city.substring(0, city.length() - 2);
            }
            if (city.endsWith("布依族苗族")) {
                city = city.substring(0, city.length() - 5);
            }
            if (city.endsWith("苗族侗族")) {
                city = city.substring(0, city.length() - 4);
            }
            if (city.endsWith("哈尼族彝族")) {
                city = city.substring(0, city.length() - 5);
            }
            if (city.endsWith("壮族苗族")) {
                city = city.substring(0, city.length() - 4);
            }
            if (city.endsWith("傣族")) {
                city = city.substring(0, city.length() - 2);
            }
            if (city.endsWith("傣族景颇族")) {
                city = city.substring(0, city.length() - 5);
            }
            if (city.endsWith("傈僳族")) {
                city = city.substring(0, city.length() - 3);
            }
            if (city.endsWith("蒙古族藏族")) {
                city = city.substring(0, city.length() - 3);
            }
            if (city.endsWith("博尔塔拉蒙古")) {
                city = city.substring(0, city.length() - 2);
            }
            if (city.endsWith("巴音郭楞蒙古")) {
                city = city.substring(0, city.length() - 2);
            }
            if (city.endsWith("柯尔克孜")) {
                city = city.substring(0, city.length() - 4);
            }
            if (city.endsWith("哈萨克")) {
                city = city.substring(0, city.length() - 3);
            }
            if (city.endsWith("朝鲜族")) {
                city = city.substring(0, city.length() - 3);
            }
            if (city.endsWith("土家族苗族")) {
                city = city.substring(0, city.length() - 5);
            }
            if (city.endsWith("蒙古族")) {
                city = city.substring(0, city.length() - 3);
            }
            if (city.endsWith("哈尼族")) {
                city = city.substring(0, city.length() - 3);
            }
            if (city.endsWith("黎族")) {
                city = city.substring(0, city.length() - 2);
            }
            if (city.endsWith("苗族")) {
                city = city.substring(0, city.length() - 2);
            }
            // Only the last two characters are cut, so "神农架林区" becomes "神农架".
            if (city.endsWith("神农架林区")) {
                city = city.substring(0, city.length() - 2);
            }
        }
        Logger.i("TAG111", "city = " + city);
        return city;
    }

    /**
     * Removes only 市, 自治县, 地区 and 自治州, in that order, without logging.
     */
    public static String getShortCitySimplely(String city) {
        if (!TextUtils.isEmpty(city)) {
            if (city.endsWith("市")) {
                city = city.substring(0, city.length() - 1);
            }
            if (city.endsWith("自治县")) {
                city = city.substring(0, city.length() - 3);
            }
            if (city.endsWith("地区")) {
                city = city.substring(0, city.length() - 2);
            }
            if (city.endsWith("自治州")) {
                city = city.substring(0, city.length() - 3);
            }
        }
        return city;
    }

    /**
     * Runs the same first five checks as getShortProvince, with no ethnic-name trims and no
     * logging, so "广西壮族自治区" ends as "广西壮族".
     */
    public static String getShortProvinceSimplely(String province) {
        if (!TextUtils.isEmpty(province)) {
            if (province.endsWith("市")) {
                province = province.substring(0, province.length() - 1);
            }
            if (province.endsWith("省")) {
                province = province.substring(0, province.length() - 1);
            }
            if (province.endsWith("自治区")) {
                province = province.substring(0, province.length() - 3);
            }
            if (province.endsWith("特别行政区")) {
                province = province.substring(0, province.length() - 5);
            }
            if (province.endsWith("行政区")) {
                province = province.substring(0, province.length() - 3);
            }
        }
        return province;
    }

    // 将逗号分隔的扩展字段拼接为地址
    public static String getPlaceForMarketOrderExtendField(String extendField) {
        String place = "";
        if (!TextUtils.isEmpty(extendField)) {
            // Three or more values give values[0] + values[1] + two spaces + values[2], and later
            // values are ignored. Exactly two values are joined with no space, and one value or
            // empty input gives "". split drops trailing empty strings, so "a,b," counts as two
            // values and gives "ab".
            String[] values = extendField.split(",");
            if (values.length >= 3) {
                place = values[0] + values[1] + "  " + values[2];
            } else if (values.length == 2) {
                place = values[0] + values[1];
            }
        }
        return place;
    }
}
