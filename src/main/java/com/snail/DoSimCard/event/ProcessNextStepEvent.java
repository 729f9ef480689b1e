/*
 * Carries the next module code and rule, as two final Strings.
 */
package com.snail.DoSimCard.event;

public class ProcessNextStepEvent {
    public final String mNextModuleCode;
    public final String mNextModuleRule;

    /**
     * Code goes first and rule second; both are Strings, so a swap compiles unnoticed.
     */
    public ProcessNextStepEvent(String nextModuleCode, String nextModuleRule) {
        this.mNextModuleCode = nextModuleCode;
        this.mNextModuleRule = nextModuleRule;
    }
}
