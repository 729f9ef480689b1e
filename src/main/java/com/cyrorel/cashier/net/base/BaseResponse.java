/*
 * Parses a JSON reply into one integer code, where 1 means success, plus a message, and maps error
 * codes to localized text through ResUtil lookups. The constructor checks result, code, msgcode
 * and status in that order, so a later key overwrites the code an earlier one set. Callers read
 * success through isCodeSuccess and text through getMessage or getFuckedMessage.
 */
package com.cyrorel.cashier.net.base;

import android.text.TextUtils;

import com.cyrorel.utils.ResUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseResponse {

    // 正常返回，使用result
    // 错误返回，使用msgcode & msg
    // 有时返回用code & msg 两个参数表示成功失败以及消息

    private int code;                                 // 返回码 0 为错误，1为成功
    private String codeStr = "";
    private String status = "";
    private String message = "";

    /**
     * A JSONException is printed and the fields keep what was set before it, so unparsable input
     * leaves code 0 and empty strings.
     */
    public BaseResponse(String sData) {
        try {
            JSONObject jsonObject = new JSONObject(sData);
            if (jsonObject.has("result")) {
                code = jsonObject.getInt("result");
            }
            if (jsonObject.has("code")) {
                // A string code accepts words or digits: "1" or "success" gives 1, "fail" gives 0,
                // "-3" gives -3 and is kept in codeStr, other text gives 0.
                if (jsonObject.get("code") instanceof String) {
                    String codeStrReal = jsonObject.getString("code");
                    if (codeStrReal.equals("success") || codeStrReal.equals("1")) {
                        code = 1;
                    } else if (codeStrReal.equals("fail") || codeStrReal.equals("0")) {
                        code = 0;
                    } else {
                        try {
                            codeStr = codeStrReal;
                            code = Integer.valueOf(codeStrReal);
                        } catch (Exception e) {
                            code = 0;
                        }
                    }
                } else {
                    code = jsonObject.getInt("code");
                }

            }
            if (jsonObject.has("msgcode")) {
                code = jsonObject.getInt("msgcode");
            }
            if (jsonObject.has("status")) {
                // Status overrides every earlier code: exactly "success" yields 1, any other value
                // yields 0.
                code = jsonObject.getString("status").equals("success") ? 1 : 0;
                status = jsonObject.getString("status");
            }
            if (jsonObject.has("msg")) {
                message = jsonObject.getString("msg");
            }
            if (jsonObject.has("message")) {
                // Read after msg, so message wins when both are present.
                message = jsonObject.getString("message");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getStatus() {
        return status;
    }

    public int getCode() {
        return code;
    }

    public String getCodeStr() {
        return codeStr;
    }


    protected void setCode(int code) {
        this.code = code;
    }


    public Boolean isCodeSuccess() {
        if (code == 1) {
            return true;
        } else {
            return false;
        }
    }

    public String getMessage() {
        // An empty message falls back to a generic unknown-error string, so this never returns
        // empty text.
        if (TextUtils.isEmpty(message)) {
            return ResUtil.getString("snailcashier_toast_error_unknown");
        }
        return message;
    }

    protected void setMessage(String message) {
        this.message = message;
    }

    /**
     * 根据给定的errorCode 获取报错信息
     *
     * @param code       errorCode
     * @param serverMsg  服务器返回信息
     */
    public String getFuckedMessage(int code, String serverMsg) {

        return getFuckedMessage("" + code, serverMsg);
    }

    /**
     * Looks up cyrorel_error_code_ plus the code without its leading minus, so -1001 and 1001
     * share text; a failed lookup returns serverMsg. An empty serverMsg returns the unknown-code
     * string first, and fucked must be non-empty or substring throws.
     */
    public String getFuckedMessage(String fucked, String serverMsg) {
        String fuckedReal = fucked;
        if (fucked.substring(0, 1).equals("-")) {
            fuckedReal = fucked.substring(1, fucked.length());
        }

        if (TextUtils.isEmpty(serverMsg)) {
            return ResUtil.getString("cyrorel_error_code_unknown");
        }

        try {
            return ResUtil.getString("cyrorel_error_code_" + fuckedReal);
        } catch (Exception e) {// 如果没找到
            return serverMsg;
        }
    }

    /**
     * Same lookup as above using this response's own code and message.
     */
    public String getFuckedMessage() {
        String fucked = "" + code;
        String fuckedReal = fucked;
        if (fucked.substring(0, 1).equals("-")) {
            fuckedReal = fucked.substring(1, fucked.length());
        }
        if (TextUtils.isEmpty(message)) {
            return ResUtil.getString("cyrorel_error_code_unknown");
        }

        try {
            return ResUtil.getString("cyrorel_error_code_" + fuckedReal);
        } catch (Exception e) {// 如果没找到
            return message;
        }
    }

}
