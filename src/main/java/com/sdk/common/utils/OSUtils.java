/*
 * Identifies which vendor Android ROM the device runs, in two independent ways. At class load,
 * initRomType reads key/value pairs from build.prop through the BuildProperties singleton. It
 * picks one ROM constant by probing vendor-specific keys in a fixed order and writes any parsed
 * version onto that constant. Separately, check queries system properties one by one through
 * getprop child processes and caches a vendor name and version string in the static romName and
 * version fields. The is* helpers, getName and getVersion all go through check, so only the first
 * of them pays for the process calls.
 */
package com.sdk.common.utils;

import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OSUtils {
    /**
     * Names that check stores in romName; callers compare against them with check or the is*
     * helpers, and the comparison is case-sensitive.
     */
    public static final String ROM_MIUI = "MIUI";
    public static final String ROM_EMUI = "EMUI";
    public static final String ROM_OPPO = "OPPO";
    public static final String ROM_VIVO = "VIVO";
    public static final String ROM_SMARTISAN = "SMARTISAN";
    public static final String ROM_YULONG = "YULONG";
    public static final String ROM_LENOVO = "LENOVO";
    public static final String ROM_LETV = "LETV";
    public static final String ROM_AMIGO = "AMIGO";
    public static final String ROM_SAM = "SAMSUNG";
    public static final String ROM_SONY = "SONY";
    public static final String ROM_HTC = "HTC";
    public static final String ROM_LG = "LG";
    public static final String ROM_FLYME = "FLYME";
    public static final String ROM_QIKU = "QIKU";

    /**
     * Computed once during class initialisation from build.prop as read at that moment; it is
     * never recomputed afterwards.
     */
    public static final ROM romType = initRomType();
    /**
     * Null until the first check call; afterwards it holds one of the ROM_ names above or the
     * upper-cased manufacturer.
     */
    public static String romName;
    /**
     * Set by check alongside romName: the first non-empty property value that matched,
     * Build.DISPLAY for Flyme, or empty text for the manufacturer fallback.
     */
    public static String version;


    /**
     * One constant per ROM family recognised by initRomType. The version fields live on the
     * constant itself, so whatever initRomType parses is visible through every reference to that
     * constant, e.g. ROM.MIUI.getVersion() anywhere in the process.
     */
    public enum ROM {
        MIUI,
        Flyme,
        EMUI,
        ColorOS,
        FuntouchOS,
        EUI,
        Sense,
        AmigoOS,
        YuLong,
        SamSung,
        Sony,
        Lenovo,
        LG,
        Other;
        public String version;
        /**
         * -1 means no major version was parsed; otherwise it is the leading number of version, or,
         * for MIUI, the number in the version name.
         */
        public int baseVersion = -1;

        public int getBaseVersion() {
            return baseVersion;
        }

        public String getVersion() {
            return version;
        }
    }

    /**
     * Returns the value fixed at class load; calling it does not re-read any properties.
     */
    public static ROM getRomType() {
        return romType;
    }

    /**
     * Probes vendor keys in order and stops at the first family whose key is present, so a build
     * carrying both MIUI and EMUI keys is reported as MIUI. Any exception ends detection and
     * returns the family chosen so far, starting from Other.
     */
    private static ROM initRomType() {
        ROM rom = ROM.Other;
        try {
            BuildProperties buildProperties = null;
            // Below API 26 the table is empty, every containsKey is false and the result is Other.
            buildProperties = BuildProperties.getInstance();
            if (buildProperties.containsKey("ro.miui.ui.version.name") || buildProperties.containsKey("ro.miui.ui.version.code")) {
                rom = ROM.MIUI;
                if (buildProperties.containsKey("ro.miui.ui.version.name")) {
                    String miuiVersion = buildProperties.getProperty("ro.miui.ui.version.name");
                    // Only a bare V followed by digits qualifies: "V12" splits into ["", "12"],
                    // giving baseVersion 12, while "V12.5" fails the match and leaves -1.
                    if (!TextUtils.isEmpty(miuiVersion) && miuiVersion.matches("[Vv]\\d+")) {
                        try {
                            rom.baseVersion = Integer.parseInt(miuiVersion.split("[Vv]")[1]);
                        } catch (Exception ex) {
                            Logger.error(ex);
                        }
                    }
                }
                // For MIUI the full version comes from the incremental build number and is kept
                // only if it is purely digits and dots, such as "12.0.3"; it is set independently
                // of baseVersion.
                if (buildProperties.containsKey("ro.build.version.incremental")) {
                    String version = buildProperties.getProperty("ro.build.version.incremental");
                    if (!TextUtils.isEmpty(version) && version.matches("[\\d.]+")) {
                        rom.version = version;
                    }
                }
            } else if (buildProperties.containsKey("ro.build.version.emui") || buildProperties.containsKey("ro.build.hw_emui_api_level") || buildProperties.containsKey("ro.confg.hw_systemversion")) {
                rom = ROM.EMUI;
                if (buildProperties.containsKey("ro.build.version.emui")) {
                    String value = buildProperties.getProperty("ro.build.version.emui");
                    // For example "EmotionUI_10.1.0" gives version "10.1.0" and baseVersion 10.
                    Pattern pattern = Pattern.compile("EmotionUI_([\\d.]+)");
                    Matcher matcher = pattern.matcher(value);
                    if (!TextUtils.isEmpty(value) && matcher.find()) {
                        try {
                            // version is assigned before parsing, so a group such as ".1" keeps
                            // its version while parsing the empty first piece throws, is logged,
                            // and baseVersion stays -1; the same holds in the branches below.
                            rom.version = matcher.group(1);
                            String[] split = rom.version.split("\\.");
                            rom.baseVersion = Integer.parseInt(split[0]);
                        } catch (Exception ex) {
                            Logger.error(ex);
                        }
                    }
                }
            } else if (buildProperties.containsKey("ro.meizu.setupwizard.flyme") || buildProperties.containsKey("ro.flyme.published")) {
                rom = ROM.Flyme;
                if (buildProperties.containsKey("ro.build.display.id")) {
                    String value = buildProperties.getProperty("ro.build.display.id");
                    Pattern pattern = Pattern.compile("Flyme[^\\d]*([\\d.]+)[^\\d]*");
                    Matcher matcher = pattern.matcher(value);
                    if (!TextUtils.isEmpty(value) && matcher.find()) {
                        try {
                            rom.version = matcher.group(1);
                            String[] split = rom.version.split("\\.");
                            rom.baseVersion = Integer.parseInt(split[0]);
                        } catch (Exception ex) {
                            Logger.error(ex);
                        }
                    }
                }
            } else if (buildProperties.containsKey("ro.oppo.theme.version") || buildProperties.containsKey("ro.rom.different.version")) {
                rom = ROM.ColorOS;
                if (buildProperties.containsKey("ro.rom.different.version")) {
                    String value = buildProperties.getProperty("ro.rom.different.version");
                    // The digits must follow ColorOS directly: "ColorOS3.0" gives 3.0 and base 3,
                    // but "ColorOS V3.0" does not match and leaves both unset.
                    Pattern pattern = Pattern.compile("ColorOS([\\d.]+)");
                    Matcher matcher = pattern.matcher(value);
                    if (!TextUtils.isEmpty(value) && matcher.find()) {
                        try {
                            rom.version = matcher.group(1);
                            String[] split = rom.version.split("\\.");
                            rom.baseVersion = Integer.parseInt(split[0]);
                        } catch (Exception ex) {
                            Logger.error(ex);
                        }
                    }
                }
            } else if (buildProperties.containsKey("ro.vivo.os.name") || buildProperties.containsKey("ro.vivo.os.version") || buildProperties.containsKey("ro.vivo.os.build.display.id")) {
                rom = ROM.FuntouchOS;
                if (buildProperties.containsKey("ro.vivo.os.version")) {
                    String value = buildProperties.getProperty("ro.vivo.os.version");
                    // A value like "3.0" is taken whole, and its first dotted part becomes
                    // baseVersion 3.
                    if (!TextUtils.isEmpty(value) && value.matches("[\\d.]+")) {
                        try {
                            rom.version = value;
                            String[] split = rom.version.split("\\.");
                            rom.baseVersion = Integer.parseInt(split[0]);
                        } catch (Exception ex) {
                            Logger.error(ex);
                        }
                    }
                }
            } else if (buildProperties.containsKey("ro.letv.release.version") || buildProperties.containsKey("ro.product.letv_name") || buildProperties.containsKey("ro.product.letv_model")) {
                rom = ROM.EUI;
                if (buildProperties.containsKey("ro.letv.release.version")) {
                    String value = buildProperties.getProperty("ro.letv.release.version");
                    // Takes the first run of digits and dots anywhere in the value, e.g.
                    // "5.9.020S" gives "5.9.020" and base 5.
                    Pattern pattern = Pattern.compile("([\\d.]+)[^\\d]*");
                    Matcher matcher = pattern.matcher(value);
                    if (!TextUtils.isEmpty(value) && matcher.find()) {
                        try {
                            rom.version = matcher.group(1);
                            String[] split = rom.version.split("\\.");
                            rom.baseVersion = Integer.parseInt(split[0]);
                        } catch (Exception ex) {
                            Logger.error(ex);
                        }
                    }
                }
            } else if (buildProperties.containsKey("ro.gn.gnromvernumber") || buildProperties.containsKey("ro.gn.amigo.systemui.support")) {
                rom = ROM.AmigoOS;
                if (buildProperties.containsKey("ro.build.display.id")) {
                    String value = buildProperties.getProperty("ro.build.display.id");
                    // The match is case-sensitive, so only a lower-case amigo prefix yields a
                    // version.
                    Pattern pattern = Pattern.compile("amigo([\\d.]+)[a-zA-Z]*");
                    Matcher matcher = pattern.matcher(value);
                    if (!TextUtils.isEmpty(value) && matcher.find()) {
                        try {
                            rom.version = matcher.group(1);
                            String[] split = rom.version.split("\\.");
                            rom.baseVersion = Integer.parseInt(split[0]);
                        } catch (Exception ex) {
                            Logger.error(ex);
                        }
                    }
                }
            } else if (buildProperties.containsKey("ro.sony.irremote.protocol_type") || buildProperties.containsKey("ro.sony.fota.encrypteddata")) {
                // This family and the next three are detected without a version, so getVersion
                // stays null and getBaseVersion stays -1 for them.
                rom = ROM.Sony;
            } else if (buildProperties.containsKey("ro.yulong.version.release") || buildProperties.containsKey("ro.yulong.version.tag")) {
                rom = ROM.YuLong;
            } else if (buildProperties.containsKey("htc.build.stage") || buildProperties.containsKey("ro.htc.bluetooth.sap")) {
                rom = ROM.Sense;
            } else if (buildProperties.containsKey("ro.lge.swversion") || buildProperties.containsKey("ro.lge.swversion_short") || buildProperties.containsKey("ro.lge.factoryversion")) {
                rom = ROM.LG;
            } else if (buildProperties.containsKey("ro.lenovo.device") || buildProperties.containsKey("ro.lenovo.platform") || buildProperties.containsKey("ro.lenovo.adb")) {
                rom = ROM.Lenovo;
            } else if (buildProperties.containsKey("ro.build.display.id")) {
                String rs = buildProperties.getProperty("ro.build.display.id");
                if (!TextUtils.isEmpty(rs)) {
                    if (rs.contains("Flyme")) {
                        rom = ROM.Flyme;
                    } else if (rs.contains("amigo")) {
                        rom = ROM.AmigoOS;
                    }
                }
            } else if (buildProperties.containsKey("ro.build.version.base_os")) {
                String rs = buildProperties.getProperty("ro.build.version.base_os");
                if (!TextUtils.isEmpty(rs)) {
                    if (rs.contains("OPPO")) {
                        rom = ROM.ColorOS;
                    } else if (rs.contains("samsung")) {
                        rom = ROM.SamSung;
                    }
                }
            } else if (buildProperties.containsKey("ro.com.google.clientidbase")) {
                String rs = buildProperties.getProperty("ro.com.google.clientidbase");
                // containsKey has already confirmed the key, so the switch value is non-null; an
                // unlisted client id keeps Other.
                switch (rs) {
                    case "android-xiaomi":
                        rom = ROM.MIUI;
                        break;
                    case "android-coolpad":
                        rom = ROM.YuLong;
                        break;
                    case "android-htc-rev":
                        rom = ROM.Sense;
                        break;
                    case "android-vivo":
                        rom = ROM.FuntouchOS;
                        break;
                    case "android-oppo":
                        rom = ROM.ColorOS;
                        break;
                    case "android-samsung":
                        rom = ROM.SamSung;
                        break;
                    case "android-sonyericsson":
                        rom = ROM.Sony;
                        break;
                    case "android-lenovo":
                        rom = ROM.Lenovo;
                        break;
                    case "android-gionee":
                        rom = ROM.AmigoOS;
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception ex) {
        }
        return rom;
    }

    /**
     * Calls check with an empty type only for its side effect of filling romName; the boolean
     * result is discarded.
     */
    public static String getName() {
        if (null == romName) {
            check("");
        }

        return romName;
    }

    /**
     * Runs detection only while version is still null, then returns whatever string check stored.
     */
    public static String getVersion() {
        if (null == version) {
            check("");
        }

        return version;
    }

    /**
     * Detects once, then compares. The first call runs getprop for each candidate key in order
     * until one returns non-empty text, so the number of child processes depends on how far down
     * the list the device's ROM sits. Later calls only compare the cached romName with type.
     */
    public static boolean check(String type) {
        if (null != romName) {
            return romName.equals(type);
        }

        // Each condition assigns version as a side effect; with || short-circuiting, version ends
        // up holding the first non-empty value, e.g. "V12" for MIUI.
        if (!TextUtils.isEmpty(version = getProp("ro.miui.ui.version.name"))) {
            romName = ROM_MIUI;
        } else if (!TextUtils.isEmpty(version = getProp("ro.build.version.emui"))) {
            romName = ROM_EMUI;
        } else if (!TextUtils.isEmpty(version = getProp("ro.build.version.opporom"))) {
            romName = ROM_OPPO;
        } else if (!TextUtils.isEmpty(version = getProp("ro.vivo.os.version"))) {
            romName = ROM_VIVO;
        } else if (!TextUtils.isEmpty(version = getProp("ro.smartisan.version"))) {
            romName = ROM_SMARTISAN;
        } else if (!TextUtils.isEmpty(version = getProp("samsung")) || !TextUtils.isEmpty(version = getProp("android-samsung"))) {
            romName = ROM_SAM;
        } else if (!TextUtils.isEmpty(version = getProp("ro.sony.irremote.protocol_type")) || !TextUtils.isEmpty(version = getProp("ro.sony.fota.encrypteddata")) || !TextUtils.isEmpty(version = getProp("android-sonyericsson"))) {
            romName = ROM_SONY;
        } else if (!TextUtils.isEmpty(version = getProp("ro.letv.release.version")) || !TextUtils.isEmpty(version = getProp("ro.letv.release.version_date")) || !TextUtils.isEmpty(version = getProp("ro.product.letv_name")) || !TextUtils.isEmpty(version = getProp("ro.product.letv_model"))) {
            romName = ROM_LETV;
        } else if (!TextUtils.isEmpty(version = getProp("ro.gn.gnromvernumber")) || !TextUtils.isEmpty(version = getProp("ro.gn.amigo.systemui.support")) || !TextUtils.isEmpty(version = getProp("amigo")) || !TextUtils.isEmpty(version = getProp("android-gionee"))) {
            romName = ROM_AMIGO;
        } else if (!TextUtils.isEmpty(version = getProp("ro.yulong.version.release")) || !TextUtils.isEmpty(version = getProp("ro.yulong.version.tag")) || !TextUtils.isEmpty(version = getProp("android-coolpad"))) {
            romName = ROM_YULONG;
        } else if (!TextUtils.isEmpty(version = getProp("htc.build.stage")) || !TextUtils.isEmpty(version = getProp("ro.htc.bluetooth.sap")) || !TextUtils.isEmpty(version = getProp("android-htc-rev"))) {
            romName = ROM_HTC;
        } else if (!TextUtils.isEmpty(version = getProp("ro.lge.swversion")) || !TextUtils.isEmpty(version = getProp("ro.lge.swversion_short")) || !TextUtils.isEmpty(version = getProp("ro.lge.factoryversion"))) {
            romName = ROM_LG;
        } else if (!TextUtils.isEmpty(version = getProp("ro.lenovo.device")) || !TextUtils.isEmpty(version = getProp("ro.lenovo.platform")) || !TextUtils.isEmpty(version = getProp("ro.lenovo.adb")) || !TextUtils.isEmpty(version = getProp("android-lenovo"))) {
            romName = ROM_LENOVO;
        } else {
            // No property matched: Flyme is recognised from the display string; otherwise the
            // upper-cased manufacturer becomes the name, e.g. "Google" becomes "GOOGLE", and
            // version is cleared.
            version = Build.DISPLAY;
            if (version.toUpperCase().contains(ROM_FLYME)) {
                romName = ROM_FLYME;
            } else {
                version = "";
                romName = Build.MANUFACTURER.toUpperCase();
            }
        }

        return romName.equals(type);
    }

    public static boolean isMiui() {
        return check(ROM_MIUI);
    }

    public static boolean isSmartisan() {
        return check(ROM_SMARTISAN);
    }

    public static boolean isEmui() {
        return check(ROM_EMUI);
    }

    public static boolean isFlyme() {
        return check(ROM_FLYME);
    }

    public static boolean isOppo() {
        return check(ROM_OPPO);
    }

    public static boolean isVivo() {
        return check(ROM_VIVO);
    }

    public static boolean is360() {
        // No branch of check assigns QIKU or 360 itself, so this is true only when the
        // manufacturer fallback produced one of those names.
        return check(ROM_QIKU) || check("360");
    }

    // Reads a system property through the "getprop" shell command
    public static String getProp(String name) {
        String line = null;
        BufferedReader input = null;

        try {
            // Runtime.exec splits the command on whitespace; only the first line of output is
            // read, and readLine gives null if the process prints nothing.
            Process p = Runtime.getRuntime().exec("getprop " + name);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine();
            input.close();
        } catch (IOException ex) {
            // A failure to start the process or read its output returns null, which callers treat
            // as empty through TextUtils.isEmpty; the finally block still runs first.
            return null;
        } finally {
            if (input != null) {
                try {
                    // Closing again after the explicit close in the try block has no further
                    // effect on a BufferedReader.
                    input.close();
                } catch (IOException e) {
                    Logger.error(e);
                }
            }
        }

        return line;
    }


    /**
     * Holds the system build.prop loaded into a Properties table and exposes read-only lookups
     * over it, which initRomType uses to detect the ROM.
     */
    public static class BuildProperties {
        public final Properties properties;

        public BuildProperties() {
            properties = new Properties();
            try {
                // Files and Path need API 26, so older devices get an empty table; a read error is
                // swallowed and keeps whatever was loaded before it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    File rootDirectory = Environment.getRootDirectory();
                    File buildProp = new File(rootDirectory, "build.prop");
                    properties.load(Files.newInputStream(buildProp.toPath()));
                }
            } catch (Exception ignored) {
            }
        }

        public static BuildProperties instance;

        /**
         * Lazily creates one shared instance on first use; initRomType is the only caller in this
         * class and reaches it during class load.
         */
        public static BuildProperties getInstance() {
            if (null == instance) {
                instance = new BuildProperties();
            }

            return instance;
        }

        /**
         * Keys are Strings read from the file; an absent key gives false here and null from
         * getProperty.
         */
        public boolean containsKey(final Object key) {
            return properties.containsKey(key);
        }

        public boolean containsValue(final Object value) {
            return properties.containsValue(value);
        }

        /**
         * These accessors pass straight through to the underlying Properties, returning its live
         * views of the table.
         */
        public Set<Map.Entry<Object, Object>> entrySet() {
            return properties.entrySet();
        }

        public String getProperty(final String name) {
            return properties.getProperty(name);
        }

        public String getProperty(final String name, final String defaultValue) {
            return properties.getProperty(name, defaultValue);
        }

        public boolean isEmpty() {
            return properties.isEmpty();
        }

        public Set keySet() {
            return properties.keySet();
        }

        public Enumeration keys() {
            return properties.keys();
        }

        public int size() {
            return properties.size();
        }

        public Collection values() {
            return properties.values();
        }
    }

}
