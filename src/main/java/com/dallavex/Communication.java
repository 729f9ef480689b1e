/*
 * Keeps one Bluetooth Serial Port Profile connection to a remote device and moves raw bytes over
 * it. The socket, device and streams are static, so every instance shares one link. The
 * constructor opens it and Connect reopens it. Destroy, and reads that hit an IOException, close
 * it. The send and receive methods call Connect first when the socket is null. bCcOk records
 * whether the constructor's connection succeeded.
 */
package com.dallavex;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.UUID;

public class Communication
{
	private static final String       TAG = "BT";
	private static final boolean       D = true;

	public 		boolean 			         bDisConnectStatus=false;
	public 		boolean 			         bCcOk=false;
	private static BluetoothDevice           mBluetoothDevice;
	public  static BluetoothSocket           mSocket;
	private static InputStream               inStream;
	private static OutputStream              outStream;
	private static BufferedReader            in;
	private static PrintWriter               out;
	/**
	 * This is the standard Serial Port Profile service UUID, so the socket talks to the device's
	 * serial-port service.
	 */
	private static UUID                      MY_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
	/**
	 * When set, the next ReceiveMessage realigns on a frame header and then clears the flag.
	 */
	public        static boolean 	         bErrorProcess=false;

	
	BluetoothAdapter btAdapt = null;

