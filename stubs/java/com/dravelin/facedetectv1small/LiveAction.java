// Stand-in for the liveness library's action list (vendor native library, not served). Actions are
// chosen by index (digits 0-9 of the configured action string, 6 marks the end), so ten are listed;
// only KeepStill, NodHead and ShakeHead are known by name, the order of the others is this
// stand-in's.
package com.dravelin.facedetectv1small;

public enum LiveAction {
    KeepStill, NodHead, ShakeHead, Blink, OpenMouth, TurnLeft, Finished, TurnRight, LookUp, Gaze;

    public static LiveAction[] allValues() {
        return values();
    }
}
