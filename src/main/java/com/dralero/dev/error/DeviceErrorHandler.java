/*
 * Converts integer status codes from device services into typed exceptions and back. Codes of 0 or
 * more mean success, and -1 to -6 map to fixed general exceptions. Any other negative code is
 * split by DeviceIndicationException into a device id and an error id; the device id picks an
 * exception class name from sDeviceMap, and that class is built by reflection with the error id.
 * exceptionToCode reverses the mapping, and getErrorReson reuses throwException to get text.
 */
package com.dralero.dev.error;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.util.HashMap;

public class DeviceErrorHandler {
    public static final int ERROR_ARGS = -6;
    public static final int ERROR_DEVICE_BUSY = -3;
    public static final int ERROR_SERVICE_NOT_FOUND = -5;
    public static final int ERROR_SERVICE_NOT_INIT = -4;
    public static final int ERROR_TIMEOUT = -2;
    public static final int ERROR_UNKOWN = -1;
    /**
     * Maps a Byte device id to an exception class name. Lookups must box with Byte.valueOf, since
     * an Integer key would not match, and every listed class needs a public constructor taking one
     * short.
     */
    @SuppressLint({"UseSparseArrays"})
    public static final HashMap sDeviceMap = new HashMap();

    static {
        sDeviceMap.put(Byte.valueOf((byte) 0), SystemDevException.class.getName());
        sDeviceMap.put(Byte.valueOf((byte) 1), PinpadException.class.getName());
        sDeviceMap.put(Byte.valueOf((byte) 2), MagCardException.class.getName());
        sDeviceMap.put(Byte.valueOf((byte) 3), ICCardException.class.getName());
        sDeviceMap.put(Byte.valueOf((byte) 4), PSAMCardException.PSAMCard1Exception.class.getName());
        sDeviceMap.put(Byte.valueOf((byte) 5), PSAMCardException.PSAMCard2Exception.class.getName());
        sDeviceMap.put(Byte.valueOf((byte) 6), PSAMCardException.PSAMCard3Exception.class.getName());
        sDeviceMap.put(Byte.valueOf((byte) 7), PrinterException.class.getName());
        sDeviceMap.put(Byte.valueOf((byte) 8), RFCardException.class.getName());
        sDeviceMap.put(Byte.valueOf((byte) 14), Memory4442CardException.class.getName());
        sDeviceMap.put(Byte.valueOf((byte) 15), BarCodeException.class.getName());
        sDeviceMap.put(Byte.valueOf((byte) 17), Memory102CardException.class.getName());
        sDeviceMap.put((byte) -127, SerialPortException.SerialPort1Exception.class.getName());
        sDeviceMap.put((byte) -126, SerialPortException.SerialPort2Exception.class.getName());
    }

    /**
     * Reverses the fixed cases of throwException; for example, TimeOutException gives -2. A
     * DeviceIndicationException returns its own code, and other types give -1.
     */
    public static int exceptionToCode(DeviceBaseException e) {
        if (e instanceof TimeOutException) {
            return ERROR_TIMEOUT;
        }
        if (e instanceof DeviceBusyException) {
            return ERROR_DEVICE_BUSY;
        }
        if (e instanceof DeviceServiceInitException) {
            return ERROR_SERVICE_NOT_INIT;
        }
        if (e instanceof DeviceNotFoundException) {
            return ERROR_SERVICE_NOT_FOUND;
        }
        if (e instanceof DeviceArgsException) {
            return ERROR_ARGS;
        }
        if (e instanceof DeviceIndicationException) {
            return ((DeviceIndicationException) e).getErrorCode();
        }
        return -1;
    }

    private static String getDeviceClassName(byte deviceId) {
        String clsName = (String) sDeviceMap.get(Byte.valueOf(deviceId));
        // isEmpty is true both for an absent key, where get returns null, and for an empty name.
        return TextUtils.isEmpty(clsName) ? null : clsName;
    }

    private static Object newInstance(String className, short errorId) throws Exception {
        return Class.forName(className).getConstructor(new Class[]{Short.TYPE}).newInstance(new Object[]{Short.valueOf(errorId)});
    }

    /**
     * A non-negative code makes throwException return, so the result is empty text; a negative
     * code gives the reason of the exception it would throw.
     */
    public static String getErrorReson(int errorCode) {
        try {
            throwException(errorCode);
            return "";
        } catch (DeviceBaseException e) {
            return e.getErrorReason();
        }
    }

    public static void throwException(int code) throws DeviceBaseException {
        if (code >= 0) {
            return;
        }
        boolean errorType;
        switch (code) {
            case ERROR_ARGS /*-6*/:
                throw new DeviceArgsException();
            case ERROR_SERVICE_NOT_FOUND /*-5*/:
                throw new DeviceNotFoundException();
            case ERROR_SERVICE_NOT_INIT /*-4*/:
                throw new DeviceServiceInitException();
            case ERROR_DEVICE_BUSY /*-3*/:
                throw new DeviceBusyException();
            case ERROR_TIMEOUT /*-2*/:
                throw new TimeOutException();
            case ERROR_UNKOWN /*-1*/:
                throw new DeviceUnkownException();
            default: {
                byte dev = (byte) DeviceIndicationException.getDeviceId(code);
                short cod = (short) DeviceIndicationException.getErrorId(code);
                // Error ids of zero or below and unmapped device ids give DeviceUnkownException,
                // so the class name used below is never null.
                errorType = cod <= (short) 0 || !sDeviceMap.containsKey(Byte.valueOf(dev));
                if (errorType) {
                    throw new DeviceUnkownException();
                }
                String errorDeviceClassName = getDeviceClassName(dev);
                try {
                    // The exception is thrown inside the try so that the catch both rethrows a
                    // built DeviceBaseException and turns a reflection failure, or any other built
                    // type, into DeviceUnkownException.
                    throw ((Exception) newInstance(errorDeviceClassName, cod));
                } catch (Exception e) {
                    if (e instanceof DeviceBaseException) {
                        throw ((DeviceBaseException) e);
                    }
                    throw new DeviceUnkownException();
                }
            }
        }
    }

    /**
     * Builds the exception straight from a device id and error id, skipping the checks of the int
     * overload. If building fails, the error is printed and the method returns without throwing.
     */
    public static void throwException(byte dev, short cod) throws DeviceIndicationException {
        String errorDeviceClassName = getDeviceClassName(dev);
        try {
            throw ((Exception) newInstance(errorDeviceClassName, cod));
        } catch (Exception e) {
            if (e instanceof DeviceBaseException) {
                throw ((DeviceIndicationException) e);
            }
            e.printStackTrace();
        }
    }
}
