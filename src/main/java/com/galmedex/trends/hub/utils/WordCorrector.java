package com.galmedex.trends.hub.utils;

/**
 * Gives a dictionary candidate the case of the text typed so far: "Hel" and "hello" give "Hello",
 * "HE" and "hello" give "HELLO", and lower case stays.
 */
public final class WordCorrector {
    private WordCorrector() {
    }

    public static String correct(String typed, String candidate) {
        if (typed.length() > 1 && typed.equals(typed.toUpperCase()) && !typed.equals(typed.toLowerCase())) {
            return candidate.toUpperCase();
        }
        if (typed.length() > 0 && Character.isUpperCase(typed.charAt(0))) {
            return Character.toUpperCase(candidate.charAt(0)) + candidate.substring(1);
        }
        return candidate;
    }
}
