package com.garnelin.logger;

public final class BuildConfig {
}
