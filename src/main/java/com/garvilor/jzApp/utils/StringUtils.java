package com.garvilor.jzApp.utils;

import java.util.Locale;

public class StringUtils {
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECKS = "10X98765432";

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** Mainland mobile number: 11 digits starting with 13-19. */
    public static boolean isPhone(String s) {
        return s != null && s.matches("1[3-9]\\d{9}");
    }

    /** At least two kinds among digits, letters and other characters. */
    public static boolean checkPasswordSecurity(String s) {
        if (s == null) return false;
        boolean digit = false, letter = false, other = false;
        for (char c : s.toCharArray()) {
            if (c >= '0' && c <= '9') digit = true;
            else if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) letter = true;
            else other = true;
        }
        return (digit ? 1 : 0) + (letter ? 1 : 0) + (other ? 1 : 0) >= 2;
    }

    /** 18-digit ID number with a valid check digit, or the old 15-digit form. */
    public static boolean isIdCard(String s) {
        if (s == null) return false;
        if (s.matches("\\d{15}")) return true;
        if (!s.matches("\\d{17}[\\dXx]")) return false;
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (s.charAt(i) - '0') * ID_WEIGHTS[i];
        return ID_CHECKS.charAt(sum % 11) == Character.toUpperCase(s.charAt(17));
    }

    /** 15 to 19 digits passing the Luhn check. */
    public static boolean isBankCard(String s) {
        if (s == null || !s.matches("\\d{15,19}")) return false;
        int sum = 0;
        for (int i = s.length() - 1, n = 0; i >= 0; i--, n++) {
            int d = s.charAt(i) - '0';
            if (n % 2 == 1) {
                d *= 2;
                if (d > 9) d -= 9;
            }
            sum += d;
        }
        return sum % 10 == 0;
    }

    public static String idCardEncrypt(String s) {
        return mask(s, 4, 4);
    }

    public static String encryptBankAcct(String s) {
        return mask(s, 4, 4);
    }

    private static String mask(String s, int head, int tail) {
        if (s == null) return "";
        if (s.length() <= head + tail) return s;
        StringBuilder sb = new StringBuilder(s.substring(0, head));
        for (int i = head; i < s.length() - tail; i++) sb.append('*');
        return sb.append(s.substring(s.length() - tail)).toString();
    }

    public static String getMoneyStr(Float money) {
        return String.format(Locale.CHINA, "%.2f", money == null ? 0f : money);
    }
}
