package com.dralero.dev.printer;

/**
 * States the printer service reports; negative states are error ids.
 */
public class PrinterState {
    /** Idle again: the job is done. */
    public static final int NORMAL = 0;
}
