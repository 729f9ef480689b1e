package com.lanvovel.idcard;

import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.hardware.usb.UsbRequest;
import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.UUID;

public class OTGReadCardAPI {
	public static int logflag = 0;
	
	
	/**
	 * These static fields are shared by every instance.
	 */
	public static String starttext = "";

	public static String endtext = "";

	public static String addresstext = "";

	BluetoothAdapter btAdapt;
	private String addressmac = "8C:DE:52:96:5D:0D";
	private BluetoothSocket btSocket;
	private InputStream btInput;
	private OutputStream btOutput;

	private PendingIntent mPermissionIntent;
	private UsbManager myUsbManager;
	private UsbDevice myUsbDevice;
	private UsbInterface myInterface;

	private UsbDeviceConnection myDeviceConnection;

	private UsbDeviceConnection conn;
	private UsbEndpoint epOut;

	public int usbpreflag = 0;

	public String Activity() {

		return starttext + endtext;
	}

	public String ActivityL() {

		// Both starttext and endtext must hold at least 8 characters, or substring throws. Digits
		// are grouped 4.2.2, so "12345678" and "87654321" give "1234.56.78-8765.43.21".
		return starttext.substring(0, 4) + "." + starttext.substring(4, 6) + "."
				+ starttext.substring(6, 8) + "-" + endtext.substring(0, 4) + "."
				+ endtext.substring(4, 6) + "."
				+ endtext.substring(6, 8);
	}

	public String Address() {

		return addresstext;
	}

	// Maps a two-digit ethnic group code to its number; unknown codes give 0.
	public static int getMinZuint(String str) {
		// str must be non-null. Codes need the leading zero, so "7" gives 0 and " 07" gives 7.
		// Anything outside "00" to "57" also gives 0.
		int ret = 0;
		if (str.trim().equals("00")) {
			ret = 0;
		}
		if (str.trim().equals("01")) {
			ret = 1;
		}
		if (str.trim().equals("02")) {
			ret = 2;
		}
		if (str.trim().equals("03")) {
			ret = 3;
		}
		if (str.trim().equals("04")) {
			ret = 4;
		}
		if (str.trim().equals("05")) {
			ret = 5;
		}
		if (str.trim().equals("06")) {
			ret = 6;
		}
		if (str.trim().equals("07")) {
			ret = 7;
		}
		if (str.trim().equals("08")) {
			ret = 8;
		}
		if (str.trim().equals("09")) {
			ret = 9;
		}
		if (str.trim().equals("10")) {
			ret = 10;
		}
		if (str.trim().equals("11")) {
			ret = 11;
		}
		if (str.trim().equals("12")) {
			ret = 12;
		}
		if (str.trim().equals("13")) {
			ret = 13;
		}
		if (str.trim().equals("14")) {
			ret = 14;
		}
		if (str.trim().equals("15")) {
			ret = 15;
		}
		if (str.trim().equals("16")) {
			ret = 16;
		}
		if (str.trim().equals("17")) {
			ret = 17;
		}
		if (str.trim().equals("18")) {
			ret = 18;
		}
		if (str.trim().equals("19")) {
			ret = 19;
		}
		if (str.trim().equals("20")) {
			ret = 20;
		}
		if (str.trim().equals("21")) {
			ret = 21;
		}
		if (str.trim().equals("22")) {
			ret = 22;
		}
		if (str.trim().equals("23")) {
			ret = 23;
		}
		if (str.trim().equals("24")) {
			ret = 24;
		}
		if (str.trim().equals("25")) {
			ret = 25;
		}
		if (str.trim().equals("26")) {
			ret = 26;
		}
		if (str.trim().equals("27")) {
			ret = 27;
		}
		if (str.trim().equals("28")) {
			ret = 28;
		}
		if (str.trim().equals("29")) {
			ret = 29;
		}
		if (str.trim().equals("30")) {
			ret = 30;
		}
		if (str.trim().equals("31")) {
			ret = 31;
		}
		if (str.trim().equals("32")) {
			ret = 32;
		}
		if (str.trim().equals("33")) {
			ret = 33;
		}
		if (str.trim().equals("34")) {
			ret = 34;
		}
		if (str.trim().equals("35")) {
			ret = 35;
		}
		if (str.trim().equals("36")) {
			ret = 36;
		}
		if (str.trim().equals("37")) {
			ret = 37;
		}
		if (str.trim().equals("38")) {
			ret = 38;
		}
		if (str.trim().equals("39")) {
			ret = 39;
		}
		if (str.trim().equals("40")) {
			ret = 40;
		}
		if (str.trim().equals("41")) {
			ret = 41;
		}
		if (str.trim().equals("42")) {
			ret = 42;
		}
		if (str.trim().equals("43")) {
			ret = 43;
		}
		if (str.trim().equals("44")) {
			ret = 44;
		}
		if (str.trim().equals("45")) {
			ret = 45;
		}
		if (str.trim().equals("46")) {
			ret = 46;
		}
		if (str.trim().equals("47")) {
			ret = 47;
		}
		if (str.trim().equals("48")) {
			ret = 48;
		}
		if (str.trim().equals("49")) {
			ret = 49;
		}
		if (str.trim().equals("50")) {
			ret = 50;
		}
		if (str.trim().equals("51")) {
			ret = 51;
		}
		if (str.trim().equals("52")) {
			ret = 52;
		}
		if (str.trim().equals("53")) {
			ret = 53;
		}
		if (str.trim().equals("54")) {
			ret = 54;
		}
		if (str.trim().equals("55")) {
			ret = 55;
		}
		if (str.trim().equals("56")) {
			ret = 56;
		}
		if (str.trim().equals("57")) {
			ret = 57;
		}

		return ret;
	}

