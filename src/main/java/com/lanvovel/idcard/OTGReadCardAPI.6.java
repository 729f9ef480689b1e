package com.lanvovel.idcard;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.NfcB;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.UUID;

public class OTGReadCardAPI {

	private BluetoothSocket btSocket;
	private InputStream btInput;
	private OutputStream btOutput;
	public int sockid = 0;
	private String addressmac = "8C:DE:52:96:5D:0D"; // your mac
	/**
	 * These static fields are shared by every instance and hold the results of the most recent
	 * read.
	 */
	public static String nametext = "";
	public static String numbertext = "";
	public static int mingzuint = 0;
	public static String mingzutext = "";
	public static String birthdaytext = "";
	public static String dncodetext = "";
	public static byte[] recvbyterecvbmp = new byte[1024 * 40];

	private android.nfc.tech.NfcB isodep = null;

	public static String loginTicket = "";
	public int reprocessflag;
	public int processline;

	/**
	 * Returns 0 if enumeration or interface lookup fails. Otherwise it passes on 1 or 2 from
	 * openDevice and maps any other value to 0.
	 */
	public int ConnectStatus() {
		int senddata1;

		senddata1 = enumerateDevice();
		if (senddata1 == 0)
			return 0;

		writeFile("pass 1");

		senddata1 = findInterface();
		if (senddata1 == 0)
			return 0;

		writeFile("pass 2");

		senddata1 = openDevice();

		if (senddata1 == 1)
			return 1;

		if (senddata1 == 2) {
			writeFile("pass openDevice test 110000000000");

			return 2;
		}

		return 0;
	}

	BluetoothAdapter btAdapt;

