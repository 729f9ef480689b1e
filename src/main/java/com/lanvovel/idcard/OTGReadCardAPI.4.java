package com.lanvovel.idcard;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.util.Log;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class OTGReadCardAPI {
	
	
    private UsbDevice myUsbDevice;         //USB设备
    private UsbInterface myInterface;     //USB的接口
	private UsbEndpoint epIn;				//发送用端点 (方向 0)
   private UsbEndpoint epOut;			//接收用端点 (方向 128)
    private UsbManager myUsbManager;       //USB管理器
    private UsbDeviceConnection myDeviceConnection;  //USB连接时的Connection
    private UsbDeviceConnection conn;
    private int usbstatus = 0;
    
  //初始化OTG接触连接接口
//*************************************************************************************************************************
    private native int OTGcallJNIfirstprocess(String appPath, int appCode, byte[] recBuff,  String spath, int ipathlen,String cpath,String ppath);
    
    
    private native byte[] OTGcallJNIsecondprocess(int time,int itype);



    private native int OTGcallJNIconnectprocess(String appPath, int appCode, byte[] recBuff, String sPath,String ipath,String cpath);


    private native int OTGcallJNIByte(byte[] sbBuff);
    
    private native byte[] OTGcallJNIreceivebmp(String appPath, int appCode, String strName);
    
    private native byte[] OTGcallJNIreceivetext(String appPath, int appCode, String strName);
    

//***************************************************************************************************************************


//USB OTG 接口
//***************************************************************************************************************************

    private byte[] OTGcallbackByteusbwrite(byte[] sbBuff) {
	// 65 bytes are allocated but only 64 are read. Setting byte 0 to 0xff is how failure is
	// reported to the caller.
	byte[] inbuff = new byte[65];	
	writeFile("pass callJNIByteusbwrite 1111111");
	writeFile("pass callJNIByteusbwrite buf="+printHexString(sbBuff));
    	try {	    		
    		writeprocess("1");
    		int ret = 0;
    		// Tries each direction-0 endpoint in turn until one accepts more than 0 bytes; the
    		// last one tried stays in epIn.
    		for (int i = 0; i < myInterface.getEndpointCount(); i++) {
				if(myInterface.getEndpoint(i).getDirection() == 0)
				{
					epIn = myInterface.getEndpoint(i);
					ret = myDeviceConnection.bulkTransfer(epIn,sbBuff,64,2000);
					writeFile("pass callJNIByteusbwrite 22222222, AA 1 ret="+ret);
					if(ret >0 ) {
						break;				
					}
				}
			}
			for (int i = 0; i < myInterface.getEndpointCount(); i++) {
				if(myInterface.getEndpoint(i).getDirection() == 128)
				{
					epOut = myInterface.getEndpoint(i);
					ret = myDeviceConnection.bulkTransfer(epOut,inbuff,64,2000);
					writeFile("pass callJNIByteusbwrite 333333333, AA 8 ret="+ret );
					if(ret > 0) {
						break;				
					}
				}
			}
			writeFile("pass callJNIByteusbwrite InputReport="+printHexString(inbuff));
			writeFile("pass callJNIByteusbwrite 333333333");			
    	}catch(NullPointerException e){
    		e.printStackTrace();
    	}
	        byte[] InputReport = inbuff;		
				// 状态字 6982 / 6986 或应答全零时标记为失败
				if(InputReport[4]==0x69 && InputReport[5]==(byte)0x82)
				{
					InputReport[0]=(byte) 0xff;
				}
				if(InputReport[4]==0x69 && InputReport[5]==(byte)0x86)
				{
					InputReport[0]=(byte) 0xff;
				}
				// Any reply whose first six bytes are zero is marked failed, so this check only
				// repeats the next one.
				if((InputReport[0]==0 && InputReport[1]==0 && InputReport[2]==0 && InputReport[3]==0 && InputReport[4]==0 &&
					InputReport[5]==0 &&InputReport[6]==0 &&InputReport[7]==0 &&InputReport[8]==0 &&InputReport[9]==0))
					
				{
					InputReport[0]=(byte) 0xff;
				}
				if((InputReport[0]==0 && InputReport[1]==0 && InputReport[2]==0 && InputReport[3]==0 && InputReport[4]==0 &&
						InputReport[5]==0))
						
					{
					InputReport[0]=(byte) 0xff;
					}
			
	        return InputReport;
    }


    /**
     * The returned buffer is always all zero and the transfer result is not checked. epIn must
     * already be set.
     */
    private byte[] OTGcallbacksousbWrite(byte[] sbBuff) {
    	byte[] inbuff = new byte[65];
    	try {    			    		
    		writeprocess("1");
    		writeFile("pass callJNIByteusbwrite 00000111111");
			myDeviceConnection.bulkTransfer(epIn,sbBuff,64,2000);
			writeprocess("1");
			writeFile("pass callJNIByteusbwrite Check="+printHexString(sbBuff));
			writeFile("pass callJNIByteusbwrite 22222222");
			 return inbuff;
    	}catch (NullPointerException e) {
    		e.printStackTrace();
    		return inbuff;
    	}
    }


    private byte[] OTGcallbacksousbRead(byte[] sbBuff) {
    	byte[] inbuff = new byte[65];
    	int length = -1;
    	writeFile("pass callJNIByteusbwrite 1111111");
    	try {	    		
    		writeprocess("1");
			// The short 150 ms timeout gives -1 when nothing arrives, and that is marked as a
			// failure below.
			length=myDeviceConnection.bulkTransfer(epOut,inbuff,64,150);
			writeprocess("1");
			writeFile("pass callJNIByteusbwrite InputReport="+printHexString(inbuff));
			writeFile("pass callJNIByteusbwrite 333333333");	
		} catch (NullPointerException e) {	
			e.printStackTrace();					
		}	
	
		// length stays -1 if the transfer threw, so a missing connection is also reported as a
		// failure.
		if( length <0)
		{			
			inbuff[0]=(byte) 0xff;
		}
		if(inbuff[4]==0x69 && inbuff[5]==(byte)0x82)
		{
			inbuff[0]=(byte) 0xff;
		}
		if(inbuff[4]==0x69 && inbuff[5]==(byte)0x86)
		{
			inbuff[0]=(byte) 0xff;
		}
		writeFile("pass callJNIByteusbwrite 44444444444");
		if((inbuff[0]==0 && inbuff[1]==0 && inbuff[2]==0 && inbuff[3]==0 && inbuff[4]==0 &&
				inbuff[5]==0 &&inbuff[6]==0 &&inbuff[7]==0 &&inbuff[8]==0 &&inbuff[9]==0))
				
			{	writeFile("pass callJNIByteusbwrite 55555555555");
				inbuff[0]=(byte) 0xff;
			}
		if((inbuff[0]==0 && inbuff[1]==0 && inbuff[2]==0 && inbuff[3]==0 && inbuff[4]==0 &&
				inbuff[5]==0))
				
			{
				writeFile("pass callJNIByteusbwrite 55555555555");
				inbuff[0]=(byte) 0xff;
			}
	
		return inbuff;
	}



    /**
     * The argument is ignored.
     */
    private long OTGcallbackgetcurrentmtime(byte[] sbBuff)  {

 		return System.currentTimeMillis();
 	}


    // 组装写号码记录的命令帧 (号码取 msisdn 前 7 字节) 并发送
    private byte[] OTGSimWriteMSISDN(byte[] msisdn) {
    	byte[] sendBuff = new byte[100];
    	sendBuff[0] = 0x7D;
    	sendBuff[1] = 0x37;
    	sendBuff[2] = 0x00;
    	sendBuff[3] = 0x37;
    	sendBuff[4] = 0x6F;
    	sendBuff[5] = 0x2D;
    	sendBuff[10] = 0x40;
    	sendBuff[11] = 0x00;
    	sendBuff[14] = (byte) 0xA0;
    	sendBuff[15] = (byte) 0xDC;
    	sendBuff[16] = 0x01;
    	sendBuff[17] = 0x04;
    	sendBuff[18] = 0x28;
    	for (int i = 0; i < 12; i++) {
    		sendBuff[i + 19] = (byte) 0xff;
    	}
    	sendBuff[31] = (byte) 0xFD;
    	for (int i = 0; i < 12; i++) {
    		sendBuff[i + 32] = (byte) 0xff;
    	}
    	sendBuff[44] = 0x08;
    	sendBuff[45] = (byte) 0x91;
    	for (int i = 0; i < 7; i++) {
    		sendBuff[i + 46] = msisdn[i];
    	}
    	sendBuff[53] = (byte) 0xff;
    	sendBuff[54] = (byte) 0xff;
    	sendBuff[55] = (byte) 0xff;
    	sendBuff[56] = (byte) 0xff;
    	sendBuff[57] = (byte) 0xff;
    	sendBuff[58] = (byte) 0xff;
    	byte[] recBuff = Simusbwrite(sendBuff);
    	writeprocess("1");
    	writeFile("receive buffer 1110 a1=0");
    	writeFile("receive buffer : " + printHexString(sendBuff));
    	writeFile("receive bufferbegin : " + printHexString(recBuff));
    	return recBuff;
    }


    /**
     * Only bytes 0 and 3 are set. The result of the 200 ms transfer is not checked, and epIn must
     * already be set.
     */
    private void Reset4904() {
    	byte[] resetBuff = new byte[64];
    	for (int i = 0; i < 64; i++) {
    		resetBuff[i] = 0;
    	}
    	resetBuff[0] = (byte) 0xB5;
    	resetBuff[3] = (byte) 0xB5;
    	myDeviceConnection.bulkTransfer(epIn, resetBuff, 64, 200);
    }


    // 在后台线程读取数据, 最多等待 5 秒, 超时或出错返回 -1
    public static int SimBtread(final InputStream stream, final byte[] recBuff) {
    	ExecutorService service = Executors.newFixedThreadPool(2);
    	Future<Integer> future = service.submit(new Callable<Integer>() {
    		@Override
    		public Integer call() throws Exception {
    			return stream.read(recBuff);
    		}
    	});
    	int ret;
    	try {
    		future.get(5000L, TimeUnit.MILLISECONDS).intValue();
    		ret = 0;
    	} catch (InterruptedException | ExecutionException | TimeoutException e) {
    		e.printStackTrace();
    		ret = -1;
    	}
    	if (ret != -1) {
    		try {
    			// The first get already finished, so this returns the stored count at once.
    			ret = future.get();
    		} catch (InterruptedException | ExecutionException e) {
    			e.printStackTrace();
    		}
    	}
    	// Interrupts the reader task if it is still blocked; the pool is shut down either way.
    	future.cancel(true);
    	service.shutdown();
    	return ret;
    }


    /**
     * Same endpoint search as OTGcallbackByteusbwrite but with 5 s timeouts, and the reply is
     * returned without the status-word or all-zero checks.
     */
    private byte[] Simusbwrite(byte[] sbBuff) {
    	byte[] inbuff = new byte[65];
    	writeFile("pass callJNIByteusbwrite 1111111");
    	writeFile("pass callJNIByteusbwrite buf=" + printHexString(sbBuff));
    	try {
    		writeprocess("1");
    		int ret = 0;
    		for (int i = 0; i < myInterface.getEndpointCount(); i++) {
    			if (myInterface.getEndpoint(i).getDirection() == 0) {
    				epIn = myInterface.getEndpoint(i);
    				ret = myDeviceConnection.bulkTransfer(epIn, sbBuff, 64, 5000);
    				writeFile("pass callJNIByteusbwrite 22222222, AA 1 ret=" + ret);
    				if (ret > 0) {
    					break;
    				}
    			}
    		}
    		for (int i = 0; i < myInterface.getEndpointCount(); i++) {
    			if (myInterface.getEndpoint(i).getDirection() == 128) {
    				epOut = myInterface.getEndpoint(i);
    				ret = myDeviceConnection.bulkTransfer(epOut, inbuff, 64, 5000);
    				writeFile("pass callJNIByteusbwrite 333333333, AA 8 ret=" + ret);
    				if (ret > 0) {
    					break;
    				}
    			}
    		}
    		writeFile("pass callJNIByteusbwrite InputReport=" + printHexString(inbuff));
    		writeFile("pass callJNIByteusbwrite 333333333");
    		return inbuff;
    	} catch (NullPointerException e) {
    		e.printStackTrace();
    		return inbuff;
    	}
    }


    // 数字字符串转 BCD (每字节低半字节在前), 返回字节数, 含非数字字符时返回 -1
    private int StrToBCD(byte[] str, byte[] bcd, byte fill) {
    	byte[] temp = new byte[40];
    	int length = str.length;
    	for (int i = 0; i < length; i++) {
    		temp[i] = str[i];
    	}
    	for (int i = 0; i < length; i++) {
    		if (temp[i] > '9' || temp[i] < '0') {
    			return -1;
    		}
    		if (i % 2 != 0) {
    			// Subtraction binds tighter than the shift, so the digit value goes into the high
    			// half.
    			bcd[i / 2] += temp[i] - '0' << 4;
    		} else {
    			bcd[i / 2] += temp[i] - '0';
    		}
    	}
    	if (length % 2 == 0) {
    		return length / 2;
    	}
    	// The byte cast keeps the low 8 bits of fill * -16, so fill 1 adds 0xF0: "123" with fill 1
    	// gives {0x21, 0xF3} and returns 2.
    	bcd[length / 2] += fill * -16;
    	length++;
    	return length / 2;
    }


    private void assignEndpoint() {
    	if (myInterface == null) {
    		return;
    	}
    	writeFile("assignEndpoint 1");
    	for (int i = 0; i < myInterface.getEndpointCount(); i++) {
    		writeFile("assignEndpoint 4");
    		writeFile("assignEndpoint 5, myInterface.getEndpoint(i).getType()=" + myInterface.getEndpoint(i).getType());
    		writeFile("assignEndpoint 5, myInterface.getEndpoint(i).getDirection()="
    				+ myInterface.getEndpoint(i).getDirection());
    		// 只取中断类型端点
    		if (myInterface.getEndpoint(i).getType() == 3) {
    			if (myInterface.getEndpoint(i).getDirection() == 128) {
    				epOut = myInterface.getEndpoint(i);
    				writeFile("assignEndpoint 6, i=" + i);
    			} else {
    				epIn = myInterface.getEndpoint(i);
    				writeFile("assignEndpoint 7, i=" + i);
    			}
    		}
    	}
    }

    
    private void closedevice() {
    	conn.close();    	
    }


    // 查找指定 VID/PID 的读卡器, 找到返回 1
    private int enumerateDevice() {
    	if (myUsbManager == null) {
    		writeFile("pass enumerateDevice 1");
    		return 0;
    	}
    	writeFile("pass enumerateDevice 2");
    	HashMap<String, UsbDevice> deviceList = myUsbManager.getDeviceList();
    	writeFile("pass enumerateDevice 3");
    	if (!deviceList.isEmpty()) {
    		writeFile("pass enumerateDevice 4");
    		// Set as soon as any USB device is present, even if none of them match below.
    		usbstatus = 1;
    		StringBuffer deviceInfo = new StringBuffer();
    		Iterator<UsbDevice> iterator = deviceList.values().iterator();
    		while (iterator.hasNext()) {
    			UsbDevice device = iterator.next();
    			deviceInfo.append(device.toString());
    			deviceInfo.append("\n");
    			writeFile("find something.vid=" + device.getVendorId() + "pid" + device.getProductId());
    			writeFile("Found device: " + String.format("%04X:%04X", Integer.valueOf(device.getVendorId()),
    					Integer.valueOf(device.getProductId())));
    			// Only the first matching device is kept, and the search stops there.
    			if (device.getVendorId() == 38259 && device.getProductId() == 18486) {
    				myUsbDevice = device;
    				Log.e("error", "\u679a\u4e3e\u8bbe\u5907\u6210\u529f");
    				return 1;
    			}
    		}
    	}
    	return 0;
    }


    private int findInterface() {
    	writeFile("findInterface 1");
    	if (myUsbDevice != null) {
    		Log.e("error", "interfaceCounts : " + myUsbDevice.getInterfaceCount());
    		writeFile("interfaceCounts : " + myUsbDevice.getInterfaceCount());
    		if (myUsbDevice.getInterfaceCount() > 0) {
    			// Only interface 0 is used, whatever the count.
    			myInterface = myUsbDevice.getInterface(0);
    			Log.e("error", "\u627e\u5230\u6211\u7684\u8bbe\u5907\u63a5\u53e3");
    			writeFile("find mine");
    			return 1;
    		}
    	}
    	return 0;
    }


    // 民族代码转民族名称, 未知代码返回"未定义"
    public static String getMinZu(String code) {
    	// A null code throws. Codes need two digits with a leading zero, so "1" falls through to
    	// the default.
    	switch (code.trim()) {
    		case "01": return "\u6c49";
    		case "02": return "\u8499\u53e4";
    		case "03": return "\u56de";
    		case "04": return "\u85cf";
    		case "05": return "\u7ef4\u543e\u5c14";
    		case "06": return "\u82d7";
    		case "07": return "\u5f5d";
    		case "08": return "\u58ee";
    		case "09": return "\u5e03\u4f9d";
    		case "10": return "\u671d\u9c9c";
    		case "11": return "\u6ee1";
    		case "12": return "\u4f97";
    		case "13": return "\u7476";
    		case "14": return "\u767d";
    		case "15": return "\u571f\u5bb6";
    		case "16": return "\u54c8\u5c3c";
    		case "17": return "\u54c8\u8428\u514b";
    		case "18": return "\u50a3";
    		case "19": return "\u9ece";
    		case "20": return "\u5088\u50f3";
    		case "21": return "\u4f64";
    		case "22": return "\u7572";
    		case "23": return "\u9ad8\u5c71";
    		case "24": return "\u62c9\u795c";
    		case "25": return "\u6c34";
    		case "26": return "\u4e1c\u4e61";
    		case "27": return "\u7eb3\u897f";
    		case "28": return "\u666f\u9887";
    		case "29": return "\u67ef\u5c14\u514b\u5b5c";
    		case "30": return "\u571f";
    		case "31": return "\u8fbe\u65a1\u5c14";
    		case "32": return "\u4eeb\u4f6c";
    		case "33": return "\u7f8c";
    		case "34": return "\u5e03\u6717";
    		case "35": return "\u6492\u62c9";
    		case "36": return "\u6bdb\u5357";
    		case "37": return "\u4ee1\u4f6c";
    		case "38": return "\u9521\u4f2f";
    		case "39": return "\u963f\u660c";
    		case "40": return "\u666e\u7c73";
    		case "41": return "\u5854\u5409\u514b";
    		case "42": return "\u6012";
    		case "43": return "\u4e4c\u5b5c\u522b\u514b";
    		case "44": return "\u4fc4\u7f57\u65af";
    		case "45": return "\u9102\u6e29\u514b";
    		case "46": return "\u5fb7\u6602";
    		case "47": return "\u4fdd\u5b89";
    		case "48": return "\u88d5\u56fa";
    		case "49": return "\u4eac";
    		case "50": return "\u5854\u5854\u5c14";
    		case "51": return "\u72ec\u9f99";
    		case "52": return "\u9102\u4f26\u6625";
    		case "53": return "\u8d6b\u54f2";
    		case "54": return "\u95e8\u5df4";
    		case "55": return "\u73de\u5df4";
    		case "56": return "\u57fa\u8bfa";
    		case "57": return "\u5176\u5b83";
    		default: return "\u672a\u5b9a\u4e49";
    	}
    }
  
	private native byte[] callTeaByteIn(byte[] input3 , byte[] output3,int tea3); 
	private native int callCDROut(String input_File_Path6,int input_File_Path_Len6,String key_Input_Str6,String output_File_Path6);


}
