/*
 * Holds the parameters of one PIN entry request and packs them in two ways. toByte lays them out
 * as a byte frame and folds the flag fields into one mode byte via getModeCode. writeToParcel and
 * the Parcel constructor carry each field separately. The setters for card number, fsyz and msg
 * normalise input into fixed-size buffers, and setModeCode unpacks a mode byte back into the
 * flags.
 */
package com.dralero.dev.externalpinpad;

import android.os.Parcel;
import android.os.Parcelable;

import com.dralero.dev.util.ParcelableUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class PinInfo implements Parcelable{

	private byte wkeyID = 0;
	
	private boolean fsyzBit = false;
	private boolean beep = false;
	private boolean cancleMode = false;
	private byte format = 0;
	private boolean pinMode = false;
	
	/**
	 * Defaults apply until setMin or setMax is called; neither setter checks the range or that min
	 * stays at or below max.
	 */
	private byte min = 6;
	private byte max = 12;
	
	/**
	 * Always 16 bytes in the frame; setCardno keeps the first four bytes zero and fills the last
	 * twelve.
	 */
	private byte[] cardno = new byte[16];
	private byte[] fsyz = new byte[8];
	/**
	 * The only variable-length part of the frame: 8 to 32 bytes after setMsg, or null, in which
	 * case toByte leaves it out.
	 */
	private byte[] msg = new byte[32];
	
	public PinInfo() {
		
	}
	
	/**
	 * Reads fields in exactly the order writeToParcel writes them; changing one side without the
	 * other shifts every later field.
	 */
	protected PinInfo(Parcel in) {
		
		wkeyID = in.readByte();
		
		fsyzBit = (in.readByte() != 0);
		beep = (in.readByte() != 0);
		cancleMode = (in.readByte() != 0);
		format = in.readByte();
		pinMode = (in.readByte() != 0);
		
		min = in.readByte();
		max = in.readByte();
		
		cardno = ParcelableUtil.readByteArray(in);
		fsyz = ParcelableUtil.readByteArray(in);
		msg = ParcelableUtil.readByteArray(in);
	}

	/**
	 * @return the cardno
	 */
	public byte[] getCardno() {
		return cardno;
	}

	/**
	 * @return the format
	 */
	public byte getFormat() {
		return format;
	}

	/**
	 * @return the fsyz
	 */
	public byte[] getFsyz() {
		return fsyz;
	}

	/**
	 * @return the max
	 */
	public byte getMax() {
		return max;
	}

	/**
	 * @return the min
	 */
	public byte getMin() {
		return min;
	}
	
	public byte getModeCode(){
		// Bit 7 is always set. 0x40 is fsyzBit, 0x20 beep, 0x10 cancleMode, bits 1 and 2 hold
		// format, and 0x01 is pinMode. Example: fsyzBit and cancleMode true, beep false, format 2
		// and pinMode true give 0x80|0x40|0x10|0x04|0x01 = 0xD5.
		byte mode = (byte) 0x80;
        mode = (byte) ((fsyzBit ? 0xff : 0) & 0x40 | mode);
        mode = (byte) ((beep ? 0xff : 0) & 0x20 | mode);
        mode = (byte) ((cancleMode ? 0xff : 0) & 0x10 | mode);
        // format is shifted without a mask, so it stays within bits 1 and 2 only while it is 0 to
        // 3, the range setFormat enforces.
        mode = (byte) (format << 1 | mode);
        mode = (byte) ((pinMode ? 0xff : 0) & 0x01 | mode);
        return mode;
	}

	/**
	 * @return the msg
	 */
	public byte[] getMsg() {
		return msg;
	}

	/**
	 * @return the wkeyID
	 */
	public byte getWkeyID() {
		return wkeyID;
	}

	/**
	 * @return the beep
	 */
	public boolean isBeep() {
		return beep;
	}

	/**
	 * @return the cancleMode
	 */
	public boolean isCancleMode() {
		return cancleMode;
	}

	/**
	 * @return the fsyzBit
	 */
	public boolean isFsyzBit() {
		return fsyzBit;
	}

	/**
	 * @return the pinMode
	 */
	public boolean isPinMode() {
		return pinMode;
	}

	/**
	 * @param beep the beep to set
	 */
	public void setBeep(boolean beep) {
		this.beep = beep;
	}

	/**
	 * @param cancleMode the cancleMode to set
	 */
	public void setCancleMode(boolean cancleMode) {
		this.cancleMode = cancleMode;
	}

	/**
	 * @param data the cardno to set
	 */
	public void setCardno(byte[] data) {
		if(data == null){
			return;
		}
		// A null array or any length other than 12 or 16 leaves the current card number unchanged.
		if(data.length != 12 && data.length != 16){
			return;
		}
		cardno[0] = 0x0;
		cardno[1] = 0x0;
		cardno[2] = 0x0;
		cardno[3] = 0x0;
		try {
			// 12 bytes are copied whole into positions 4 to 15; for 16 bytes the first four are
			// skipped and the last twelve are copied.
			System.arraycopy(data, data.length == 12 ? 0 : 4, cardno, 4, 12);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @param format the format to set
	 */
	public void setFormat(byte format) {
		// Clamps to 0 to 3, the two bits the mode byte has for this value: 5 becomes 3 and -1
		// becomes 0.
		format = format > 3 ? 3 : format;
		format = format < 0 ? 0 : format;
		this.format = format;
	}

	/**
	 * @param fsyz the fsyz to set
	 */
	public void setFsyz(byte[] fsyz) {
		for(int i=0; i<this.fsyz.length; i++){
			// Fills all 8 bytes every time: shorter input is zero-padded, longer input is cut off,
			// and null gives all zeros.
			this.fsyz[i] = (fsyz == null || i >= fsyz.length) ? 0x0 : fsyz[i];
		}
	}

	/**
	 * @param fsyzBit the fsyzBit to set
	 */
	public void setFsyzBit(boolean fsyzBit) {
		this.fsyzBit = fsyzBit;
	}

	/**
	 * @param max the max to set
	 */
	public void setMax(byte max) {
		this.max = max;
	}

	/**
	 * @param min the min to set
	 */
	public void setMin(byte min) {
		this.min = min;
	}
	
	public void setModeCode(byte modeCode){
		// Inverse of getModeCode for bits 6 to 0. Bits 7 and 3 are ignored, so passing 0xD5
		// restores the flags of the getModeCode example.
		fsyzBit = (modeCode & 0x40 ) != 0;
		beep = (modeCode & 0x20 ) != 0;
		cancleMode = (modeCode & 0x10 ) != 0;
		format = (byte) ((modeCode & 0x06) >> 1);
		pinMode = (modeCode & 0x01 ) != 0;
	}

	/**
	 * @param data the msg to set
	 */
	public void setMsg(byte[] data) {
		if(data == null){
			msg = null;
			return;
		}
		// Rounds the length plus 8 down to a multiple of 8, capped at 32. So 5 bytes give 8, 8
		// give 16, 0 give 8 and 30 give 32. The rest of the buffer is zero and input past 32 bytes
		// is dropped.
		int size = data.length + 8;
		size -= (size % 8);
		size = size > 32 ? 32 : size;
		System.out.println("size:" + size);
		msg = new byte[size];
		for(int i=0; i<msg.length; i++){
			if(i >= 32){
				break;
			}
			msg[i] = (data == null || i >= data.length) ? 0x0 : data[i];
		}
	}

	/**
	 * @param pinMode the pinMode to set
	 */
	public void setPinMode(boolean pinMode) {
		this.pinMode = pinMode;
	}

	/**
	 * @param wkeyID the wkeyID to set
	 */
	public void setWkeyID(byte wkeyID) {
		this.wkeyID = wkeyID;
	}
	
	public byte[] toByte(){
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Frame: wkeyID, mode byte, min, max, 16-byte card number, 8-byte fsyz, then msg. With the
		// default buffers that is 4+16+8+32 = 60 bytes; each single-byte write keeps the low 8
		// bits of its value.
		baos.write(wkeyID);
		baos.write(getModeCode());
		baos.write(min);
		baos.write(max);
		try {
			baos.write(cardno);
			baos.write(fsyz);
			if(msg != null){
				baos.write(msg);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		byte[] data = baos.toByteArray();
		try {
			baos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return data;
	}

	@Override
	public int describeContents() {

		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		
		dest.writeByte(wkeyID);
		
		dest.writeByte((byte) (fsyzBit ? 1 : 0));
		dest.writeByte((byte) (beep ? 1 : 0));
		dest.writeByte((byte) (cancleMode ? 1 : 0));
		// Here format travels as its own byte rather than packed into the mode code, and the
		// Parcel constructor reads it back without clamping.
		dest.writeByte(format);
		dest.writeByte((byte) (pinMode ? 1 : 0));

		dest.writeByte(min);
		dest.writeByte(max);

		ParcelableUtil.writeByteArray(dest, cardno);
		ParcelableUtil.writeByteArray(dest, fsyz);
		ParcelableUtil.writeByteArray(dest, msg);
	}

	public static final Creator CREATOR = new Creator<PinInfo>() {
		@Override
		public PinInfo createFromParcel(Parcel in) {
			return new PinInfo(in);
		}

		@Override
		public PinInfo[] newArray(int size) {
			return new PinInfo[size];
		}
	};
}
