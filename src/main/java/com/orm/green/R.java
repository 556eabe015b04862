package com.orm.green;

@SuppressWarnings("ALL")
public final class R {
    private R() {
    }
}
