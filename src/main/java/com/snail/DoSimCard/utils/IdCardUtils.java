/*
 * Checks ID-card form input for a name, an 18-character card number and an address, and normalises
 * those strings before checking. Each is*Valid method returns a localized error message for the
 * first rule the input breaks, or null when it passes. checkValid runs the three checks in order
 * and stops at the first message. The getValidate* methods strip spaces, and for addresses also
 * newlines and colons after a half-width conversion.
 */
package com.snail.DoSimCard.utils;

import android.content.Context;
import android.text.TextUtils;

import com.snail.DoSimCard.R;

import java.util.regex.Pattern;

public class IdCardUtils {

    /**
     * Rules are tested in order, so the first failure decides the message. For example, "A" fails
     * on length before the character rules run, and "张 三" passes length but fails on the space.
     */
    public static String isNameValid(Context context, String name){
        if (TextUtils.isEmpty(name)){
            return context.getString(R.string.id_name_not_empty);
        } else if (name.length() < 2){
            return context.getString(R.string.id_name_length_2);
        } else if (name.contains(" ") || StringUtils.isJustNum(name) ||
                isConstainsSpecialChar(name) || StringUtils.isContainsEmoji(name)){
            return context.getString(R.string.id_name_not_valid);
        }
        return null;
    }

    /**
     * Only emptiness and an exact length of 18 are checked. Any characters pass, so a 17-character
     * input gets the invalid message and 18 letters are accepted.
     */
    public static String isIdValid(Context context, String id){
        if (TextUtils.isEmpty(id)){
            return context.getString(R.string.id_num_not_empty);
        } else if (id.length() != 18){
            return context.getString(R.string.id_num_not_valid);
        }
        return null;
    }

    /**
     * The order matters: "1234567" has length 7 and gets the length message rather than the
     * digits-only message.
     */
    public static String isAddrValid(Context context, String addr) {
        if (TextUtils.isEmpty(addr)) {
            return context.getString(R.string.address_not_empty);
        } else if (addr.length() < 8) {
            return context.getString(R.string.address_length_8);
        } else if (StringUtils.isJustNum(addr)) {
            return context.getString(R.string.address_num);
        } else if (is11Ditgits(addr)) {
            return context.getString(R.string.address_11_num);
        } else if (addr.contains(" ") || addr.contains("\n") || addr.contains(":")) {
            return context.getString(R.string.address_not_valid);
        }
        return null;
    }

    /**
     * 是否包含11位手机号
     */
    private static boolean is11Ditgits(String str){
        return StringUtils.isContainsDigitString(str, 11);
    }

    /**
     * The pattern is one character class mixing ASCII and full-width punctuation. find() therefore
     * succeeds as soon as any single listed character appears anywhere in the string.
     */
    private static boolean isConstainsSpecialChar(String str){
        Pattern numberPattern = Pattern.compile("[`~!@#$%^&*()+=|{}':;',\\\\[\\\\].<>/?~！@#￥%" +
                "……&*（）——+|{}【】‘；：”“’。，、？]");
        return numberPattern.matcher(str).find();

    }

    /**
     * Name errors take precedence over card-number errors, which take precedence over address
     * errors.
     */
    public static String checkValid(Context context, String name, String cardNum, String addr){
        String errorMsg = isNameValid(context, name);
        if (!TextUtils.isEmpty(errorMsg)){
            return errorMsg;
        }
        errorMsg = isIdValid(context, cardNum);
        if (!TextUtils.isEmpty(errorMsg)){
            return errorMsg;
        }
        errorMsg = isAddrValid(context, addr);
        if (!TextUtils.isEmpty(errorMsg)){
            return errorMsg;
        }
        // Only reached when the address check gave an empty result, so a valid form yields null.
        return errorMsg;
    }

    /**
     * Trims the input, then removes every remaining ASCII space: " 1101 0519 " becomes "11010519".
     * Null or empty input comes back unchanged. Tabs or other whitespace inside the string are
     * kept.
     */
    public static String getValidateNum(String numStr){
        if (!TextUtils.isEmpty(numStr)){
            numStr = numStr.trim();
            if (numStr.contains(" ")){
                numStr = numStr.replaceAll(" ", "");
            }
        }

        return numStr;
    }

    /**
     * 去空格
     */
    public static String getValidateName(String nameStr){
        if (!TextUtils.isEmpty(nameStr)){
            nameStr = nameStr.trim();
            if (nameStr.contains(" ")){
                nameStr = nameStr.replaceAll(" ", "");
            }
        }

        return nameStr;
    }

    /**
     * 去空格、换行和冒号，并转为半角
     */
    public static String getValidateAddr(String addr){
        // Null or empty input skips the removals and goes straight to the final conversion call.
        if (!TextUtils.isEmpty(addr)){
            addr = StringUtils.fullWidth2halfWidth(addr).trim();
            if (addr.contains(" ")){
                addr = addr.replaceAll(" ", "");
            }
            if (addr.contains("\n")){
                // The regex "\\n" matches a line-feed character.
                addr = addr.replaceAll("\\n", "");
            }
            if (addr.contains(":")){
                addr = addr.replaceAll(":", "");
            }
        }
        // The half-width conversion runs before the removals, so converted spaces and colons are
        // removed as well.
        return StringUtils.fullWidth2halfWidth(addr);
    }
}
