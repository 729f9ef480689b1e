/*
 * Hex and length-field helpers over strings and byte arrays: conversions between characters,
 * bytes, integers and bit strings and their hex text, pairwise digit swapping, padding, and simple
 * TLV and LV framing with length widths counted in hex digits. Every method is static and keeps no
 * state apart from Char2ByteMap, which the static block fills once and hexString2ByteArray reads.
 * Other classes call these directly; getMainIccid, for example, swaps ICCID digits through
 * ExchangeString.
 */
package org.gd.ti.mvnoroaminglpa;

import java.util.HashMap;
import java.util.Map;

public class StringUtils {
    /** 把字符串转为16进制显示的字符串 */
    public static String String2AsciiString(String s){
        // Each char becomes its code in lowercase hex, left-padded to two digits, so "30" yields
        // "3330"; a char above 0xFF yields three or four digits, and the output no longer has two
        // per char.
        String str = "";
        for (int i = 0; i < s.length(); i++) {
            String valueOf = Integer.toHexString(s.charAt(i));
            if(valueOf.length()<2){
                valueOf = "0"+valueOf;
            }
            str = str+valueOf;
        }
        return str;
    }

    /** 把16进制显示的字符串转为为字符串 */
    public static String AsciiString2String(String s){
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            // Reads two hex digits per step; the i++ below plus the loop step advance i by two, so
            // "3330" gives "30". With an odd-length input this substring runs past the end and
            // throws.
            String substring = s.substring(i, i+2);
            int parseInt = Integer.parseInt(substring, 16);
            sb.append((char)parseInt);
            i++;
        }
        return sb.toString();
    }

    /**
     * Holds lowercase keys only, which is why hexString2ByteArray lowercases its input first; any
     * other character gets null, and byteValue() then throws NullPointerException.
     */
    private static Map<Character,Byte> Char2ByteMap = new HashMap();
    static {
        Char2ByteMap.put('0',new Byte((byte) 0));
        Char2ByteMap.put('1',new Byte((byte) 1));
        Char2ByteMap.put('2',new Byte((byte) 2));
        Char2ByteMap.put('3',new Byte((byte) 3));
        Char2ByteMap.put('4',new Byte((byte) 4));
        Char2ByteMap.put('5',new Byte((byte) 5));
        Char2ByteMap.put('6',new Byte((byte) 6));
        Char2ByteMap.put('7',new Byte((byte) 7));
        Char2ByteMap.put('8',new Byte((byte) 8));
        Char2ByteMap.put('9',new Byte((byte) 9));
        Char2ByteMap.put('a',new Byte((byte) 10));
        Char2ByteMap.put('b',new Byte((byte) 11));
        Char2ByteMap.put('c',new Byte((byte) 12));
        Char2ByteMap.put('d',new Byte((byte) 13));
        Char2ByteMap.put('e',new Byte((byte) 14));
        Char2ByteMap.put('f',new Byte((byte) 15));
    }

    public static String byteArray2HexString(byte[] b) {
        return byteArray2HexString(b, 0 , b.length , false);
    }

    public static String byteArray2HexString(byte[] b, int offset, int len , boolean isSplit) {
        StringBuilder sb = new StringBuilder();
        char[] hexArray = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        // len becomes the exclusive end index, so the loop covers b[offset] through
        // b[offset+len-1].
        len += offset;
        for ( ; offset < len ; offset++) {
            // Shift binds tighter than &, and the mask drops the sign bits the shift copies in:
            // byte 0xA5 is -91, -91 >> 4 is -6, and -6 & 0xF is 0xA.
            sb.append(hexArray[b[offset] >> 4 & 0xF]);
            sb.append(hexArray[b[offset] & 0xF]);
            if(isSplit){ sb.append(' '); }
        }
        return sb.toString();
    }

    public static byte[] hexString2ByteArray(String hexString , int len , int rightFillByte){
        hexString = hexString.toLowerCase().replaceAll("\\s*","");
        // With len 0 the size is the digit count rounded up to whole bytes; a positive len fixes
        // the size, dropping extra digits or filling the tail.
        byte[] bytes = len == 0 ? new byte[(hexString.length()+1)/2] : new byte[len] ;
        for(int offset=0 ; offset < bytes.length; offset++){
            // A missing high nibble comes from the top four bits of rightFillByte and a missing
            // low nibble from its bottom four, so "123" with len 0 and fill 0xFF gives 0x12, 0x3F.
            byte bytes0 = (byte) ((rightFillByte&0xF0)>>4);
            if(offset*2 < hexString.length()){
                bytes0 = Char2ByteMap.get(hexString.charAt(offset*2)).byteValue();
            }
            byte bytes1 = (byte) rightFillByte;
            if( offset*2+1 < hexString.length()){
                bytes1 = Char2ByteMap.get(hexString.charAt(offset*2+1)).byteValue();
            }
            bytes[offset] = (byte) ((bytes0<<4)&0xF0 | bytes1&0x0F);
        }
        return bytes;
    }

    public static byte[] hexString2ByteArray(String hexString , int len){
        return hexString2ByteArray(hexString,len,0xFF);
    }

    public static byte[] hexString2ByteArray(String hexString){
        return hexString2ByteArray(hexString,0);
    }

    /**
     * 组织补位前导0的字符串
     *
     */
    public static String addZero (String str, int len) {
        // Left-pads with '0' up to len characters; a string already len or longer comes back
        // unchanged.
        int tmpLen = str.length();
        StringBuffer sb = new StringBuffer();
        if (tmpLen < len) {
            for (int i = 0; i < (len - tmpLen); i++) {
                sb.append("0");
            }
            return sb.append(str).toString();
        }
        return str;
    }

    /**
     * 组织补位0的字符串
     *
     * @param value
     * @param blocks 分组数
     */
    public static String addTailZero4Divided ( String value, int blocks) {
        // Counts bytes, rounding an odd digit count up, then appends "00" pairs until the count is
        // a multiple of blocks: "AABBCC" with blocks 4 has 3 bytes and gets one "00". A blocks of
        // 0 makes the modulo throw ArithmeticException.
        int fullLen = hexString2ByteArray(value).length;
        StringBuffer sb = new StringBuffer();
        int partLen = blocks;
        if ( (fullLen % partLen) != 0) {
            for (int i = 0; i < blocks - (fullLen % partLen); i++) {
                sb.append("00");
            }
            return value+sb.toString();
        }
        return value;
    }

    public static int HexString2Int(String content){
        return Integer.parseInt(content,16);
    }

    //56 -> 38
    public static String Int2HexString(Integer data){
        // Pads to an even digit count so the text splits into whole bytes: 256 gives "100", then
        // "0100".
        String hexString = Integer.toHexString(data);
        if(hexString.length()%2!=0){
            hexString = "0"+hexString;
        }
        return  hexString;
    }

    //1122 -> 2211
    public static String ExchangeString(String source, String filter){
        String result = "";
        // Swaps each adjacent pair, with the inner i++ plus the loop step moving two places; with
        // an odd length the last char is dropped.
        for(int i =0 ; i < source.length()-1 ; i++){
            result = result + source.charAt(i+1);
            result = result + source.charAt(i++);
        }
        // An empty filter must return here, since every string ends with "" and the loop would
        // strip until substring(0,-1) throws.
        if (filter.length()==0) return result;
        // Removes one trailing char per pass while the result ends with filter: "1234F5" with "F"
        // becomes "21435F", then "21435".
        while(result.endsWith(filter)){
            result = result.substring(0,result.length()-1);
        }
        return result;
    }

    //24 -> 100100
    public static String HexString2BitString(String source){
        // Parses as a signed 64-bit value, so leading zeros vanish ("0F" gives "1111") and more
        // than 63 significant bits throw NumberFormatException.
        return Long.toBinaryString(Long.parseLong(source,16));
    }
    //100100 -> 24
    public static String BitString2HexString(String source){
        return Long.toHexString(Long.parseLong(source,2));
    }

    /** Tlv编码*/
    public static String TlvEncode(String content, String tag, int tagLen , boolean byteLen){
        // With byteLen the length is in bytes of two hex digits: "12345678123456" with tag "0A"
        // and width 2 gives "0A07..." when true and "0A0E..." when false. A length wider than
        // tagLen is not cut.
        int len = byteLen ? content.length()/2 : content.length();
        String lenStr = Integer.toHexString(len).toUpperCase();
        while(lenStr.length() < tagLen){
            lenStr = "0" + lenStr;
        }
        return tag+lenStr+content;
    }

    public static String TlvDecode(String content, String tag, int tagLen , boolean byteLen){
        // Skips the tag and a length field of tagLen chars without reading its value, so anything
        // past the declared length stays in the result.
        String tmp = content.substring(tag.length());
        return tmp.substring(tagLen);
    }

    /**
     * LV编码
     */
    public static String LvEncode(String content, int tagLen, boolean halfLen, boolean byteLen){
        Integer len = content.length();
        // With byteLen the length counts the field itself, and halfLen halves the total: "jack"
        // with width 2 gives 4+2=6, then "03jack" if halfLen or "06jack" if not.
        if(byteLen){ len+=tagLen; }
        String s = Integer.toHexString((halfLen?len/2:len));
        while(s.length() < tagLen){
            s = "0" + s;
        }
        return s + content;
    }

    public static String LvDecode(String content , int tagLen, boolean halfLen, boolean byteLen){
        // Drops only the length field, so "04jack" gives "jack" whatever the field says.
        return content.substring(tagLen);
    }

    public static boolean IsHex(String content){
        // An empty string passes both IsHex and IsInt, since the loop finds nothing to reject.
        content = content.toLowerCase();
        for(int i=0;i<content.length();i++){
            char ch = content.charAt(i);
            if(!(('0'<=ch&&ch<='9')||('a'<=ch&&ch<='f'))){
                return false;
            }
        }
        return true;
    }

    public static boolean IsInt(String content){
        // Accepts ASCII digits only, so a sign, a space or an exponent as in "12E3" fails.
        for(int i=0;i<content.length();i++){
            char ch = content.charAt(i);
            if(!('0'<=ch&&ch<='9')){
                return false;
            }
        }
        return true;
    }

    /** 按照指定方式和长度做剪切或末尾补空格*/
    public static String FillAsciiString(String s, int mode, int len){
        // Mode 0 pads with spaces up to len and leaves a longer string as it is; mode 1 ignores
        // len and strips trailing whitespace; any other mode throws IllegalArgumentException.
        if(mode==0){
            for(int i=s.length();i<len;i++){
                s+=" ";
            }
        }else if(mode==1){
            s = s.replaceAll("\\s*$","");
        }else{
            throw new IllegalArgumentException();
        }
        return s;
    }

    /**
     * Prints sample results, such as "0A0712345678123456" for the first TlvEncode call and "[123"
     * plus thirteen spaces and "]" for the last.
     */
    public static void main(String[] args){
        System.out.println(StringUtils.String2AsciiString("30"));
        System.out.println(StringUtils.AsciiString2String("3330"));

        System.out.println(StringUtils.Int2HexString(56));
        System.out.println(StringUtils.HexString2Int("38"));

        System.out.println(StringUtils.ExchangeString("1234F5","F"));

        System.out.println(StringUtils.HexString2BitString("24"));
        System.out.println(StringUtils.BitString2HexString("100100"));


        System.out.println(StringUtils.IsInt("123"));
        System.out.println(StringUtils.IsInt("12E3"));
        System.out.println(StringUtils.IsHex("123AFFF"));
        System.out.println(StringUtils.IsHex("123AFFF8M9"));

        System.out.println(StringUtils.TlvEncode("12345678123456","0A",2,true));
        System.out.println(StringUtils.TlvEncode("12345678123456","0A",2,false));
        System.out.println(StringUtils.TlvDecode("0A0712345678123456","0A",2,true));
        System.out.println(StringUtils.TlvDecode("0A0E12345678123456","0A",2,false));

        System.out.println(StringUtils.LvEncode("jack",2,true,true));
        System.out.println(StringUtils.LvEncode("jack",2,false,true));

        System.out.println(StringUtils.LvDecode("02hi",2,false,true));
        System.out.println(StringUtils.LvDecode("04jack",2,false,true));

        System.out.println("["+FillAsciiString("123",0,16)+"]");
    }
}