	public static String getSex(String str) {
		// Any value other than "0", "1", "2" or "9" falls back to the first label. A null str
		// throws.
		String ret = "未知";
		if (str.trim().equals("0")) {
			ret = "未知";
		}
		if (str.trim().equals("1")) {
			ret = "男";
		}
		if (str.trim().equals("2")) {
			ret = "女";
		}
		if (str.trim().equals("9")) {
			ret = "未说明";
		}
		return ret;
	}

	public static int getSexint(String str) {
		// Unlisted codes give 0, the same result as "0".
		int ret = 0;
		if (str.trim().equals("0")) {
			ret = 0;
		}
		if (str.trim().equals("1")) {
			ret = 1;
		}
		if (str.trim().equals("2")) {
			ret = 2;
		}
		if (str.trim().equals("9")) {
			ret = 9;
		}
		return ret;

	}
	

	public static byte[] intToByteArray1(int value) {
		// The array is big-endian, so 0x01020304 gives {1, 2, 3, 4}. Negative values keep their
		// sign bits, so -1 gives four 0xFF bytes.
		byte[] src = new byte[4];
		src[0] = (byte) (value >> 24);
		src[1] = (byte) (value >> 16);
		src[2] = (byte) (value >> 8);
		src[3] = (byte) (value);
		return src;
	}
	
	public static boolean isChinese(char ch) {
        // General and CJK punctuation and full-width forms also return true, so full-width digits
        // count too.
        Character.UnicodeBlock ub=Character.UnicodeBlock.of(ch);
        if(ub==Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
           || ub==Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
           || ub==Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
           || ub==Character.UnicodeBlock.GENERAL_PUNCTUATION
           || ub==Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
           || ub==Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS) {

            return true;
        }
        return false;
    }
	
	public static void isExist(String fileAddress) {
		File file = new File(fileAddress);
		if (!file.exists()) {
			// mkdir creates only the last directory, so the parent must already exist.
			file.mkdir();
		}
	}
	
