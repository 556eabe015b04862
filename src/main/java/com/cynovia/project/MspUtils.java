package com.cynovia.project;

import android.content.Context;
import android.text.TextUtils;

/**
 * Static helpers only; publicKey is replaced at runtime by AdLoadListener.saveTridesKey.
 */
public  abstract class MspUtils {

    /** The Public key. */
    public static String publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDENksAVqDoz5SMCZq0bsZwE+I3NjrANyTTwUVSf1+ec1PfPB4tiocEpYJFCYju9MIbawR8ivECbUWjpffZq5QllJg+19CB7V5rYGcEnb/M7CS3lFF2sNcRFJUtXUUAqyR3/l7PmpxTwObZ4DLG258dhE2vFlVGXjnuLs+FI2hg4QIDAQAB";

    /**
     * Runs the report task on a new thread.
     *
     * @param errorCode the error code.
     * @param ex        the exception.
     * @param errMsg    the message.
     * @param encKey    the key.
     */
    public static void reportErrorAsync(ErrorType errorCode, Exception ex, String errMsg, String encKey) {
        // ReportTask receives the key before the message, the reverse of this method's parameter
        // order. Each call starts its own thread and returns immediately.
        Thread thread = new Thread(new ReportTask(errorCode, ex, encKey, errMsg));
        thread.start();
    }

    public static boolean tokenSaved = false;

    /**
     * Parse trade token from the "result={...}" part of a ';'-separated string.
     *
     * @param signatureBlock the string to parse.
     * @return the trade token, or null if there is none.
     */
    public static String parseTradeToken(String signatureBlock) {
        String tradeToken = null;
        if (TextUtils.isEmpty(signatureBlock)) {
            return null;
        }
        // Every "result={...}" part is scanned, so a later part carrying a token overrides an
        // earlier one; within one part the first trade_token wins. For example,
        // "a;result={x=1&trade_token=\"abc\"}" gives abc. Values containing ';' or '&' are cut at
        // that character.
        String[] split = signatureBlock.split(";");
        for (String part : split) {
            if (part.startsWith("result={") && part.endsWith("}")) {
                // 8 is the length of "result={".
                String result = part.substring(8, part.length() - 1);
                String[] tokens = result.split("&");
                for (String token : tokens) {
                    if (token.startsWith("trade_token=\"") && token.endsWith("\"")) {
                        // 13 is the length of trade_token=" including the quote. A value opened by
                        // a quote but not closed by one falls to the next branch and keeps its
                        // quote.
                        tradeToken = token.substring(13, token.length() - 1);
                        break;
                    } else if (token.startsWith("trade_token=")) {
                        // 12 is the length of "trade_token=".
                        tradeToken = token.substring(12);
                        break;
                    }
                }
            }
        }
        return tradeToken;
    }

    /**
     * Save trade token.
     *
     * @param request the request.
     * @param context the context.
     * @param result  the string holding the trade token.
     */
    public static void saveTradeToken(PaymentRequest request, Context context, String result) {
        try {
            // Any throwable, parsing included, is logged and reported, never propagated. Only a
            // non-empty token is saved, so a result without one leaves the previously saved token
            // in place.
            String tradeToken = parseTradeToken(result);
            // Logs only whether a token was found, not its value.
            ExceptionReporter.debug("mspl", "trade token: " + (TextUtils.isEmpty(tradeToken) ? "none" : "present"));
            if (!TextUtils.isEmpty(tradeToken)) {
                MspUtils.savePreference(request, context, "pref_trade_token", tradeToken);
            }
        } catch (Throwable e) {
            MspUtils.logBizError(request, "biz", "SaveTradeTokenError", e);
            ExceptionReporter.report(e);
        }
    }

    /**
     * Save a value under a key built by the request's log buffer.
     *
     * @param request the request.
     * @param context the context.
     * @param key     the key.
     * @param value   the value.
     */
    public static synchronized void savePreference(PaymentRequest request, Context context, String key, String value) {
        // Does nothing when context or request is null. The stored key is built by the request's
        // log buffer, and a write failure is only reported.
        if (context != null && request!= null) {
            try {
                SecurePrefs.putString(context, request.logBuffer.buildKey(key), value);
            } catch (Throwable e) {
                ExceptionReporter.report(e);
            }
        }
    }

    /** Log biz event. */
    public static void logBizEvent(PaymentRequest request,String msg) {
        if (request == null) {
            return;
        }
        request.logBuffer.logEvent("biz", msg);
    }

