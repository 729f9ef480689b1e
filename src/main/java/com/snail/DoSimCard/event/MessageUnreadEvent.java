package com.snail.DoSimCard.event;

/**
 * Carries unread message and notice counts and formats their total for a badge.
 */
public class MessageUnreadEvent {

    private int msg;
    private int notice;

    public MessageUnreadEvent(int msg, int notice) {
        this.msg = msg;
        this.notice = notice;
    }

    public int getMsg() {
        return msg;
    }

    public void setMsg(int msg) {
        this.msg = msg;
    }

    public int getNotice() {
        return notice;
    }

    public void setNotice(int notice) {
        this.notice = notice;
    }
    /**
     * Adds msg and notice, then returns "" when the total is 0 or less, the digits when it is 1 to
     * 99, and "99+" above that. For example, 60 + 45 = 105 gives "99+", while 0 + 0 gives "". A
     * null argument throws NullPointerException.
     */
    public static final String getFormatUnread(MessageUnreadEvent messageUnreadEvent){
        int unRead = messageUnreadEvent.getMsg()+messageUnreadEvent.getNotice();
        return unRead>0?unRead>99?"99+":String.valueOf(unRead):"";
    }
}