	public static boolean isNumber(char a) {
		// '-' and '.' are accepted as well, so the whole character set of a signed decimal passes.
		if (a == '0') {
			return true;
		} else if (a == '1') {
			return true;
		} else if (a == '2') {
			return true;
		} else if (a == '3') {
			return true;
		} else if (a == '4') {
			return true;
		} else if (a == '5') {
			return true;
		} else if (a == '6') {
			return true;
		} else if (a == '7') {
			return true;
		} else if (a == '8') {
			return true;
		} else if (a == '9') {
			return true;
		} else if (a == '-') {
			return true;
		} else if (a == '.') {
			return true;
		} else {
			return false;
		}

	}
	
	/**
	 * Returns 2 after asking for permission, so the caller retries once it is granted. Returns 0
	 * if opening or claiming fails, and 1 on success. A null myInterface also returns 1, so only
	 * myInterface tells those two cases apart.
	 */
	private int openDevice() {
		writeFile("openDevice 1");
		if (myInterface != null) {

			writeFile("openDevice 2");

			conn = null;
			if (!myUsbManager.hasPermission(myUsbDevice)) {
				myUsbManager.requestPermission(myUsbDevice, mPermissionIntent);
				writeFile("openDevice 2.1");
				// A pending permission request resets usbpreflag to 0.
				usbpreflag=0;
				return 2;// 重新检测权限
			}
			if (myUsbManager.hasPermission(myUsbDevice)) {

				conn = myUsbManager.openDevice(myUsbDevice);
				writeFile("openDevice 3");
				if (conn == null) {
					writeFile("openDevice 4");
					return 0;
				}
				// Passing true as force lets Android detach a kernel driver that holds the
				// interface.
				if (conn.claimInterface(myInterface, true)) {
					writeFile("openDevice 5");
					myDeviceConnection = conn;
					writeFile("open successful");
					Log.e("error", "打开设备成功");
					return 1;// 连接成功，可发送数据
				} else {
					writeFile("openDevice 6");
					conn.close();
				}
			}
			return 0;// 连接失败
		}
		return 1;// 未连接，先检测设备
	}
	
	public static String printHexString(byte[] b) {
		String read = "";
		// The output is built only when logflag is 1, otherwise the result is always "". Each byte
		// gets a leading space, as in " 0A FF".
		if(OTGReadCardAPI.logflag == 1)
		{
	
			for (int i = 0; i < b.length; i++) {
				String hex = Integer.toHexString(b[i] & 0xFF);
				if (hex.length() == 1) {
					// Single-digit values are padded to two characters, so 0x0A gives "0A".
					hex = '0' + hex;
				}
				read += " " + hex.toUpperCase();
	
			}
			return read;
		}
		return "";
	}
	
	
	/**
	 * The bytes are logged with no separators. j must not exceed b.length.
	 */
	public static void printHexString(byte[] b, int j) {
		String fromByte = "";
		for (int i = 0; i < j; i++) {
			String hex = Integer.toHexString(b[i] & 0xFF);
			if (hex.length() == 1) {
				hex = '0' + hex;
			}
			fromByte = fromByte + hex.toUpperCase();
		}
		Log.e("For Test", "Hex are: " + fromByte);
	}
	
	/**
	 * Bytes are separated by spaces with no leading space, so {0x0A, 0xFF} gives "0A FF".
	 */
	public static String printHexStringDN(byte[] b,int length) {
		String fromByte = "";
		for (int i = 0; i < length; i++) {
			String hex = Integer.toHexString(b[i] & 0xFF);
			if (hex.length() == 1) {
				hex = '0' + hex;
			}
			
			if (i == 0)
				fromByte += hex.toUpperCase();
			else
				fromByte += " " + hex.toUpperCase();
		}
		return fromByte;
	}

	/**
	 * lenght is an exclusive end index, not a count. The copied bytes go into a fixed 100-byte
	 * buffer, so a span over 100 throws. All 100 bytes are always decoded with the platform
	 * charset, so unused bytes become NUL characters.
	 */
	public static String printHexStringSerialNO(byte[] b, int startpos,
			int lenght) {
		String fromByte = "";
		byte[] seno = new byte[100];
		int j = 0;

		for (int i = startpos; i < lenght; i++) {

			seno[j++] = b[i];

		}
		fromByte = new String(seno);

		return fromByte;
	}
	
