/*
 * Event holding an integer code and a server parameter string, both public and mutable.
 */
package com.snail.DoSimCard.v2.upload.event;

public class UploadFileEvent {
    public int code;
    public String serverParams;

    public UploadFileEvent(int code, String serverParams) {
        this.code = code;
        this.serverParams = serverParams;
    }
}
