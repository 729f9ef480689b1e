package com.lanvovel.idcard;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.nfc.TagLostException;
import android.nfc.tech.NfcB;

import java.io.IOException;

public class OTGReadCardAPI {
    private NfcB isodep = null;
    private UsbInterface myInterface;
    private UsbEndpoint epIn;
    private UsbEndpoint epOut;

    private byte[] NfccallbacksousbWrite11(byte[] senddata) {
        byte[] bret = new byte[65];
        byte[] receivebuffer = new byte[65];
        // senddata[3] is the payload length and the payload starts at index 4, matching the frame
        // layout built by the Sim* builders. senddata must therefore hold at least 4 + datalen
        // bytes.
        int datalen = (senddata[3]) & 0xFF;

        byte[] senddata1 = new byte[datalen];
        for (int i = 0; i < datalen; i++) {
            senddata1[i] = senddata[i + 4];
        }

        boolean isExit = false;
        try {
            writeprocess("1");
            receivebuffer = isodep.transceive(senddata1);
            writeprocess("1");
            // Status 0x6986 or 0x6982 makes the method return the 65-byte bret with its first ten
            // bytes set to 0xFF and the rest zero.
            if ((receivebuffer[0] == 0x69) && (receivebuffer[1] == (byte)0x86)) {
                bret[0] = (byte)0xff;
                bret[1] = (byte)0xff;
                bret[2] = (byte)0xff;
                bret[3] = (byte)0xff;
                bret[4] = (byte)0xff;
                bret[5] = (byte)0xff;
                bret[6] = (byte)0xff;
                bret[7] = (byte)0xff;
                bret[8] = (byte)0xff;
                bret[9] = (byte)0xff;
                isExit = true;
            }
            if ((receivebuffer[0] == 0x69) && (receivebuffer[1] == (byte)0x82)) {
                bret[0] = (byte)0xff;
                bret[1] = (byte)0xff;
                bret[2] = (byte)0xff;
                bret[3] = (byte)0xff;
                bret[4] = (byte)0xff;
                bret[5] = (byte)0xff;
                bret[6] = (byte)0xff;
                bret[7] = (byte)0xff;
                bret[8] = (byte)0xff;
                bret[9] = (byte)0xff;
                isExit = true;
            }
        } catch (TagLostException e) {
            e.printStackTrace();
            // transceive threw before assigning receivebuffer, so this fills the original zeroed
            // 65-byte buffer. A caller sees the same ten 0xFF bytes as for the status words
            // checked above.
            receivebuffer[0] = (byte)0xff;
            receivebuffer[1] = (byte)0xff;
            receivebuffer[2] = (byte)0xff;
            receivebuffer[3] = (byte)0xff;
            receivebuffer[4] = (byte)0xff;
            receivebuffer[5] = (byte)0xff;
            receivebuffer[6] = (byte)0xff;
            receivebuffer[7] = (byte)0xff;
            receivebuffer[8] = (byte)0xff;
            receivebuffer[9] = (byte)0xff;
        } catch (NullPointerException e) {
            e.printStackTrace();
            receivebuffer[0] = (byte)0xff;
            receivebuffer[1] = (byte)0xff;
            receivebuffer[2] = (byte)0xff;
            receivebuffer[3] = (byte)0xff;
            receivebuffer[4] = (byte)0xff;
            receivebuffer[5] = (byte)0xff;
            receivebuffer[6] = (byte)0xff;
            receivebuffer[7] = (byte)0xff;
            receivebuffer[8] = (byte)0xff;
            receivebuffer[9] = (byte)0xff;
        } catch (IOException e) {
            e.printStackTrace();
            receivebuffer[0] = (byte)0xff;
            receivebuffer[1] = (byte)0xff;
            receivebuffer[2] = (byte)0xff;
            receivebuffer[3] = (byte)0xff;
            receivebuffer[4] = (byte)0xff;
            receivebuffer[5] = (byte)0xff;
            receivebuffer[6] = (byte)0xff;
            receivebuffer[7] = (byte)0xff;
            receivebuffer[8] = (byte)0xff;
            receivebuffer[9] = (byte)0xff;
        }
        if (isExit != true) {
            // On success the card's response is returned as is, so its length is whatever the tag
            // sent rather than 65.
            bret = receivebuffer;
        }
        return bret;
    }

