/*
 * Adds no fields or methods, so it carries only what DataModel defines.
 */
package com.snail.DoSimCard.bean.fsreponse;

public class FeedBackModel extends DataModel {

}
