/*
 * Measures the display width of a string, counting each character from U+0391 to U+FFE5 (CJK, but
 * also Greek, Cyrillic and full-width forms) as 2 and any other as 1, so "Ab中" gives 4.
 */
package com.alvatix.mamiaomiao.utils;

public class GetLengthFromString {

    public static int length(String name) {
        // 姓名的长度
        int lengthName = 0;
        for (int i = 0; i < name.length(); i++) {
            // 每次循环读取一个字符
            String b = name.substring(i, i + 1);
            if (b.matches("[\u0391-\uFFE5]")) {
                // 如果为中文，加2
                lengthName = lengthName + 2;
            } else {
                // 其他字符，加1
                lengthName = lengthName + 1;
            }
        }
        return lengthName;
    }

    public static void changeAllWindow() {
    }
}
