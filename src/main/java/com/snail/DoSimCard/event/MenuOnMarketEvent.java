/*
 * Holds one public boolean market flag.
 */
package com.snail.DoSimCard.event;

/**
 * 市场调查的消息
 */
public class MenuOnMarketEvent {
    public boolean isMarket;

    public MenuOnMarketEvent(boolean isMarket) {
        this.isMarket = isMarket;
    }
}
