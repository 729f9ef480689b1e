/*
 * Carries an int code meant to be REMOVE (1) or ADD (2); subclasses reuse it.
 */
package com.snail.DoSimCard.event;

public class RoleFunctionEvent {
    public static final int REMOVE = 1;
    public static final int ADD = 2;

    protected int code;
    /**
     * Accepts any int, not only REMOVE or ADD, since it performs no check.
     */
    public RoleFunctionEvent(int code){
        this.code = code;
    }

    public int getCode(){
        return code;
    }
}
