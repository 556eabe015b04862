/*
 * Resolves the device's anonymous identifiers (OAID, AAID, VAID, UDID) by querying up to three
 * OaidSource adapters in a fixed order and caching the value accepted in static fields. init must
 * run first. It creates the MSA adapter and stops on x86 Intel/AMD CPUs. Otherwise it picks a
 * ROM-specific adapter, plus a second one for Huawei and Honor, or falls back to MSA or Google.
 * Each getter tries the cache, then officialMsa, secondaryHelper and helper in turn, each gated by
 * isSupported, and returns "unknown" if no stage passes its validator. isSupport applies the same
 * order to support alone.
 */
package com.garnelin.mobile;

import android.content.Context;
import android.text.TextUtils;

import com.garnelin.mobile.base.BaseManager;
import com.garnelin.mobile.impl.AsusImpl;
import com.garnelin.mobile.impl.CoolPadImpl;
import com.garnelin.mobile.impl.CooseaImpl;
import com.garnelin.mobile.impl.FreemeImpl;
import com.garnelin.mobile.impl.GoogleImpl;
import com.garnelin.mobile.impl.HonorImpl;
import com.garnelin.mobile.impl.HuaWeiImpl;
import com.garnelin.mobile.impl.LenovoImpl;
import com.garnelin.mobile.impl.MeiZuImpl;
import com.garnelin.mobile.impl.MiImpl;
import com.garnelin.mobile.impl.MsaImpl;
import com.garnelin.mobile.impl.NubiaImpl;
import com.garnelin.mobile.impl.OppoImpl;
import com.garnelin.mobile.impl.SamSungImpl;
import com.garnelin.mobile.impl.ViVoImpl;
import com.garnelin.mobile.impl.official.OfficialHonorImpl;
import com.garnelin.mobile.impl.official.OfficialHuaWeiImpl;
import com.garnelin.mobile.impl.official.OfficialMsaImpl;
import com.garnelin.mobile.utils.CPUInfoUtil;
import com.garnelin.mobile.utils.RomUtils;

/**
 * 移动设备 OAID 管理器
 *
 * <p>单例模式的移动 OAID 管理器，依次通过官方 MSA 适配器、
 * 官方厂商适配器和 ROM 专属适配器（{@link OaidSource}）获取设备标识符。
 * 缓存命中时优先返回缓存值。
 *
 * <p>根据 ROM 类型选择对应适配器，无专属适配器时回退到 MSA
 * 或 Google 适配器；x86 架构且使用 Intel/AMD 芯片的设备不处理 OAID 逻辑。
 *
 * @see OaidSource
 */
public class MobileManager extends BaseManager {

    /** 缓存的 OAID 值 */
    public static String oaId;

    /** 缓存的 UDID 值 */
    public static String udId;

    /** 缓存的 VAID 值 */
    public static String vaId;

    /** 缓存的 AAID 值 */
    public static String aaId;

    /** 单例实例 */
    public volatile static MobileManager instance;

    /**
     * 获取单例实例（双重检查锁定）
     *
     * @return MobileManager 单例
     */
    public static MobileManager getInstance() {
        // Double-checked locking: the unsynchronized test skips the lock once the instance exists,
        // and the volatile field publishes the fully built object to other threads. The second
        // test inside the lock stops two racing threads from both constructing it.
        if (instance == null) {
            synchronized (MobileManager.class) {
                if (instance == null) {
                    instance = new MobileManager();
                }
            }
        }
        return instance;
    }

    /**
     * 构造 MobileManager，清空缓存的标识符
     */
    private MobileManager() {
        // The identifiers are static but reset here; the private constructor is only reached
        // through getInstance, so this seeds empty strings before the first lookup.
        oaId = "";
        udId = "";
        vaId = "";
        aaId = "";
    }

