/*
 * Adapter whose behaviour is picked by kind, an integer fixed at construction, while target holds
 * the object that kind works on. That object can be a payment result listener, an InputStream, an
 * ArrayPool, a LinkedHashMap, an ad context, a Glide fragment or a Stack. Each interface method
 * casts target to the type its kind expects, so callers must call only the methods that match the
 * kind and target an instance was built with. The ad callbacks forward events to the game's
 * listener and report them through ApiManager. The String constructor and toJsonString turn the
 * map into JSON text and back.
 */
package com.cynovia.project;

import android.app.Activity;
import android.util.Base64;
import android.util.Log;

import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.m.u.h;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.model.ByteArrayLoader;
import com.bumptech.glide.load.model.DataUrlLoader;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.manager.RequestManagerFragment;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.manager.SupportRequestManagerFragment;
import com.bumptech.glide.util.pool.FactoryPools;
import com.faw.sdk.models.greendao.DaoMaster;
import com.zennerel.ads.platform.callbacks.MergeRewardedVideoCallback;
import com.zennerel.sdk.interfaces.advertise.ICpConcernedADListener;
import com.zennerel.sdk.interfaces.api.IApiCallback;
import com.zennerel.sdk.manager.ApiManager;
import com.zennerel.sdk.models.type.MergeAdvertiseEvent;
import com.zennerel.sdk.utils.Logger;
import com.orm.green.interfaces.IMigrateUpgradeCallback;
import com.garnelin.request.interfaces.IRequestCallback;
import com.garnelin.request.models.RequestCode;
import com.torvovio.api.dto.RespParams;
import com.torvovio.api.enums.ErrorCode;
import com.torvovio.api.enums.PayStatus;
import com.torvovio.api.listener.PayResultListener;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

import org.greenrobot.greendao.database.Database;
import org.json.JSONArray;
import org.json.JSONObject;

public final class BitmapCache implements h.g, Glide.RequestOptionsFactory, FactoryPools.Factory, ByteArrayLoader.Converter, DataUrlLoader.DataDecoder, ModelLoaderFactory, Encoder, ByteReader, RequestManagerTreeNode, IRequestCallback, IMigrateUpgradeCallback, IApiCallback, MergeRewardedVideoCallback {
    /**
     * Read by the switch in each kind-dependent method; the String constructor always sets it to
     * 2.
     */
    public final int kind;
    /**
     * Its runtime type depends on kind and on the method in use; for kind 20 the int constructor
     * leaves it null.
     */
    public Object target;

