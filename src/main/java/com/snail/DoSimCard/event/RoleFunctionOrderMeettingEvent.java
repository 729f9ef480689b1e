/*
 * Adds no state to RoleFunctionEvent; it exists so code can tell this case apart by type.
 */
package com.snail.DoSimCard.event;

public class RoleFunctionOrderMeettingEvent extends RoleFunctionEvent{
    public RoleFunctionOrderMeettingEvent(int code){
        super(code);
    }
}
