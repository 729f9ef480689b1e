/*
 * Empty package-private implementation, created once by GarraDorHelper's static initializer.
 */
package com.dravelin.garrador;

final class EmptyListenerImpl implements EmptyListener {
}
