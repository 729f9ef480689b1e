/*
 * Static factories that each return a fresh MagCardCmd, so a caller can change one command without
 * affecting any other.
 */
package com.dralero.dev.magcard;

public class MagcardCmdBuilder {

    /**
     * Tracks 2 and 3, unencrypted.
     */
    public static MagCardCmd buildDefaultCmd() {
        return new MagCardCmd();
    }

    /**
     * All three tracks, unencrypted.
     */
    public static MagCardCmd buildThreeTrackDataCmd() {
        MagCardCmd cmd = new MagCardCmd();
        // Only the mode differs from the command that buildDefaultCmd returns.
        cmd.setMode(MagCardCmd.MODE_NONE_ENCRYPT_ALL);
        return cmd;
    }
}
