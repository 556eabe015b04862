/*
 * Static JSON helpers: one pretty-prints a JSON string for logs, one rebuilds a JSONObject with
 * its top-level keys in sorted order, and one turns backslash escapes in a string back into
 * characters. They share no state and can be used independently.
 */
package com.garnelin.request.utils;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class JsonUtil {

    /**
     * Indents by scanning characters one at a time with no parsing: brackets open or close a level
     * and commas start a new line. Example: {"a":1,"b":[2]} becomes {, tab "a":1,, tab "b":[, two
     * tabs 2, tab ], } on six lines.
     */
    public static String formatJson(String json) {
        if (json == null || json.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        int indentCount = 0;
        // Holds the previous character so a comma right after a backslash is not followed by a
        // line break.
        char preC = 0;
        for (int i = 0; i < json.length(); i++) {
            char c = json.charAt(i);
            switch (c) {
                case '{':
                case '[':
                    sb.append(c).append('\n');
                    appendIndent(sb, ++indentCount);
                    break;
                case '}':
                case ']':
                    sb.append('\n');
                    // The level drops before the indent is written, so the closing bracket lines
                    // up with the line that opened it; with more closers than openers the count
                    // goes negative and appendIndent writes nothing.
                    appendIndent(sb, --indentCount);
                    sb.append(c);
                    break;
                case ',':
                    sb.append(c);
                    if (preC != '\\') {
                        sb.append('\n');
                        appendIndent(sb, indentCount);
                    }
                    break;
                default:
                    sb.append(c);
                    break;
            }
            preC = c;
        }
        return sb.toString();
    }

    private static void appendIndent(StringBuilder sb, int indentCount) {
        for (int i = 0; i < indentCount; i++) {
            sb.append('\t');
        }
    }


    /**
     * Only the top-level keys are reordered; nested objects and arrays are moved across as the
     * same values. On any exception, including a null argument, it logs and returns the argument
     * unchanged.
     */
    public static JSONObject sortJSONObject(JSONObject oldJson) {
        try {
            Iterator<String> it = oldJson.keys();
            List<Map.Entry<String, Object>> wordCollection = new ArrayList<>();
            while (it.hasNext()) {
                String key = it.next();
                Object val = oldJson.get(key);
                wordCollection.add(new AbstractMap.SimpleEntry<>(key, val));
            }
            // Sorting uses String.compareTo, so uppercase letters come before lowercase: keys b,
            // A, a end up as A, a, b.
            Collections.sort(wordCollection, Map.Entry.comparingByKey());

            // Entries are put into a fresh object in sorted order, so the new object's key order
            // follows that sort wherever the JSONObject keeps insertion order.
            JSONObject jsonObject = new JSONObject();
            for (Map.Entry<String, Object> entry : wordCollection) {
                jsonObject.put(entry.getKey(), entry.getValue());
            }
            return jsonObject;

        } catch (Exception e) {
            Logger.error(e);
            return oldJson;
        }
    }


    /**
     * 将 Unicode 转义序列还原为字符
     */
    public static String decodeUnicode(String utfString) {
        // Reads left to right; a backslash consumes the next character, and a u after it consumes
        // four more as hex digits. A backslash or a u escape cut short by the end of the string
        // makes charAt throw StringIndexOutOfBoundsException; a null argument throws
        // NullPointerException.
        StringBuilder sb = new StringBuilder(utfString.length());
        int i = 0;

        while (i < utfString.length()) {
            char ch = utfString.charAt(i++);
            if (ch == '\\') {
                ch = utfString.charAt(i++);
                if (ch == 'u') {
                    // 读取 4 位十六进制数
                    int value = 0;
                    for (int k = 0; k < 4; k++) {
                        char hex = utfString.charAt(i++);
                        if (hex >= '0' && hex <= '9') {
                            value = (value << 4) + hex - '0';
                        } else if (hex >= 'A' && hex <= 'F') {
                            value = (value << 4) + 10 + hex - 'A';
                        } else if (hex >= 'a' && hex <= 'f') {
                            value = (value << 4) + 10 + hex - 'a';
                        } else {
                            throw new IllegalArgumentException("Malformed   \\uxxxx   encoding.");
                        }
                    }
                    sb.append((char) value);
                } else {
                    // Only t, r, n and f are mapped to control characters; any other escaped
                    // character is kept as itself, so \" gives " and \\ gives one backslash, and
                    // \b gives the letter b.
                    if (ch == 't') {
                        ch = '\t';
                    } else if (ch == 'r') {
                        ch = '\r';
                    } else if (ch == 'n') {
                        ch = '\n';
                    } else if (ch == 'f') {
                        ch = '\f';
                    }
                    sb.append(ch);
                }
            } else {
                sb.append(ch);
            }
        }
        return sb.toString();
    }
}
