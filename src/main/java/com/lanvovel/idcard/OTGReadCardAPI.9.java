package com.lanvovel.idcard;

/**
 * Each call opens the link itself and closes it on every exit, so no state carries over between
 * calls except the fields.
 */
public class OTGReadCardAPI {
	private String imsi;
	private String smsNo;
	private int iccidlen;
	private byte[] iccidin;
	/**
	 * Shared by every instance and returned unchanged by Police().
	 */
	public static String qianfatext = "";

	public boolean OTGwriteSimCard(String imsi, String smsNo) {
		this.imsi = imsi;
		this.smsNo = smsNo;
	
		byte[] apdu3;
		byte[] apdu4 = new byte[2];
		byte[] apdu7;
		byte[] apdu8;
		byte[] apdu9;
		byte[] apdu10;
		byte[] power = null;
	
		if (OTGSimPowerOff(1)[0] == 0) {
			closedevice();
			return false;
		}
		try {
			Thread.sleep(10);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		for (int i = 0; i < 3; i++) {
			power = OTGSimPowerOn(1);
			if (power[5] == (byte) 0x12 || power[5] == (byte) 0x14
					|| power[5] == (byte) 0x16) {
				break;
			}
		}

		// The retry loop above accepts only 0x12, 0x14 or 0x16. This check is looser: it compares
		// signed bytes, so any value from 0x12 to 0x7F passes, and 0x80 and above fail.
		if (power[5] < (byte) 0x12) {
			
			closedevice();
			return false;
		}
		try {
			Thread.sleep(10);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
	
		OTGSimSetParam(1);
		try {
			Thread.sleep(10);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
	
		apdu4[0] = (byte) 0x3F;
		apdu4[1] = (byte) 0x00;
		
		apdu3 = OTGSimGetSelectFile(apdu4);
		// A select counts as successful only when the status byte at offset 14 is 0x9F.
		if (apdu3[14] != (byte) 0x9f) {
			
			closedevice();
			return false;
		}
		try {
			Thread.sleep(10);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		
		apdu4[0] = (byte) 0x7F;
		apdu4[1] = (byte) 0x20;
		
		apdu3 = OTGSimGetSelectFile(apdu4);
		if (apdu3[14] != (byte) 0x9f) {
			
			closedevice();
			return false;
		}
		try {
			Thread.sleep(10);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		
		apdu4[0] = (byte) 0x6F;
		apdu4[1] = (byte) 0x07;
	
		apdu3 = OTGSimGetSelectFile(apdu4);
		if (apdu3[14] != (byte) 0x9f) {
			closedevice();
			return false;
		}
		try {
			Thread.sleep(10);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		
		// "809" followed by the first 15 IMSI digits
		apdu9 = new byte[40];
		// imsi must have at least 15 characters or charAt throws. Only bytes 0 to 17 are set, and
		// the other 22 stay zero.
		apdu9[0] = (byte) 0x38;
		apdu9[1] = (byte) 0x30;
		apdu9[2] = (byte) 0x39;
		for (int i = 0; i < 15; i++) {
			apdu9[i + 3] = (byte) imsi.charAt(i);
		}
		// For the 40 input bytes this allocates 41.
		apdu8 = new byte[apdu9.length + 1];
	
		StrToBCD(apdu9, apdu8, (byte) 0x01);
	
		apdu9 = OTGSimWriteCard(apdu8);
		if (apdu9[14] != (byte) 0x90) {
			closeall();
			return false;
		}
		apdu4[0] = (byte) 0x3F;
		apdu4[1] = (byte) 0x00;
		
		apdu3 = OTGSimGetSelectFile(apdu4);
		if (apdu3[14] != (byte) 0x9f) {
			
			closedevice();
			return false;
		}
		try {
			Thread.sleep(10);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		apdu4[0] = (byte) 0x7F;
		apdu4[1] = (byte) 0x10;
		
		apdu3 = OTGSimGetSelectFile(apdu4);
		if (apdu3[14] != (byte) 0x9f) {
			
			closedevice();
			return false;
		}
		try {
			Thread.sleep(10);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		
		apdu4[0] = (byte) 0x6F;
		apdu4[1] = (byte) 0x42;
		apdu3 = OTGSimGetSelectFile(apdu4);
		if (apdu3[14] != (byte) 0x9f) {
			
			closedevice();
			return false;
		}
		try {
			Thread.sleep(10);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		
		apdu10 = new byte[this.smsNo.length()];
		for (int i1 = 0; i1 < this.smsNo.length(); i1++) {
			apdu10[i1] = (byte) this.smsNo.charAt(i1);
		}
		apdu7 = new byte[apdu10.length + 1];
		StrToBCD(apdu10, apdu7, (byte) 0x01);
	
		apdu9 = OTGSimWriteMSISDN(apdu7);
		if (apdu9[14] != (byte) 0x90) {
			
			closedevice();
			return false;
		}
		closedevice();
		return true;
	}


	/**
	 * Returns -1 on any early failure. Otherwise it returns 0 when every byte checked reads 0xFF,
	 * and 1 when any does not. The decoded ICCID is written into iccid. iccidin must already hold
	 * at least iccid.length bytes.
	 */
	public int OTGreadSimICCID(byte[] iccid) {
		int i;
		this.iccidlen = iccid.length;
		for (i = 0; i < this.iccidlen; i++) {
			this.iccidin[i] = iccid[i];
		}
		int flag = 1;

		byte[] apdu3;
		byte[] apdu4 = new byte[2];
		byte[] apdu6;
		byte[] apdu7;
		byte[] power = null;

		if (OTGSimPowerOff(1)[0] == 0) {
			writeFile("pass SimPowerOff 0");
			closedevice();
			return -1;
		}

		writeFile("pass SimPowerOff 1");

		try {
			Thread.sleep(10);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}

		for (int j = 0; j < 3; j++) {
			power = OTGSimPowerOn(1);
			if (power[5] == (byte) 0x12 || power[5] == (byte) 0x14
					|| power[5] == (byte) 0x16) {
				break;
			}
		}

		if (power[5] < (byte) 0x12) {
			closedevice();
			return -1;
		}
		try {
			Thread.sleep(10);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		writeFile("pass SimPowerOn 0");

		OTGSimSetParam(1);
		try {
			Thread.sleep(10);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		writeFile("pass SimSetParam 0");
		apdu4[0] = (byte) 0x3F;
		apdu4[1] = (byte) 0x00;

		apdu3 = OTGSimGetSelectFile(apdu4);
		
		if (apdu3[14] != (byte) 0x9f) {
			closedevice();
			return -1;
		}

		try {
			Thread.sleep(10);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		writeFile("pass SimGetSelectFile 1");
		apdu4[0] = (byte) 0x2F;
		apdu4[1] = (byte) 0xE2;

		// This select's status is not checked before reading the ICCID.
		apdu3 = OTGSimGetSelectFile(apdu4);
		
		try {
			Thread.sleep(10);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		writeFile("pass SimGetSelectFile 2");

		apdu3 = OTGSimGetICCID(1);

		// The reply has 14 bytes before the data and 10 ICCID bytes at 14 to 23, so its status
		// byte sits at 14 + 10 = 24.
		if (apdu3[24] != (byte) 0x90) {
			closedevice();
			return -1;
		}
		byte[] apdu22 = new byte[40];
		int i1;
		for (i1 = 0; i1 < 10; i1++) {
			apdu22[i1] = apdu3[10 + 4 + i1];
		}
		BCDToStr(apdu22, iccid);
		try {
			Thread.sleep(10);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		apdu4[0] = (byte) 0x3F;
		apdu4[1] = (byte) 0x00;

		apdu3 = OTGSimGetSelectFile(apdu4);
		
		if (apdu3[14] != (byte) 0x9f) {
			closedevice();
			return -1;
		}
		try {
			Thread.sleep(10);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		apdu4[0] = (byte) 0x7F;
		apdu4[1] = (byte) 0x20;
		apdu3 = OTGSimGetSelectFile(apdu4);
		if (apdu3[14] != (byte) 0x9f) {
			closedevice();
			return -1;
		}
		try {
			Thread.sleep(10);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		apdu4[0] = (byte) 0x6F;
		apdu4[1] = (byte) 0x07;
		
		apdu3 = OTGSimGetSelectFile(apdu4);
		
		if (apdu3[14] != (byte) 0x9f) {
			closedevice();
			return -1;
		}
		try {
			Thread.sleep(10);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		// 读入资料
		apdu6 = OTGSimGetWhiteCard(1);

		// flag becomes 0 only if all nine bytes at offsets 14 to 22 are 0xFF.
		for (i = 0; i < 9; i++) {
			if (apdu6[10 + 4 + i] != (byte) 0xff) {
				flag = 1;
				break;
			} else {
				flag = 0;
			}
		}

		apdu4[0] = (byte) 0x7F;
		apdu4[1] = (byte) 0xF0;

		apdu3 = OTGSimGetSelectFile(apdu4);

		// If this directory is absent, the result of the first read is kept instead of returning
		// -1.
		if (apdu3[14] != (byte) 0x9f) {
			closedevice();
			return flag;
		}

		apdu4[0] = (byte) 0x6F;
		apdu4[1] = (byte) 0x07;
		apdu3 = OTGSimGetSelectFile(apdu4);
		try {
			Thread.sleep(10);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		if (apdu3[14] != (byte) 0x9f) {
			closedevice();
			return flag;
		}

		apdu7 = OTGSimGetWhiteCard(1);
		
		// any non-empty byte here marks the card as used; otherwise keep the first result
		for (i = 0; i < 9; i++) {
			if (apdu7[10 + 4 + i] != (byte) 0xff) {
				flag = 1;
				break;
			}
		}

		closedevice();
		return flag;
	}

	public String Police() {
		return qianfatext;
	}

}