	/**
	 * Returns -1 if any step before the first 6F07 read fails. After that read, a later failure
	 * returns the blank-card result gathered so far. Every path ends in closeall().
	 */
	public int BTreadSimICCIDin(byte[] strSimCIDBuf) {
		// 1 if either EF 6F07 read holds data other than 0xFF, 0 if both are blank
		int bNoWhite = 0;

		int i, j;
		byte selectFile[] = new byte[2];
		String s = "";
		byte[] buffer;
		byte bCardStatus = 0;
		do {
			buffer = BTSimPowerOff(1);
			if (buffer[0] == 0) {
				s = "pass SimPowerOff 0";
				break;
			}
			s = "pass SimPowerOff 1";
			writeFile(s);

			try {
				// An interrupt is only logged and the command sequence continues.
				Thread.sleep(10);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}

			bCardStatus = 0;
			for (i = 0; i < 3; i++) {
				buffer = BTSimPowerOn(1);
				s = "pass SimPowerOn 1";
				writeFile(s);

				// Byte 1 of the power-on reply is the card status. Up to three attempts are made,
				// stopping early on 0x12, 0x14 or 0x16.
				bCardStatus = buffer[1];
				if (bCardStatus == 0x12 || bCardStatus == 0x14
						|| bCardStatus == 0x16)// SIM卡、USIM卡
					break;
				s = "pass SimPowerOn 2";
				writeFile(s);
			}

			// Byte is signed, so statuses 0x80 and above count as negative and fail here. Any
			// status of 18 (0x12) or more passes, even one the loop above did not accept.
			if (bCardStatus < 18) {
				s = "pass SimPowerOn 3";
				break;
			}

			try {
				Thread.sleep(10);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			// 设置读取SIM卡的波特率
			buffer = BTSimSetParam(1);
			s = "pass SimSetParam 0";
			writeFile(s);

			try {
				Thread.sleep(10);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			// SIM
			selectFile[0] = 0x3F;
			selectFile[1] = 0x00;
			buffer = BTSimGetSelectFile(selectFile);
			s = "pass SimGetSelectFile 1";
			writeFile(s);

			String ret = "receive ret : " + printHexString(buffer);
			writeFile(ret);
			// 0x9F in the status byte means the file was selected
			if (buffer[10] != (byte) 0x9F) {
				s = "pass SimGetSelectFile 1.2";
				break;
			}
			s = "pass SimGetSelectFile 1.3";
			writeFile(s);
			try {
				Thread.sleep(10);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			selectFile[0] = 0x2F;
			selectFile[1] = (byte) 0xE2;
			// The status of this select is not checked. The ICCID read below decides whether to go
			// on.
			buffer = BTSimGetSelectFile(selectFile);
			s = "pass SimGetSelectFile 3";
			writeFile(s);

			try {
				Thread.sleep(10);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			buffer = BTSimGetICCID(1);
			s = "pass SimGetICCID 1";
			writeFile(s);

			// The ICCID reply has 10 data bytes at indices 10 to 19 and its status at index 20, so
			// it must be at least 21 bytes long.
			if (buffer[20] != (byte) 0x90) {
				s = "pass SimGetICCID 2";
				break;
			}
			s = "pass SimGetICCID 3";
			writeFile(s);

			// Only the first 10 bytes are filled. The rest stay zero.
			byte[] ICCID = new byte[40];
			for (j = 0; j < 10; j++)
				ICCID[j] = buffer[10 + j];

			BCDToStr(ICCID, strSimCIDBuf);
			s = "pass SimGetICCID 4";
			writeFile(s);

			try {
				Thread.sleep(10);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			selectFile[0] = 0x3F;
			selectFile[1] = 0x00;
			buffer = BTSimGetSelectFile(selectFile);
			if (buffer[10] != (byte) 0x9F) {
				s = "pass SimGetSelectFile 6";
				break;
			}

			try {
				Thread.sleep(10);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			selectFile[0] = 0x7F;
			selectFile[1] = 0x20;
			buffer = BTSimGetSelectFile(selectFile);
			s = "pass SimGetSelectFile 7.1";
			writeFile(s);

			if (buffer[10] != (byte) 0x9F) {
				s = "pass SimGetSelectFile 8";
				break;
			}
			s = "pass SimGetSelectFile 8.1";
			writeFile(s);

			try {
				Thread.sleep(10);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			selectFile[0] = 0x6F;
			selectFile[1] = 0x07;
			buffer = BTSimGetSelectFile(selectFile);
			s = "pass SimGetSelectFile 10";
			writeFile(s);

			if (buffer[10] != (byte) 0x9F) {
				s = "pass SimGetSelectFile 11";
				break;
			}

			try {
				Thread.sleep(10);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			s = "pass SimGetSelectFile 12";
			writeFile(s);
			buffer = BTSimGetWhiteCard(1);
			s = "pass SimGetSelectFile 14";
			writeFile(s);

			// Checks 9 bytes from index 10. Once bNoWhite is 1, the second read below cannot reset
			// it to 0.
			for (j = 0; j < 9; j++) {
				if (buffer[10 + j] != (byte) 0xFF) {
					bNoWhite = 1;
					break;
				}
			}

			selectFile[0] = 0x7F;
			selectFile[1] = (byte) 0xF0;
			buffer = BTSimGetSelectFile(selectFile);
			s = "pass SimGetSelectFile 16";
			writeFile(s);
			ret = "receive ret1 : " + printHexString(buffer);
			writeFile(ret);
			if (buffer[10] != (byte) 0x9F) {
				s = "pass SimGetSelectFile 17";
				writeFile(s);
				closeall();
				return bNoWhite;
			}
			s = "pass SimGetSelectFile 18";
			writeFile(s);
			selectFile[0] = 0x6F;
			selectFile[1] = 0x07;
			buffer = BTSimGetSelectFile(selectFile);
			try {
				Thread.sleep(10);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			s = "pass SimGetSelectFile 19";
			writeFile(s);

			if (buffer[10] != (byte) 0x9F) {
				s = "pass SimGetSelectFile 21";
				writeFile(s);
				closeall();
				return bNoWhite;
			}
			buffer = BTSimGetWhiteCard(1);
			s = "pass SimGetSelectFile 22";
			writeFile(s);
			s = "pass SimGetSelectFile 24";
			writeFile(s);

			for (j = 0; j < 9; j++) {
				if (buffer[10 + j] != (byte) 0xFF) {
					bNoWhite = 1;
					break;
				}
			}

			s = "pass SimGetSelectFile 25";
			writeFile(s);
			closeall();
			s = "pass bNoWhite = " + bNoWhite;
			writeFile(s);
			return bNoWhite;
		} while (false);

		writeFile(s);
		closeall();
		return -1;
	}
	

	/**
	 * Returns true only if both the IMSI write and the SMS centre write report 0x90. A failed bond
	 * attempt or an IOException returns false.
	 */
	public boolean BTwriteSimCard(BluetoothAdapter btAdapter, String strIMSI,String strSCA) {
		boolean bRet = false;
		btAdapt = btAdapter;
		int numberOfLevels;
		writeprocess("1");
		// Discovery is cancelled right away. Android advises cancelling discovery before connect()
		// because an active scan slows the connection.
		btAdapt.startDiscovery();
		writeprocess("1");
		btAdapt.cancelDiscovery();
		writeprocess("1");
		// The standard Serial Port Profile UUID, used for the RFCOMM socket.
		UUID MY_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
		BluetoothDevice device = btAdapt.getRemoteDevice(addressmac);
		writeprocess("1");
		if (device.getBondState() != BluetoothDevice.BOND_BONDED) {
			try {
				Log.d("mylog", "NOT BOND_BONDED");
				writeprocess("1");
				Method creMethod = device.getClass().getMethod("createBond");
				Boolean returnValue = (Boolean) creMethod.invoke(device);
				writeprocess("1");
				writeFile("pass ReadCard 1 returnValue="+returnValue);
				btAdapt.startDiscovery();
				btAdapt.cancelDiscovery();
				writeprocess("1");
				MY_UUID = UUID
						.fromString("00001101-0000-1000-8000-00805F9B34FB");
				device = btAdapt.getRemoteDevice(addressmac);
				writeprocess("1");
			} catch (Exception e) {
				Log.d("mylog", "setPiN failed!");
				writeFile("pass ReadCard 1 createBond failure.");
				e.printStackTrace();
				closeall();
				return bRet;
			}
		}
		try {
			btSocket = device.createRfcommSocketToServiceRecord(MY_UUID);
			writeFile("Come into ItemClickEvent 2");
			writeprocess("1");
			btSocket.connect();
			writeprocess("1");
			writeFile("Come into ItemClickEvent 3");
			btInput = btSocket.getInputStream();
			btOutput = btSocket.getOutputStream();
			writeprocess("1");

			bRet = BTwriteSimCardin(strIMSI,strSCA);

			// 42 and 90 are only logged here. The caller sees just the boolean.
			numberOfLevels = 42;
			if(bRet)
				numberOfLevels = 90;
			writeFile("pass ReadCard 1 rnt="+numberOfLevels);
			writeprocess("1");
		} catch (IOException e) {
			writeFile("Come into ItemClickEvent 5");
			e.printStackTrace();
		}
		closeall();
		return bRet;
	}

	/**
	 * Expects an open btInput/btOutput. Calls closeall() before every return, so the caller's own
	 * closeall() runs a second time.
	 */
	public boolean BTwriteSimCardin(String strIMSI,String strSCA) {
		boolean bRet = false;

		int i, j;
		byte bCardStatus = 0;
		byte[] buffer;
		byte selectFile[] = new byte[2];
		String s = "";

		do {
			buffer = BTSimPowerOff(1);
			try {
				Thread.sleep(10);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			s = "pass writeSimCard 1";
			writeFile(s);

			bCardStatus = 0;
			for (i = 0; i < 3; i++) {
				buffer = BTSimPowerOn(1);
				bCardStatus = buffer[1];
				if (bCardStatus == 0x12 || bCardStatus == 0x14
						|| bCardStatus == 0x16)// SIM卡、USIM卡
					break;
			}
			s = "pass writeSimCard 2";
			writeFile(s);
			s = "pass writeSimCard 3";
			writeFile(s);
			if (bCardStatus < 18)
				break;

			try {
				Thread.sleep(10);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			// 设置读取SIM卡的波特率
			buffer = BTSimSetParam(1);

			try {
				Thread.sleep(10);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			s = "pass writeSimCard 4";
			writeFile(s);
			// SIM
			selectFile[0] = 0x3F;
			selectFile[1] = 0x00;
			buffer = BTSimGetSelectFile(selectFile);
			s = "pass writeSimCard 5";
			writeFile(s);
			if (buffer[10] != (byte) 0x9F)
				break;

			try {
				Thread.sleep(10);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}

			s = "pass writeSimCard 6";
			writeFile(s);

			selectFile[0] = 0x7F;
			selectFile[1] = 0x20;
			buffer = BTSimGetSelectFile(selectFile);
			if (buffer[10] != (byte) 0x9F)
				break;
			s = "pass writeSimCard 7";
			writeFile(s);

			try {
				Thread.sleep(10);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}

			selectFile[0] = 0x6F;
			selectFile[1] = 0x07;
			buffer = BTSimGetSelectFile(selectFile);
			if (buffer[10] != (byte) 0x9F)
				break;
			s = "pass writeSimCard 8";
			writeFile(s);

			try {
				Thread.sleep(10);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}

			// IMSI digits prefixed with "809"
			byte[] inimsi = new byte[40];
			inimsi[0] = 0x38;
			inimsi[1] = 0x30;
			inimsi[2] = 0x39;
			
			
			String simCSI = "imsi : " + strIMSI;
			writeFile(simCSI);
			// strIMSI needs at least 15 characters, or charAt throws
			// StringIndexOutOfBoundsException. Characters after the 15th are ignored. The buffer
			// then holds 3 + 15 = 18 digits, and its last 22 bytes stay zero.
			for (j = 0; j < 15; j++)
			{
				// The char is cast to byte, so only ASCII digits survive unchanged.
				inimsi[j + 3] = (byte) (strIMSI.charAt(j));
			}
			String inimsicode = "inimsi : " + printHexString(inimsi);
			writeFile(inimsicode);
			byte[] ret = new byte[inimsi.length + 1];
			StrToBCD(inimsi, ret, (byte) 1);
			s = "pass writeSimCard 9";
			writeFile(s);
			String ret1 = "BCDimsi : " + printHexString(ret);
			writeFile(ret1);

			buffer = BTSimWriteCard(ret);
			if (buffer[10] != (byte) 0x90)
				break;
			s = "pass writeSimCard 10";
			writeFile(s);
			// ef
			selectFile[0] = 0x3F;
			selectFile[1] = 0x00;
			buffer = BTSimGetSelectFile(selectFile);
			if (buffer[10] != (byte) 0x9F)
				break;

			try {
				Thread.sleep(10);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}

			s = "pass writeSimCard 11";
			writeFile(s);

			selectFile[0] = 0x7F;
			selectFile[1] = 0x10;
			buffer = BTSimGetSelectFile(selectFile);
			if (buffer[10] != (byte) 0x9F)
				break;

			try {
				Thread.sleep(10);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			s = "pass writeSimCard 12";
			writeFile(s);

			selectFile[0] = 0x6F;
			selectFile[1] = 0x42;
			buffer = BTSimGetSelectFile(selectFile);
			if (buffer[10] != (byte) 0x9F)
				break;

			try {
				Thread.sleep(10);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			// An empty strSCA gives a zero-length input and a 1-byte output buffer. Non-ASCII
			// characters keep only their low 8 bits.
			byte[] inmsisdn = new byte[strSCA.length()];
			for (j = 0; j < strSCA.length(); j++) {
				inmsisdn[j] = (byte) (strSCA.charAt(j));
			}
			s = "pass writeSimCard 13, smsNo=" + strSCA;
			writeFile(s);
			String smscode = "insmsNo : " + printHexString(inmsisdn);
			writeFile(smscode);
			byte[] ret11 = new byte[inmsisdn.length + 1];
			StrToBCD(inmsisdn, ret11, (byte) 1);
			String smscodeBCD = "BCDsmsNo : " + printHexString(ret11);
			writeFile(smscodeBCD);
			buffer = BTSimWriteMSISDN(ret11);
			if (buffer[10] != (byte) 0x90)
				break;

			bRet = true;
			closeall();
			s = "pass writeSimCard 14";
			writeFile(s);
			return bRet;
		} while (false);
		closeall();
		return bRet;
	}

	/**
	 * Makes up to three connect-and-read attempts and stops at the first result of 90. The result
	 * of the last attempt is returned. Between attempts the JNI socket is closed, and processline
	 * is reset only when reprocessflag is nonzero.
	 */
	public int BtReadCard(BluetoothAdapter btAdapter,String logtoken) {
		loginTicket = logtoken;
		processline = 0;
		int numberOfLevels;
		numberOfLevels = BtReadCard1(btAdapter, 1);
		String s = "pass ReadCard 1 rnt=" + numberOfLevels;
		writeFile(s);
		if (numberOfLevels != 90) {
			try {
				Thread.sleep(30);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			BTcallJNIclose(sockid);
			if(reprocessflag != 0)
				processline = 0;
			numberOfLevels = BtReadCard1(btAdapter, 2);
			s = "pass ReadCard 2 rnt=" + numberOfLevels;
			writeFile(s);
			if (numberOfLevels != 90) {
				try {
					Thread.sleep(30);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				BTcallJNIclose(sockid);
				if(reprocessflag != 0)
					processline = 0;
				numberOfLevels = BtReadCard1(btAdapter, 3);
				s = "pass ReadCard 3 rnt=" + numberOfLevels;
				writeFile(s);
			}
		}

		if (numberOfLevels != 90)
			BTcallJNIclose(sockid);
		writeEndprocess();
		return numberOfLevels;
	}

	/**
	 * `times` is the attempt number, 1 to 3, and is passed on to ReadCardact. A bonding failure or
	 * a socket IOException returns 41.
	 */
	public int BtReadCard1(BluetoothAdapter btAdapter,int times) {
		
		btAdapt = btAdapter;
		int numberOfLevels;
		writeprocess("1");
		btAdapt.startDiscovery();
		writeprocess("1");
		btAdapt.cancelDiscovery();
		writeprocess("1");
		UUID MY_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
		BluetoothDevice device = btAdapt.getRemoteDevice(addressmac);
		writeprocess("1");
		if (device.getBondState() != BluetoothDevice.BOND_BONDED) {
			try {
				Log.d("mylog", "NOT BOND_BONDED");
				writeprocess("1");
				Method creMethod = device.getClass().getMethod("createBond");
				Boolean returnValue = (Boolean) creMethod.invoke(device);
				writeprocess("1");
				writeFile("pass ReadCard 1 returnValue="+returnValue);
				btAdapt.startDiscovery();
				btAdapt.cancelDiscovery();
				writeprocess("1");
				MY_UUID = UUID
						.fromString("00001101-0000-1000-8000-00805F9B34FB");
				device = btAdapt.getRemoteDevice(addressmac);
				writeprocess("1");
			} catch (Exception e) {
				Log.d("mylog", "setPiN failed!");
				writeFile("pass ReadCard 1 createBond failure.");
				e.printStackTrace();
				closeall();
				return 41;
			}
		}
		try {
			btSocket = device.createRfcommSocketToServiceRecord(MY_UUID);
			writeFile("Come into ItemClickEvent 2");
			writeprocess("1");
			btSocket.connect();
			writeprocess("1");
			writeFile("Come into ItemClickEvent 3");
			btInput = btSocket.getInputStream();
			btOutput = btSocket.getOutputStream();
			writeprocess("1");
			numberOfLevels = ReadCardact(times);
			writeFile("pass ReadCard 1 rnt="+numberOfLevels);
			writeprocess("1");
		} catch (IOException e) {
			writeFile("Come into ItemClickEvent 5");
			e.printStackTrace();
			numberOfLevels = 41;
		}
		closeall();
		return numberOfLevels;
	}
	
	/**
	 * Only ACTION_TECH_DISCOVERED starts a read. Any other action returns 41 without touching the
	 * tag.
	 */
	public int NfcReadCard(Intent intent,String logtoken) {
		
		loginTicket = logtoken;
		processline = 0;
		String action = intent.getAction();
		int numberOfLevels = 41;
		writeFile("pass onNewIntent 1 ");
		String action1 = "action=" + action;
		writeFile("pass onNewIntent 1.111111 "+action1);
		if (NfcAdapter.ACTION_NDEF_DISCOVERED.equals(action)) {
			writeFile("pass onNewIntent ACTION_NDEF_DISCOVERED ");
			
		}
		if (NfcAdapter.ACTION_TECH_DISCOVERED.equals(action)) {
			writeFile("pass onNewIntent 2 ");
			Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
			try {
				writeFile("pass onNewIntent 3 ");
				// NfcB.get returns null for a tag without NfcB support. The exception that follows
				// is caught below, and the current result code is returned.
				isodep = NfcB.get(tag);
				writeFile("pass onNewIntent 3.1 ");
				isodep.connect();
				writeFile("pass onNewIntent 3.2 ");
				processline = 0;
				numberOfLevels = NfcReadCardact(isodep,1);
				writeFile("pass onNewIntent 3.3 ");
				String s = "pass ReadCard 1 rnt=" + numberOfLevels;
				writeFile(s);
				if(numberOfLevels != 90)
				{
					if(reprocessflag != 0)
						processline = 0;
					isodep.close();
					// 45 ends the retries at once and is reported to the caller as 41. Any other
					// result other than 90 leads to a reconnect to the same tag from the intent
					// and another try.
					if(numberOfLevels == 45)
						return 41;
					tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
					isodep = NfcB.get(tag);
					isodep.connect();
					numberOfLevels = NfcReadCardact(isodep,2);
					s = "pass ReadCard 2 rnt=" + numberOfLevels;
					writeFile(s);
					if(numberOfLevels != 90)
					{
						if(reprocessflag != 0)
							processline = 0;
						isodep.close();
						if(numberOfLevels == 45)
							return 41;
						tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
						isodep = NfcB.get(tag);
						isodep.connect();
						numberOfLevels = NfcReadCardact(isodep,3);
						s = "pass ReadCard 3 rnt=" + numberOfLevels;
						writeFile(s);
					}
				}
				isodep.close();
			} catch (Exception e) {
				String errormsg = "pass onNewIntent 8 ERROR:"+e.getMessage();
				writeFile(errormsg);
			}
			
		}
		
		writeEndprocess();
		return numberOfLevels;
	}
	
	

	public int Nation() {
		return mingzuint;
	}

	public String NationL() {
		return mingzutext;
	}

	public String Name() {
		String s = "pass Name() name="+nametext;
		writeFile(s);
		return nametext;
	}

	public String CardNo() {
		return numbertext;
	}

	/**
	 * birthdaytext must hold at least 8 characters in yyyyMMdd form, or substring throws. For
	 * example, "19900102" becomes "1990年01月02日".
	 */
	public String BornL() {
		return birthdaytext.substring(0, 4) + "年"
				+ birthdaytext.substring(4, 6) + "月"
				+ birthdaytext.substring(6, 8) + "日";
	}

	public String Born() {
		return birthdaytext;
	}

	public String DNcode() {
		return dncodetext;
	}

	/**
	 * A null b1 throws NullPointerException. An empty array returns null, and so do bytes
	 * BitmapFactory cannot decode.
	 */
	public android.graphics.Bitmap Bytes2Bimap(byte[] b1) {
		if (b1.length != 0) {
			return BitmapFactory.decodeByteArray(b1, 0, b1.length);
		} else {
			return null;
		}
	}
	/**
	 * Returns the shared static 40960-byte buffer itself, not a copy, so the next read overwrites
	 * what the caller holds.
	 */
	public byte[] GetImage()
	{
		return recvbyterecvbmp;
	}

}
