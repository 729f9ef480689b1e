/*
 * Holds one command byte plus its payload and frames them into the byte sequence sent to the ID
 * card serial module. getCmdByte rebuilds the frame from the current fields on every call.
 */
package com.dralero.dev.idcard;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class IDCardCmd {
	/**
	 * 身份证二代串口模块默认波特率
	 */
	public static final int BAUD_RATE = 115200;
	/**
	 * 默认命令 打开头为 AA AA AA 96 69
	 */
	public static final byte CMD_OPEN = (byte) 0x04;
	/**
	 * 默认命令 关闭头为 AA AA AA 96 69
	 */
	public static final byte CMD_CLOSE = (byte) 0x7F;

	private byte cmd = 0x00;
	private byte[] data = new byte[0];

	/** 默认空命令 */
	public IDCardCmd() {
		super();
	}

	/**
	 * 
	 * @param contents
	 *            命令参数
	 */
	public IDCardCmd(byte... contents) {
		// The first vararg byte becomes the command and the rest are copied into data; with no
		// arguments both keep their defaults, 0x00 and an empty array.
		if (contents.length >= 1) {
			this.cmd = contents[0];
		}

		if (contents.length > 1) {
			this.data = new byte[contents.length - 1];
			for (int i = 1; i < contents.length; i++) {
				data[i - 1] = contents[i];
			}
		}
	}

	public byte getCmd() {
		return cmd;
	}

	public byte[] getCmdByte() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			baos.write(new byte[] { (byte) 0xAA, (byte) 0xAA, (byte) 0xAA,
					(byte) 0x96, (byte) 0x69 });
			/* 根据命令结构计算长度 */
			int len = data.length + 1;
			// The length counts the command byte plus the data and is written high byte first; for
			// example, two data bytes give len 3, written as 0x00 0x03.
			byte bLen_h = (byte) (len >> 8);
			baos.write(bLen_h);
			byte bLen_l = (byte) (len & 0x00FF);
			baos.write(bLen_l);

			/* BCC校验值 */
			byte BCC = 0;
			// BCC is the XOR of both length bytes, the command and every data byte, and the fixed
			// header is left out; for CMD_OPEN with no data it is 0x00 ^ 0x01 ^ 0x04 = 0x05.
			BCC ^= bLen_h;
			BCC ^= bLen_l;

			baos.write(cmd);
			BCC ^= cmd;
			baos.write(data);

			for (byte temp : data) {
				BCC ^= temp;
			}

			baos.write(BCC);
		} catch (IOException e) {
			e.printStackTrace();
		}

		byte[] cmdByte = baos.toByteArray();
		try {
			baos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return cmdByte;
	}

	public byte[] getData() {
		return data;
	}

	public void setCmd(byte cmd) {
		this.cmd = cmd;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

}
