// Stand-in for the card-reader SDK's reader service (vendor jar, not served). The stand-in
// readers keep no background service, so quitting has nothing to stop.
package com.renletro.reader;

public class ReaderManagerService {
    private static final ReaderManagerService sManager = new ReaderManagerService();

    public static ReaderManagerService getManager() {
        return sManager;
    }

    public void quit() {
    }
}
