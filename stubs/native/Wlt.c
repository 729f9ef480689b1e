/* Stand-in for the native library "Wlt" (vendor, not served) that com.dallavex.BtReaderClient
 * loads for the photo decoder ToBmp.Wlt. The Java stand-in of that decoder (stubs/java/ToBmp)
 * needs no native code, so the library is empty. */
#include <jni.h>
