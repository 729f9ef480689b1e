/*
 * Contract for enums identified by a string key, which EnumKeyMap resolves.
 */
package com.snail.DoSimCard.v2.model;

public interface EnumKey {

    String key();
}
