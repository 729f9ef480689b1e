/*
 * Handles the client side of an encrypted exchange with a server. encryptJson AES-encrypts a JSON
 * request into uppercase hex. decryptResponse checks the reply's SHA digest over key and hex data,
 * then AES-decrypts the data and keeps only its state field. Both use AES/ECB with PKCS5 padding
 * and the same raw key bytes. getErrorMessage turns decryptResponse's result codes, including
 * server codes shifted up by 100, into messages.
 */
package com.zenlevex.cloud.crypto;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 辅助工具类。
 *
 */
public class CryptoHelper {


    /**
     * Local codes 0 to 12, 99 and 100 match directly, and any other value up to 99, negatives
     * included, gets the generic message. Larger values have 100 subtracted and are looked up as
     * server codes. For example, 105 becomes "5", the expired-request message. The 101 and 103 set
     * by decryptResponse land on the data-check and data-error messages.
     */
    public static String getErrorMessage(int error) {
        switch (error) {
            case 0:
                return "活体检测成功";

            case 1:
                return "appKey/appSecret错误";

            case 2:
                return "appServer错误";

            case 3:
                return "网络错误";

            case 4:
                return "用户取消检测";

            case 5:
                return "没有检测到人脸";

            case 6:
                return "检测到多个人脸";

            case 7:
                return "活体检测失败";

            case 8:
                return "错误动作攻击";

            case 9:
                return "活体动作超时";

            case 10:
                return "点头动作失败";

            case 11:
                return "摇头动作失败";

            case 12:
                return "凝视动作失败";

            case 99:
                return "其他错误";

            case 100:
                return "网络超时";

        }
        if (error <= 99)
            return "其他错误";

        /////// 下面是服务端返回的错误码（已加上100）

        String os = String.valueOf(error - 100);
        switch (os) {
            case "1":
                return "数据校验失败";
            case "2":
                return "数据解密失败";
            case "3":
                return "数据错误";
            case "4":
                return "处理失败";
            case "5":
                return "请求已过期";
            case "6":
                return "令牌不存在";
            case "7":
                return "激活数据已失效";
            case "8":
                return "用户不存在";
            case "9":
                return "无效请求数据";
            case "10":
                return "企业不匹配";
            case "11":
                return "用户不匹配";
            case "12":
                return "不支持管理员扫码登录";
            case "13":
                return "服务器已处理";
            case "14":
                return "认证失败";
            case "15":
                return "无效应用标识";
            case "16":
                return "用户己存在";
            case "17":
                return "无效认证策略";
            case "18":
                return "认证策略允许通过";
            case "19":
                return "认证策略拒绝通过";
            case "20":
                return "用户未启用";
            case "21":
                return "用户已锁定";
            case "22":
                return "无权访问";
            case "23":
                return "无效认证策略，用户选择使用组策略、但没有选择任何组";
            case "24":
                return "用户未注册人脸服务";
            case "25":
                return "用户数已达上限";
            case "26":
                return "企业已锁定";
            case "27":
                return "企业余额不足";
            case "28":
                return "应用状态异常，可能被锁定或禁用";
            default:
                return "其他未知错误";
        }
    }

    /**
     * 计算签名。
     *
     * @param data 经过十六进制编码后的数据内容。
     * @param key 密钥。
     * @throws NoSuchAlgorithmException
     */
    public static String computeSignature(String data, byte[] key) throws NoSuchAlgorithmException {

        // The data is hex-decoded first, so the digest covers the raw bytes rather than the hex
        // text.
        byte[] content = hexToBytes(data); // 文本十六进制反编码
        // The standard name SHA selects SHA-1, and the digest is taken over the key followed by
        // the content.
        MessageDigest md = MessageDigest.getInstance("SHA");
        md.update(key); // 密钥
        md.update(content); // 文本
        byte[] cipherData = md.digest();	// 摘要内容数组
        StringBuilder builder = new StringBuilder();
        if (cipherData == null || cipherData.length <= 0)
            return null;
        // Each byte is masked to 0 to 255 and written as two lowercase hex digits. toHexString
        // gives one digit below 0x10, so 0x0A becomes "a" and is padded to "0a".
        for (int i = 0; i < cipherData.length; ++i) {
            String plainText = Integer.toHexString(0xff & cipherData[i]);
            if (plainText.length() < 2) {
                builder.append(0);
            }
            builder.append(plainText);
        }
        return builder.toString();

    }

