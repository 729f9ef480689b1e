/*
 * Holds the next-step response: value gives the next module name and its config as text, with obj
 * left as an untyped Object.
 */
package com.snail.DoSimCard.bean.fsreponse;

/**
 * title: 自助办卡 进入下一步
 */

public class DoCardNextStepModel extends DataModel {

    /**
     * value : {"obj":{},"nextModulName":"流程结束","nextModulConfig":""}
     */

    public ValueEntity value;

    public static class ValueEntity {
        public Object obj;
        public String nextModulName;
        public String nextModulConfig;
    }
}