    /**
     * 获取 AAID（App Anonymous ID）
     *
     * <p>应用匿名标识符。
     * 遍历优先级：缓存 → Official Msa → Official Impl → Impl → "unknown"。
     *
     * @return AAID 字符串
     */
    public String getAaId() {
        // Each stage writes its candidate straight into the static aaId before validating it, so a
        // rejected value stays in the field and is checked again as the cache on the next call.
        // The "unknown" fallback is returned but never stored. Example: cache empty, officialMsa
        // unsupported, secondaryHelper null, and helper supported and returning an accepted id.
        // aaId then holds that id, and later calls return it at the cache step without touching
        // any adapter.
        MobileLogger.getLogger().debug("Mobile Manager Get AaId");
        // AAID uses isValidIdentifier at every stage; each of the other three getters uses its own
        // BaseManager check, so acceptance rules can differ per identifier.
        boolean checkCacheMsa = BaseManager.isValidIdentifier(aaId);
        MobileLogger.getLogger().debug("Cache Msa AaId : " + aaId + " , Checked : " + checkCacheMsa);

        if (checkCacheMsa) {
            return aaId;
        }

        // A stage is skipped when its adapter is null (no adapter chosen for this device, or init
        // not run) or reports that it is unsupported.
        if (officialMsa != null && officialMsa.isSupported()) {
            aaId = officialMsa.getAaId();
            boolean checkMsa = BaseManager.isValidIdentifier(aaId);
            MobileLogger.getLogger().debug("Official Msa AaId : " + aaId + " , Checked : " + checkMsa);
            if (checkMsa) {
                return aaId;
            }
        }
        if (secondaryHelper != null && secondaryHelper.isSupported()) {
            aaId = secondaryHelper.getAaId();
            boolean checkOfficialImpl = BaseManager.isValidIdentifier(aaId);
            MobileLogger.getLogger().debug("Official Impl AaId : " + aaId + " , Checked : " + checkOfficialImpl);
            if (checkOfficialImpl) {
                return aaId;
            }
        }
        if (helper != null && helper.isSupported()) {
            aaId = helper.getAaId();
            boolean checkImpl = BaseManager.isValidIdentifier(aaId);
            MobileLogger.getLogger().debug("Impl AaId : " + aaId + " , Checked : " + checkImpl);
            if (checkImpl) {
                return aaId;
            }
        }
        // Reached when every stage was skipped or rejected; aaId keeps the last candidate tried,
        // if any.
        return "unknown";
    }

    /**
     * 获取 OAID（Open Anonymous ID）
     *
     * <p>开放匿名标识符。
     * 遍历优先级：缓存 → Official Msa → Official Impl → Impl → "unknown"。
     *
     * @return OAID 字符串
     */
    public String getOaId() {
        // Same cache-then-three-adapter order as getAaId, but every stage is judged by
        // isValidDeviceInfo.
        MobileLogger.getLogger().debug("Mobile Manager Get OaId");
        boolean checkCacheMsa = BaseManager.isValidDeviceInfo(oaId);
        MobileLogger.getLogger().debug("Cache Msa OaId : " + oaId + " , Checked : " + checkCacheMsa);

        if (checkCacheMsa) {
            return oaId;
        }

        if (officialMsa != null && officialMsa.isSupported()) {
            oaId = officialMsa.getOaId();
            boolean checkMsa = BaseManager.isValidDeviceInfo(oaId);
            MobileLogger.getLogger().debug("Official Msa OaId : " + oaId + " , Checked : " + checkMsa);
            if (checkMsa) {
                return oaId;
            }
        }
        if (secondaryHelper != null && secondaryHelper.isSupported()) {
            oaId = secondaryHelper.getOaId();
            boolean checkOfficialImpl = BaseManager.isValidDeviceInfo(oaId);
            MobileLogger.getLogger().debug("Official Impl OaId : " + oaId + " , Checked : " + checkOfficialImpl);
            if (checkOfficialImpl) {
                return oaId;
            }
        }
        if (helper != null && helper.isSupported()) {
            oaId = helper.getOaId();
            boolean checkImpl = BaseManager.isValidDeviceInfo(oaId);
            MobileLogger.getLogger().debug("Impl OaId : " + oaId + " , Checked : " + checkImpl);
            if (checkImpl) {
                return oaId;
            }
        }
        // Returned without caching, so while oaId holds no accepted value the next call queries
        // the adapters again.
        return "unknown";
    }

