/*
 * Empty marker event, posted when a photo is set or the agreement checkbox changes.
 */
package com.snail.DoSimCard.v2.upload.event;

public class VerifyUploadImageEvent {
}
