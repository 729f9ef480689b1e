/*
 * Callbacks for ICCID reads and SIM writes, each reporting success or failure.
 */
package com.snail.DoSimCard.DeviceManager.base;

public interface IWriteSimResult {
    void readSimICCIDFailure(Object msg);

    void readSimICCIDSucess(String iccid);

    void writeSimFailure();

    void writeSimSucess();
}
