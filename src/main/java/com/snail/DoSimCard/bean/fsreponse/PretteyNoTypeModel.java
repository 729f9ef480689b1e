/*
 * Holds a feature-label list and a price-interval value in public fields, with no accessors and no
 * logic.
 */
package com.snail.DoSimCard.bean.fsreponse;

import java.util.List;

public class PretteyNoTypeModel extends DataModel{

    /**
     * priceInterval : [{"name":"千位靓号","endPrice":"200","startPrice":"20"},{"name":"千位靓号","endPrice":"200","startPrice":"2"}]
     * featureList : ["A8888至尊","A3333","A2222","A6666","AAA8888","AAA88"]
     */

    public ValueEntity value;

    public static class ValueEntity {
        public List<String> featureList;
        public String priceInterval;
    }
    /**
     * A price band with a name and start and end prices kept as strings, as in the priceInterval
     * sample.
     */
    public static class PriceRange {
        public String name;
        public String endPrice;
        public String startPrice;
    }
}
