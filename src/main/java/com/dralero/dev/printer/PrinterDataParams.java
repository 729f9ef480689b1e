/*
 * Groups print layout options; only alignment is defined here.
 */
package com.dralero.dev.printer;

public class PrinterDataParams {

    public enum Align {
        left, center, right
    }
}
