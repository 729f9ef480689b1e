/*
 * Single callback, handed to the update dialogs, for starting an app update.
 */
package com.snail.DoSimCard.ui.appvcheck;

public interface IAppUpdate {
  /**
   * 开始App更新
   */
  void startUpdate();
}