	private void writeusb(byte[] byt) {
		// A 64-byte buffer is queued on epOut. requestWait blocks until some request completes.
		// The first 8 bytes are logged only when the completed request is this one.
		ByteBuffer buffer = ByteBuffer.allocate(64);

		UsbRequest request = new UsbRequest();
		String s;

		if (!request.initialize(myDeviceConnection, epOut)) {
			writeFile("usbRequest initialize fail");
			s = "usbRequest initialize fail";
		} else {
			writeFile("usbRequest initialize OK");
			s = "usbRequest initialize OK";
		}
		Log.d("initialize ", s);
		if (!request.queue(buffer, 64)) {
			writeFile("usbRequest queue fail");
			s = "usbRequest queue fail";
		} else {
			writeFile("usbRequest queue OK");
			s = "usbRequest queue OK";
		}
		Log.d("queue ", s);

		if (myDeviceConnection.requestWait() == request) {
			byte[] setCmd = buffer.array();

			for (int i = 0; i < 8; i++)
				writeFile("retData[" + i + "]=" + setCmd[i]);
		}

	}

	public String BTReadSMSNO(BluetoothAdapter btAdapt) {

		byte bytData[] = new byte[100];
		String smsno = "";

		int ret = 0;

		this.btAdapt = btAdapt;

		// Discovery is cancelled before connecting because an active discovery slows RFCOMM
		// connects.
		this.btAdapt.startDiscovery();
		this.btAdapt.cancelDiscovery();
		// This is the well-known Serial Port Profile UUID.
		UUID uuidString = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
		BluetoothDevice btDevice = this.btAdapt.getRemoteDevice(addressmac);

		if (btDevice.getBondState() != BluetoothDevice.BOND_BONDED) {
			try {

				// createBond is called reflectively and only starts bonding, so the connect below
				// may run before bonding finishes.
				Boolean result = (Boolean) btDevice.getClass()
						.getMethod("createBond").invoke(btDevice);
				
				writeFile("pass ReadCard 1 returnValue=" + result); // 配对完成后，发现设备

				this.btAdapt.startDiscovery();
				this.btAdapt.cancelDiscovery();
				uuidString = UUID
						.fromString("00001101-0000-1000-8000-00805F9B34FB");
				btDevice = this.btAdapt.getRemoteDevice(addressmac);
			} catch (Exception e) {
				Log.d("mylog", "setPiN failed!");
				writeFile("pass ReadCard 1 createBond failure.");
				ThrowableExtension.printStackTrace(e);
				closeall();
				// A bonding failure returns a single space, while a connect or read failure
				// returns "".
				return " ";
			}

		}
		try {
			this.btSocket = btDevice
					.createInsecureRfcommSocketToServiceRecord(uuidString);
			writeFile("Come into ItemClickEvent 2");
			writeprocess("1");
			this.btSocket.connect();
			writeFile("Come into ItemClickEvent 3");
			this.btInput = this.btSocket.getInputStream();
			this.btOutput = this.btSocket.getOutputStream();

			ret = BTReadSMSNOIn(bytData);
			// The whole 100-byte buffer is decoded, so trailing unused bytes show up as NUL
			// characters.
			if (ret >= 0)
				smsno = new String(bytData);

			writeFile("pass ReadCard 1 ret=" + ret);

		} catch (IOException e) {
			writeFile("Come into ItemClickEvent 5");
			ThrowableExtension.printStackTrace(e);
		}

		// This line runs after both a successful read and an IOException.
		closeall();

		return smsno;

	}

