/*
 * Declares a single no-argument refresh method for implementers to define.
 */
package com.snail.DoSimCard.v2.fragment;

public interface IMainFragmentV2 {

  void refresh();
}
