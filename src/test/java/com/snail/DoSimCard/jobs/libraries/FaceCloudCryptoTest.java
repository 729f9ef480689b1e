package com.snail.DoSimCard.jobs.libraries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.snail.DoSimCard.host.AppRunner;
import com.zenlevex.cloud.crypto.CryptoHelper;
import com.zenlevex.cloud.crypto.HexUtil;
import com.zenlevex.cloud.crypto.JsonHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The face cloud's message crypto (com.zenlevex.cloud.crypto), called as the face
 * client would: a request encrypted for the cloud, the cloud's signed and encrypted answer read
 * back, and the error texts.
 */
@RunWith(AppRunner.class)
public class FaceCloudCryptoTest {
    private static final byte[] KEY = CryptoHelper.hexToKey16("00112233445566778899AABBCCDDEEFF", 16);

    /** The request as the cloud decrypts it, and the cloud's answer as the client reads it. */
    @Test
    public void requestAndAnswer() throws Exception {
        String request = CryptoHelper.encryptJson(KEY, new JsonHelper().putValue("userId", "agent001")
                .putValue("action", "verify"));
        Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"));
        JSONObject received = new JSONObject(new String(aes.doFinal(CryptoHelper.hexToBytes(request)), "UTF-8"));
        assertEquals("agent001", received.getString("userId"));

        JsonHelper result = CryptoHelper.decryptResponse(KEY, answer(0, "{\"state\":\"passed\",\"score\":97}", null));
        assertEquals(0, result.getInt("result"));
        assertEquals("passed", result.getString("state"));
        assertEquals(CryptoHelper.getErrorMessage(0), "活体检测成功");
    }

    /** A refused request, a forged signature and a garbled answer; the error text table. */
    @Test
    public void answerErrors() {
        assertEquals(105, CryptoHelper.decryptResponse(KEY, answer(5, "{}", null)).optInt("result"));
        assertEquals("请求已过期", CryptoHelper.getErrorMessage(105));
        assertEquals(101, CryptoHelper.decryptResponse(KEY, answer(0, "{\"state\":\"passed\"}", "00")).optInt("result"));
        assertEquals(103, CryptoHelper.decryptResponse(KEY, "not json").optInt("result"));
        assertEquals("其他错误", CryptoHelper.getErrorMessage(50));
        assertEquals("网络超时", CryptoHelper.getErrorMessage(100));
        assertEquals("应用状态异常，可能被锁定或禁用", CryptoHelper.getErrorMessage(128));
        assertEquals("其他未知错误", CryptoHelper.getErrorMessage(200));
        assertEquals("0AFF", HexUtil.toHex(CryptoHelper.hexToBytes("0aff")));
        assertNull(CryptoHelper.hexToBytes(""));
    }

    /** The cloud's answer: code, the state encrypted with the key, and its signature (or a given one). */
    private static String answer(int code, String state, String mac) {
        String data = CryptoHelper.encryptJson(KEY, JsonHelper.parse(state));
        try {
            return new JsonHelper().putValue("code", code).putValue("data", data)
                    .putValue("mac", mac != null ? mac : CryptoHelper.computeSignature(data, KEY)).toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
