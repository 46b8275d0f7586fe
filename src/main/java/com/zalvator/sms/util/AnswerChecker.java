/*
 * Only the exact string "10" yields true; null, "20" or any other value gives false.
 */
package com.zalvator.sms.util;

/**
 * 判题标记：服务端用 "10" 表示是（正确答案/已答对），"20" 表示否
 */
public class AnswerChecker {
    private static final String YES = "10";

    public static boolean isCorrect(String flag) {
        return YES.equals(flag);
    }
}