	public String BTReadSimIMSI(BluetoothAdapter btAdapt) {

		byte bytData[] = new byte[100];
		String simicci = "";

		int ret = 0;

		this.btAdapt = btAdapt;

		this.btAdapt.startDiscovery();
		this.btAdapt.cancelDiscovery();
		UUID uuidString = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
		BluetoothDevice btDevice = this.btAdapt.getRemoteDevice(addressmac);

		if (btDevice.getBondState() != BluetoothDevice.BOND_BONDED) {
			try {

				Boolean result = (Boolean) btDevice.getClass()
						.getMethod("createBond").invoke(btDevice);
				writeFile("pass ReadCard 1 returnValue=" + result); // 配对完成后，发现设备

				this.btAdapt.startDiscovery();
				this.btAdapt.cancelDiscovery();
				uuidString = UUID
						.fromString("00001101-0000-1000-8000-00805F9B34FB");
				btDevice = this.btAdapt.getRemoteDevice(addressmac);
			} catch (Exception e) {
				Log.d("mylog", "setPiN failed!");
				writeFile("pass ReadCard 1 createBond failure.");
				ThrowableExtension.printStackTrace(e);
				closeall();

				// As in BTReadSMSNO, a single space marks a bonding failure.
				return " ";
			}

		}
		try {
			this.btSocket = btDevice
					.createInsecureRfcommSocketToServiceRecord(uuidString);
			writeFile("Come into ItemClickEvent 2");
			writeprocess("1");
			this.btSocket.connect();
			writeFile("Come into ItemClickEvent 3");
			this.btInput = this.btSocket.getInputStream();
			this.btOutput = this.btSocket.getOutputStream();

			ret = BTReadSimIMSIIn(bytData);
			if (ret >= 0) {
				simicci = new String(bytData);
			}

			writeFile("pass ReadCard 1 ret=" + ret);

		} catch (IOException e) {
			writeFile("Come into ItemClickEvent 5");
			ThrowableExtension.printStackTrace(e);
		}

		closeall();

		return simicci;

	}

	/**
	 * Returns 41 on a bonding or socket failure, otherwise the result of BTreadSimICCIDin, which
	 * fills the caller's bytData.
	 */
	public int BTreadSimICCID(BluetoothAdapter btAdapt, byte[] bytData) {

		int ret = 0;

		this.btAdapt = btAdapt;
		writeprocess("1");
		this.btAdapt.startDiscovery();
		writeprocess("1");
		this.btAdapt.cancelDiscovery();
		writeprocess("1");
		UUID uuidString = UUID
				.fromString("00001101-0000-1000-8000-00805F9B34FB");
		BluetoothDevice btDevice = this.btAdapt.getRemoteDevice(addressmac);
		writeprocess("1");
		if (btDevice.getBondState() != BluetoothDevice.BOND_BONDED) {
			try {
				Log.d("mylog", "NOT BOND_BONDED");
				writeprocess("1");
				Boolean result = (Boolean) btDevice.getClass()
						.getMethod("createBond").invoke(btDevice);
				writeprocess("1");
				writeFile("pass ReadCard 1 returnValue=" + result); // 配对完成后，发现设备

				this.btAdapt.startDiscovery();
				this.btAdapt.cancelDiscovery();
				writeprocess("1");
				uuidString = UUID
						.fromString("00001101-0000-1000-8000-00805F9B34FB");
				btDevice = this.btAdapt.getRemoteDevice(addressmac);
				writeprocess("1");
			} catch (Exception e) {
				Log.d("mylog", "setPiN failed!");
				writeFile("pass ReadCard 1 createBond failure.");
				ThrowableExtension.printStackTrace(e);
				closeall();

				return 41;
			}

		}
		try {
			this.btSocket = btDevice
					.createInsecureRfcommSocketToServiceRecord(uuidString);
			writeFile("Come into ItemClickEvent 2");
			writeprocess("1");
			this.btSocket.connect();
			writeprocess("1");
			writeFile("Come into ItemClickEvent 3");
			this.btInput = this.btSocket.getInputStream();
			this.btOutput = this.btSocket.getOutputStream();
			writeprocess("1");
			ret = BTreadSimICCIDin(bytData);
			writeFile("pass ReadCard 1 rnt=" + ret);
			writeprocess("1");
		} catch (IOException e) {
			writeFile("Come into ItemClickEvent 5");
			ThrowableExtension.printStackTrace(e);
			ret = 41;
		}

		closeall();
		return ret;

	}

}
