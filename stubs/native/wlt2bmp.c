/* Stand-in for the native library "wlt2bmp" (vendor, not served), which com.pelderex.utils.Utils
 * loads next to "dewlt-jni". The Java side declares no functions of it, so it is empty. */
#include <jni.h>