    public BitmapCache(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override

    public final void a() {
        // Kind 0 hands the AuthTask to AuthTask.a, kind 1 dismisses the PayTask loading view, and
        // kind 3 drains the Stack. Every other kind reports a failed payment with code E999.
        switch (this.kind) {
            case 0:
                AuthTask.a((AuthTask) this.target);
                return;
            case 1:
                ((PayTask) this.target).dismissLoading();
                return;
            case 3:
                // Each element gets c() before the stack is cleared; an empty stack is left
                // untouched.
                if (!((Stack) this.target).isEmpty()) {
                    Iterator it = ((Stack) this.target).iterator();
                    while (it.hasNext()) {
                        ((com.alipay.sdk.m.x.e) it.next()).c();
                    }
                    ((Stack) this.target).clear();
                    return;
                }
                return;
            default:
                PayResultListener payResultListener = (PayResultListener) this.target;
                // With a null listener the failure is not reported to anyone.
                if (payResultListener != null) {
                    RespParams respParams = new RespParams();
                    respParams.payStatus = PayStatus.FAIL;
                    respParams.errorCode = ErrorCode.E999;
                    payResultListener.onPayResult(respParams);
                    return;
                }
                return;
        }
    }

    @Override

    public final void b() {
        // Kinds 0 and 1 ignore this callback; all other kinds report SUCCESS with no error code
        // set.
        switch (this.kind) {
            case 0:
            case 1:
                return;
            default:
                PayResultListener payResultListener = (PayResultListener) this.target;
                if (payResultListener != null) {
                    RespParams respParams = new RespParams();
                    respParams.payStatus = PayStatus.SUCCESS;
                    payResultListener.onPayResult(respParams);
                    return;
                }
                return;
        }
    }

    @Override

    public final StreamBuilder build() {
        return new StreamBuilder();
    }

    @Override

    public final short readUInt8() throws IOException {
        // InputStream.read gives 0 to 255, or -1 at the end; the end becomes EndOfFileException,
        // so every returned short is a real byte.
        int read = ((InputStream) this.target).read();
        if (read != -1) {
            return (short) read;
        }
        throw new EndOfFileException();
    }

    @Override

    public final void close(Object obj) throws IOException {
        ((InputStream) obj).close();
    }

    @Override

    public final Object convert(byte[] bytes) {
        // Kind 7 wraps the same array in a ByteBuffer and other kinds wrap it in an InputStream;
        // getDataClass must name the matching type.
        switch (this.kind) {
            case 7:
                return ByteBuffer.wrap(bytes);
            default:
                return new ByteArrayInputStream(bytes);
        }
    }

    @Override

    public final Object create() {
        try {
            // SHA-256 is required on every Java platform, so the checked exception is only
            // rethrown unchecked.
            return new MessageDigestPoolable(MessageDigest.getInstance("SHA-256"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    @Override

    public final int readUInt16() throws IOException {
        // Big-endian: Java evaluates the left operand first, so the first byte read is the high
        // one; bytes 0x01 then 0x02 give 258.
        return (readUInt8() << 8) | readUInt8();
    }

    @Override

    public final Object decode(String url) {
        // Accepts only strings shaped like data:image/png;base64,<payload>; anything not starting
        // with data:image is rejected.
        boolean isImageUrl = true;
        if (!url.startsWith("data:image")) {
            isImageUrl = false;
        }
        if (!isImageUrl) {
            throw new IllegalArgumentException("Not a valid image data URL.");
        }
        // 44 is the comma that separates the header from the payload; only the first comma counts.
        int indexOf = url.indexOf(44);
        if (indexOf == -1) {
            throw new IllegalArgumentException("Missing comma in data URL.");
        }
        // The header must end with ;base64; the payload is then decoded with Base64 flag 0, the
        // default alphabet, and returned as a stream.
        if (url.substring(0, indexOf).endsWith(";base64")) {
            return new ByteArrayInputStream(Base64.decode(url.substring(indexOf + 1), 0));
        }
        throw new IllegalArgumentException("Not a base64 image data URL.");
    }

    @Override

    public final int read(int byteCount, byte[] buffer) throws IOException {
        int offset = 0;
        int read = 0;
        // Keeps reading until byteCount bytes are in the buffer or the stream ends, because one
        // read call may return fewer bytes.
        while (offset < byteCount && (read = ((InputStream) this.target).read(buffer, offset, byteCount - offset)) != -1) {
            offset += read;
        }
        // A partial fill returns its count, for example 4 when 10 were asked and only 4 remained.
        // The next call reads nothing and sees -1, so it throws; a byteCount of 0 returns 0.
        if (offset != 0 || read != -1) {
            return offset;
        }
        throw new EndOfFileException();
    }

    public final boolean encode(Object data, File file, EncodeOptions options) {
        InputStream inputStream = (InputStream) data;
        // Borrows a 64 KiB array from the ArrayPool for the copy instead of allocating one per
        // call.
        byte[] buffer = ((ArrayPool) this.target).get(65536, byte[].class);
        boolean success = false;
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
            outputStream.close();
            // Set only once the whole stream is written and the file is closed; the input stream
            // itself is not closed here.
            success = true;
        } catch (IOException e) {
            // Level 3 is Log.DEBUG: the failure is logged only when that tag allows it, and the
            // method returns false.
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            // The finally block closes the file on every path and always hands the borrowed array
            // back to the pool.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                }
            }
            ((ArrayPool) this.target).put(buffer);
        }
        return success;
    }

    /**
     * Writes the map as an array of [key, value] pairs in insertion order, which is the form the
     * String constructor reads. For example, {a=1, b=2} becomes [["a","1"],["b","2"]]. On any
     * failure it reports the throwable and returns an empty array.
     */
    public final String toJsonString() {
        try {
            JSONArray jSONArray = new JSONArray();
            for (Map.Entry entry : (Set<Map.Entry>) ((LinkedHashMap) this.target).entrySet()) {
                JSONArray pair = new JSONArray();
                pair.put(entry.getKey()).put(entry.getValue());
                jSONArray.put(pair);
            }
            return jSONArray.toString();
        } catch (Throwable throwable) {
            ExceptionReporter.report(throwable);
            return new JSONArray().toString();
        }
    }

    /**
     * Reports FAIL with the caller's code and message; with a null listener nothing happens.
     */
    public final void sendError(ErrorCode errorCode, String str) {
        PayResultListener payResultListener = (PayResultListener) this.target;
        if (payResultListener != null) {
            RespParams respParams = new RespParams();
            respParams.payStatus = PayStatus.FAIL;
            respParams.errorCode = errorCode;
            respParams.errorMsg = str;
            payResultListener.onPayResult(respParams);
        }
    }

    @Override

    public final Class getDataClass() {
        switch (this.kind) {
            case 7:
                return ByteBuffer.class;
            default:
                return InputStream.class;
        }
    }

    @Override

    public final Set getDescendants() {
        // Collects the FragmentRequestManager of each fragment in the set from a(), using field d
        // for kind 14 and e for the other kinds. Null managers are skipped, so the result can be
        // smaller than its presized capacity.
        switch (this.kind) {
            case 14:
                Set fragments = ((RequestManagerFragment) this.target).a();
                HashSet managers = new HashSet(fragments.size());
                Iterator it = fragments.iterator();
                while (it.hasNext()) {
                    FragmentRequestManager manager = ((RequestManagerFragment) it.next()).d;
                    if (manager != null) {
                        managers.add(manager);
                    }
                }
                return managers;
            default:
                Set supportFragments = ((SupportRequestManagerFragment) this.target).a();
                HashSet supportManagers = new HashSet(supportFragments.size());
                Iterator it2 = supportFragments.iterator();
                while (it2.hasNext()) {
                    FragmentRequestManager supportManager = ((SupportRequestManagerFragment) it2.next()).e;
                    if (supportManager != null) {
                        supportManagers.add(supportManager);
                    }
                }
                return supportManagers;
        }
    }

    /**
     * Unlike sendError, the status is UNKNOWN and the code is always E999.
     */
    public final void sendUnknownError(String str) {
        PayResultListener payResultListener = (PayResultListener) this.target;
        if (payResultListener != null) {
            RespParams respParams = new RespParams();
            respParams.payStatus = PayStatus.UNKNOWN;
            respParams.errorCode = ErrorCode.E999;
            respParams.errorMsg = str;
            payResultListener.onPayResult(respParams);
        }
    }

    /**
     * The ad callbacks expect target to be an AdContext: its target is the Activity passed to each
     * report, and its listener receives the game-facing callbacks. A click is only reported, not
     * forwarded.
     */
    public final void onAdClicked(AdPlatformInfo adPlatformInfo) {
        Logger.log("激励视频广告 --> onAdClicked , MergeAdBean : " + adPlatformInfo);
        ApiManager.getInstance().reportAdvertiseEvent((Activity) ((AdContext) this.target).target, adPlatformInfo.reqId, null, MergeAdvertiseEvent.AdClicked);
    }

    /**
     * A close is forwarded to the listener but not reported.
     */
    public final void onAdClosed(AdPlatformInfo adPlatformInfo) {
        Logger.log("激励视频广告 --> onAdClosed , MergeAdBean : " + adPlatformInfo);
        ((ICpConcernedADListener) ((AdContext) this.target).listener).onClose();
    }

    @Override

    public final void onAdFailedToLoad(String id, List list, int code, String message) {
        // The listener gets the error first. The failed entries are then reported under AdLoad,
        // the same event used for successful loads.
        Logger.warn("激励视频广告 --> onAdFailedToLoad , Id : " + id + " ,  Code : " + code + " , Message : " + message + " , List : " + list);
        ((ICpConcernedADListener) ((AdContext) this.target).listener).onError(code, message);
        try {
            StringBuilder sb = new StringBuilder();
            JSONArray jSONArray = new JSONArray();
            Iterator it = list.iterator();
            while (it.hasNext()) {
                AdPlatformInfo adPlatformInfo = (AdPlatformInfo) it.next();
                sb.append(adPlatformInfo.reqId);
                sb.append(",");
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("id", adPlatformInfo.reqId);
                // JSONObject.put with a null value removes the key, so each object ends up holding
                // only id.
                jSONObject.put("msg", (String) null);
                jSONArray.put(jSONObject);
            }
            // Drops the trailing comma: ids a and b build "a,b," and this trims it to "a,b".
            StringBuilder ids = new StringBuilder(sb.substring(0, sb.length() - 1));
            ApiManager.getInstance().reportAdvertiseEvent((Activity) ((AdContext) this.target).target, ids.toString(), jSONArray.toString(), MergeAdvertiseEvent.AdLoad);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override

    public final void onAdLoaded(String id, List list) {
        // Reports all loaded entries as one AdLoad event with comma-joined ids, built the same way
        // as on the failure path; the listener is not called.
        Logger.log("激励视频广告 --> onAdLoaded , Id : " + id + " , List : " + list);
        try {
            StringBuilder sb = new StringBuilder();
            JSONArray jSONArray = new JSONArray();
            Iterator it = list.iterator();
            while (it.hasNext()) {
                AdPlatformInfo adPlatformInfo = (AdPlatformInfo) it.next();
                sb.append(adPlatformInfo.reqId);
                sb.append(",");
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("id", adPlatformInfo.reqId);
                jSONObject.put("msg", (String) null);
                jSONArray.put(jSONObject);
            }
            StringBuilder ids = new StringBuilder(sb.substring(0, sb.length() - 1));
            ApiManager.getInstance().reportAdvertiseEvent((Activity) ((AdContext) this.target).target, ids.toString(), jSONArray.toString(), MergeAdvertiseEvent.AdLoad);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public final void onAdOpened(AdPlatformInfo adPlatformInfo) {
        Logger.log("激励视频广告 --> onAdOpened , MergeAdBean : " + adPlatformInfo);
        // Opening the ad counts as AdShow in the report; the listener is not called.
        ApiManager.getInstance().reportAdvertiseEvent((Activity) ((AdContext) this.target).target, adPlatformInfo.reqId, null, MergeAdvertiseEvent.AdShow);
    }

    public final void onAdRewarded(AdPlatformInfo adPlatformInfo) {
        Logger.log("激励视频广告 --> onAdRewarded , MergeAdBean : " + adPlatformInfo);
        // The listener receives the request id and the context's signatureHash before the
        // AdRewarded event is reported.
        AdContext adContext = (AdContext) this.target;
        ((ICpConcernedADListener) adContext.listener).onRewarded(adPlatformInfo.reqId, adContext.signatureHash);
        ApiManager.getInstance().reportAdvertiseEvent((Activity) ((AdContext) this.target).target, adPlatformInfo.reqId, null, MergeAdvertiseEvent.AdRewarded);
    }

    @Override

    public final void onCreateAllTables(Database database, boolean ifNotExists) {
        // Creates the tables through DaoMaster; ifNotExists is passed through unchanged, as
        // ifExists is when dropping.
        DaoMaster.createAllTables(database, ifNotExists);
    }

    @Override

    public final void onDropAllTables(Database database, boolean ifExists) {
        DaoMaster.dropAllTables(database, ifExists);
    }

    public final void onError(AdPlatformInfo adPlatformInfo, int code, String message) {
        // Errors are forwarded to the listener with their code and message but are not reported.
        Logger.error("激励视频广告 --> onError , MergeAdBean : " + adPlatformInfo + " , Code : " + code + " , Message : " + message);
        ((ICpConcernedADListener) ((AdContext) this.target).listener).onError(code, message);
    }

    @Override

    public final void onFailed(String str) {
        // The result of reporting an ad event is only logged, whether it failed or succeeded.
        Logger.error("上报广告事件失败 , " + str);
    }

    @Override

    public final void onSuccess(String str, String data) {
        Logger.debug("上报广告事件成功");
    }

    @Override

    public final long skip(long count) throws IOException {
        // A negative count skips nothing and returns 0.
        if (count < 0) {
            return 0;
        }
        long remaining = count;
        while (remaining > 0) {
            long skip = ((InputStream) this.target).skip(remaining);
            if (skip > 0) {
                remaining -= skip;
            } else if (((InputStream) this.target).read() == -1) {
                break;
            } else {
                remaining--;
            }
        }
        // For count 5, skip returns 3 and then 0, the read returns a byte, and skip takes the last
        // 1, so the result is 5. If that read had hit the end instead, the result would be 3.
        return count - remaining;
    }

    @Override

    public final void teardown() {
    }

    @Override

    public final String toString() {
        // Kinds 14 and 15 append the fragment they wrap; other kinds use Object's default text.
        switch (this.kind) {
            case 14:
                return super.toString() + "{fragment=" + ((RequestManagerFragment) this.target) + "}";
            case 15:
                return super.toString() + "{fragment=" + ((SupportRequestManagerFragment) this.target) + "}";
            default:
                return super.toString();
        }
    }

    public BitmapCache(int i) {
        this.kind = i;
        // Sets up target for the kind: a Stack for 3, a kind-9 instance for 10, a ModelCacheHolder
        // for 12, and nothing for 20. Kind 21 gets a list of three network permissions, and every
        // other kind gets an empty LinkedHashMap.
        switch (this.kind) {
            case 3:
                this.target = new Stack();
                return;
            case 10:
                // The inner kind-9 instance is the data-URL decoder that build(LoaderRegistry)
                // hands to ModelLoaderWrapper.
                this.target = new BitmapCache(9, this);
                return;
            case 12:
                this.target = new ModelCacheHolder();
                return;
            case 20:
                return;
            case 21:
                this.target = new ArrayList();
                ((ArrayList) this.target).add("android.permission.INTERNET");
                ((ArrayList) this.target).add("android.permission.ACCESS_NETWORK_STATE");
                ((ArrayList) this.target).add("android.permission.ACCESS_WIFI_STATE");
                return;
            default:
                this.target = new LinkedHashMap();
                return;
        }
    }

    public final ModelLoader build(LoaderRegistry loaderRegistry) {
        // Kind 10 wraps its inner decoder. Every other kind assumes a ModelCacheHolder target,
        // which only kind 12 creates, and passes it to TimeoutUrlLoader.
        switch (this.kind) {
            case 10:
                return new ModelLoaderWrapper(1, (DataUrlLoader.DataDecoder) this.target);
            default:
                return new TimeoutUrlLoader((ModelCacheHolder) this.target);
        }
    }

    @Override

    public final void onFailed(RequestCode requestCode, String str) {
        // Both outcomes of the VIP qualify report are only logged at debug level.
        com.faw.sdk.utils.Logger.debug("accountVipFirstQualifyReport --> HttpCode : " + requestCode + " , Msg : " + str);
    }

    @Override

    public final void onSuccess(RequestCode requestCode, String str, String data) {
        com.faw.sdk.utils.Logger.debug("accountVipFirstQualifyReport --> HttpCode : " + requestCode + " , Msg : " + str + " , Data : " + data);
    }

    /**
     * Parses a JSON array of two-string arrays into the map in order; a repeated key overwrites
     * the earlier value but keeps its first position. A parse error is reported and stops the
     * loop, so only the pairs read before it remain.
     */
    public BitmapCache(String str) {
        this.kind = 2;
        this.target = new LinkedHashMap();
        try {
            JSONArray jSONArray = new JSONArray(str);
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONArray pair = jSONArray.getJSONArray(i);
                ((LinkedHashMap) this.target).put(pair.getString(0), pair.getString(1));
            }
        } catch (Throwable throwable) {
            ExceptionReporter.report(throwable);
        }
    }
}