	/**
	 * Does nothing unless an adapter exists and is on; in that case bCcOk stays false and the
	 * shared socket is left as it was. Any failure in creating or connecting the socket closes all
	 * shared streams through Destroy.
	 */
	@SuppressLint("NewApi")
	public Communication(String address) 
	{
		{			
			//********************************************************************
			// 获得本地的Bluetooth adapter
			//********************************************************************
			btAdapt = BluetoothAdapter.getDefaultAdapter();		
			
			//********************************************************************
			// 检查是否有Bluetooth adapter
			//********************************************************************
			if ( null != btAdapt ) 
			{
				//********************************************************************
				// 检查Bluetooth是否有打开
				//********************************************************************
				if ( BluetoothAdapter.STATE_ON == btAdapt.getState() ) 
				{
					//********************************************************************
					// 根据Bluetooth address获得远端device
					//********************************************************************
					mBluetoothDevice = btAdapt.getRemoteDevice(address);
					int verLev = android.os.Build.VERSION.SDK_INT;
					if(  mBluetoothDevice != null  )
					{
						try 
						{
								// cancel discovery before attempting to create the socket
	            				btAdapt.cancelDiscovery();    
	            				
	            				btAdapt=null;
	            				Log.w(TAG, "In Communication 11");
	            				
	                			// API levels below 9 get a secure socket and level 9 and up an
	                			// insecure one, which connects without authentication.
	                			if(verLev < 9){        	   	
	                				mSocket = mBluetoothDevice.createRfcommSocketToServiceRecord( MY_UUID );
	          	    				    }    
	          	                else if( verLev >= 9 ){
	          	                		mSocket = mBluetoothDevice.createInsecureRfcommSocketToServiceRecord(MY_UUID);
	          	                	  }
	            			        // connect the SPP socket to the remote device, this call establishes an outgoing connection
	                	        mSocket.connect();
	                	        Log.w(TAG, "In Communication 22");
	                	        inStream = Communication.mSocket.getInputStream();		
            			        outStream = Communication.mSocket.getOutputStream();
	                	        bCcOk=true;
	                	             		
						 } 
						 catch (Exception e) 
						 {
							 	Log.w(TAG, "In Communication 33");
							 	bCcOk=false;						 	
							 	Destroy();
							 	e.printStackTrace();
						 }
					}
				}
			}
		}		
	
	}
	@SuppressLint("NewApi")
	public void Connect()
	{
		// An existing socket is reused, and one is created only when it is null, from the device
		// captured by the constructor. If that device is null, the resulting exception is caught
		// like any other.
		try {
			if(mSocket==null){
				if(android.os.Build.VERSION.SDK_INT < 9){        	   	
    				mSocket = mBluetoothDevice.createRfcommSocketToServiceRecord( MY_UUID );
	    				    }    
        	                else{
        	                		mSocket = mBluetoothDevice.createInsecureRfcommSocketToServiceRecord(MY_UUID);
        	                	  }
			}
			mSocket.connect();
			inStream = mSocket.getInputStream();		
			outStream = mSocket.getOutputStream();
		} catch (Exception e1) {
			// On failure the socket is closed and nulled, so the next send or receive tries again;
			// the stream fields keep their old values.
			Log.w(TAG, "Connect failed!", e1);
			try {
				if(mSocket!=null)
					mSocket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			mSocket=null;
		}
	}
	
	public void Destroy()
	{
			
		// Closes input, then output, then the socket. If one close throws, the later ones are
		// skipped and bDisConnectStatus is false.
		try 
		{
			Log.w(TAG, "In communication destroy ");
			if(inStream!=null){
				inStream.close();
				inStream=null;
			}
			if(outStream!=null){
				outStream.close();	
				outStream=null;
			}
			if(mSocket!=null){
				mSocket.close();
				mSocket=null;
			}
			bDisConnectStatus=true;
		}
		catch (IOException e) 
		{
			bDisConnectStatus=false;
			Log.w(TAG, "In communication destroy IOException", e);
        }
		catch (Exception e) 
		{
			bDisConnectStatus=false;
			Log.w(TAG, "In communication destroy Exception", e);
        }
	}
	/**
	 * Reads whatever is already buffered into a local 1280-byte array, stopping when nothing is
	 * available or after one second. The bytes are never put into the map, so the result has no
	 * entries.
	 */
	public HashMap<String, Object> ReceiveMessage2() throws IOException, InterruptedException
	{
		HashMap<String, Object>  map = new HashMap<String, Object>();
		long currentTime; 
		if(mSocket==null){
			Log.w("test", "a");
			Connect();
		}

		try {
			byte [] in_data = new byte[1280];
			int nReadBytes =0;
			currentTime = System.currentTimeMillis();

			while(  (inStream.available()) > 0 && ((System.currentTimeMillis() - currentTime) < 1000) )
			{
				nReadBytes = nReadBytes + inStream.read(in_data,nReadBytes,in_data.length-nReadBytes);
			}

		}
		catch (IOException e)
		{
			inStream.close();
			outStream.close();
			mSocket.close();
			inStream=null;
			outStream=null;
			mSocket=null;
			Log.w(TAG, "yy Socket read data failed !", e);
        }
		catch (Exception e1)
		{
			if(inStream!=null)
				inStream.close();
			if(outStream!=null)
				outStream.close();
			if(mSocket!=null)
				mSocket.close();
			inStream=null;
			outStream=null;
			mSocket=null;
			Log.w(TAG, "zz Socket read data failed!", e1);
        }

		return map;
	}
	/**
	 * Timeout is in milliseconds. A map with no entries means neither the whole answer nor more
	 * than 600 bytes arrived, or the read failed.
	 */
	public HashMap<String, Object> ReceiveMessage(int recvBuffLen,int Timeout)
	{
		HashMap<String, Object>  map = new HashMap<String, Object>();
		long currentTime; 		
		if(mSocket==null){
			Log.w("test", "a");
			
				try {
					Connect();
				} catch (Exception e) {
					e.printStackTrace();
				}
		}
		byte [] raw_data_temp = new byte[recvBuffLen];		
		byte [] raw_data = new byte[recvBuffLen];		
		
		try {
			
			int nReadBytes = 0;
			currentTime = System.currentTimeMillis();		
			// Polls every 10 ms until Timeout ms pass or recvBuffLen bytes are in; for example, a
			// Timeout of 2000 gives roughly 200 polls.
			while( ((System.currentTimeMillis() - currentTime) < Timeout) )
			{
				if((inStream.available()) > 0){
					// Each read lands at the start of the scratch array and is limited to the
					// space left, then is appended to raw_data at nReadBytes.
					int nTmp=inStream.read(raw_data_temp, 0, recvBuffLen - nReadBytes);
					System.arraycopy(raw_data_temp, 0, raw_data, nReadBytes, nTmp);
					nReadBytes = nReadBytes + nTmp;
				}
				Thread.sleep(10);
				if(nReadBytes >= recvBuffLen)
					break;
	   	   	}
			Log.w("ReceiveMessage ", "in.read nReadBytes is:"+nReadBytes);
			if(bErrorProcess){
Util.writeLogToSD("ReceiveMessage 33");
				// look for the frame header 0xAA ... 0x9A
				int nWill;
   				// The header is 0xAA with 0x9A four bytes later; if none is found, nWill ends at
   				// nReadBytes.
   				for (nWill=0; nWill < nReadBytes; nWill++)
   				{
					if((nWill+4 < nReadBytes) && (raw_data[nWill]==(byte)0xAA) && (raw_data[nWill+4]==(byte)0x9A))
						break;
   				}
   				// When the header is not at offset 0, the code waits 50 ms and reads up to nWill
   				// more bytes into a discarded buffer. It adds them to the count so the length
   				// check below can pass; for example, a header at 3 after 97 of 100 bytes brings
   				// the count to 100.
   				if(nWill!=0)
   				{
   					Log.w("ReceiveMessage ", "nWill!=0, nPos:"+nWill+"nLen:"+recvBuffLen);
   					
   					Thread.sleep(50);
   					byte [] raw_data_temp2 = new byte[recvBuffLen];
   					nReadBytes = nReadBytes + inStream.read( raw_data_temp2, 0, nWill );
					bErrorProcess=false;
   				}
			}
	   	   	// Data is returned when the whole answer or more than 600 bytes were read. raw_data
	   	   	// is always recvBuffLen long, whatever the count.
	   	   	if(nReadBytes>600 || nReadBytes==recvBuffLen){			
					map.put("recvBuffLen", recvBuffLen);      
					map.put("recvData", raw_data);
			}
		}
		catch (IOException e) 
		{
			try {
				inStream.close();
				outStream.close();
				mSocket.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			inStream=null;
			outStream=null;
			mSocket=null;
			Log.w(TAG, "yy Socket read data failed !", e);
        }
		catch (Exception e) 
		{
			Log.w(TAG, "zz Socket read data failed!", e);
        }
		
		return map;
	}	
		
	/**
	 * Connects first if no socket exists. Write errors, including a null stream after a failed
	 * connect, are logged and not rethrown.
	 */
	public void SendMessage(byte [] cmd) throws IOException 
	{		
		if(mSocket==null)
			Connect();
		
		try
		 {
			outStream.write( cmd);
		    outStream.flush();
         }
		 catch (Exception e) 
		 {
			  Log.w(TAG, "zz SendMessage failed!", e);
	     }
	}	
	/**
	 * Same as the single-argument send, but writes only the first len bytes of cmd.
	 */
	public void SendMessage(byte [] cmd, int len) throws IOException 
	{		
		if(mSocket==null)
			Connect();
		
		try
		 {
			outStream.write( cmd,0,len);
		    outStream.flush();
         }
		 catch (Exception e) 
		 {
			  Log.w(TAG, "zz SendMessage failed!", e);
	     }
	}	
}