    /**
     * 获取 UDID（Unique Device Identifier）
     *
     * <p>唯一设备标识符。
     * 遍历优先级：缓存 → Official Msa → Official Impl → Impl → "unknown"。
     *
     * @return UDID 字符串
     */
    public String getUdId() {
        // Same order again, with isValidCacheValue deciding at each stage.
        MobileLogger.getLogger().debug("Mobile Manager Get UdId");
        boolean checkCacheMsa = BaseManager.isValidCacheValue(udId);
        MobileLogger.getLogger().debug("Cache Msa UdId : " + udId + " , Checked : " + checkCacheMsa);

        if (checkCacheMsa) {
            return udId;
        }

        if (officialMsa != null && officialMsa.isSupported()) {
            udId = officialMsa.getUdId();
            boolean checkMsa = BaseManager.isValidCacheValue(udId);
            MobileLogger.getLogger().debug("Official Msa UdId : " + udId + " , Checked : " + checkMsa);
            if (checkMsa) {
                return udId;
            }
        }
        if (secondaryHelper != null && secondaryHelper.isSupported()) {
            udId = secondaryHelper.getUdId();
            boolean checkOfficialImpl = BaseManager.isValidCacheValue(udId);
            MobileLogger.getLogger().debug("Official Impl UdId : " + udId + " , Checked : " + checkOfficialImpl);
            if (checkOfficialImpl) {
                return udId;
            }
        }
        if (helper != null && helper.isSupported()) {
            udId = helper.getUdId();
            boolean checkImpl = BaseManager.isValidCacheValue(udId);
            MobileLogger.getLogger().debug("Impl UdId : " + udId + " , Checked : " + checkImpl);
            if (checkImpl) {
                return udId;
            }
        }
        return "unknown";
    }

    /**
     * 获取 VAID（Vendor Anonymous ID）
     *
     * <p>厂商匿名标识符。
     * 遍历优先级：缓存 → Official Msa → Official Impl → Impl → "unknown"。
     *
     * @return VAID 字符串
     */
    public String getVaId() {
        // Same order again, with isValidStoredValue deciding at each stage.
        MobileLogger.getLogger().debug("Mobile Manager Get VaId");
        boolean checkCacheMsa = BaseManager.isValidStoredValue(vaId);
        MobileLogger.getLogger().debug("Cache Msa VaId : " + vaId + " , Checked : " + checkCacheMsa);

        if (checkCacheMsa) {
            return vaId;
        }

        if (officialMsa != null && officialMsa.isSupported()) {
            vaId = officialMsa.getVaId();
            boolean checkMsa = BaseManager.isValidStoredValue(vaId);
            MobileLogger.getLogger().debug("Official Msa VaId : " + vaId + " , Checked : " + checkMsa);
            if (checkMsa) {
                return vaId;
            }
        }
        if (secondaryHelper != null && secondaryHelper.isSupported()) {
            vaId = secondaryHelper.getVaId();
            boolean checkOfficialImpl = BaseManager.isValidStoredValue(vaId);
            MobileLogger.getLogger().debug("Official Impl VaId : " + vaId + " , Checked : " + checkOfficialImpl);
            if (checkOfficialImpl) {
                return vaId;
            }
        }
        if (helper != null && helper.isSupported()) {
            vaId = helper.getVaId();
            boolean checkImpl = BaseManager.isValidStoredValue(vaId);
            MobileLogger.getLogger().debug("Impl VaId : " + vaId + " , Checked : " + checkImpl);
            if (checkImpl) {
                return vaId;
            }
        }
        return "unknown";
    }

