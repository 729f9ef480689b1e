/*
 * Holds three public string fields in a public value, with no accessors.
 */
package com.snail.DoSimCard.bean.fsreponse;

public class TransferModuleModel extends DataModel {
    public ValueEntity value;

    public static class ValueEntity {
        public String obj;
        public String nextModulConfig;
        public String nextModulName;
    }

}
