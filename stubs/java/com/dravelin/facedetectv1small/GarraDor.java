// Stand-in for the liveness library's engine object (vendor native library, not served); creating
// it loads nothing here.
package com.dravelin.facedetectv1small;

public class GarraDor {
}
