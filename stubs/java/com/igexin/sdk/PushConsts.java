// Stand-in for the Getui push SDK (a vendor jar, not served): the keys and command codes of the broadcasts it sends
// to the app's push receiver.
package com.igexin.sdk;

public class PushConsts {
    /** Bundle key of the command code. */
    public static final String CMD_ACTION = "action";
    /** A pass-through message: extras "payload" (bytes), "taskid", "messageid". */
    public static final int GET_MSG_DATA = 10001;
    /** The client id was assigned: extra "clientid". */
    public static final int GET_CLIENTID = 10002;
}
