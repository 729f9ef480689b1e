package com.lanvovel.idcard;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.ivsign.android.IDCReader.IDCReaderSDK;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class OTGReadCardAPI{

	public static String remoteIP = "";
	public static int assignport = 17160;
	public static int fileport = 9007;
	private String userid = "000000";
	public static String loginTicket = "";

	private Context thiscontext;
	public int processflag;
	public int reprocessflag;
	private ArrayList IPArray = null;

	public static String serialtext = "";
	public static String recvfilename = "";
	public static String dncodetext = "";

	public static String nametext = "";
	public static String sextext = "";
	public static int sexint;
	public static String mingzutext = "";
	public static int mingzuint;
	public static String birthdaytext = "";
	public static String addresstext = "";
	public static String numbertext = "";
	public static String qianfatext = "";
	public static String starttext = "";
	public static String endtext = "";

	private static int ipreadnumb;
	public static int logflag;
	public String cardtype;
	public String passNumber;
	public String issueFrequency;

	public static byte[] recvbyterecvbmp =new byte[40960];
		 
	public int Sex() {
			return sexint;
	}
		
	public String SexL() {
			return sextext;
	}

	public void setreprocessflag(int in) {
			reprocessflag = in;
	}

	public void setprocessflag(int in) {
			processflag = in;
	}

    public int ReadCardact(int rfidmode) {
    	 
    		writeFile("pass 3");
			writeFile("pass 4");

			if(IPArray.size()==0)
			{
				return 42;
			}
			
			writeprocess("1");
			
			if(rfidmode==1)
			{
				ipreadnumb = 0;		
				writeFile("random ipreadnumb is :"+ipreadnumb);
				if(ipreadnumb>= IPArray.size())
				{
					ipreadnumb = 0;
				}

				remoteIP  = (String)IPArray.get(ipreadnumb);	

				writeFile("1 random ipreadnumb 1 is :"+ipreadnumb);
				if(remoteIP.length()<6)
				{
					return 42;
				}
				writeFile("1 random ipreadnumb 2 is :"+ipreadnumb);
			}

			if(rfidmode==2)
			{		
				ipreadnumb++;
				if(ipreadnumb>= IPArray.size())
				{
					ipreadnumb = 0;
				}
				remoteIP  = (String)IPArray.get(ipreadnumb);	

				writeFile("2 random ipreadnumb 1 is :"+ipreadnumb);
				if(remoteIP.length()<6)
				{	
					ipreadnumb = 0;
					remoteIP  = (String)IPArray.get(ipreadnumb);	
				}

				writeFile("3 random ipreadnumb 1 is :"+ipreadnumb);
			}

			if(rfidmode==3)
			{	
				ipreadnumb++;
				if(ipreadnumb>= IPArray.size())
				{
					ipreadnumb = 0;
				}
				remoteIP  = (String)IPArray.get(ipreadnumb);	

				writeFile("3 random ipreadnumb 1 is :"+ipreadnumb);
				if(remoteIP.length()<6)
				{
					ipreadnumb = 0;
					remoteIP  = (String)IPArray.get(ipreadnumb);			
				}

				writeFile("3 random ipreadnumb 1 is :"+ipreadnumb);
			}
			
			writeFile("pass 5.1, remoteIP="+remoteIP);

			writeprocess("1");

			TcpConnectFlag = 0;
			byte[] licensebytes = new byte[64];
			try {	
				InputStream is = getClass().getResourceAsStream("/res/raw/license.dat");     
				
				is.read(licensebytes);
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}

			String strDir = thiscontext.getApplicationContext().getFilesDir().getAbsolutePath();
	        String Imei = ((TelephonyManager)thiscontext.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();

			writeFile("pass 7.11");

			int connectbackint = BTcallJNIconnectprocess(remoteIP,assignport,licensebytes,strDir,Imei,userid);
			
			writeprocess("1");

			if(connectbackint==-1000)
			{
				return 41;
			}

			int receivebackint = BTcallJNIBeginconnectprocess(remoteIP,assignport);
			
			writeprocess("1");

			if(receivebackint== 0)
			{
				writeFile("pass 7.1111");
				return 42;
			}

			if(receivebackint== -8)
			{
				writeFile("pass 7.2222");
				return 43;
			}

			if(receivebackint<0)
			{
				sockid = BTcallJNIserviceprocess(remoteIP,receivebackint+assignport+100);	

				if(sockid<=0)
				{
					return 42;
				}
			}
			else
			{
				// a positive value is already the socket; 99 marks the direct-result mode
				sockid = receivebackint;
				receivebackint = 99;
			}
						
			byte[] resultbyte = new byte[3000];

			writeFile("Pass Here 5.");
				
			try {				
				writeFile("Come into ItemClickEvent 3");	
				
				writeprocess("1");

				btInput = btSocket.getInputStream();
				btOutput = btSocket.getOutputStream();
				
				writeprocess("1");

				byte []buffer = new byte[1600];
				byte []rbufferdata = new byte[1030];
				byte []rbuffer = new byte[100];
				rbuffer[0] =-86;
				rbuffer[1] =-106;
				rbuffer[2] =105;
				rbuffer[3] =8;
				rbuffer[4] =-24;
				rbuffer[5] =36;
				rbuffer[6] =0;
				rbuffer[7] =0;
				rbuffer[8] =36;
				rbuffer[9] =64;
				rbuffer[10] =0;
				rbuffer[11] =0;
				btOutput.write(rbuffer);

				rbuffer = new byte[100];
				writeprocess("1");

				int a1=0;
				int a2=0;
				int ualla =0;
				int ualrecvlen =0;
				int blueflag =0;
				
				// collect the reader's serial number reply, which starts with 0x25
				for(int ua=0;ua<5;ua++)
				{
					a1 = Btread(btInput,rbuffer);
					writeFile("receive buffer 1110: 1600 a1="+a1);
					a2=0;

					for(int i=0;i<a1;i++)
					{
						if(rbuffer[i] == 37)
						{
							blueflag = 1;
						}
						if(blueflag == 1) 
						{
							buffer[a2] = rbuffer[i];
							a2++;
						}
					}

					if(buffer[0] == 37||ualla>0 )
					{
						if(ualrecvlen+a1>=64)
						{
							System.arraycopy(buffer, 0, rbufferdata, ualrecvlen, (56-ualrecvlen));	
							break;
						}
						System.arraycopy(buffer, 0, rbufferdata, ualrecvlen, a1);		
						
						ualla=1;
						ualrecvlen = ualrecvlen+a1;
					}
				
					if(ualrecvlen>=64)
					{
						break;
					}

					try {
						Thread.sleep(50);	 						
					} catch (InterruptedException e) {					 
						e.printStackTrace();
					} 				

					buffer = new byte[1600];
					
					writeprocess("1");
				}									
						
				writeFile("receive rbufferdata3 : "+printHexString(rbufferdata));	

				serialtext = printHexStringSerialNO(rbufferdata,36,52);					
				
				writeFile("receive serialtext : "+serialtext);	

				rbuffer = new byte[300];
				byte[] receivebackbyte = new byte[300];
				
				writeprocess("1");
				
				rbuffer[0] =-86;
				rbuffer[1] =-106;
				rbuffer[2] =105;
				rbuffer[3] =1;
				rbuffer[4] =-22;
				btOutput.write(rbuffer);

				writeprocess("1");

				writeFile("send buffer 1001 test: "+printHexString(rbuffer));
						
				buffer = new byte[1600];
				rbufferdata = new byte[1030];

				for(int ua=0;ua<3;ua++)
				{
					buffer = new byte[1600];
					rbufferdata = new byte[1030];

					writeprocess("1");

					ualrecvlen =0;
					ualla =0;
					for(int ub=0;ub<5;ub++)
					{
						a1 = Btread(btInput,buffer);
						writeFile("receive buffer 1110: 1600 a1="+a1);

						if(a1<=0)
						{
							rbuffer = new byte[70];
							rbuffer[0] =-86;
							rbuffer[1] =-106;
							rbuffer[2] =105;
							rbuffer[3] =22;
							rbuffer[4] =-24;
							rbuffer[5] =19;

							btOutput.write(rbuffer);

							return 41;
						}

						if(buffer[0] == 17||ualla>0 )							
						{				
							if((ualrecvlen+a1)>56)
							{
								System.arraycopy(buffer, 0, rbufferdata, ualrecvlen, (56-ualrecvlen));	
								break;
							}
							System.arraycopy(buffer, 0, rbufferdata, ualrecvlen, a1);		
							
							ualla=1;
							ualrecvlen = ualrecvlen+a1;
						}
					
						if(ualrecvlen>=56)
						{
							break;
						}

						try {
							Thread.sleep(50);	 						
						} catch (InterruptedException e) {					 
							e.printStackTrace();
						} 				

						buffer = new byte[1600];

						writeprocess("1");
					}

					if(ualrecvlen>=56)
					{
						break;
					}

					btOutput.write(rbuffer);
					writeprocess("1");
				}

				writeprocess("1");

				System.arraycopy(rbufferdata, 0, receivebackbyte, 0, 56);

				byte[] receivebackbytedn = new byte[35];
				for(int ub=0;ub<35;ub++ )
				{
					receivebackbytedn[ub] = receivebackbyte[21+ub];
				}
		
				dncodetext = printHexStringDN(receivebackbytedn,16); 
							
				writeprocess("1");

				// relay between card reader and server, step by step, at most 20 rounds
				int j=0;
				int rflag=1;
				while(j<20)
				{
					j++;

					writeprocess("1");
					
					if(rflag>=5)
					{
						writeFile("Pass Here 7.1");
						break;
					}

					if(rflag==1)
					{					
						writeFile("Pass Here 7.2");
						
						writeprocess("1");

						writeFile("receive rbuffer 11: "+printHexString(receivebackbyte));	

						writeprocess("1");
											
						if(receivebackint==99)
						{
							int templen1 = Imei.length();
							int templen2 = loginTicket.length();

							receivebackbyte[56] =0x32;
							int ub=0;
							while(ub<templen1&&ub<=19)
							{
								receivebackbyte[57+ub] = (byte)Imei.charAt(ub);
								ub++;
							}

							receivebackbyte[81] =0x30;
							receivebackbyte[82] =0x33;
							receivebackbyte[83] =0x01;
							receivebackbyte[84] =(byte)templen2;

							ub=0;
							while(ub<templen2)
							{
								receivebackbyte[85+ub] = (byte)loginTicket.charAt(ub);
								ub++;
							}

							BTcallJNIsent(sockid,receivebackbyte,85+templen2);
						}
						else
						{
							BTcallJNIsent(sockid,receivebackbyte,56);
						}

						rbuffer = new byte[100];
						receivebackbyte = new byte[100];
						rflag=rflag+1;	
						continue; 
					}

					else if(rflag==2||rflag==4)
					{							
						writeFile("Pass Here 7.3.");
						
						writeprocess("1");

						byte[] recvbyte = BTcallJNIreceive(sockid,19);
					
						writeFile("receive rbuffer 7.3.1: "+printHexString(recvbyte));	
								
						writeprocess("1");
											
						if(recvbyte[0] == -1||recvbyte[0] == 2 )
						{
							rbuffer = new byte[100];
							rbuffer[0] =-86;
							rbuffer[1] =-106;
							rbuffer[2] =105;
							rbuffer[3] =22;
							rbuffer[4] =-24;
							rbuffer[5] =19;

							btOutput.write(rbuffer);

							return 41;
						}

						if(recvbyte[0] == 0&&recvbyte[1] == 1&&recvbyte[2] == 0&&recvbyte[3] == 0&&
							recvbyte[4] == 0&&recvbyte[5] == -120&&recvbyte[6] == 0&&recvbyte[7] == 82 )
						{
							writeFile("receive sbuffer1: "+printHexString(recvbyte));	
							writeprocess("1");
							for(int ub=0;ub<15;ub++)
							{
								rbuffer[ub+5] = recvbyte[ub+4];
							}
			
							writeprocess("1");

							rbuffer[0] =-86;
							rbuffer[1] =-106;
							rbuffer[2] =105;
							rbuffer[3] =16;
							rbuffer[4] =-31;
							btOutput.write(rbuffer);	

							writeFile("send buffer 1003: "+printHexString(rbuffer));	
							
							writeprocess("1");
						
							buffer = new byte[1600];
							rbufferdata = new byte[1030];
							
							writeprocess("1");
						
							ualrecvlen =0;
							for(int ub=0;ub<5;ub++)
							{
								a1 = Btread(btInput,buffer);
								writeprocess("1");

								if(buffer[0] == 34)
								{
									return 41;
								}
								writeFile("receive buffer 1110: 1600 a1="+a1);

								if(a1<=0)
								{
									rbuffer = new byte[100];
									rbuffer[0] =-86;
									rbuffer[1] =-106;
									rbuffer[2] =105;
									rbuffer[3] =22;
									rbuffer[4] =-24;
									rbuffer[5] =19;

									btOutput.write(rbuffer);

									return 41;
								}

								if(ualrecvlen+a1>18)
								{
									System.arraycopy(buffer, 0, rbufferdata, ualrecvlen, (18-ualrecvlen));		
									writeprocess("1");
									break;
								}
								System.arraycopy(buffer, 0, rbufferdata, ualrecvlen, a1);
								
								writeprocess("1");
							
								if(ualrecvlen+a1>=18)
								{
									break;
								}

								try {
									Thread.sleep(50);	 						
								} catch (InterruptedException e) {					 
									e.printStackTrace();
								} 				

								buffer = new byte[1600];

								ualrecvlen = ualrecvlen+a1;
							}

							System.arraycopy(rbufferdata, 0, receivebackbyte, 0, 18);

							byte[] rbuffer2 = new byte[70];
							rbuffer2[0] = receivebackbyte[0];
							rbuffer2[1] = receivebackbyte[1];
							rbuffer2[2] = (byte)0;
							rbuffer2[3] = (byte)26;
							rbuffer2[4] = (byte)0;
							rbuffer2[5] = (byte)11;
							rbuffer2[6] = receivebackbyte[2];
							rbuffer2[7] = receivebackbyte[3];
							rbuffer2[8] = receivebackbyte[4];
							rbuffer2[9] = receivebackbyte[5];
							rbuffer2[10] = receivebackbyte[6];
							rbuffer2[11] = receivebackbyte[7];
							rbuffer2[12] = receivebackbyte[8];
							rbuffer2[13] = receivebackbyte[9];
							rbuffer2[14] = (byte)0x90;
							rbuffer2[15] = (byte)0;
							rbuffer2[16] = (byte)0;
							rbuffer2[17] = (byte)0;
							rbuffer2[18] = (byte)0x0b;
							rbuffer2[19] = receivebackbyte[10];
							rbuffer2[20] = receivebackbyte[11];
							rbuffer2[21] = receivebackbyte[12];
							rbuffer2[22] = receivebackbyte[13];
							rbuffer2[23] = receivebackbyte[14];
							rbuffer2[24] = receivebackbyte[15];
							rbuffer2[25] = receivebackbyte[16];
							rbuffer2[26] = receivebackbyte[17];
							rbuffer2[27] = (byte)0x90;
							rbuffer2[28] = (byte)0;
							rbuffer2[29] = (byte)0;
			
							writeprocess("1");

							BTcallJNIsent(sockid,rbuffer2,30);	

							writeFile("sent sbuffer2 1005: "+printHexString(rbuffer2));	

							rbuffer = new byte[100];
							receivebackbyte = new byte[100];
							continue; 
						}

						else if(recvbyte[0] == 0&&recvbyte[1] == 2&&recvbyte[2] == 0&&recvbyte[3] == 0&&
							recvbyte[4] == 0&&recvbyte[5] == -126&&recvbyte[6] == 0&&recvbyte[7] == 82 )
						{
							writeFile("receive sbuffer3 1006: "+printHexString(recvbyte));	
							for(int ub=0;ub<15;ub++)
							{
								rbuffer[ub+5] = recvbyte[ub+4];
							}
			
							rbuffer[0] =-86;
							rbuffer[1] =-106;
							rbuffer[2] =105;
							rbuffer[3] =16;
							rbuffer[4] =-30;
							btOutput.write(rbuffer);

							writeFile("send buffer 1007: "+printHexString(rbuffer));
							
							writeprocess("1");

							if(rflag==2)
							{
								byte[] databuffer = new byte[1600];
							
								a1 = Btread(btInput,databuffer);

								writeprocess("1");

								if(a1<=0)
								{
									rbuffer = new byte[100];
									rbuffer[0] =-86;
									rbuffer[1] =-106;
									rbuffer[2] =105;
									rbuffer[3] =22;
									rbuffer[4] =-24;
									rbuffer[5] =19;

									btOutput.write(rbuffer);

									return 41;
								}

								if(databuffer[0] == 34)
								{
									return 41;
								}
								writeFile("receive buffer 1008: "+printHexString(databuffer));
								if(a1<478)
								{							
									byte[] buffer2 = new byte[1600];									
								
									for(int ub=0;ub<5;ub++)
									{								
										writeprocess("1");

										a2 = Btread(btInput,buffer2);

										writeprocess("1");

										writeFile("receive buffer 1110: 1600 a2="+a2);

										if(a2<=0)
										{
											rbuffer = new byte[100];
											rbuffer[0] =-86;
											rbuffer[1] =-106;
											rbuffer[2] =105;
											rbuffer[3] =22;
											rbuffer[4] =-24;
											rbuffer[5] =19;

											btOutput.write(rbuffer);

											return 41;
										}

										if(buffer2[0] == 34)
										{
											return 41;
										}
		
										if(a1+a2>478)
										{
											System.arraycopy(buffer2, 0, databuffer, a1, (478-a1));	

											break;
										}
										System.arraycopy(buffer2, 0, databuffer, a1, a2);		

										a1 = a1+a2;

										if(a1>=478)
										{
											break;
										}

										try {
											Thread.sleep(50);	 						
										} catch (InterruptedException e) {					 
											e.printStackTrace();
										} 				

										buffer2 = new byte[1600];
									}									
								}

								writeprocess("1");

								BTcallJNIsent(sockid,databuffer,478);
					
								writeprocess("1");
							}

							rflag=rflag+1;	
							continue; 
							
						}
					}

					else if(rflag==3)
					{
						writeFile("Pass Here 7.4");
						
						byte[] recvbyte = BTcallJNIreceive(sockid,2);	

						writeFile("receive sbuffer4 1112: "+printHexString(recvbyte));

						writeprocess("1");
												
						if(recvbyte[0] == -1||recvbyte[0] == 2 )// timeout or error
						{
							rbuffer = new byte[100];
							rbuffer[0] =-86;
							rbuffer[1] =-106;
							rbuffer[2] =105;
							rbuffer[3] =22;
							rbuffer[4] =-24;
							rbuffer[5] =19;

							btOutput.write(rbuffer);

							return 41;
						}

						else if(recvbyte[0] == 0&&recvbyte[1] == 3  )
						{
							rbuffer = new byte[100];
							rbuffer[0] =-86;
							rbuffer[1] =-106;
							rbuffer[2] =105;
							rbuffer[3] =16;
							rbuffer[4] =-29;
							rbuffer[5] =recvbyte[0];
							rbuffer[6] =recvbyte[1];
							btOutput.write(rbuffer);				
							
							writeprocess("1");

							buffer = new byte[1600];
							rbufferdata = new byte[1030];

							ualrecvlen =0;

							for(int ub=0;ub<5;ub++)
							{
								a1 = Btread(btInput,buffer);

								writeprocess("1");

								if(buffer[0] == 34)
								{
									return 41;
								}

								writeFile("receive buffer 1110: 1600 a1="+a1);

								if(a1<=0)
								{
									rbuffer = new byte[100];
									rbuffer[0] =-86;
									rbuffer[1] =-106;
									rbuffer[2] =105;
									rbuffer[3] =22;
									rbuffer[4] =-24;
									rbuffer[5] =19;

									btOutput.write(rbuffer);

									return 41;
								}

								if(ualrecvlen+a1>1030)
								{
									System.arraycopy(buffer, 0, rbufferdata, ualrecvlen, (1030-ualrecvlen));	

									break;
								}
								System.arraycopy(buffer, 0, rbufferdata, ualrecvlen, a1);
							
								if(ualrecvlen+a1>=1030)
								{
									break;
								}

								try {
									Thread.sleep(50);	 						
								} catch (InterruptedException e) {					 
									e.printStackTrace();
								} 				

								buffer = new byte[1600];
							
								ualrecvlen = ualrecvlen+a1;
							}

							writeFile("receive buffer 1112: "+printHexString(rbufferdata));
									
							writeprocess("1");

							if(receivebackint==99)
							{
								// the 1030-byte block goes to the server in two halves
								byte[] b1 = new byte[1000];
								b1[0] = (byte)0x24;
								b1[1] = (byte)0;
								b1[2] = (byte)4;
								b1[3] = (byte)0;
								b1[4] = (byte)2;
								b1[5] = (byte)2;
								System.arraycopy(rbufferdata, 6, b1, 6, 514);
							
								BTcallJNIsent(sockid,b1,6+514);
							
								writeprocess("1");

								byte[] bRes = BTcallJNIreceive(sockid,2);	

								writeFile("receive sbuffer14 1112: "+printHexString(bRes));

								if(bRes[0] == -1||bRes[0] == 2 )// timeout or error
								{
									rbuffer = new byte[100];
									rbuffer[0] =-86;
									rbuffer[1] =-106;
									rbuffer[2] =105;
									rbuffer[3] =22;
									rbuffer[4] =-24;
									rbuffer[5] =19;

									btOutput.write(rbuffer);

									return 41;
								}

								byte[] b2 = new byte[1000];
								b2[0] = (byte)0x25;
								b2[1] = (byte)0;
								b2[2] = (byte)4;
								b2[3] = (byte)0;
								b2[4] = (byte)1;
								b2[5] = (byte)0XFE;
								System.arraycopy(rbufferdata, 520, b2, 6, 510);
							
								BTcallJNIsent(sockid,b2,6+510);
							}
							else
							{
								BTcallJNIsent(sockid,rbufferdata,1030);	
							}

							writeprocess("1");
							
							continue;
						}

						else if(recvbyte[0] == 0&&recvbyte[1] == 4  || recvbyte[0] == 0&&recvbyte[1] == 37)
						{
							writeFile("receive sbuffer3 1012: "+printHexString(recvbyte));	
							
							rbuffer = new byte[100];
							rbuffer[0] =-86;
							rbuffer[1] =-106;
							rbuffer[2] =105;
							rbuffer[3] =16;
							rbuffer[4] =-28;
							rbuffer[5] =recvbyte[0];
							rbuffer[6] =recvbyte[1];
							btOutput.write(rbuffer);
							
							writeprocess("1");

							a1 = Btread(btInput,buffer);

							writeprocess("1");

							if(a1<=0)
							{
								rbuffer = new byte[100];
								rbuffer[0] =-86;
								rbuffer[1] =-106;
								rbuffer[2] =105;
								rbuffer[3] =22;
								rbuffer[4] =-24;
								rbuffer[5] =19;

								btOutput.write(rbuffer);

								return 41;
							}

							if(buffer[0] == 34)
							{
								return 41;
							}

							writeFile("receive buffer 111111 1013: "+printHexString(buffer));

							if(buffer[0] ==0x18 )
							{
								System.arraycopy(buffer, 0, rbufferdata, 0, a1);
								
								try {
									Thread.sleep(50);	 						
								} catch (InterruptedException e) {					 
									e.printStackTrace();
								} 			

								byte[] buffer2 = new byte[1600];
								
								ualrecvlen =a1;
								for(int ub=0;ub<5;ub++)
								{
									a1 = Btread(btInput,buffer2);

									writeprocess("1");
						
									writeFile("receive buffer 1110: 1600 a2="+a1);

									if(a1<=0)
									{
										rbuffer = new byte[100];
										rbuffer[0] =-86;
										rbuffer[1] =-106;
										rbuffer[2] =105;
										rbuffer[3] =22;
										rbuffer[4] =-24;
										rbuffer[5] =19;

										btOutput.write(rbuffer);

										return 41;
									}

									if(buffer2[0] == 34)
									{
										return 41;
									}

									if(ualrecvlen+a1>1030)
									{
										System.arraycopy(buffer2, 0, rbufferdata, ualrecvlen, (1030-ualrecvlen));	

										break;
									}
									System.arraycopy(buffer2, 0, rbufferdata, ualrecvlen, a1);
									
									ualrecvlen = ualrecvlen+a1;

									if(ualrecvlen>=1030)
									{
										break;
									}

									try {
										Thread.sleep(50);	 						
									} catch (InterruptedException e) {					 
										e.printStackTrace();
									} 				

									buffer2 = new byte[1600];
								}

								writeFile("receive buffer 1112: "+printHexString(rbufferdata));

								if(receivebackint==99)
								{
									byte[] b1 = new byte[1000];
									b1[0] = (byte)40;
									b1[1] = (byte)0;
									b1[2] = (byte)4;
									b1[3] = (byte)0;
									b1[4] = (byte)2;
									b1[5] = (byte)2;
									System.arraycopy(rbufferdata, 6, b1, 6, 514);
								
									BTcallJNIsent(sockid,b1,6+514);
								
									writeprocess("1");

									byte[] bRes = BTcallJNIreceive(sockid,2);	

									writeFile("receive sbuffer18 1112: "+printHexString(bRes));

									if(bRes[0] == -1||bRes[0] == 2 )// timeout or error
									{
										rbuffer = new byte[100];
										rbuffer[0] =-86;
										rbuffer[1] =-106;
										rbuffer[2] =105;
										rbuffer[3] =22;
										rbuffer[4] =-24;
										rbuffer[5] =19;

										btOutput.write(rbuffer);

										return 41;
									}

									byte[] b2 = new byte[1000];
									b2[0] = (byte)41;
									b2[1] = (byte)0;
									b2[2] = (byte)4;
									b2[3] = (byte)0;
									b2[4] = (byte)1;
									b2[5] = (byte)0XFE;
									System.arraycopy(rbufferdata, 520, b2, 6, 510);
								
									BTcallJNIsent(sockid,b2,6+510);
								
									writeprocess("1");
								}
								else
								{
									writeprocess("1");

									BTcallJNIsent(sockid,rbufferdata,1030);	
								}								

								continue; 
							}
							else if(buffer[0] ==0x21)
							{
								if(a1<56)
								{
									byte[] buffer2 = new byte[1600];
									rbufferdata = new byte[1030];									
									for(int ub=0;ub<5;ub++)
									{
										writeprocess("1");

										a2 = Btread(btInput,buffer2);

										writeprocess("1");

										if(buffer2[0] == 34)
										{
											return 41;
										}

										writeFile("receive buffer 1110: 1600 a2="+a2);

										if(a2<=0)
										{
											rbuffer = new byte[100];
											rbuffer[0] =-86;
											rbuffer[1] =-106;
											rbuffer[2] =105;
											rbuffer[3] =22;
											rbuffer[4] =-24;
											rbuffer[5] =19;

											btOutput.write(rbuffer);

											return 41;
										}
		
										if(a1+a2>56)
										{
											System.arraycopy(buffer2, 0, buffer, a1, (56-a1));	

											break;
										}
										System.arraycopy(buffer2, 0, buffer, a1, a2);		

										a1 = a1+a2;

										if(a1>=56)
										{
											break;
										}

										try {
											Thread.sleep(50);	 						
										} catch (InterruptedException e) {					 
											e.printStackTrace();
										} 				

										buffer2 = new byte[1600];
									}
								}
									
								if(receivebackint!=99)
								{
									buffer[0] = (byte)17;
								}
								writeprocess("1");

								BTcallJNIsent(sockid,buffer,56);
					
								writeprocess("1");

								rflag=rflag+1;	
							
								continue;
							}
							else
							{
								BTcallJNIclose(sockid);	
								TcpConnectFlag = 0;
								rbuffer = new byte[100];
								rbuffer[0] =-86;
								rbuffer[1] =-106;
								rbuffer[2] =105;
								rbuffer[3] =22;
								rbuffer[4] =-24;
								rbuffer[5] =19;
								btOutput.write(rbuffer);
											
								writeprocess("1");

								if(btSocket!=null)
								{
									btSocket.close();	
								}

								return 41;
							}			
						}	
						
						else if(recvbyte[0] == 0&&recvbyte[1] == 8  || recvbyte[0] == 0&&recvbyte[1] == 41)
						{
							rbuffer = new byte[100];
							rbuffer[0] =-86;
							rbuffer[1] =-106;
							rbuffer[2] =105;
							rbuffer[3] =16;
							rbuffer[4] =-27;
							rbuffer[5] =recvbyte[0];
							rbuffer[6] =recvbyte[1];
							btOutput.write(rbuffer);

							writeprocess("1");

							a1 = Btread(btInput,receivebackbyte);

							if(a1<=0)
							{
								rbuffer = new byte[100];
								rbuffer[0] =-86;
								rbuffer[1] =-106;
								rbuffer[2] =105;
								rbuffer[3] =22;
								rbuffer[4] =-24;
								rbuffer[5] =19;

								btOutput.write(rbuffer);

								return 41;
							}

							if(receivebackbyte[0] == 34)
							{
								return 41;
							}

							writeFile("receive buffer 1002: "+printHexString(receivebackbyte));	

							if(a1<56)
							{
								buffer = new byte[1600];

								byte[] buffer2 = new byte[1600];
						
								rbufferdata = new byte[1030];
								for(int ub=0;ub<5;ub++)
								{
									a2 = Btread(btInput,buffer2);

									writeprocess("1");

									if(buffer2[0] == 34)
									{
										return 41;
									}

									writeFile("receive buffer 1110: 1600 a2="+a2);

									if(a2<=0)
									{
										rbuffer = new byte[100];
										rbuffer[0] =-86;
										rbuffer[1] =-106;
										rbuffer[2] =105;
										rbuffer[3] =22;
										rbuffer[4] =-24;
										rbuffer[5] =19;

										btOutput.write(rbuffer);

										return 41;
									}

									if(a1+a2>56)
									{
										System.arraycopy(buffer2, 0, receivebackbyte, a1, (56-a1));	

										break;
									}
									System.arraycopy(buffer2, 0, receivebackbyte, a1, a2);		

									a1 = a1+a2;

									if(a1>=56)
									{
										break;
									}

									try {
										Thread.sleep(50);	 						
									} catch (InterruptedException e) {					 
										e.printStackTrace();
									} 				

									buffer2 = new byte[1600];
								}
							}
							
							if(receivebackint!=99)
							{
								writeprocess("1");
								receivebackbyte[0] = (byte)17;
							}
							else
							{
								writeprocess("1");
								receivebackbyte[0] = (byte)33;
							}
							BTcallJNIsent(sockid,receivebackbyte,56);
												
							writeprocess("1");

							rflag=rflag+1;		
							continue;		
						}
					}
				}
				
				if(receivebackint!=99)
				{
					writeprocess("1");
					byte[] recvbyte = BTcallJNIreceive(sockid,70);
					writeprocess("1");
											
					if(recvbyte[0] == -1||recvbyte[0] == 2 )
					{
						rbuffer = new byte[100];
						rbuffer[0] =-86;
						rbuffer[1] =-106;
						rbuffer[2] =105;
						rbuffer[3] =22;
						rbuffer[4] =-24;
						rbuffer[5] =19;

						btOutput.write(rbuffer);

						return 41;
					}

					writeFile("send buffer 1021: "+printHexString(recvbyte));
					byte[] receivebackbyterecvnumber = new byte[65];
					int ubcc;
					for(int ub=0;ub<65 ;ub++)
					{
						ubcc = ub;
						ubcc++;
						receivebackbyterecvnumber[ub] = recvbyte[ubcc];
					}
							 
					try {
						recvfilename= new String(receivebackbyterecvnumber,"UTF-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
						
					writeprocess("1");

					writeFile("send buffer 1021: recvfilename="+recvfilename);
				}
				else
				{
					writeFile("send buffer 1021: receivebackint 0");
					resultbyte = BTcallJNIrecvresult(sockid);						
				}				
		
				BTcallJNIclose(sockid);	
				TcpConnectFlag = 0;
			} catch (IOException e) {

				writeFile("Come into ItemClickEvent 5");	
				e.printStackTrace();
				return 41;
			}

							
			if(receivebackint==99)
			{
				if(resultbyte[0] != 1)
				{
					return 41;
				}

				writeFile("pass callJNIByteusbwrite newbufback in="+printHexString(resultbyte));

				byte[] b=new byte[256];	
				for(int iaa=0;iaa<256;iaa++ )
				{
					b[iaa] = resultbyte[iaa+6];
				}
				
				writeFile("pass callJNIByteusbwrite inbytes1="+printHexString(b));	

				String m1 = "";
				writeFile("pass callJNIsecondprocess 1000");
							
				writeFile("pass callJNIsecondprocess 1001");

				try {
					m1 = new String(b,"UnicodeLittleUnmarked");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}

				writeprocess("1");
			
				writeFile("pass 88 recvmessage="+m1);
				if(m1.length()<110)
				{
					return 41;
				}
					 
				String nametextall = m1.substring(0,15);
				nametext = "";
				for(int i=0;i<15;i++)
				{
					if(isChinese(nametextall.charAt(i)))
					{
						nametext = nametext+nametextall.charAt(i);
					}
					else if(isNumber(nametextall.charAt(i)))
					{	
						nametext = nametext+nametextall.charAt(i);
					}
					else
					{
						nametext = nametext+" ";
					}
				}
				sextext = getSex(m1.substring(15,16));
				sexint = getSexint(m1.substring(15,16));
						
				mingzutext = getMinZu(m1.substring(16,18));
				mingzuint = getMinZuint(m1.substring(16,18));
						
				birthdaytext = m1.substring(18,26);
						 
				String addresstextall = m1.substring(26,26+35);
				addresstext = "";
				for(int i=0;i<35;i++)
				{
					if(isChinese(addresstextall.charAt(i)))
					{
						addresstext = addresstext+addresstextall.charAt(i);
					}
					else if(isNumber(addresstextall.charAt(i)))
					{	
						addresstext = addresstext+addresstextall.charAt(i);
					}
					else
					{
						addresstext = addresstext+" ";
					}
				}
			
				numbertext = m1.substring(61,61+18);
						
				String qianfatextall = m1.substring(79,109-15);
				qianfatext = "";
				for(int i=0;i<15;i++)
				{
					if(isChinese(qianfatextall.charAt(i)))
					{
						qianfatext = qianfatext+qianfatextall.charAt(i);
					}
					else if(isNumber(qianfatextall.charAt(i)))
					{	
						qianfatext = qianfatext+qianfatextall.charAt(i);
					}
					else
					{
						qianfatext = qianfatext+" ";
					}
				}
					
				starttext = m1.substring(94,102);
				endtext = m1.substring(102,110);
			
				String info1=null;
				String info2=null;
				String info3=null;
				byte[] result = new byte[18];
				System.arraycopy(b,220,result,0,18);
				byte[] result1=new byte[4];
				System.arraycopy(b,238,result1,0,4);
				byte[] result2=new byte[2];
				System.arraycopy(b,248,result2,0,2);
				try {

					info1=(new String(result,"UnicodeLittleUnmarked")).trim();
					
					passNumber = info1;
					writeFile(passNumber);

					info2 =(new String(result1,"UnicodeLittleUnmarked")).trim();
					
					issueFrequency = info2;
					writeFile(issueFrequency);

					info3=(new String(result2,"UnicodeLittleUnmarked")).trim();
					
					cardtype = info3;
					writeFile(cardtype);
			
					if(info3.equals("J"))
					{
						writeFile("港澳台居住证");
					}
					
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}
				
				writeprocess("1");
			
				String newFileName = thiscontext.getApplicationContext().getFilesDir().getAbsolutePath()+"/zp.bmp"; 

				File fileNZ = new File(newFileName);
				if (fileNZ.exists()) {
						fileNZ.delete();
				}

				byte[] bmpbytes  = new byte[1024];
			
				for(int iaa=0;iaa<1024;iaa++ )
				{
					bmpbytes[iaa] = resultbyte[iaa+262];
				}
 
				writeprocess("1");
			
				writeFile("pass callJNIByteusbwrite bmpbytes="+printHexString(bmpbytes));	

				String basebat = thiscontext.getApplicationContext().getFilesDir().getAbsolutePath()+"/base.dat"; 
				writeFile("pass callJNIsecondprocess 1003");
				if (!new File(basebat).exists()) {
					writeFile("pass callJNIsecondprocess 1004");
					try {	
						InputStream is = getClass().getResourceAsStream("/res/raw/base.dat");     
						FileOutputStream fops = new FileOutputStream(basebat);  
						byte[] bt = new byte[1920];
						while (true) {
							int ii = is.read(bt);
    
							if (ii <= 0)
								break;
    
							fops.write(bt, 0, ii);
						}  
					    	       
						fops.close();
						is.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}

				writeprocess("1");
			
				String licensebat = thiscontext.getApplicationContext().getFilesDir().getAbsolutePath()+"/license.lic"; 
			
				writeFile("pass callJNIsecondprocess 1005");
				if (!new File(licensebat).exists()) {
					writeFile("pass callJNIsecondprocess 1006");
					try {	
						InputStream is = getClass().getResourceAsStream("/res/raw/license.lic");     
						FileOutputStream fops = new FileOutputStream(licensebat);  
						byte[] bt = new byte[32];
						while (true) {
							int ii = is.read(bt);
    
							if (ii <= 0)
								break;
    
							fops.write(bt, 0, ii);
						}  
					    	       
						fops.close();
						is.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}

				writeprocess("1");
					
				int intf =0;
				try {
					intf = IDCReaderSDK.wltInit(thiscontext.getApplicationContext().getFilesDir().getAbsolutePath()+"/");
		
					if(intf==0)
					{						
						byte[] src = new byte[12];
						src[0]=0x05;
						src[1]=0x00;
						src[2]=0x01;
						src[3]=0x00;
						src[4]=0x5B;
						src[5]=0x03;
						src[6]=0x33;
						src[7]=0x01;
						src[8]=0x5A;
						src[9]=(byte)0xB3;
						src[10]=0x1E;
						src[11]=0x00;
			
						// decodes the photo into zp.bmp in the files directory
						int intff = IDCReaderSDK.wltGetBMP(bmpbytes,src);

						writeFile("pass callJNIsecondprocess 1007"); 
						if(intff==1)
						{
							writeFile("pass callJNIsecondprocess 1008");
						}
						else
						{
							writeFile("pass callJNIsecondprocess 1009");
						}

					}
				} catch (Exception e) {	
				}

				writeprocess("1");
			
				newFileName = thiscontext.getApplicationContext().getFilesDir().getAbsolutePath()+"/zp.bmp"; 
			
				byte[] fileByteArray = new byte[39580];
				writeFile("pass callJNIsecondprocess 1010"); 
				if (new File(newFileName).exists()) {
					writeFile("pass callJNIsecondprocess 1011"); 
		
					try {
						InputStream input = new FileInputStream(newFileName);
						input.read(fileByteArray);
						input.close();
				
						writeFile("pass callJNIsecondprocess 1012"); 
					} catch (FileNotFoundException e) {					
						e.printStackTrace();
						writeFile("pass callJNIsecondprocess 1013"); 
					} catch (IOException e) {
						e.printStackTrace();
				
						writeFile("pass callJNIsecondprocess 1014"); 
					}
				}	

				writeprocess("1");
			
				for(int i=0;i<fileByteArray.length;i++)
				{
					recvbyterecvbmp[i] =  fileByteArray[i];
				}
			}
			else
			{
				// fetch the text record and then the photo from the file server
				writeprocess("1");

				TcpConnectFlag = DoTcpData.connect(remoteIP, fileport);		
				
				writeprocess("1");

				if(TcpConnectFlag == 0)
				{
					return 41;
				}
					
				String mystr = recvfilename.trim()+".txt";
			
	            byte[] buffer_send = new byte[512];        
	            byte[] byte_name = new byte[512]; 
	            byte[] byte_num;        
	           
	            byte[] iIdentifyID  =  ByteUtil.integerToBytes(2000, 4);  
	            
	            Log.e("Test", "Pass Here 5. x1 1="+iIdentifyID[0]);
	            Log.e("Test", "Pass Here 5. x1 1="+iIdentifyID[1]);
	            Log.e("Test", "Pass Here 5. x1 1="+iIdentifyID[2]);
	            Log.e("Test", "Pass Here 5. x1 1="+iIdentifyID[3]);
	           
	            byte[] iIdentifyType = ByteUtil.integerToBytes(256, 4); 
	            
	            byte[] iFileLength = ByteUtil.integerToBytes(0, 4);

	        	try {
	        		
	        		byte_num = mystr.getBytes("UTF8");	     
	        		           
					for(int mm=0; mm<128;mm++){
				        	if(mm < mystr.length()){
				        		byte_name[mm] = byte_num[mm];
				        	}
				            else
				            {
				        		byte_name[mm] = 0;
				            }
				        }	
	        				        
	    			System.arraycopy(iIdentifyID, 0, buffer_send, 0, 4);
	    			System.arraycopy(iFileLength, 0, buffer_send, 4, 4);
	    			System.arraycopy(iIdentifyType, 0, buffer_send, 8, 4);
	    			System.arraycopy(byte_name, 0, buffer_send, 12, 128);
	    			System.arraycopy(byte_name, 0, buffer_send, 140, 128);						
					
				    DoTcpData.sent(buffer_send, 268);	
				    
				    writeprocess("1");
					
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}

				String inr = "";
				int temp0 = -1;
				byte[] temp= new byte[1024];
				
				while(true){
					writeFile("FileThread 2");	
					writeprocess("1");

					temp0 = DoTcpData.receivebyte(temp);					
								
					writeprocess("1");
					Log.e("Test", "Pass Here temp0="+temp0);	
					writeFile("FileThread Pass Here temp0="+temp0);
					if(temp0<0){
						break;
					}
					
					String nametextall = "";
					try {
						nametextall = new String(temp,"UnicodeLittleUnmarked");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					
					inr = inr+nametextall;
				}	
				writeprocess("1");
				
				DoTcpData.stop();
							
				Log.e("error", "++ ON Transfer ++ MESSAGE_READFILEFINISHED ");
				
				String m1 = inr;
				
				writeFile("pass 88 recvmessage="+m1);
				if(m1.length()<110)
				{
					return 41;
				}
					 
				String nametextall = m1.substring(0,15);
				nametext = "";
				for(int i=0;i<15;i++)
				{
					if(isChinese(nametextall.charAt(i)))
					{
						nametext = nametext+nametextall.charAt(i);
					}
					else if(isNumber(nametextall.charAt(i)))
					{	
						nametext = nametext+nametextall.charAt(i);
					}
					else
					{
						nametext = nametext+" ";
					}
				}
				sextext = getSex(m1.substring(15,16));
				sexint = getSexint(m1.substring(15,16));
						
				mingzutext = getMinZu(m1.substring(16,18));
				mingzuint = getMinZuint(m1.substring(16,18));
						
				birthdaytext = m1.substring(18,26);
						 
				String addresstextall = m1.substring(26,26+35);
				addresstext = "";
				for(int i=0;i<35;i++)
				{
					if(isChinese(addresstextall.charAt(i)))
					{
						addresstext = addresstext+addresstextall.charAt(i);
					}
					else if(isNumber(addresstextall.charAt(i)))
					{	
						addresstext = addresstext+addresstextall.charAt(i);
					}
					else
					{
						addresstext = addresstext+" ";
					}
				}
					
				numbertext = m1.substring(61,61+18);
					
				String qianfatextall = m1.substring(79,109-15);
				qianfatext = "";
				for(int i=0;i<15;i++)
				{
					if(isChinese(qianfatextall.charAt(i)))
					{
						qianfatext = qianfatext+qianfatextall.charAt(i);
					}
					else if(isNumber(qianfatextall.charAt(i)))
					{	
						qianfatext = qianfatext+qianfatextall.charAt(i);
					}
					else
					{
						qianfatext = qianfatext+" ";
					}
				}
				
				starttext = m1.substring(94,102);
				endtext = m1.substring(102,110);
				
				writeprocess("1");

				TcpConnectFlag = DoTcpData.connect(remoteIP, fileport);		

				if(TcpConnectFlag == 0)
				{
					return 41;
				}
					
				mystr = recvfilename.trim()+".bmp";
				
		        byte[] buffer_send2 = new byte[512];        
		        byte[] byte_name2 = new byte[512]; 
		        byte[] byte_num2;        
		       
		        byte[] iIdentifyID2  =  ByteUtil.integerToBytes(2000, 4);  
		        
		        Log.e("Test", "Pass Here 5. x1 1="+iIdentifyID2[0]);
		        Log.e("Test", "Pass Here 5. x1 1="+iIdentifyID2[1]);
		        Log.e("Test", "Pass Here 5. x1 1="+iIdentifyID2[2]);
		        Log.e("Test", "Pass Here 5. x1 1="+iIdentifyID2[3]);
		       
		        byte[] iIdentifyType2 = ByteUtil.integerToBytes(256, 4); 
		        
		        byte[] iFileLength2 = ByteUtil.integerToBytes(0, 4);

		    	try {
		    		
		    		byte_num2 = mystr.getBytes("UTF8");	     
		    		           
					for(int mm=0; mm<128;mm++){
				        	if(mm < mystr.length()){
				        		byte_name2[mm] = byte_num2[mm];
				        	}
				            else
				            {
				        		byte_name2[mm] = 0;
				            }
				        }	
		        				        
    				System.arraycopy(iIdentifyID2, 0, buffer_send2, 0, 4);
    				System.arraycopy(iFileLength2, 0, buffer_send2, 4, 4);
    				System.arraycopy(iIdentifyType2, 0, buffer_send2, 8, 4);
    				System.arraycopy(byte_name2, 0, buffer_send2, 12, 128);
    				System.arraycopy(byte_name2, 0, buffer_send2, 140, 128);	
		        						
		    		DoTcpData.sent(buffer_send2, 268);	
				
		    	} catch (UnsupportedEncodingException e) {
		    		e.printStackTrace();
		    	}

		    	writeprocess("1");
		    	int dataSize = 0;

				while(true){
					writeFile("BMPThread 2");	

					temp0 = DoTcpData.receivebyte(temp);					
												
					Log.e("Test", "Pass Here temp0="+temp0);	
					writeFile("BMPThread Pass Here temp0="+temp0);

					if(temp0<0){
						break;
					}
					
					int copylen = Math.min(Math.min(temp0, temp.length), recvbyterecvbmp.length - dataSize);
					System.arraycopy(temp, 0, recvbyterecvbmp, dataSize, copylen);		
					dataSize+=copylen;	
					writeFile("BmpThread 8 recvnum="+dataSize);		

					if(dataSize>=recvbyterecvbmp.length){
						break;
					}
					
					writeprocess("1");

				}				
					
				DoTcpData.stop();
				writeprocess("1");

				writeFile("pass 88 recvbyterecvbmp.length="+recvbyterecvbmp.length);	
			}

			callCDROut(remoteIP,1, serialtext.trim(), userid.trim());

			return 90;
	    }

    public int sockid =0;

	private String addressmac = "8C:DE:52:96:5D:0D";
	
	private BluetoothSocket btSocket;
    
    private InputStream btInput;
  
    private OutputStream btOutput;

	public int TcpConnectFlag =0;
				
	public static TcpDataService DoTcpData = null;
	
	public void release()
	{
	}
		
	public synchronized int connect(String sip,int sport)
	{
		return 1;
		
	}
  
	 public void closeall() {

			try {
				if(btInput != null)
					btInput.close();
				if(btOutput != null)
					btOutput.close();
				
				if(btSocket != null)		
					btSocket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
	}
	 
	public void setmac(String in) 
	{
		addressmac = in;
    }
	
	public void setuserid(String in) 
	{
		userid = in;
    }

	public String getCardType(){
		return cardtype;
		
	}
	
	public String getPassNumber(){
		return passNumber;
		
	}
	
	public String getIssueFrequency(){
		return issueFrequency;
		
	}
		
	public void writeprocess(String textin) {
	}
	
	public void writeEndprocess() {
	}

	public void setlogflag(int in) {
		logflag = in;
    }

	public void writeFile(String textin) {

		if(logflag == 0)
		{
			return;
		}

        try {  
        	
        	SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss:SSS");    

        	String  recordtime = sDateFormat.format(new java.util.Date()).toString();   
            FileWriter filerWriter = new FileWriter("/sdcard/yishu/yishu.txt", true);//后面这个参数代表是不是要接上文件中原来的数据，不进行覆盖  
            BufferedWriter bufferedWriter = new BufferedWriter(filerWriter);  
          
            String strin = recordtime +"[]" + textin;

            bufferedWriter.write(strin + "\n");  
            
            bufferedWriter.newLine();//换行  

            bufferedWriter.flush(); 
            bufferedWriter.close();  
            
            filerWriter.close();  
        } catch (IOException e) {  
        	e.printStackTrace();  
           
        }  
    }

}
