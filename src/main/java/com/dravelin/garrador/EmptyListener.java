/*
 * Marker type with no methods; GarraDorHelper accepts it but never stores it.
 */
package com.dravelin.garrador;

public interface EmptyListener
{
}
