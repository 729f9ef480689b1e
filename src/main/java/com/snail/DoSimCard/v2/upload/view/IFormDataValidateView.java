/*
 * Common check for upload form parts: isValidate is true once that part's input is complete.
 */
package com.snail.DoSimCard.v2.upload.view;

public interface IFormDataValidateView {
    boolean isValidate();
}
