/*
 * Masks a phone number for display by replacing four middle characters, or every character but the
 * last in short numbers, with asterisks.
 */
package com.selrovel.core.utils;

public class PhoneNumEncryptUtil {

    public static String maskPhoneNum(String phoneNum) {

        StringBuilder builder = new StringBuilder();
        if (phoneNum.length() > 5) {
            // Puts the four asterisks roughly in the middle: for "13812345678" numPre is (11-4)/2
            // = 3, which gives "138****5678".
            int numPre = (phoneNum.length() - 4) / 2;
            builder.append(phoneNum.substring(0, numPre));
            builder.append("****");
            builder.append(phoneNum.substring(numPre + 4));
        } else {
            // For five characters or fewer, every character except the last becomes '*', e.g.
            // "1234" gives "***4" and "" gives "".
            for (int index = 0; index < phoneNum.length() - 1; index++) {
                builder.append("*");
            }
            if (phoneNum.length() > 0) {
                builder.append(phoneNum.charAt(phoneNum.length() - 1));
            }
        }
        return builder.toString();
    }

}
