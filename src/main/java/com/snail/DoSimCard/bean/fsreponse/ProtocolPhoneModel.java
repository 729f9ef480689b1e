/*
 * Wraps a single ProtocolPhoneModels.DataEntity in data, sharing the entry type of the list
 * response.
 */
package com.snail.DoSimCard.bean.fsreponse;

public class ProtocolPhoneModel extends DataModel {

    public ProtocolPhoneModels.DataEntity data;
}