    /**
     * 初始化方法
     *
     * <p>流程说明：
     * <ol>
     *   <li>防止重复初始化</li>
     *   <li>初始化官方 MSA 适配器</li>
     *   <li>执行 x86 架构及 Intel/AMD 芯片过滤</li>
     *   <li>基于 ROM 类型创建对应适配器</li>
     *   <li>无专属 ROM 时依次回退到 MSA、Google 适配器</li>
     *   <li>依次初始化二级和主适配器</li>
     * </ol>
     *
     * @param context Context
     */
    public void init(Context context) {
        // The guard is keyed on context, which is set before the CPU filter below. A call that
        // returns early on an x86 Intel/AMD device therefore still counts as done, and later calls
        // do not retry adapter selection.
        if (this.context != null) {
            MobileLogger.getLogger().warn("Mobile 重复初始化");
            return;
        }
        this.context = context;

        // The MSA adapter is created and initialized before the CPU filter, so the getters can
        // still use it on devices where the filter stops adapter selection.
        if (officialMsa == null) {
            officialMsa = new OfficialMsaImpl(context);
            officialMsa.init();
        }

        MobileLogger.getLogger().debug("isRunX86");
        boolean isRunX86 = false;
        // Any failure reading CPU info is caught and leaves the flag false, including a null
        // string, which throws on toLowerCase; selection then proceeds.
        try {
            String cpuInfo = CPUInfoUtil.getInstance().getBasicCPUInfo();
            MobileLogger.getLogger().debug("CPU Info : " + cpuInfo);
            // Lowercased substring test, so for example "X86_64" counts as x86.
            isRunX86 = cpuInfo.toLowerCase().contains("x86");
        } catch (Exception e) {
            MobileLogger.getLogger().error("检查设备是否运行在 x86 架构上", e);
        }

        MobileLogger.getLogger().debug("isRunInterOrAmd");
        boolean isRunInterOrAmd = false;
        try {
            String cpuInfo = CPUInfoUtil.getInstance().getDetailedCPUInfo();
            MobileLogger.getLogger().debug("CPU Info : " + cpuInfo);
            // Only multi-line output is parsed; a single-line result leaves the flag false.
            if (cpuInfo.contains("\n")) {
                String[] cpus = cpuInfo.split("\n");
                String modelName = "";
                for (String cpu : cpus) {
                    // Stripping all whitespace turns a line such as "model name\t: Intel(R) Core"
                    // into "modelname:Intel(R)Core". The prefix test then matches regardless of
                    // spacing, and the first matching line wins.
                    if (cpu != null) cpu = cpu.replaceAll("\\s+", "");
                    if (cpu.toLowerCase().startsWith("modelname")) {
                        modelName = cpu;
                        break;
                    }
                }
                MobileLogger.getLogger().debug("Model Name : " + modelName);
                if (!TextUtils.isEmpty(modelName)) {
                    // Case-insensitive substring match on the stripped line, so
                    // "modelname:AMDRyzen" sets the flag.
                    isRunInterOrAmd = modelName.toLowerCase().contains("intel") || modelName.toLowerCase().contains("amd");
                }
            }
        } catch (Exception e) {
            MobileLogger.getLogger().error("检查设备是否使用 Intel 或 AMD CPU。", e);
        }
        MobileLogger.getLogger().debug("runX86 : " + isRunX86 + " , runInterOrAmd : " + isRunInterOrAmd);

        // Both checks must hold. An x86 CPU whose model line names neither vendor, or has no model
        // line, still goes on to adapter selection.
        if (isRunX86 && isRunInterOrAmd) {
            MobileLogger.getLogger().warn("x86 架构 , Intel or Amd 芯片 不进行处理OAID逻辑");
            return;
        }

        MobileLogger.getLogger().debug("Brand : " + getBrand() + " , Model : " + getModel());
        MobileLogger.getLogger().debug("init , Rom : " + getRomChineseName(context));

        // These are independent ifs, not else-if, so when several ROM checks match, the last match
        // in this order wins. For example, a device reported as both Huawei and Honor ends with
        // the Honor adapters. Only the Huawei and Honor branches set secondaryHelper.
        if (RomUtils.isOppo() || RomUtils.isRealMe() || RomUtils.isOnePlus()) {
            helper = new OppoImpl(context);
        }
        if (RomUtils.isMiui() || RomUtils.isRedmi() || RomUtils.isXiaomi() | RomUtils.isBlackShark()) {
            helper = new MiImpl(context);
        }
        if (RomUtils.isHuawei() || RomUtils.isEmui()) {
            helper = new HuaWeiImpl(context);
            secondaryHelper = new OfficialHuaWeiImpl(context);
        }
        if (RomUtils.isHonor()) {
            helper = new HonorImpl(context);
            secondaryHelper = new OfficialHonorImpl(context);
        }
        if (RomUtils.isVivo()) {
            helper = new ViVoImpl(context);
        }
        if (RomUtils.isSamsung()) {
            helper = new SamSungImpl(context);
        }
        if (RomUtils.isNubia()) {
            helper = new NubiaImpl(context);
        }
        if (RomUtils.isMeizu()) {
            helper = new MeiZuImpl(context);
        }
        if (RomUtils.isLenovo() || RomUtils.isMotolora()) {
            helper = new LenovoImpl(context);
        }
        if (RomUtils.isCoolpad(context)) {
            helper = new CoolPadImpl(context);
        }
        if (RomUtils.isASUS()) {
            helper = new AsusImpl(context);
        }
        if (RomUtils.isCoosea()) {
            helper = new CooseaImpl(context);
        }
        if (RomUtils.isFreeme()) {
            helper = new FreemeImpl(context);
        }
        // The fallbacks run only when no ROM branch matched. Each fallback is kept only when
        // isSupported is true; otherwise helper is reset to null so the next one is tried.
        if (helper == null) {
            helper = new MsaImpl(context);
            if (helper.isSupported()) {
                MobileLogger.getLogger().warn("设备不支持移动安全联盟获取OAID");
            } else {
                helper = null;
            }
        }
        // Google is tried only when the MSA fallback was dropped. If it is unsupported too, helper
        // stays null, and since no ROM matched, secondaryHelper is null as well, leaving
        // officialMsa as the only source.
        if (helper == null) {
            helper = new GoogleImpl(context);
            if (helper.isSupported()) {
                MobileLogger.getLogger().warn("设备不支持Google服务框架获取OAID");
            } else {
                helper = null;
            }
        }
        MobileLogger.getLogger().debug("Official Msa : " + officialMsa);
        MobileLogger.getLogger().debug("Official Impl : " + secondaryHelper);
        MobileLogger.getLogger().debug("Impl : " + helper);

        // Adapters are initialized only after selection is finished, and only when supported. A
        // ROM adapter that reports no support stays in helper but is never initialized, and the
        // getters skip it through the same isSupported gate.
        if (secondaryHelper != null && secondaryHelper.isSupported()) {
            secondaryHelper.init();
        }

        if (helper != null) {
            if (helper.isSupported()) {
                helper.init();
            } else {
                MobileLogger.getLogger().error("设备不支持获取OAID");
            }
        }
    }

    /**
     * 检查是否支持设备标识符
     *
     * <p>遍历所有已配置的适配器，只要任何一个适配器支持即返回 true。
     *
     * @return true 表示设备支持 OAID
     */
    public boolean isSupport() {
        // Checking stops at the first adapter reporting support, in the same officialMsa,
        // secondaryHelper, helper order as the getters; with every adapter null it returns false.
        // It does not call init, so the answer reflects whatever adapters exist at call time.
        boolean isSupport = false;
        if (officialMsa != null) {
            isSupport = officialMsa.isSupported();
            MobileLogger.getLogger().debug("Official Msa Support : " + isSupport);
        }
        if (!isSupport && secondaryHelper != null) {
            isSupport = secondaryHelper.isSupported();
            MobileLogger.getLogger().debug("Official Impl Support : " + isSupport);
        }
        if (!isSupport && helper != null) {
            isSupport = helper.isSupported();
            MobileLogger.getLogger().debug("Impl Support : " + isSupport);
        }
        return isSupport;
    }
}
