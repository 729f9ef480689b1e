/*
 * Drives a Bluetooth card reader: it opens a link through Communication, sends framed commands,
 * checks the replies and turns a 256-byte text record and a 1024-byte photo record into files, a
 * summary string or an XML document. Two wire formats are built here: a frame with a 0x55 preamble
 * and a CRC16 (handshake and raw read), and a frame with an 'SDsEs' magic and an XOR checksum
 * (random number, key update, encrypted read). Both senders leave their result in the static
 * returnvalue map under returnFlag, recvBuffLen and recvData, and callers read it right after, so
 * commands must not overlap. Read paths write wz.txt and zp.wlt through Files. GetCardInfoBytes or
 * ReadCardInfo later read and delete wz.txt and set tmpStr, which GetPic passes to the native Wlt
 * decoder.
 */
package com.dallavex;

import ToBmp.Wlt;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.format.Time;
import android.util.Base64;
import android.util.Log;
import android.util.Xml;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import org.xmlpull.v1.XmlSerializer;

public class BtReaderClient {
	final private static int ENCRPT=0;
	final private static int HANDSHK_MNUM=0;
	final private static int HANDSHK_FNUM=1;
	/**
	 * Main and function numbers that id2ReadCard places at offsets 12 and 13 of the CRC frame.
	 */
	final private static int READCARD_MNUM=10;
	final private static int READCARD_FNUM=4;
	/**
	 * Offset of the first data byte in the CRC frame, both outgoing and in replies: 8 preamble
	 * bytes, head, two length bytes, encrypt flag, main number and function number.
	 */
	final private static int DATA_POS_INDEX=14;
	
