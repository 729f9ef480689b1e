// Stand-in for the card-reader SDK's SIM card model (vendor jar, not served): the fields the app
// reads, filled by the sunrise.* stand-in readers from /stubs/sim.properties.
package com.renletro.icardreader.model;

public class IDReadCardInfo {
    /** "0" or "1" for a SIM card the reader recognises. */
    public String CARDTYPE;
    public String ICCID;
}