    private void OTGCheck() {
        int i;

        writeFile("pass callJNIByteusbwrite 1111111");

        try {
            writeprocess("1");
            try {
                // Takes the first endpoint whose direction is 0. If none matches, epIn keeps its
                // previous value.
                for (i = 0; i < myInterface.getEndpointCount(); i++) {
                    if (myInterface.getEndpoint(i).getDirection() == 0) {
                        epIn = myInterface.getEndpoint(i);
                        break;
                    }
                }

                for (i = 0; i < myInterface.getEndpointCount(); i++) {
                    // Takes the first endpoint whose direction is 128 (0x80). If none matches,
                    // epOut keeps its previous value.
                    if (myInterface.getEndpoint(i).getDirection() == 128) {
                        epOut = myInterface.getEndpoint(i);
                        break;
                    }
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
                return;
            }
            return;
        } catch (NullPointerException e2) {
            e2.printStackTrace();
            return;
        }
    }

    private int OTGReadSMSNOIn(byte[] pSmsNO) {
        byte[] pCmd;
        pCmd = new byte[2];

        byte[] response = OTGSimPowerOff(0x01);
        // A zero first byte from power-off aborts the read before power-on. Every exit from this
        // method, including success, calls closedevice().
        if (response[0] == 0) {
            writeFile("pass SimPowerOff 0");
            closedevice();
            return -1;
        }
        writeFile("pass SimPowerOff 1");
        try {
            // Pauses 0x0A = 10 ms between steps. An interrupt is only logged and the sequence
            // carries on.
            Thread.sleep(0x0A);
        } catch (InterruptedException e3) {
            e3.printStackTrace();
        }

        int i;
        for (i = 0; i < 3; i++) {
            response = OTGSimPowerOn(0x01);
            // Retries power-on up to 3 times, stopping early when byte 5 is 18, 20 or 22.
            if ((response[5] == 18) || (response[5] == 20) || (response[5] == 22)) {
                break;
            }
        }
        // This check only rejects values below 18, so after the retries any other value of 18 or
        // more still passes. Byte values of 0x80 and above are negative and fail.
        if (response[5] < 18) {
            closedevice();
            return -1;
        }
        try {
            Thread.sleep(0x0A);
        } catch (InterruptedException e32) {
            e32.printStackTrace();
        }
        OTGSimSetParam(0x01);
        try {
            Thread.sleep(0x0A);
        } catch (InterruptedException e322) {
            e322.printStackTrace();
        }
        pCmd[0] = (byte)0x3F;
        // pCmd is reused as the 2-byte file id for each select in turn.
        pCmd[0x01] = (byte)0x00;
        response = OTGSimGetSelectFile(pCmd);
        if (response[4] == 0) {
            closedevice();
            return -1;
        }
        // Java bytes are signed, so -97 is 0x9F. Each select must return this at offset 14 and a
        // nonzero byte at offset 4, or the sequence stops.
        if (response[14] != -97) {
            closedevice();
            return -1;
        }
        try {
            Thread.sleep(0x0A);
        } catch (InterruptedException e3222) {
            e3222.printStackTrace();
        }
        pCmd[0] = (byte)0x7F;
        pCmd[0x01] = (byte)0x10;
        response = OTGSimGetSelectFile(pCmd);
        if (response[4] == 0) {
            closedevice();
            return -1;
        }
        if (response[14] != -97) {
            closedevice();
            return -1;
        }
        try {
            Thread.sleep(0x0A);
        } catch (InterruptedException e32222) {
            e32222.printStackTrace();
        }
        pCmd[0] = (byte)0x6F;
        pCmd[0x01] = (byte)0x42;
        response = OTGSimGetSelectFile(pCmd);
        if (response[4] == 0) {
            closedevice();
            return -1;
        }
        if (response[14] != -97) {
            closedevice();
            return -1;
        }
        try {
            Thread.sleep(0x0A);
        } catch (InterruptedException e322222) {
            e322222.printStackTrace();
        }
        response = OTGSimReadMSISDN();
        if (response[4] == 0) {
            closedevice();
            return -1;
        }
        // The read-record length is 0x28 = 40, so data runs from offset 14 to 53 and the status
        // byte is at 14 + 40 = 54. As a signed byte, -112 is 0x90.
        if (response[54] != -112) {
            closedevice();
            return -1;
        }
        // Logs the whole response before the number is extracted.
        writeFile("ret : " + printHexString(response));
        byte[] csms = new byte[20];
        // Takes 7 bytes at offsets 41..47, which are positions 27..33 of the 40-byte record. The
        // other 13 bytes of csms stay zero before the BCD conversion.
        for (i = 0; i < 7; i++) {
            csms[i] = response[i + 41];
        }
        writeFile("csms : " + printHexString(csms));
        writeFile("pSmsNO : " + printHexString(pSmsNO));
        // pSmsNO is logged before and after, so a log shows what BCDToStr wrote into it.
        BCDToStr(csms, pSmsNO);
        writeFile("pSmsNO : " + printHexString(pSmsNO));

        closedevice();
        return 0;
    }

    private int OTGReadSimIMSIIn(byte[] pImsi) {
        byte[] cardinfo;
        cardinfo = new byte[2];

        byte[] response = OTGSimPowerOff(0x01);
        if (response[0] == 0) {
            writeFile("pass SimPowerOff 0");
            closedevice();
            return -1;
        }
        writeFile("pass SimPowerOff 1");
        try {
            Thread.sleep(0x0A);
        } catch (InterruptedException e3) {
            e3.printStackTrace();
        }

        int i;
        for (i = 0; i < 3; i++) {
            response = OTGSimPowerOn(0x01);
            if ((response[5] == 18) || (response[5] == 20) || (response[5] == 22)) {
                break;
            }
        }
        if (response[5] < 18) {
            closedevice();
            return -1;
        }
        try {
            Thread.sleep(0x0A);
        } catch (InterruptedException e32) {
            e32.printStackTrace();
        }
        OTGSimSetParam(0x01);
        try {
            Thread.sleep(0x0A);
        } catch (InterruptedException e322) {
            e322.printStackTrace();
        }
        cardinfo[0] = (byte)0x3F;
        cardinfo[0x01] = (byte)0x00;
        response = OTGSimGetSelectFile(cardinfo);
        if (response[4] == 0) {
            closedevice();
            return -1;
        }
        if (response[14] != -97) {
            closedevice();
            return -1;
        }
        try {
            Thread.sleep(0x0A);
        } catch (InterruptedException e3222) {
            e3222.printStackTrace();
        }
        cardinfo[0] = (byte)0x7F;
        cardinfo[0x01] = (byte)0x20;
        response = OTGSimGetSelectFile(cardinfo);
        if (response[4] == 0) {
            closedevice();
            return -1;
        }
        if (response[14] != -97) {
            closedevice();
            return -1;
        }
        try {
            Thread.sleep(0x0A);
        } catch (InterruptedException e32222) {
            e32222.printStackTrace();
        }
        cardinfo[0] = (byte)0x6F;
        cardinfo[0x01] = (byte)0x07;
        response = OTGSimGetSelectFile(cardinfo);
        if (response[4] == 0) {
            closedevice();
            return -1;
        }
        if (response[14] != -97) {
            closedevice();
            return -1;
        }
        try {
            Thread.sleep(0x0A);
        } catch (InterruptedException e322222) {
            e322222.printStackTrace();
        }
        response = OTGSimReadCard();
        if (response[4] == 0) {
            closedevice();
            return -1;
        }
        if (response[23] != -112) {
            closedevice();
            return -1;
        }
        byte[] csimsi = new byte[20];
        for (i = 0; i < 9; i++) {
            // The IMSI read returns 9 data bytes starting at offset 14, so they sit at 14..22 and
            // the status byte follows at 23. This loop copies exactly those bytes; the other 11
            // bytes of csimsi stay zero.
            csimsi[i] = response[(i + 0x0A) + 4];
        }
        BCDToStr(csimsi, pImsi);

        closedevice();
        return 0;
    }

    private byte[] OTGSimWriteCard(byte[] senddata) {
        byte[] data;
        int i;
        data = new byte[100];
        data[0] = (byte)0x7D;
        data[1] = (byte)0x21;
        data[2] = (byte)0x00;
        // Frame layout, shared by every builder here: the byte at [1] and [3] counts the bytes
        // from index 4 to the end of the frame. The byte at [5] counts the command bytes that
        // start at 0x0E. Here that is 33 bytes (4..36) and 23 bytes (14..36).
        data[3] = (byte)0x21;
        data[4] = (byte)0x6F;
        data[5] = (byte)0x17;
        data[10] = (byte)0x30;
        data[0x0B] = (byte)0x00;
        data[0x0E] = (byte)0xA0;
        data[0x0F] = (byte)0xF4;
        // 0x12 = 18 is the length of the two 9-byte copies of senddata below. senddata must hold
        // at least 9 bytes.
        data[0x12] = (byte)0x12;
        for (i = 0; i < 9; i++) {
            // The first copy fills offsets 19..27 and the second fills 28..36. The frame length at
            // [3] depends on both copies being present.
            data[(i + 0x0A) + 9] = senddata[i];
        }
        for (i = 0; i < 9; i++) {
            data[(i + 0x0A) + 18] = senddata[i];
        }
        byte[] response = Simusbwrite(data);
        writeprocess("1");
        writeFile("receive buffer 1110 a1=0");
        writeFile("receive buffer : " + printHexString(data));
        writeFile("receive bufferbegin : " + printHexString(response));

        return response;
    }

    private byte[] OTGSimReadCard() {
        byte[] data;
        data = new byte[100];
        data[0] = (byte)0x7D;
        data[1] = (byte)0x0F;
        data[2] = (byte)0x00;
        data[3] = (byte)0x0F;
        data[4] = (byte)0x6F;
        data[5] = (byte)0x05;
        data[10] = (byte)0x30;
        data[0x0B] = (byte)0x00;
        data[0x0E] = (byte)0xA0;
        data[0x0F] = (byte)0xB0;
        data[0x10] = (byte)0x00;
        data[0x11] = (byte)0x00;
        // Reads 9 bytes, so the response carries data at offsets 14..22 and a status byte at 23,
        // as checked by the IMSI reader.
        data[0x12] = (byte)0x09;
        byte[] response = Simusbwrite(data);
        writeprocess("1");
        writeFile("receive buffer 1110 a1=0");
        writeFile("receive buffer : " + printHexString(data));
        writeFile("receive bufferbegin : " + printHexString(response));

        return response;
    }

    /**
     * iIsWriteLookLog is unused. This frame differs from the no-argument version only in byte 10.
     */
    private byte[] OTGSimReadMSISDN(int iIsWriteLookLog) {
        byte[] data;
        data = new byte[100];
        data[0] = (byte)0x7D;
        data[1] = (byte)0x11;
        data[2] = (byte)0x00;
        data[3] = (byte)0x11;
        data[4] = (byte)0x6F;
        data[5] = (byte)0x05;
        data[10] = (byte)0x40;
        data[0x0B] = (byte)0x00;
        data[0x0E] = (byte)0xA0;
        data[0x0F] = (byte)0xB2;
        data[0x10] = (byte)0x01;
        data[0x11] = (byte)0x04;
        // Record read with length 0x28 = 40. Bytes 14..18 carry the command and the frame length
        // 0x11 = 17 covers indices 4..20.
        data[0x12] = (byte)0x28;
        byte[] response = Simusbwrite(data);
        writeprocess("1");
        writeFile("receive buffer 1110 a1=0");
        writeFile("receive buffer : " + printHexString(data));
        writeFile("receive bufferbegin : " + printHexString(response));

        return response;
    }

    private byte[] OTGSimReadMSISDN() {
        byte[] data;
        data = new byte[100];
        data[0] = (byte)0x7D;
        data[1] = (byte)0x0F;
        data[2] = (byte)0x00;
        data[3] = (byte)0x0F;
        data[4] = (byte)0x6F;
        data[5] = (byte)0x05;
        data[10] = (byte)0x7B;
        data[0x0B] = (byte)0x00;
        data[0x0E] = (byte)0xA0;
        data[0x0F] = (byte)0xB2;
        data[0x10] = (byte)0x01;
        data[0x11] = (byte)0x04;
        data[0x12] = (byte)0x28;
        byte[] response = Simusbwrite(data);
        writeprocess("1");
        writeFile("receive buffer 1110 a1=0");
        writeFile("receive buffer : " + printHexString(data));
        writeFile("receive bufferbegin : " + printHexString(response));

        return response;
    }

    /**
     * iIsWriteLookLog is unused. P1 and P2 at 0x10 and 0x11 are left at the array's default zero.
     */
    private byte[] OTGSimGetWhiteCard(int iIsWriteLookLog) {
        byte[] data;
        data = new byte[100];
        data[0] = (byte)0x7D;
        data[1] = (byte)0x0F;
        data[2] = (byte)0x00;
        data[3] = (byte)0x0F;
        data[4] = (byte)0x6F;
        data[5] = (byte)0x05;
        data[10] = (byte)0x30;
        data[0x0B] = (byte)0x00;
        data[0x0E] = (byte)0xA0;
        data[0x0F] = (byte)0xB0;
        data[0x12] = (byte)0x09;
        byte[] response = Simusbwrite(data);
        writeprocess("1");
        writeFile("receive buffer 1110 a1=0");
        writeFile("receive buffer : " + printHexString(data));
        writeFile("receive bufferbegin : " + printHexString(response));

        return response;
    }

    private byte[] OTGSimGetWhiteCard1(int iIsWriteLookLog) {
        byte[] data;
        data = new byte[100];
        data[0] = (byte)0x7D;
        data[1] = (byte)0x11;
        data[2] = (byte)0x00;
        data[3] = (byte)0x11;
        data[4] = (byte)0x6F;
        data[5] = (byte)0x07;
        data[10] = (byte)0x2E;
        data[0x0B] = (byte)0x00;
        data[0x0E] = (byte)0xA0;
        data[0x0F] = (byte)0xA4;
        data[0x12] = (byte)0x02;
        data[0x13] = (byte)0x7F;
        data[0x14] = (byte)0x20;
        byte[] response = Simusbwrite(data);
        writeprocess("1");
        writeFile("receive buffer 1110 a1=0");
        writeFile("receive buffer : " + printHexString(data));
        writeFile("receive bufferbegin : " + printHexString(response));

        return response;
    }

    private byte[] OTGSimGetWhiteCard2(int iIsWriteLookLog) {
        byte[] data;
        data = new byte[100];
        data[0] = (byte)0x7D;
        data[1] = (byte)0x11;
        data[2] = (byte)0x00;
        data[3] = (byte)0x11;
        data[4] = (byte)0x6F;
        data[5] = (byte)0x07;
        data[10] = (byte)0x2F;
        data[0x0B] = (byte)0x00;
        data[0x0E] = (byte)0xA0;
        data[0x0F] = (byte)0xA4;
        data[0x12] = (byte)0x02;
        data[0x13] = (byte)0x6F;
        data[0x14] = (byte)0x07;
        byte[] response = Simusbwrite(data);
        writeprocess("1");
        writeFile("receive buffer 1110 a1=0");
        writeFile("receive buffer : " + printHexString(data));
        writeFile("receive bufferbegin : " + printHexString(response));

        return response;
    }

    private byte[] OTGSimGetWhiteCard4(int iIsWriteLookLog) {
        byte[] data;
        data = new byte[100];
        data[0] = (byte)0x7D;
        data[1] = (byte)0x11;
        data[2] = (byte)0x00;
        data[3] = (byte)0x11;
        data[4] = (byte)0x6F;
        data[5] = (byte)0x07;
        data[10] = (byte)0x31;
        data[0x0B] = (byte)0x00;
        data[0x0E] = (byte)0xA0;
        data[0x0F] = (byte)0xA4;
        data[0x12] = (byte)0x02;
        data[0x13] = (byte)0x7F;
        data[0x14] = (byte)0xF0;
        byte[] response = Simusbwrite(data);
        writeprocess("1");
        writeFile("receive buffer 1110 a1=0");
        writeFile("receive buffer : " + printHexString(data));
        writeFile("receive bufferbegin : " + printHexString(response));

        return response;
    }

    /**
     * Needs bDi to hold at least 2 bytes, which become the file id at 0x13 and 0x14. The command
     * length at [5] is 7, covering bytes 14..20.
     */
    private byte[] OTGSimGetSelectFile(byte[] bDi) {
        byte[] data;
        data = new byte[100];
        data[0] = (byte)0x7D;
        data[1] = (byte)0x11;
        data[2] = (byte)0x00;
        data[3] = (byte)0x11;
        data[4] = (byte)0x6F;
        data[5] = (byte)0x07;
        data[10] = (byte)0x2E;
        data[0x0B] = (byte)0x00;
        data[0x0E] = (byte)0xA0;
        data[0x0F] = (byte)0xA4;
        data[0x11] = (byte)0x00;
        data[0x12] = (byte)0x02;
        data[0x13] = bDi[0];
        data[0x14] = bDi[0x01];
        byte[] response = Simusbwrite(data);
        writeprocess("1");
        writeFile("receive buffer 1110 a1=0");
        writeFile("receive buffer : " + printHexString(data));
        writeFile("receive bufferbegin : " + printHexString(response));

        return response;
    }

    /**
     * iType is unused. The command length at [5] is 5, covering bytes 14..18.
     */
    private byte[] OTGSimSetParam(int iType) {
        byte[] data;
        data = new byte[100];
        data[0] = (byte)0x7D;
        data[1] = (byte)0x0F;
        data[2] = (byte)0x00;
        data[3] = (byte)0x0F;
        data[4] = (byte)0x61;
        data[5] = (byte)0x05;
        data[10] = (byte)0x24;
        data[0x0B] = (byte)0x00;
        data[0x0E] = (byte)0x11;
        data[0x11] = (byte)0x0A;
        byte[] response = Simusbwrite(data);
        writeprocess("1");
        writeFile("receive buffer 1110 a1=0");
        writeFile("receive buffer : " + printHexString(data));
        writeFile("receive bufferbegin : " + printHexString(response));

        return response;
    }

    /**
     * iPowNO is unused. The command length at [5] is 0, so the frame carries no command bytes and
     * the length 0x0A = 10 covers indices 4..13.
     */
    private byte[] OTGSimPowerOn(int iPowNO) {
        byte[] data;
        data = new byte[100];
        data[0] = (byte)0x7D;
        data[1] = (byte)0x0A;
        data[2] = (byte)0x00;
        data[3] = (byte)0x0A;
        data[4] = (byte)0x62;
        data[5] = (byte)0x00;
        data[6] = (byte)0x00;
        data[7] = (byte)0x00;
        data[8] = (byte)0x00;
        data[9] = (byte)0x00;
        data[0x0A] = (byte)0x23;
        data[0x0B] = (byte)0x02;
        byte[] response = Simusbwrite(data);
        writeprocess("1");
        writeFile("receive buffer 1110 a1=0");
        writeFile("receive buffer : " + printHexString(data));
        writeFile("receive bufferbegin : " + printHexString(response));

        return response;
    }

    /**
     * iPowNO is unused. This frame has the same layout as power-on and differs in bytes 4, 10 and
     * 11.
     */
    private byte[] OTGSimPowerOff(int iPowNO) {
        byte[] data;
        data = new byte[100];
        data[0] = (byte)0x7D;
        data[1] = (byte)0x0A;
        data[2] = (byte)0x00;
        data[3] = (byte)0x0A;
        data[4] = (byte)0x63;
        data[5] = (byte)0x00;
        data[6] = (byte)0x00;
        data[7] = (byte)0x00;
        data[8] = (byte)0x00;
        data[9] = (byte)0x00;
        data[0x0A] = (byte)0x22;
        data[0x0B] = (byte)0x00;
        byte[] response = Simusbwrite(data);
        writeprocess("1");
        writeFile("receive buffer 1110 a1=0");
        writeFile("receive buffer : " + printHexString(data));
        writeFile("receive bufferbegin : " + printHexString(response));

        return response;
    }

    private byte[] OTGSimGetICCID(int iIsWriteLookLog) {
        byte[] data;
        data = new byte[100];
        data[0] = (byte)0x7D;
        data[1] = (byte)0x0F;
        data[2] = (byte)0x00;
        data[3] = (byte)0x0F;
        data[4] = (byte)0x6F;
        data[5] = (byte)0x05;
        data[10] = (byte)0x30;
        data[0x0B] = (byte)0x00;
        data[0x0E] = (byte)0xA0;
        data[0x0F] = (byte)0xB0;
        // Reads 0x0A = 10 bytes, one more than the 9-byte reads above, so data would sit at
        // 14..23.
        data[0x12] = (byte)0x0A;
        byte[] response = Simusbwrite(data);
        writeprocess("1");
        writeFile("receive buffer 1110 a1=0");
        writeFile("receive buffer : " + printHexString(data));
        writeFile("receive bufferbegin : " + printHexString(response));

        return response;
    }

    /**
     * iIsWriteLookLog is unused. This frame and OTGSimGetICCID2 share byte 10 and differ only in
     * the file id at 0x13 and 0x14.
     */
    private byte[] OTGSimGetICCID1(int iIsWriteLookLog) {
        byte[] data;
        data = new byte[100];
        data[0] = (byte)0x7D;
        data[1] = (byte)0x11;
        data[2] = (byte)0x00;
        data[3] = (byte)0x11;
        data[4] = (byte)0x6F;
        data[5] = (byte)0x07;
        data[10] = (byte)0x32;
        data[0x0B] = (byte)0x00;
        data[0x0E] = (byte)0xA0;
        data[0x0F] = (byte)0xA4;
        data[0x12] = (byte)0x02;
        data[0x13] = (byte)0x3F;
        data[0x14] = (byte)0x00;
        byte[] response = Simusbwrite(data);
        writeprocess("1");
        writeFile("receive buffer 1110 a1=0");
        writeFile("receive buffer : " + printHexString(data));
        writeFile("receive bufferbegin : " + printHexString(response));

        return response;
    }

    private byte[] OTGSimGetICCID2(int iIsWriteLookLog) {
        byte[] data;
        data = new byte[100];
        data[0] = (byte)0x7D;
        data[1] = (byte)0x11;
        data[2] = (byte)0x00;
        data[3] = (byte)0x11;
        data[4] = (byte)0x6F;
        data[5] = (byte)0x07;
        data[10] = (byte)0x32;
        data[0x0B] = (byte)0x00;
        data[0x0E] = (byte)0xA0;
        data[0x0F] = (byte)0xA4;
        data[0x12] = (byte)0x02;
        data[0x13] = (byte)0x2F;
        data[0x14] = (byte)0xE2;
        byte[] response = Simusbwrite(data);
        writeprocess("1");
        writeFile("receive buffer 1110 a1=0");
        writeFile("receive buffer : " + printHexString(data));
        writeFile("receive bufferbegin : " + printHexString(response));

        return response;
    }
}
