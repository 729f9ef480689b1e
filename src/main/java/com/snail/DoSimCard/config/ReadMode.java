/*
 * Lists three read modes, OTG, BT and NFC, whose ordinal() values follow this declaration order.
 */
package com.snail.DoSimCard.config;

public enum ReadMode {
    OTG, BT, NFC
}
