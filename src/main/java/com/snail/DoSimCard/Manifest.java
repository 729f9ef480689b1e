/*
 * Exposes one custom permission name as a compile-time String constant.
 */
package com.snail.DoSimCard;

public final class Manifest {
  public static final class permission {

    public static final java.lang.String DoSimCard = "getui.permission.GetuiService.com.snail.DoSimCard";
  }
}