	private BluetoothDevice mDevice;
	/**
	 * Link created by ConnectThread. All sends and receives go through it, so connectBt must
	 * succeed before any command method is called.
	 */
	private Communication cc;
	private boolean bInit=false;
	static{
		try{
	        // Loads the native library behind ToBmp.Wlt, which GetPic uses to decode zp.wlt.
	        System.loadLibrary("Wlt");
	        System.out.println("load wlt ok");
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
	private byte[] pNo = new byte[32];
	/**
	 * Packed by GetSID(long,long) into the 8 bytes that MakeCode scrambles into tmpStr. Callers
	 * set them before the card text is consumed; until then both are zero.
	 */
	public long gRq,gBh;
	private static final byte PAK_HEAD=0x04;
	private static final byte PAK_END=0x06;
	/**
	 * SOLID_LENGH+3 (8) is the preamble length of the CRC frame. In the XOR frame, SOLID_LENGH (5)
	 * is the magic length that both checksum loops skip.
	 */
	private static final int SOLID_LENGH=5;
	private static byte[] sendBuff=new byte[1024];
    /**
     * Static, so it is shared by every instance. Each sender overwrites its three keys, and a
     * caller must read them before the next command.
     */
    private static HashMap<String, Object> returnvalue = new HashMap<String, Object>();
    public byte[] samid=new byte[8];
    public boolean bShellOk=false;
	private static int maxRecvBuffLen=1024*5;
    /**
     * Copy of the last 256-byte text record, overwritten by id2ReadCard and readCert.
     */
    public byte[] wzTxt=new byte[256];
    /**
     * Guards unregisterReceiver so that Destroy and disconnect unregister only once; a second
     * unregister of the same receiver throws IllegalArgumentException.
     */
    public boolean bHaveRegReceiver=false;
	/**
	 * Static and reassigned by each constructor, so the most recently built client's Context is
	 * used by all instances for wz.txt and zp.wlt.
	 */
	private static Files ioFile;
	
	/**
	 * connectDevices reports state 7 when an ACL link comes up and 8 when it goes down.
	 */
	public interface BtStateCallback{
		public void onBtState(int nState,int nReserved,Activity activity);
	}
	
	private BtStateCallback mBtStateCallback;
	private Activity activity;
	private Context context;
	/**
	 * Registers connectDevices for ACL connect and disconnect broadcasts. setCallBack must be
	 * called before such a broadcast arrives, because the receiver calls mBtStateCallback without
	 * a null check.
	 */
	public BtReaderClient(Activity activity){
		this.activity=activity;
		this.context = this.activity.getApplicationContext();
		try{
			ioFile=new Files(context);

			bInit =true;
			mBtStateCallback=null;	
			IntentFilter filter = new IntentFilter();
	        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
	        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
	        this.activity.registerReceiver(connectDevices, filter);
	        bHaveRegReceiver=true;
		}
		catch(SecurityException e){
			e.printStackTrace();
		}
		catch(IllegalArgumentException iae){
			iae.printStackTrace();
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
	
	private class ConnectThread implements Runnable{
		String mac;
		public ConnectThread(String macaddr){
			mac=macaddr;
		}
		public void run(){
			int nCount=0;
			// With the counter limit of 1, the body runs at most once. If bShellOk is already
			// true, no new Communication is created.
			while (bShellOk==false&&nCount<1){
				nCount++;
				cc = new Communication(mac);
				bShellOk=cc.bCcOk;
			}		
		}		
	}
	/**
	 * Starts ConnectThread, then polls bShellOk every 100 ms for up to 10 s. It returns false on
	 * timeout, even if the thread is still inside the Communication constructor.
	 */
	public boolean connectBt(String mac){
		long nStart = System.currentTimeMillis();
		new Thread(new ConnectThread(mac)).start();
		while(bShellOk==false&&System.currentTimeMillis()-nStart<1000*10){
			try {
				Thread.sleep(100);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
		}
		return bShellOk;
	}
	public void setCallBack(BtStateCallback cb){
		mBtStateCallback=cb;
	}
	
	public void Destroy(){
		if(bHaveRegReceiver){
			bHaveRegReceiver=false;
			activity.unregisterReceiver(connectDevices);
		}		
	}
	
	public void Start(){
	}
	/**
	 * Closes cc on a separate thread after a 40 ms pause, so that disconnect can poll
	 * bDisConnectStatus with its own timeout.
	 */
	private class CloseResThread implements Runnable{
		public void run(){
			if(cc!=null){
				try {
					Thread.sleep(40);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				cc.Destroy();
			}			
		}		
	}
	
	/**
	 * Clears bShellOk, unregisters the receiver, then waits up to 10 s, in 100 ms steps, for cc to
	 * report that it has disconnected. With no link yet it returns true at once.
	 */
	public boolean disconnect(){
		Log.w("ComShell", "In BtReaderClient disconnect...");
		bShellOk=false;
		if(bHaveRegReceiver){
			bHaveRegReceiver=false;
			activity.unregisterReceiver(connectDevices);
		}
		if(cc==null){
			return true;
		}
		new Thread(new CloseResThread()).start();
		long nStart = System.currentTimeMillis();
		while(cc.bDisConnectStatus == false&&System.currentTimeMillis()-nStart<1000*10){
			try {
				Thread.sleep(100);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
		}
		return cc.bDisConnectStatus;
	}
	/**
	 * Sends the one data byte 'S' with main number 0 and function 1. The frame is 18 bytes with a
	 * length field of 6, and an 18-byte reply leaves 18-17 = 1 payload byte, which must be zero
	 * for success.
	 */
	public boolean id2ShakeHand(){
		byte[] sData=new byte[1024];		
		Byte ENCRYPT=0;
		Byte MAIN_NUM=0;
		Byte FUNC_NUM=1;
		int nRet=-100;	
		sData[0]='S';
		int nDataLen=1;
		int nRecvBuffLen=15+1+2;
		nRet = sendCmdChinaUnicom(ENCRYPT, MAIN_NUM, FUNC_NUM, nDataLen, sData, 1000, nRecvBuffLen);	
		if(nRet==0){
			if(GetDataFromHash(returnvalue)[0]==0){
				return true;
			}			
		}
		return false;
	}
	
	/**
	 * Raw card read over the CRC frame. A 1313-byte reply gives 1313-17 = 1296 payload bytes.
	 * Within those, the checksum is verified, then the text record is taken at offset 15 and the
	 * photo at offset 271 (271+1024 = 1295 ≤ 1296). Both are written to files. Returns 0 on
	 * success and -1 otherwise.
	 */
	public int id2ReadCard(){
		byte[] sData=new byte[1024];		
		byte[] tmpRecvBuff = new byte[1024*4];
		Byte ENCRYPT=ENCRPT;
		Byte MAIN_NUM=READCARD_MNUM;
		Byte FUNC_NUM=READCARD_FNUM;
		int nDataLen=0;
		int nRet=-100;
		int nRecvBuffLen=1313;
		byte[] wzBuf=new byte[256];
		byte[] photoBuf=new byte[1024];
		
	    nRet = sendCmdChinaUnicom(ENCRYPT, MAIN_NUM, FUNC_NUM, nDataLen, sData, 6000, nRecvBuffLen);	
	    Log.w("ComShell", "id2ReadCard sendCmdChinaUnicom nRet is:"+nRet);	
	    if(nRet == 0 && Integer.parseInt(String.valueOf(returnvalue.get("returnFlag")))==0){
	    	int rLen=Integer.parseInt(String.valueOf(returnvalue.get("recvBuffLen")));
	    	Log.w("ComShell", "recvBuffLen is:"+rLen);
	    	// Replies of 800 bytes or fewer are rejected, because the copies below need at least
	    	// 1295 payload bytes.
	    	if(rLen >800){
	    		Log.w("ComShell", "id2ReadCard 00");
				tmpRecvBuff=GetDataFromHash(returnvalue);
				byte[] sData2=new byte[rLen];
				// sData2 gets payload bytes from offset 6 onward. checkId2Data then XORs its first
				// rLen-7 bytes and compares the result with the byte at rLen-7.
				System.arraycopy(tmpRecvBuff, 6, sData2, 0, rLen-6);
				if(!checkId2Data(sData2,sData2.length-6)){
					Log.w("ComShell", "checkId2Data error");
					return -1;
				}
				System.arraycopy(tmpRecvBuff, 9+6, wzBuf, 0, 256);
				System.arraycopy(tmpRecvBuff, 9+6, wzTxt, 0, 256);
				System.arraycopy(tmpRecvBuff, 9+256+6, photoBuf, 0, 1024);			
				try {
					ioFile.WriteByteToFile("wz.txt", wzBuf, 0, wzBuf.length, false);
					ioFile.WriteByteToFile("zp.wlt", photoBuf, 0, photoBuf.length, false);
				} catch (IOException e) {
					e.printStackTrace();
				}	
				Log.w("ComShell", "id2ReadCard 99");
				return 0;
	    	}
	    }
	    return -1;	    
	}
	/**
	 * XORs sData[0..nLen-2] and compares the result with sData[nLen-1]. For example, {0x01, 0x02,
	 * 0x03} with nLen 3 gives 0x01^0x02 = 0x03, so the check passes.
	 */
	private boolean checkId2Data(byte[] sData,int nLen){
		byte tmp=(byte) 0x00;
		for(int i=0;i<nLen-1;i++){
			tmp ^= sData[i];
		}
		if(sData[nLen-1]==tmp){
			Log.w("ComShell", "checkId2Data true");
			return true;
		}else{
			Log.w("ComShell", "checkId2Data false");
			return false;
		}
	}
	/**
	 * Builds the CRC frame: 8 preamble bytes of 0x55, head 0x04, a little-endian length of
	 * nDataLen+5, the encrypt flag, the main and function numbers, the data, the CRC16 low then
	 * high byte, and 0x06. It then awaits a reply of exactly nRecvBuffLen bytes. Returns -2 when
	 * nothing arrives, -1 when the reply is shorter than 18 bytes, and otherwise 0. The check
	 * result goes into returnflag. nDataLen must stay ≤ 239 so the frame fits in 256 bytes.
	 */
	public int sendCmdChinaUnicom(byte ENCRYPT,byte MAIN_NUM,byte FUNC_NUM,int nDataLen,byte[] sData,int nTimeOut,int nRecvBuffLen){
		byte[] sSendBuff=new byte[256];
		byte[] tmpSBuff=new byte[256];
		byte[] tmpRecvBuff = new byte[1024*4];
		byte[] recvBuff=new byte[4196];
		
		Util.memset(sSendBuff, 0x55, SOLID_LENGH+3);
		sSendBuff[0+SOLID_LENGH+3]=PAK_HEAD;
		sSendBuff[1+SOLID_LENGH+3]=(byte) ((nDataLen+SOLID_LENGH)%256);
		sSendBuff[2+SOLID_LENGH+3]=(byte) ((nDataLen+SOLID_LENGH)/256);
		sSendBuff[3+SOLID_LENGH+3]=ENCRYPT;	
		sSendBuff[DATA_POS_INDEX-2]=MAIN_NUM;
		sSendBuff[DATA_POS_INDEX-1]=FUNC_NUM;
		if(nDataLen>0){
			Util.memcpy(sSendBuff, DATA_POS_INDEX, sData, 0, nDataLen);	
		}		

		// The CRC covers the length bytes, encrypt flag, main number, function number and data:
		// nDataLen+5 bytes starting at offset 9. For the handshake that is 6 bytes.
		Util.memcpy(tmpSBuff, 0, sSendBuff, SOLID_LENGH+3+1, nDataLen+SOLID_LENGH);

		short nCrc16=CRC16.getCrc16(tmpSBuff, nDataLen+SOLID_LENGH);
		sSendBuff[DATA_POS_INDEX+nDataLen+0]=(byte) (nCrc16&0x00FF);
		sSendBuff[DATA_POS_INDEX+nDataLen+1]=(byte) ((nCrc16>>8)&0x00FF);
		sSendBuff[DATA_POS_INDEX+nDataLen+2]=PAK_END;
		// Total frame length is 14 + nDataLen + 3, for example 18 bytes for a single data byte.
		int nSBuffLen=DATA_POS_INDEX+nDataLen+3;
		try{
			cc.SendMessage(sSendBuff, nSBuffLen);	
		}
		catch(IOException e){
			e.printStackTrace();
		}
		
		hashData.clear();
		// When no reply is awaited, nLen keeps the sent length, and recvBuff stays all zeros.
		int nLen=nSBuffLen;
		if(nRecvBuffLen>0){
			hashData = cc.ReceiveMessage(nRecvBuffLen,5000);
			if(hashData.size() !=0){
				tmpRecvBuff = GetDataFromHash(hashData);
				nLen=GetBytesFromHash(hashData);
				Log.w("ComShell", "In sendCmdChinaUnicom rLen is:"+nLen);
				// Only a reply of exactly the expected length is copied. Otherwise recvBuff stays
				// zeroed and recvUnicomCheck returns -1 on the preamble byte.
				if(nLen==nRecvBuffLen){
					System.arraycopy(tmpRecvBuff, 0, recvBuff, 0, nRecvBuffLen);	
				}
			}else{
				return -2;
			}			
		}	
		
		int nRet=-100;
		if(nLen>=DATA_POS_INDEX+1+3){
			nRet=recvUnicomCheck(recvBuff,nLen);
			Log.w("ComShell", "tmpRecvBuff len is:"+nLen);
			Log.w("ComShell", "tmpRecvBuff is:"+Util.toHexStringNoSpace(recvBuff, nLen));
			// The result is stored even when the check failed, so callers must test returnFlag as
			// well as the return value.
			returnvalue.put("returnFlag", nRet);		
			int dataLen = (DATA_POS_INDEX+3);
			// The payload is the reply minus the 14-byte header and the 3-byte trailer (CRC and
			// end byte). It is shifted down to index 0 of the same array.
			returnvalue.put("recvBuffLen", (nLen-dataLen));
			System.arraycopy(recvBuff, DATA_POS_INDEX, recvBuff, 0, nLen-dataLen);
			returnvalue.put("recvData",recvBuff);
		}else{
		    return -1;
		}
		return 0;
	}
	
	/**
	 * Validates a CRC-frame reply. It returns -1 for a wrong preamble, head or end byte, -2 when
	 * the total length is not 12 plus the length field, -3 for a CRC mismatch, and 0 when all
	 * checks pass.
	 */
	private static int recvUnicomCheck(byte[] sBuff,int nLen){
		if(sBuff[0]!=0x55||sBuff[SOLID_LENGH+3]!=PAK_HEAD||sBuff[nLen-1]!=PAK_END){
			return -1;
		}				
		// For an 18-byte reply the length field must read 6, because 8 + 1 + 3 + 6 = 18.
		if(nLen == SOLID_LENGH+3+1+3+sBuff[1+SOLID_LENGH+3]+sBuff[2+SOLID_LENGH+3]*256)
		{		
			
		}
		else{
			return -2;
		}
		byte[] tmpBuff1 =new byte[4196];
		int dataLen =nLen-(SOLID_LENGH+3+1+3);
		System.arraycopy(sBuff, 1+SOLID_LENGH+3, tmpBuff1, 0, dataLen);			
		// The CRC is recomputed over the same span the sender covered: nLen-12 bytes from offset
		// 9. It must match the low then high bytes just before the end byte.
		short crc =CRC16.getCrc16(tmpBuff1, dataLen);
		if(sBuff[nLen-1-1-1]==(byte)(crc&0x00FF) && sBuff[nLen-1-1]==(byte)((crc>>8)&0x00FF))		
		{
				
		}
		else{
			return -3;
		}		
		return 0;
	}

	/**
	 * Sends XOR-frame function 1 with no data and expects 34 bytes. The 24 payload bytes are
	 * returned as 48 hex characters under resultNbr, and resultFlag is 0 on success. On any
	 * failure resultFlag is -1 with error text.
	 */
	public HashMap<String, Object> getRandomNbr(){
		byte[] sData=new byte[1024];		
		HashMap<String, Object> result=new HashMap<String, Object>();
		try {
			Thread.sleep(100);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		int nRecvBuffLen = 34;
		int tFuncNum=1;
		int nRet = sendCmdChinaTelecom(tFuncNum, sData, 0, 5000, nRecvBuffLen);	
		if(nRet == 0){
			int nTmp=Integer.parseInt(String.valueOf(returnvalue.get("returnFlag")));
			if(nTmp==0){		
				byte[] tmpRecvBuff = GetDataFromHash(returnvalue);	
				result.put("resultFlag", 0);
				result.put("errorMsg", "");
				result.put("resultNbr", Util.toHexStringNoSpace(tmpRecvBuff, 24));
				return result;
			}else{
				result.put("resultFlag", -1);
				result.put("errorMsg", "取随机数失败");
				result.put("resultNbr", 0);
			}			
		}else{
			result.put("resultFlag", -1);
			result.put("errorMsg", "取随机数失败");
			result.put("resultNbr", 0);
			return result;
		}
		return result; 
	}
	
	/**
	 * The key is a hex string. Only its first length/2 - 8 decoded bytes are sent, as function 2.
	 * For example, 48 hex characters decode to 24 bytes, of which 16 are sent. Fewer than 16
	 * characters is rejected, and exactly 16 sends no data. The 10-byte reply carries only the
	 * status.
	 */
	public HashMap<String, Object> updateKey(String key){
		HashMap<String, Object> result=new HashMap<String, Object>();
		int nKeyLen = key.length();
		int nKeyBinay=nKeyLen/2;
		int nDataLen =nKeyBinay-8;
		Log.w("ComShell", "updateKey dataLen is:"+nDataLen);

		if(nDataLen<0){
			result.put("resultFlag", -1);
			result.put("errorMsg", "Key不能为空");
			return result;
		}	
		byte[] sData=Util.hexStringToBytes(key);
        
		int tFuncNum=2;
		int nRecvBuffLen = 10;
		int nRet = sendCmdChinaTelecom(tFuncNum, sData, nDataLen, 5000, nRecvBuffLen);	
		if(nRet == 0){
			if(Integer.parseInt(String.valueOf(returnvalue.get("returnFlag")))==0){
				result.put("resultFlag", 0);
				result.put("errorMsg", "");
			}else{
				result.put("resultFlag", -1);
				result.put("errorMsg", "更新密钥失败");
			}
		}else{
			result.put("resultFlag", -1);
			result.put("errorMsg", "更新密钥失败");
		}
		return result;
	}
	/**
	 * Sends function 3 and expects 1306 bytes, a payload of 1296. The payload is decrypted with
	 * the key string's bytes in 3DES ECB mode. Text is taken at offset 14 and the photo at 270,
	 * then written to files. The XML is built from wz.txt, and the photo is also written to
	 * external storage. Returns an empty string on any failure.
	 */
	public String readCert(String key){
		byte[] sData=new byte[128];		
		String xmlData="";
		byte[] tmpBuff=new byte[1296];
		byte[] wz=new byte[256];
		byte[] wlt2=new byte[1024];
		int tFuncNum=3;
		int nRecvBuffLen = 1300+6;
		byte[] rKey = new byte[8];
		int nRet = sendCmdChinaTelecom(tFuncNum, sData, 0, 4000, nRecvBuffLen);		
		if(nRet == 0 && Integer.parseInt(String.valueOf(returnvalue.get("returnFlag")))==0 && Integer.parseInt(String.valueOf(returnvalue.get("recvBuffLen")))>1000){	
			byte[] tmpRecvBuff = GetDataFromHash(returnvalue);	
			try{		
				rKey =new byte[8];
				byte[] keyBytes = key.getBytes();
				Log.w("ComShell", "key length is:"+keyBytes.length);
				byte[] encodeStr = Base64.encode(keyBytes,Base64.DEFAULT);
				byte[] decodeStr = Base64.decode(encodeStr,Base64.DEFAULT);
				
				encodeStr = Base64.encode(rKey,Base64.DEFAULT);
				decodeStr = Base64.decode(encodeStr,Base64.DEFAULT);
				tmpBuff = Des3.ees3DecodeECB(keyBytes, tmpRecvBuff);
			}			
			catch(Exception e){
				e.printStackTrace();
				return xmlData;
			}					
			System.arraycopy(tmpBuff, 9+5, wz, 0, 256);
			System.arraycopy(tmpBuff, 9+5, wzTxt, 0, 256);
			System.arraycopy(tmpBuff, (9+256+5), wlt2, 0, 1024);	
			try {
				ioFile.WriteByteToFile("wz.txt", wz, 0, wz.length, false);
				ioFile.WriteByteToFile("zp.wlt", wlt2, 0, wlt2.length, false);
				Log.w("ComShell", "id2data xm is:"+GetName(wz));
				// This call must come after wz.txt is written, because createId2infoXML reads that
				// file back and deletes it.
				xmlData=createId2infoXML();		
			} catch (IOException e) {
				e.printStackTrace();
			}				
			writeWltFile(wlt2);
		}else{
			xmlData = "";
		}
		return xmlData;			
	}
	/**
	 * Builds a Result element with ResultFlag 0 and an empty ErrorMsg, holding a ResultContent
	 * element with one child per card field. Gender is written as 1 or 0. It returns an empty
	 * string when wz.txt is absent or cannot be read. Because reading consumes the file, a second
	 * call returns an empty string.
	 */
	public String createId2infoXML(){
		String xmlData = "";
		try{
			byte[] wz=GetCardInfoBytes();
			if(wz==null){
				return xmlData;
			}
			ByteArrayOutputStream baos=new ByteArrayOutputStream();
			XmlSerializer serializer = Xml.newSerializer();
			serializer.setOutput(baos, "UTF-8");  
			serializer.startDocument("UTF-8", null);  
			serializer.startTag(null, "Result");  
			serializer.attribute(null, "ResultFlag", "0");  
			serializer.attribute(null, "ErrorMsg", "");  
			
			serializer.startTag(null, "ResultContent");
			
			serializer.startTag(null, "PartyName");
			serializer.text(GetName(wz)); 
			serializer.endTag(null, "PartyName");
			
			serializer.startTag(null, "Gender");
			serializer.text(GetGender(wz)+"");
			serializer.endTag(null, "Gender");
			
			serializer.startTag(null, "Nation");
			serializer.text(GetNational(wz));
			serializer.endTag(null, "Nation");
			
			serializer.startTag(null, "BornDay");
			serializer.text(GetBirthday(wz));
			serializer.endTag(null, "BornDay");
			
			serializer.startTag(null, "CertAddress");
			serializer.text(GetAddress(wz));
			serializer.endTag(null, "CertAddress");
			
			serializer.startTag(null, "CertNumber");
			serializer.text(GetIndentityCard(wz));
			serializer.endTag(null, "CertNumber");
			
			serializer.startTag(null, "CertOrg");
			serializer.text(GetIssued(wz));
			serializer.endTag(null, "CertOrg");
			
			serializer.startTag(null, "EffDate");
			serializer.text(GetStartDate(wz));
			serializer.endTag(null, "EffDate");
			
			serializer.startTag(null, "ExpDate");
			serializer.text(GetEndDate(wz));
			serializer.endTag(null, "ExpDate");
			
			serializer.endTag(null, "ResultContent");		
			serializer.endTag(null, "Result");
			serializer.endDocument();
			serializer.flush();
			xmlData=baos.toString();
			baos.close();
		}catch(IOException e){
			e.printStackTrace();
		}
		
		return xmlData;
	}
	/**
	 * Builds the XOR frame: magic 'SDsEs', a big-endian length of nDataLen+2, a big-endian
	 * function number, the data, and a checksum byte. It waits 100 ms before receiving. Returns -1
	 * on a send failure (which also disconnects) or when no reply is awaited, -2 on timeout, and 0
	 * once a reply of at least 10 bytes has been stored in returnvalue.
	 */
	private int sendCmdChinaTelecom(int tFuncNum,byte[] sData,int nDataLen,int nTimeRate,int nRecvBuffLen){
		byte[] sSendBuff=new byte[256];
		byte[] tmpRecvBuff = new byte[1024*4];
		byte[] recvBuff=new byte[4196];
		
		int nFrameDataLen=2;
		// Frame length is 9 header bytes, plus the data, plus 1 checksum byte. For example,
		// getRandomNbr sends 10 bytes: 'SDsEs', 00 02, 00 01, and checksum 03.
		int nSBuffLen=nDataLen+9+1;
		int nSendDataLen=nDataLen+nFrameDataLen;		
		
		sSendBuff[0] = 'S';
		sSendBuff[1] = 'D';
		sSendBuff[2] = 's';
		sSendBuff[3] = 'E';
		sSendBuff[4] = 's';
		sSendBuff[5] = (byte) (nSendDataLen/256);
		sSendBuff[6] = (byte) (nSendDataLen%256);
		sSendBuff[7] = (byte) ((tFuncNum>>8)&0x00FF);
		sSendBuff[8] = (byte) (tFuncNum&0x00FF);
		if(nDataLen>0){
			System.arraycopy(sData, 0, sSendBuff, 9, nDataLen);					
		}
		
		byte tmp=0x00;
		// XORs nDataLen+4 bytes from offset 5 (length, function number and data), skipping the
		// magic. For the example above that is 0x00^0x02^0x00^0x01 = 0x03.
		for(int i=0;i<nSendDataLen+2;i++){
			tmp ^= sSendBuff[i+SOLID_LENGH];
		}
		sSendBuff[nSBuffLen-1]=tmp;
		// The zero written after the checksum lies beyond nSBuffLen, so it is not sent.
		sSendBuff[nSBuffLen]=(byte) 0x00;	
		Log.w("ComShell", "SendMessage senddd is:"+Util.toHexStringNoSpace(sSendBuff, nSBuffLen));
		try{
			cc.SendMessage(sSendBuff, nSBuffLen);		
		}
		catch(IOException e){
			bShellOk = false;
			disconnect();
			e.printStackTrace();
			return -1;
		}
		try {
			Thread.sleep(100);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		hashData.clear();
		int nLen=0;
		if(nRecvBuffLen>0){
			hashData = cc.ReceiveMessage(nRecvBuffLen,5000);
			if(hashData.size() !=0){
				tmpRecvBuff = GetDataFromHash(hashData);
				nLen=GetBytesFromHash(hashData);
				Log.w("ComShell", "In sendCmdChinaUnicom nLen is:"+nLen);
				if(nLen==nRecvBuffLen){
					System.arraycopy(tmpRecvBuff, 0, recvBuff, 0, nRecvBuffLen);	
				}
			}else{
				Log.w("ComShell", "In sendCmdChinaUnicom ReceiveMessage timeout");
				return -2;
			}	
		}
		else{
			return -1;
		}		
		
		int nRet=-100;
		// A reply is split as 5 magic bytes, 2 length bytes, 2 status bytes, the payload and 1
		// checksum byte. That gives a payload of nLen-10 bytes starting at offset 9, from the
		// status bytes onward.
		if(nLen>=10){
			nRet=recvTelcomCheck(recvBuff,nLen);
			returnvalue.put("returnFlag", nRet);
			returnvalue.put("recvBuffLen", (nLen-10));
			System.arraycopy(recvBuff, 9, recvBuff, 0, nLen-10);
			returnvalue.put("recvData",recvBuff);	
			return 0;
		}
		return -1;
	}
	

	
	/**
	 * Validates an XOR-frame reply. It returns -1 for wrong magic, -2 when the length field plus 8
	 * differs from nLen, -3 for a checksum mismatch, -4 unless the status bytes are -112 (0x90
	 * unsigned) and 0, and 0 when all checks pass.
	 */
	private static int recvTelcomCheck(byte[] sBuff,int nLen){
		if(sBuff[0]!= 'S'||sBuff[1]!='D'||sBuff[2]!='s'||sBuff[3]!='E'||sBuff[4]!='s'){
			return -1;
		}			
		// For the 34-byte random-number reply, this field must read 26, because 26 + 8 = 34.
		int nSendDataLen=sBuff[5]*256+sBuff[6];
		if(nLen!=nSendDataLen+2+6){
			return -2;
		}
		
		byte tmp=0x00;
		// Covers offsets 5 through nLen-2, the same span the sender XORs, with the last byte as
		// the checksum.
		for(int i=0;i<nLen-6;i++){
			tmp ^= sBuff[i+SOLID_LENGH];
		}
		if(sBuff[nLen-1]==tmp){
		}
		else{
			return -3;
		}
		if(sBuff[7] != -112 || sBuff[8] != 0){
			return -4;
		}
		return 0;
	}
	
	/**
	 * Writes the photo record to a fixed external-storage path, creating the file if needed.
	 * FileOutputStream truncates the file, so earlier content is replaced.
	 */
	@SuppressLint("SdCardPath")
	private void writeWltFile(byte[] contant){
		Log.w("ComShell", "In writeWltFile 00");
		File file = new File("/mnt/sdcard/zp.wlt");
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        
        try {  
            FileOutputStream fos = new FileOutputStream("/mnt/sdcard/zp.wlt");  
            try {
                fos.write(contant);
                fos.flush(); 
            } finally {
                fos.close();  
            }
        } catch (FileNotFoundException e) {  
            e.printStackTrace();  
        } catch (IOException e) {  
            e.printStackTrace();  
        }  
	}
	
	/**
	 * Receives an unsolicited 1295-byte reply after a 1500 ms pause, without sending anything.
	 * When byte 9 equals -112, the text at offset 14 and the photo at offset 270 are written to
	 * files. Otherwise ReceiveMessage2 is called and a validation error is returned.
	 */
	public globalEnum ReadCard(){	
		byte[] wz=new byte[256];
		byte[] wlt=new byte[1024];
		
		try {
			Thread.sleep(1500);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		hashData.clear();
		hashData = cc.ReceiveMessage(1291+2+2,5000);
		if(hashData.size() !=0){
			if(GetDataFromHash(hashData).length>0){
				byte[] tmpBuff=GetDataFromHash(hashData);
				if(tmpBuff[9]==-112||tmpBuff[9]==0x90){
					System.arraycopy(tmpBuff, 14, wz, 0, 256);
					System.arraycopy(tmpBuff, 270, wlt, 0, 1024);			
					try {
						ioFile.WriteByteToFile("wz.txt", wz, 0, wz.length, false);
						ioFile.WriteByteToFile("zp.wlt", wlt, 0, wlt.length, false);
					} catch (IOException e) {
						e.printStackTrace();
					}	
					Log.w("ComShell", "ReadCard ok");
					return globalEnum.GetDataSuccess;
				}else{
					try {
						cc.ReceiveMessage2();
					} catch (IOException e) {
						e.printStackTrace();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					return globalEnum.D_VALIDATE_ERROR;
				}
			}else
				return globalEnum.D_ERROR;					
			}
		else{
			return globalEnum.D_ERROR;		
		}
	}

	/**
	 * Reads wz.txt (deleting it once read), sets tmpStr through MakeCode for a later GetPic call,
	 * and returns a labelled one-line summary of all card fields. If the file cannot be read, it
	 * returns fixed failure text.
	 */
	public String ReadCardInfo(){
		Files myfl=new Files(context);
		String strR="";
		int stat=0;		
		byte[] wz=new byte[256];
		try {
			stat = myfl.ReadByteToBuf("wz.txt", wz);
		} catch (IOException e) {
			e.printStackTrace();
		}
		if(stat>0){
			myfl.DeleteFile("wz.txt");
			if(pNo!=null){
				strR = new String(pNo);
				try {
					tmpStr=MakeCode(GetSID(gRq, gBh));
				} catch (IOException e) {
					e.printStackTrace();
				}
			}						
			try {
				strR = String.format("姓名：%s 性别：%s 民族：%s 出生日期：%s 住址：%s 身份证号：%s 签发机关：%s 有效期：%s-%s",GetName(wz),GetGender(wz),GetNational(wz),GetBirthday(wz),
						GetAddress(wz),GetIndentityCard(wz),GetIssued(wz),GetStartDate(wz),GetEndDate(wz));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			return strR;
		}
				return "读取身份证信息文件失败！";
	}
	
	/**
	 * Two lowercase hex digits for a byte. Masking after the shift handles negative bytes, so -1
	 * gives "ff".
	 */
	static String toHexStringNoSpace(byte input){  
        char[] p = new char[2];  
           
        p[0] = Character.forDigit((input >> 4)&0xF, 16);  
        p[1] = Character.forDigit(input&0xF, 16);  
        return String.copyValueOf(p);  
    }
    
    /**
     * Uppercase hex of the first len bytes, for example {0x0A, 0xFF} gives "0AFF".
     */
    public static String HexToString(byte[] hex,int len){
    	StringBuffer str =new StringBuffer();
    	for(int i=0;i<len;i++)	
    		str.append(toHexStringNoSpace(hex[i]));    	
    	return str.toString().toUpperCase();
    }  
	/**
	 * Parses characters 4 to 11 and 12 to 21 of the string as decimal ints. Each is stored
	 * little-endian into bytes 0 to 3 and 4 to 7 of the result.
	 */
	public static byte[] GetSID(String str){
		byte[] sid=new byte[8];
		String min=str.substring(4,12);
		String max=str.substring(12, 22);
		int nmin = Integer.parseInt(min);
		int nmax = Integer.parseInt(max);
		byte[] lmin = intToByte(nmin);
		byte[] lmax = intToByte(nmax);
		System.arraycopy(lmin, 0, sid, 0, 4);
		System.arraycopy(lmax, 0, sid, 4, 4);			
		return sid;
	}
	/**
	 * Packs the low 32 bits of each number little-endian: Rq into bytes 0 to 3 and Bh into bytes 4
	 * to 7.
	 */
	public static byte[] GetSID(long Rq,long Bh){
		byte[] sid=new byte[8];
		byte[] min=intToByte(Rq);
    	byte[] max=intToByte(Bh);			
		System.arraycopy(min, 0, sid, 0, 4);
		System.arraycopy(max, 0, sid, 4, 4);			
		return sid;
	}
	//按秒选择一行，给出参与异或的密钥字节下标
	private static byte[][] lxTable= new byte[][]{	
		{1,2,4,3,6,5,0,7},		
		{4,2,1,6,5,0,3,7},
		{2,5,4,6,0,3,1,7},
		{5,1,0,4,2,6,3,7},		
		{3,5,1,0,6,2,4,7},		
		{5,0,2,3,4,6,1,7},	
		{6,3,5,2,1,4,0,7}		
	};
	/**
	 * Scrambles bText in place using the current local time and returns 16 uppercase hex
	 * characters. Since bText is modified, callers pass a fresh array, such as the one GetSID
	 * returns.
	 */
	public static String MakeCode(byte[] bText) throws IOException{
		byte[] bKey=new byte[8];
		Time t = new Time();
		t.setToNow();		
		int year=t.year;
		int month=t.month+1;
		int date=t.monthDay;
		int hour=t.hour;
		int minutes=t.minute;
		int second=t.second;			
		int iText=year*100+month;
		iText=iText*100+date;
		// Time of day as the decimal HHMMSS, for example 13:05:42 gives 130542. Bytes 4 to 6 of
		// the key take its low three bytes.
		int ih=hour*100+minutes;
		ih=ih*100+second;
		//取4字节年月日为一组数据
		bKey[0] = (byte) ((iText)&0xFF);
		bKey[1] = (byte) ((iText>>8)&0xFF);
		bKey[2] = (byte) ((iText>>16)&0xFF);
		bKey[3] = (byte) ((iText>>24)&0xFF);
		//取3字节时分秒为一组数据
		bKey[4] = (byte) ((ih)&0xFF);
		bKey[5] = (byte) ((ih>>8)&0xFF);
		bKey[6] = (byte) ((ih>>16)&0xFF);
		
		bKey[7] = (byte) 0x00;

		// Byte 3 only has the seconds added; the XOR loop below skips it. For second 42, index is
		// 0, so bText[0]^=bKey[1], bText[1]^=bKey[2], bText[2]^=bKey[4], bText[4]^=bKey[3], and so
		// on, ending with bText[7]^=bKey[0].
		bText[3]=(byte) (bText[3]+second);
		int index=second%7;		
		for(int i=0;i<7;i++){
			if(i<3)
				bText[i+0]=(byte) (bText[i+0]^bKey[lxTable[index][i]]);
			else
				bText[i+1]=(byte) (bText[i+1]^bKey[lxTable[index][i]]);
		}
		return HexToString(bText,8);
	}
	/**
	 * Passes path+"zp.wlt", tmpStr and licPath+"Termb.Lic" to the native decoder and returns its
	 * code. tmpStr must already be set by GetCardInfoBytes or ReadCardInfo, otherwise it is empty.
	 */
	public int GetPic(String path,String licPath) throws IOException{
		int nR=-99;
		Wlt wlt = new Wlt();
		String fileName=path+"zp.wlt";
		String  sq=licPath+"Termb.Lic";
		String ss = "";
		try {
			ss=GetTmpStr();
		} catch (IOException e) {
			e.printStackTrace();
		}
		Log.w("GetPic", "filename is:"+fileName);
		Log.w("GetPic", "sq is:"+sq);
		Log.w("GetPic", "TmpStr is:"+ss);
		nR = wlt.GetBmp(fileName,ss,sq);
		return nR;
	}
	/**
	 * Static, so the last code made by any instance is the one GetPic uses.
	 */
	public static String tmpStr="";
	private String GetTmpStr() throws IOException{
		return tmpStr;
	}
	/**
	 * Returns the 256-byte text record from wz.txt in the app files directory, or null. A
	 * successful read deletes the file and refreshes tmpStr, so each record can be taken only
	 * once.
	 */
	public byte[] GetCardInfoBytes(){
		Files myfl=new Files(context);
		byte[] wz=new byte[256];
		int stat=0;
		String path =context.getFilesDir().getAbsolutePath()+"/";
		if(!(new File(path+"wz.txt")).exists()){
			Log.w("ComShell", "wz.txt is null");
			return null;
		}
		
		try {
			stat = myfl.ReadByteToBuf("wz.txt", wz);
			if(stat>0){
				myfl.DeleteFile("wz.txt");
				if(pNo!=null){
					tmpStr=MakeCode(GetSID(gRq, gBh));
				}	
				return wz;					
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Bytes 0 to 29 of the record hold the name as 15 UTF-16LE characters.
	 */
	public String GetName(byte[] wz) throws UnsupportedEncodingException{
		String mName = "";
		byte[] tmp =new byte[30];
		Util.memcpy(tmp, 0, wz, 0, 30);
		mName=new String(tmp,"UTF-16LE");
		return mName;
	}
	/**
	 * Bytes 30 and 31 hold one UTF-16LE digit. "1" gives 1 and any other number gives 0. A
	 * non-digit throws NumberFormatException.
	 */
	public int GetGender(byte[] wz){
		int nGerder = 0;
		byte[] tmp =new byte[2];
		Util.memcpy(tmp, 0, wz, 30, 2);
		String str = "";
		try {
			str=new String(tmp,"UTF-16LE");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		nGerder=Integer.valueOf(str);
		if(nGerder==1){
			return 1;
		}
		else{
			return 0;
		}
	}
	/**
	 * Bytes 32 to 35 hold a two-character code such as "01", which GetNationalFromCode maps to a
	 * name.
	 */
	public String GetNational(byte[] wz){
		String nNational = "";
		byte[] tmp =new byte[4];
		Util.memcpy(tmp, 0, wz, 32, 4);
		try {
			nNational=new String(tmp,"UTF-16LE");
			nNational=GetNationalFromCode(nNational);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return nNational;
	}
	/**
	 * Bytes 36 to 51 hold 8 characters. The first 8 are rejoined unchanged, so shorter text throws
	 * StringIndexOutOfBoundsException.
	 */
	public String GetBirthday(byte[] wz) throws UnsupportedEncodingException{	
		String mBirthday = "";
		byte[] tmp =new byte[16];
		Util.memcpy(tmp, 0, wz, 36, 16);
		mBirthday=new String(tmp,"UTF-16LE");
		mBirthday=String.format("%s%s%s", mBirthday.substring(0, 4),mBirthday.substring(4, 6),mBirthday.substring(6, 8));
		return mBirthday;
	}
	/**
	 * Bytes 52 to 121 hold the address as 35 UTF-16LE characters.
	 */
	public String GetAddress(byte[] wz) throws UnsupportedEncodingException{
		String mAddress = "";
		byte[] tmp =new byte[70];
		Util.memcpy(tmp, 0, wz, 52, 70);
		mAddress=new String(tmp,"UTF-16LE");
		return mAddress;
	}
	/**
	 * Bytes 122 to 157 hold the 18-character certificate number.
	 */
	public String GetIndentityCard(byte[] wz) throws UnsupportedEncodingException{	
		String mIndentityCard = "";
		byte[] tmp =new byte[36];
		Util.memcpy(tmp, 0, wz, 122, 36);
		mIndentityCard=new String(tmp,"UTF-16LE");
		return mIndentityCard;
	}
	/**
	 * Bytes 158 to 187 hold the issuing organisation as 15 characters.
	 */
	public String GetIssued(byte[] wz) throws UnsupportedEncodingException{	
		String nIssued = "";
		byte[] tmp =new byte[30];
		Util.memcpy(tmp, 0, wz, 158, 30);
		nIssued=new String(tmp,"UTF-16LE");
		return nIssued;
	}
	/**
	 * Bytes 188 to 203 hold the start date as 8 characters.
	 */
	public String GetStartDate(byte[] wz) throws UnsupportedEncodingException{	
		String mStart = "";
		byte[] tmp =new byte[16];
		Util.memcpy(tmp, 0, wz, 188, 16);
		mStart=new String(tmp,"UTF-16LE");
		mStart=String.format("%s%s%s", mStart.substring(0, 4),mStart.substring(4, 6),mStart.substring(6, 8));
		return mStart;
	}
	/**
	 * Bytes 204 to 219 hold the end date. Text of 5 or more characters is cut to its first 8, and
	 * shorter text keeps its first 4. Fewer than 4 characters throws.
	 */
	public String GetEndDate(byte[] wz) throws UnsupportedEncodingException{	
		String mEnd = "";
		byte[] tmp =new byte[16];
		Util.memcpy(tmp, 0, wz, 204, 16);
		mEnd=new String(tmp,"UTF-16LE");
		String mTmpEnd=mEnd.substring(0, 4);
		if(mEnd.length()>=5){
			mEnd=String.format("%s%s%s", mEnd.substring(0, 4),mEnd.substring(4, 6),mEnd.substring(6, 8));
		}else{
			mEnd=mTmpEnd;
		}
		Log.w("777", "mEnd is:"+mEnd);
		return mEnd;
	}
	
	
    /**
     * The state codes 7 and 8 are the only values passed to onBtState, always with 0 as the
     * reserved argument.
     */
    private BroadcastReceiver connectDevices = new BroadcastReceiver() {
		@Override
		public	void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals(BluetoothDevice.ACTION_ACL_CONNECTED)) {
				mBtStateCallback.onBtState(7, 0, activity);
			} else if (action.equals(BluetoothDevice.ACTION_ACL_DISCONNECTED)) {
				mBtStateCallback.onBtState(8, 0, activity);
			}
		}
	};
	/**
	 * Holds each raw reply from cc.ReceiveMessage, read through the same recvBuffLen and recvData
	 * keys as returnvalue.
	 */
	private HashMap<String, Object> hashData = new HashMap<String, Object>();
	
	/**
	 * Parses the code as a decimal int, so "01" maps to case 1. Codes outside 1 to 56 fall to the
	 * default text, and non-numeric text throws NumberFormatException.
	 */
	private String GetNationalFromCode(String strCode){
		int nNational = Integer.valueOf(strCode);
		
		 switch (nNational)
        {
    		default:
    			return "其他";
            case 1:
                return "汉族";
            case 2:
                return "蒙古族";
            case 3:
                return "回族";
            case 4:
                return "藏族";
            case 5:
                return "维吾尔族";
            case 6:
                return "苗族";
            case 7:
                return "彝族";
            case 8:
                return "壮族";
            case 9:
            	return "布依族";
            case 10:
            	return "朝鲜族";
            case 11:
            	return "满族";
            case 12:
            	return "侗族";
            case 13:
            	return "瑶族";
            case 14:
            	return "白族";
            case 15:
            	return "土家族";
            case 16:
            	return "哈尼族";
            case 17:
            	return "哈萨克族";
            case 18:
            	return "傣族";
            case 19:
            	return "黎族";
            case 20:
            	return "傈僳族";
            case 21:
            	return "佤族";
            case 22:
            	return "畲族";
            case 23:
            	return "高山族";
            case 24:
            	return "拉祜族";
            case 25:
            	return "水族";
            case 26:
            	return "东乡族";
            case 27:
            	return "纳西族";
            case 28:
            	return "景颇族";
            case 29:
            	return "柯尔克孜族";
            case 30:
            	return "土族";
            case 31:
            	return "达斡尔族";
            case 32:
            	return "仫佬族";
            case 33:
            	return "羌族";
            case 34:
            	return "布朗族";
            case 35:
            	return "撒拉族";
            case 36:
            	return "毛难族";
            case 37:
            	return "仡佬族";
            case 38:
            	return "锡伯族";
            case 39:
            	return "阿昌族";
            case 40:
            	return "普米族";
            case 41:
            	return "塔吉克族";
            case 42:
            	return "怒族";
            case 43:
            	return "乌孜别克族";
            case 44:
            	return "俄罗斯族";
            case 45:
            	return "鄂温克族";
            case 46:
            	return "崩龙族";
            case 47:
            	return "保安族";
            case 48:
            	return "裕固族";
            case 49:
            	return "京族";
            case 50:
            	return "塔塔尔族";
            case 51:
            	return "独龙族";
            case 52:
            	return "鄂伦春族";
            case 53:
            	return "赫哲族";
            case 54:
            	return "门巴族";
            case 55:
            	return "珞巴族";
            case 56:
            	return "基诺族";
        }
		
	}
	/**
	 * Little-endian low 32 bits of num, for example 0x12345678 gives {0x78, 0x56, 0x34, 0x12}.
	 * Higher bits are dropped.
	 */
	private static byte[] intToByte(long num) {
		/**
		 * int值 右移高位补0 00000000 00000000 00000000 11111111（0x000000FFL） int值
		 * 右移高位补0 00000000 00000000 11111111 00000000（0x0000FF00L） int值
		 * 右移高位补0 00000000 11111111 00000000 00000000（0x00FF0000L） int值
		 * 右移高位补0 11111111 00000000 00000000 00000000（0xFF000000L）
		 */
		byte[] byteNum = new byte[4];
		byteNum[0] = (byte) (num & 0x000000FFL);
		byteNum[1] = (byte) ((num & 0x0000FF00L) >> 8);
		byteNum[2] = (byte) ((num & 0x00FF0000L) >> 16);
		byteNum[3] = (byte) ((num & 0xFF000000L) >> 24);
		return byteNum;
	}
	/**
	 * Copies recvBuffLen bytes of recvData into a new array of exactly that size. If the copy
	 * throws, the exception is printed and a zero-filled array is returned. A missing length entry
	 * throws NumberFormatException before the try.
	 */
	private byte[] GetDataFromHash(HashMap<String, Object> hashData){
		byte[] tmpRevData= new byte[GetBytesFromHash(hashData)];
		try{
			Util.memcpy(tmpRevData, 0, (byte[])hashData.get("recvData"), 0, GetBytesFromHash(hashData));				
		}
		catch(Exception e){
			e.printStackTrace();
		}			
		return tmpRevData;
	}
	/**
	 * Parses the recvBuffLen entry through String.valueOf, so it accepts the Integer values the
	 * senders store.
	 */
	private int GetBytesFromHash(HashMap<String, Object> hashData){
		return Integer.parseInt(String.valueOf(hashData.get("recvBuffLen")));
	}	
}