    /** Log event, format: "event|args". */
    public static void logBizEventPair(PaymentRequest request, String category,
                                       String event, String args) {
        if (request == null) {
            return;
        }
        request.logBuffer.logEvent(category, event + "|" + args);
    }

    /** Log error. */
    public static void logBizError(PaymentRequest req, String cat, String event,
                                   Throwable throwable) {
        if (req == null) {
            return;
        }
        req.logBuffer.logError(cat, event, LogBuffer.formatThrowable(throwable));
    }

    /** Log throwable under its simple class name. */
    public static void logThrowable(PaymentRequest req, String cat,
                                    Throwable throwable) {
        if (req == null) {
            return;
        }
        // getSimpleName() is empty for anonymous classes, so such throwables are logged under an
        // empty event name.
        String name = throwable.getClass().getSimpleName();
        req.logBuffer.logError(cat, name, LogBuffer.formatThrowable(throwable));
    }

    /** Log biz error whose detail is the message followed by the throwable. */
    public static void logThrowableWithMessage(PaymentRequest req, String event, Throwable throwable,
                                               String message) {
        if (req == null) {
            return;
        }
        req.logBuffer.logError("biz", event, ShellUtils.concat3(message, ": ",
                LogBuffer.formatThrowable(throwable)));
    }

    /** Save log entry. */
    public static synchronized void saveLogEntry(PaymentRequest req,
                                                 Context context, String key, String value) {
        if (context == null || req == null) {
            return;
        }
        StringUtils2.saveEntry(context, req.logBuffer, key, value);
    }

    /** RC4 with the built-in key; the same call encrypts and decrypts, in place. */
    public static byte[] rc4Decrypt(byte[] byteData) {
        // Relies on ByteWindow's data being an int array with at least 256 entries. byteData must
        // not be null.
        ByteWindow rc4Self = new ByteWindow();
        for (int n = 0; n < 256; n++) {
            ((int[]) rc4Self.data)[n] = n;
        }
        rc4Self.offset = 0;
        rc4Self.length = 0;
        int keyIndex = 0;
        int swapIndex = 0;
        try {
            // The key index wraps at 256, so only the first 256 characters of the key string are
            // used; if the key schedule throws, the method returns null.
            for (int n = 0; n < 256; n++) {
                int[] state = (int[]) rc4Self.data;
                swapIndex = ("QrMgt8GGYI6T52ZY5AnhtxkLzb8egpFn3j5JELI8H6wtACbUnZ5cc3aYTsTRbmkAkRJeYbtx92LPBWm7nBO9UIl7y5i5MQNmUZNf5QENurR5tGyo7yJ2G0MBjWvy6iAtlAbacKP0SwOUeUWx5dsBdyhxa7Id1APtybSdDgicBDuNjI0mlZFUzZSS9dmN8lBD0WTVOMz0pRZbR3cysomRXOO1ghqjJdTcyDIxzpNAEszN8RMGjrzyU7Hjbmwi6YNK"
                        .charAt(keyIndex) + state[n] + swapIndex) % 256;
                int tmp = state[n];
                state[n] = state[swapIndex];
                state[swapIndex] = tmp;
                keyIndex = (keyIndex + 1) % 256;
            }
        } catch (Exception e) {
            rc4Self = null;
        }

        if (rc4Self != null) {
            // i and j start at 0 on every call, so each call restarts the keystream: two buffers
            // processed separately differ from one buffer holding both.
            int i = rc4Self.offset;
            int j = rc4Self.length;
            for(int k = 0; k < byteData.length; k++){
                i = (i + 1) %256;
                int[] ints = (int[]) rc4Self.data;
                j = (j + ints[i]) %256;
                int l = ints[i];
                ints[i] = ints[j];
                ints[j] = l;
                int i1 = (ints[i] + ints[j]) %256;
                byte[] resultByte = byteData;
                byte result = resultByte[k];
                // The byte is sign-extended before the XOR, but the cast back keeps only the low 8
                // bits, so the stored byte is the plain XOR.
                int resultInt = result ^ ints[i1];
                byte endResult = (byte) resultInt;
                // The input array is overwritten, and the same array is returned.
                byteData[k] = endResult;
            }
        rc4Self.offset = i;
        rc4Self.length = j;
            return byteData;
        }

        return null;
    }

    /**
     * Log fields.
     *
     * @param req   the req.
     * @param event the event.
     * @param key   the key.
     * @param value the value.
     */
    public static void logFields(PaymentRequest req, String event, String key, String value) {
        if (req == null) {
            return;
        }

        // event is passed as the category and key as the event name.
        req.logBuffer.logError(event, key, value);
    }

}
