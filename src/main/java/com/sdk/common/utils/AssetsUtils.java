/*
 * Reads files bundled in the app's assets: properties into a map, text into one string with line
 * breaks dropped, PEM text with line breaks kept, and images into bitmaps. The map, string and
 * bitmap readers first call hasFile, which lists the one asset directory that holds the name and
 * looks for an exact match. On a missing file or a read error, each reader logs and returns null
 * or an empty string instead of throwing. No state is kept between calls.
 */
package com.sdk.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class AssetsUtils {


    /**
     * @功能描述：从Asset中获取配置文件内容，直接返回Map
     */
    public static Map<String, String> getAssetPropConfig(Context context, String name) {
        try {
            // A null or empty name yields null before any asset lookup.
            if (TextUtils.isEmpty(name)) {
                return null;
            }
            if (hasFile(context, name)) {
                Properties pro = new Properties();
                InputStream is = context.getAssets().open(name);
                // InputStreamReader without a charset uses the platform default, which is UTF-8 on
                // Android.
                BufferedReader bf = new BufferedReader(new InputStreamReader(is));
                pro.load(bf);
                //首次出现的键优先
                HashMap<String, String> params = new HashMap<>();
                // Trimming can make two distinct Properties keys equal; the entry met first in the
                // Properties iteration order is the one kept.
                for (Map.Entry<Object, Object> entry : pro.entrySet()) {
                    String key = entry.getKey().toString().trim();
                    String value = entry.getValue().toString().trim();
                    if (!params.containsKey(key)) {
                        params.put(key, value);
                    }
                }
                // An asset with no entries returns an empty map, not null.
                return params;
            } else {
                Logger.warn("文件不存在 , " + name);
            }
        } catch (Exception e) {
            Logger.error(e);
        }

        // Null covers an empty name, a missing asset, or any exception while reading.
        return null;
    }

    /**
     * 从Asset中获取配置文件内容，返回字符串
     */
    public static String getAssetsConfig(Context context, String configname) {
        if (hasFile(context, configname)) {
            InputStreamReader inputReader = null;
            BufferedReader bufReader = null;
            try {
                String Result = "";
                inputReader = new InputStreamReader(context.getAssets().open(configname));
                bufReader = new BufferedReader(inputReader);

                String line;
                StringBuilder builder = new StringBuilder();
                // readLine strips line terminators, so "a=1\nb=2" comes back as "a=1b=2".
                while ((line = bufReader.readLine()) != null) {
                    builder.append(line);
                }
                Result = builder.toString();
                return Result;
            } catch (Exception e) {
                Logger.error(e);
            } finally {
                // Closing the BufferedReader also closes the wrapped reader; the second close then
                // has nothing left to do.
                try {
                    if (bufReader != null) {
                        bufReader.close();
                    }
                } catch (IOException e) {
                    Logger.error(e);
                }
                try {
                    if (inputReader != null) {
                        inputReader.close();
                    }
                } catch (IOException e) {
                    Logger.error(e);
                }
            }
        } else {
            Logger.warn("文件不存在 , " + configname);
        }
        // An empty string is returned for a missing file or a read error, so callers cannot tell
        // these apart from an empty asset.
        return "";
    }

    public static Bitmap getPngFile(Context context, String name) {
        try {
            if (hasFile(context, name)) {
                // Any format BitmapFactory can decode is accepted, not only PNG; data it cannot
                // decode gives a null bitmap and falls through to the null return.
                Bitmap bitmap = BitmapFactory.decodeStream(context.getAssets().open(name));
                if (bitmap != null) {
                    return bitmap;
                }
            } else {
                Logger.warn("文件不存在 , " + name);
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        return null;
    }

    public static boolean hasFile(Context context, String file) {
        try {
            // A name with slashes is split at the last slash, e.g. "conf/a/b.txt" lists "conf/a"
            // and looks for "b.txt" there; the match is exact and case-sensitive.
            String[] files = context.getAssets().list("");
            if (file.contains("/")) {
                String path = file.substring(0, file.lastIndexOf("/"));
                file = file.substring(file.lastIndexOf("/") + 1);
                Logger.debug("Assets path : " + path);
                files = context.getAssets().list(path);
            }
            if (files != null) {
                ArrayList<String> fileList = new ArrayList<>(Arrays.asList(files));
                return fileList.contains(file);
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        // Any exception, including a null name failing at contains, gives false.
        return false;
    }

    /**
     * 从Assets的PEM 文件中读取证书
     */
    public static String loadPemFromAssetFile(Context context, String sfile) {
        try {
            // Unlike the readers above, this skips hasFile, so a missing asset raises IOException,
            // which is logged and turns into an empty string.
            InputStream inStr = context.getAssets().open(sfile);
            StringBuilder out = new StringBuilder();
            BufferedReader reader = new BufferedReader(new InputStreamReader(inStr));
            // Each line is re-terminated with '\n', keeping the PEM line layout; "\r\n" endings
            // become "\n".
            for (String line; (line = reader.readLine()) != null; ) {
                out.append(line);
                out.append('\n');
            }
            return out.toString();
        } catch (IOException e) {
            Logger.error(e);
        }
        return "";
    }
}
