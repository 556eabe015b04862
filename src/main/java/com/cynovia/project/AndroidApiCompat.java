/*
 * Static wrappers that each make one Android framework call: a media-location permission check,
 * keystore key-spec builder setup, StaticLayout builder creation and building, and a UserManager
 * lookup. No state is kept, so they can be called in any order. The key-spec helpers take and
 * return a builder, so they chain onto the one createKeyGenBuilder returns.
 */
package com.cynovia.project;

import android.Manifest;
import android.content.Context;
import android.os.UserManager;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.StaticLayout;
import android.text.TextPaint;

public abstract class AndroidApiCompat {

    public static int checkMediaLocationPermission(final Context context) {
        return context.checkSelfPermission(Manifest.permission.ACCESS_MEDIA_LOCATION);
    }

    public static KeyGenParameterSpec.Builder createKeyGenBuilder() {
        // The alias is fixed, so every builder targets the same keystore entry, and the key may
        // both encrypt and decrypt.
        return new KeyGenParameterSpec.Builder("CMCC_SDK_V1", KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT);
    }

    public static KeyGenParameterSpec.Builder disableRandomizedEncryption(KeyGenParameterSpec.Builder builder) {
        return builder.setRandomizedEncryptionRequired(false);
    }

    public static StaticLayout.Builder obtainStaticLayoutBuilder(final CharSequence charSequence, final int end, final TextPaint textPaint) {
        // The text spans index 0 to end. With a width of Integer.MAX_VALUE, lines never wrap for
        // width.
        return StaticLayout.Builder.obtain(charSequence, 0, end, textPaint, Integer.MAX_VALUE);
    }

    public static Object getUserManager(Context context) {
        return context.getSystemService(UserManager.class);
    }

    public static void doNothing(){
    }

    public static void buildLayout(StaticLayout.Builder builder) {
        builder.build();
    }

    public static KeyGenParameterSpec.Builder withKeySize256(KeyGenParameterSpec.Builder builder) {
        return builder.setKeySize(256);
    }


}
