package com.snail.DoSimCard.event;

/**
 * A push message that arrived: its id, type ("0" notice, "1" message) and title. Saved as JSON
 * under the preference "NewMessage" and read back on the next start, so it keeps plain getters
 * and setters.
 */
public class MessageEvent {
    /** 1 = a new message came in */
    private int flag;
    private String msg;
    private String id;
    private String type;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