    /**
     * 将十六进制字符串转换为字节数组
     *
     * @param hexString 待转换的十六进制字符串
     * @return 对应的字节数组，如果输入为空字符串，则返回null
     */
    public static byte[] hexToBytes(String hexString) {
        hexString = hexString.toUpperCase(Locale.getDefault());
        if (hexString == null || hexString.equals(""))
            return null;

        hexString = hexString.toUpperCase(Locale.getDefault());
        // byteLen rounds down, so an odd trailing character is ignored: "8040" yields {0x80, 0x40}
        // and "804" yields {0x80}.
        final int byteLen = hexString.length() / 2;
        final char[] hexBytes = hexString.toCharArray();
        final byte[] result = new byte[byteLen];
        for (int i = 0; i < byteLen; i++) {
            // i << 1 indexes the high-nibble character. Its position in the uppercase digit string
            // is shifted into the top four bits and OR-ed with the low nibble.
            final byte highByte = (byte) ("0123456789ABCDEF"
                    .indexOf(hexBytes[i << 1]) << 4);
            final byte lowByte = (byte) ("0123456789ABCDEF"
                    .indexOf(hexBytes[(i << 1) + 1]));
            result[i] = (byte) (highByte | lowByte);
        }
        return result;
    }


    /**
     * 将十六进制转换成字节数，不包含分隔符，并取前16个字节。 例： hexstring : 8040 将转换为：new byte[] { (byte)0x80,
     * 0x40}
     *
     * @param source     源数据
     * @param lengthByte 密码字节长度
     * @return 16字节的密码数据。
     */
    public static byte[] hexToKey16(String source, int lengthByte) {
        // Only the first 16 decoded bytes are copied, so the copy below needs source to have an
        // even length of at least 32 hex digits.
        byte[] bRet = new byte[16];
        byte[] bHex = null;

        if (source.length() % 2 == 0) {
            bHex = new byte[source.length() / 2];
            byte[] bs = source.getBytes();// 一个字符占一个字节
            byte bTemp;
            byte b;
            byte b2;
            for (int i = 0; i < bHex.length; i++) {
                b = bs[2 * i];
                b2 = bs[2 * i + 1];

                // Each character is parsed alone in radix 16. Shifting the high digit left by four
                // leaves the low bits zero, so XOR with the low digit combines them; for example,
                // "8" and "0" give 0x80.
                bTemp = (byte) (Byte.parseByte(new String(new byte[]{b}), 16) << 4);
                bHex[i] = (byte) (bTemp ^ Byte.parseByte(new String(
                        new byte[]{b2}), 16));
            }
        }
        System.arraycopy(bHex, 0, bRet, 0,
                16);
        return bRet;
    }


    // json 文本对称加密，AES
    public static String encryptJson(byte[] key, JsonHelper text) {
        try {
            // 加密参数
            byte[] contextEx = text.toString().getBytes();// 待加密内容
            SecretKeySpec secretKey = new SecretKeySpec(key, "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            byte[] resultBase64Bytes = cipher.doFinal(contextEx);// 加密后结果
            // Any failure, such as a key that is not a valid AES length, is printed and yields
            // null.
            return HexUtil.toHex(resultBase64Bytes);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // 对称解密，AES
    public static JsonHelper decryptResponse(byte[] key, String text) {
        // The result is 0 with the state on success, 100 plus the server's code when it reports an
        // error, 101 on a digest mismatch, and 103 when the reply cannot be parsed or decrypted.
        JsonHelper retval = new JsonHelper();

        try {
            // parse returns an empty object rather than null for bad text. getString on that empty
            // object then throws, and the catch sets 103.
            JsonHelper handle = JsonHelper.parse(text);
            if (handle == null) {
                retval.putValue("result", 103);
                return retval;
            }

            String data = handle.getString("data");
            // A missing code defaults to -1, which gives result 99 and the generic message.
            int code = handle.getIntOrDefault("code", -1);
            String resCiper = handle.getString("mac");

            if (code != 0) {
                retval.putValue("result", 100 + code); // 错误结果
                return retval;
            } else {
                // Step 1 ， 消息摘要验证
                String msg512 = computeSignature(data, key);
                // The digest is checked before decrypting. The comparison is case-sensitive
                // against computeSignature's lowercase hex.
                if (!resCiper.equals(msg512)) {
                    retval.putValue("result", 101);
                    return retval;
                }

                //  Step 2 ： 解包
                byte[] cipherData = hexToBytes(data);
                SecretKeySpec secretKey = new SecretKeySpec(key, "AES");
                Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, secretKey);

                //Step3 ， 解析解密文本结果
                String rawChars = new String(cipher.doFinal(cipherData), "UTF-8");
                JsonHelper rawdata = JsonHelper.parse(rawChars);
                // A fresh object keeps the reply to result and state only. A missing state throws,
                // and the catch overwrites result with 103.
                retval = new JsonHelper();
                retval.putValue("result", 0); // 结果码

                // 仅提取 state 字段
                retval.putValue("state", rawdata.getString("state"));

                return retval;

            }
        } catch (Exception ex) {
            retval.putValue("result", 103);
            return retval;
        }
    }

}
