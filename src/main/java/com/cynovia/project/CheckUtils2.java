package com.cynovia.project;

public final class CheckUtils2 {
    private CheckUtils2() {
    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
