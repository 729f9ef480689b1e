package com.snail.DoSimCard.v2.template.cell;

/**
 * Empty abstract supertype of CellModel; it declares no members or state.
 */
public abstract class BaseCellModel {

}
