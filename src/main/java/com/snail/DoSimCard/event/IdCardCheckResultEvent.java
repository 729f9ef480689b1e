/*
 * Extends ActionCodeEvent with an ID card check outcome: a parsed DataModel, the IDDevice read and
 * a success flag. Only the action code is set at construction; the rest are set afterwards through
 * setters.
 */
package com.snail.DoSimCard.event;

import com.snail.DoSimCard.bean.fsreponse.DataModel;
import com.snail.DoSimCard.ui.activity.devicemvp.IDDevice;

public class IdCardCheckResultEvent extends ActionCodeEvent{

    /**
     * Hands actionCode to the superclass. Until the setters run, entity and idDevice are null and
     * success is false.
     */
    public IdCardCheckResultEvent(long actionCode) {
        super(actionCode);
    }

    private DataModel entity;//一卡通结果解析

    private IDDevice idDevice;//读取的结果

    private boolean success;

    public DataModel getEntity() {
        return entity;
    }

    public void setEntity(DataModel entity) {
        this.entity = entity;
    }

    public IDDevice getIdDevice() {
        return idDevice;
    }

    public void setIdDevice(IDDevice idDevice) {
        this.idDevice = idDevice;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
