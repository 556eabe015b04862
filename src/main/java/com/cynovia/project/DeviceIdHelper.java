/*
 * One callback object whose int mode, fixed at construction, picks what most of its interface
 * methods do, so each caller must build it with the mode its interface expects. The Context
 * overload of a reads an advertising identifier from one of several vendor identifier services or
 * a reflected provider, and returns null when that source is missing or fails. The other methods
 * serve Glide: matches checks value types, build creates model loaders, open, close and
 * getDataClass supply file streams to the file loader, encode writes byte buffers to files and
 * handle deals with uncaught executor errors.
 */
package com.cynovia.project;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.os.IBinder;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.alipay.sdk.m.w.a$a;
import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.engine.executor.GlideExecutor;
import com.bumptech.glide.load.model.FileLoader;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.util.pool.FactoryPools;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;

public final class DeviceIdHelper implements com.alipay.sdk.m.b.b, a$a, FactoryPools.Factory,
        GlideExecutor.UncaughtThrowableStrategy, ModelLoaderFactory, Encoder, FileLoader.FileOpener {
    /**
     * Modes without a case fall to each method's default branch, so one mode value can mean
     * different things in different methods.
     */
    public final int mode;

    public DeviceIdHelper(int mode) {
        this.mode = mode;
    }

    /**
     * Every branch delegates to matches, so for any mode the result is the same type check.
     */
    @Override
    public final Object a(Object data) {
        switch (this.mode) {
            case 7:
                return matches(data);
            case 8:
                return matches(data);
            case 9:
                return matches(data);
            case 10:
                return matches(data);
            default:
                return matches(data);
        }
    }

    /**
     * Each mode queries a different identifier source and returns s, which stays null when the
     * source is unsupported, empty or throws.
     */
    @Override
    public final String a(Context context) {
        String s = null;
        switch (this.mode) {
            case 0: {
                // Binds to the identifier service of one specific package, then calls it through a
                // raw Binder transaction.
                OpenIdServiceConnection connection = new OpenIdServiceConnection();
                Intent intent = new Intent("com.uodis.opendevice.OPENIDS_SERVICE");
                intent.setPackage("com.huawei.hwid");
                // Flag 1 is BIND_AUTO_CREATE; when binding fails nothing is unbound and null is
                // returned.
                if (context.bindService(intent, connection, 1)) {
                    try {
                        IBinder binder = connection.getBinder();
                        Parcel data = Parcel.obtain();
                        Parcel reply = Parcel.obtain();
                        try {
                            // The interface token goes first so the service can check the caller's
                            // interface, and readException rethrows any error the service reported
                            // before the reply string is read.
                            data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                            binder.transact(1, data, reply, 0);
                            reply.readException();
                            s = reply.readString();
                        } finally {
                            reply.recycle();
                            data.recycle();
                        }
                    } catch (Exception e) {
                        // On failure null is returned, but the outer finally still unbinds the
                        // service first.
                        return null;
                    } finally {
                        context.unbindService(connection);
                    }
                }
                return s;
            }
            case 1: {
                if (context != null) {
                    Context application;
                    try {
                        // The reflected currentApplication method is looked up once and kept in a
                        // static field for later calls.
                        if (OpenIdHelper.currentApplicationMethod == null) {
                            OpenIdHelper.currentApplicationMethod =
                                    Class.forName("android.app.ActivityThread").getMethod("currentApplication");
                            OpenIdHelper.currentApplicationMethod.setAccessible(true);
                        }
                        // A null receiver works because currentApplication is static; any failure
                        // is logged and leaves application null, which skips the whole lookup.
                        application = (Context) OpenIdHelper.currentApplicationMethod.invoke(null);
                    } catch (Exception e) {
                        Log.e("OpenIdHelper", "ActivityThread:currentApplication --> " + e.toString());
                        application = null;
                    }
                    if (application != null && MeizuOpenIdManager.getInstance().isSupported(application, false)) {
                        MeizuOpenIdManager manager = MeizuOpenIdManager.getInstance();
                        Context applicationContext = context.getApplicationContext();
                        CachedOpenId cached = manager.cachedOpenId;
                        // Without a cached entry nothing is queried and null is returned; the
                        // cached entry also supplies the id type used as the query argument.
                        if (cached != null) {
                            // A cached value is reused until its expiry time passes; only then is
                            // the provider queried again.
                            if (cached.expireTime > System.currentTimeMillis()) {
                                s = cached.value;
                            } else if (manager.isSupported(applicationContext, true)) {
                                Uri uri = Uri.parse("content://com.meizu.flyme.openidsdk/");
                                Cursor cursor = null;
                                try {
                                    cursor = applicationContext.getContentResolver()
                                            .query(uri, null, null, new String[]{cached.idType}, null);
                                    if (cursor != null) {
                                        OpenIdResult result = MeizuOpenIdManager.parseCursor(cursor);
                                        s = result.value;
                                        cached.value = s;
                                        cached.expireTime = result.expireTime;
                                        // Any result code other than 1000 resets the manager's
                                        // support state; the value just read is still returned.
                                        if (result.code != 1000) {
                                            manager.resetSupport(applicationContext);
                                            if (!manager.isSupported(applicationContext, false)) {
                                                "not support, forceQuery isSupported: ".concat(
                                                        String.valueOf(manager.isSupported(applicationContext, true)));
                                            }
                                        }
                                    } else if (manager.isSupported(applicationContext, false)) {
                                        "forceQuery isSupported : ".concat(
                                                String.valueOf(manager.isSupported(applicationContext, true)));
                                    }
                                } catch (Exception e) {
                                    // Query errors are swallowed, and s keeps whatever was set
                                    // before the failure, possibly null.
                                    e.getMessage();
                                } finally {
                                    if (cursor != null) {
                                        cursor.close();
                                    }
                                }
                            }
                        }
                    }
                }
                return s;
            }
            case 2: {
                if (context != null) {
                    Uri uri = Uri.parse("content://cn.nubia.provider.deviceid.dataid/oaid");
                    Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
                    if (cursor != null) {
                        // Only the first row is read; an empty cursor leaves s null.
                        if (cursor.moveToNext()) {
                            s = cursor.getString(cursor.getColumnIndex("device_ids_grndid"));
                        }
                        cursor.close();
                    }
                }
                return s;
            }
            case 3: {
                if (context != null) {
                    // getInstance(context) is called for its effect on the static fields read
                    // next; its return value is ignored.
                    VivoIdentifier.getInstance(context);
                    if (VivoIdentifier.supported) {
                        VivoIdentifier.getInstance(context);
                        if (VivoIdentifier.supported) {
                            s = VivoIdentifier.oaid;
                            // When no id is held yet, queryId is asked for one and a content
                            // observer on the id URI is registered at most once, guarded by the
                            // null check; the field is then read again.
                            if (s == null) {
                                VivoIdentifier.queryId(0, null);
                                if (VivoIdentifier.observer == null) {
                                    Context appContext = VivoIdentifier.appContext;
                                    VivoIdentifier.observer = new IdContentObserver(VivoIdentifier.instance, 0);
                                    appContext.getContentResolver().registerContentObserver(
                                            Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID"),
                                            true, VivoIdentifier.observer);
                                }
                                s = VivoIdentifier.oaid;
                            }
                        }
                    }
                }
                return s;
            }
            default: {
                // The reflected class, provider object and method must all be present, otherwise
                // null is returned without any call.
                if (context != null && IdentifierReflection.idClass != null
                        && IdentifierReflection.idProvider != null) {
                    Object provider = IdentifierReflection.idProvider;
                    if (provider != null) {
                        Method method = IdentifierReflection.getOaidMethod;
                        if (method != null) {
                            try {
                                // A non-String result would raise ClassCastException, which the
                                // catch below logs like any invocation failure.
                                Object result = method.invoke(provider, context);
                                if (result != null) {
                                    s = (String) result;
                                }
                            } catch (Exception e) {
                                Log.e("IdentifierManager", "invoke exception!", e);
                            }
                        }
                    }
                }
                return s;
            }
        }
    }

    /**
     * Null is accepted in every mode; otherwise modes 7, 9 and 10 accept a String, mode 8 a
     * NetworkInfo and any other mode a WifiInfo. For example, mode 8 with a String returns false,
     * and mode 0 with null returns true.
     */
    public final Boolean matches(Object data) {
        boolean z;
        switch (this.mode) {
            case 7:
                if ((data instanceof String) || data == null) {
                    z = true;
                } else {
                    z = false;
                }
                break;
            case 8:
                if ((data instanceof NetworkInfo) || data == null) {
                    z = true;
                } else {
                    z = false;
                }
                break;
            case 9:
                if ((data instanceof String) || data == null) {
                    z = true;
                } else {
                    z = false;
                }
                break;
            case 10:
                if ((data instanceof String) || data == null) {
                    z = true;
                } else {
                    z = false;
                }
                break;
            default:
                if ((data instanceof WifiInfo) || data == null) {
                    z = true;
                } else {
                    z = false;
                }
                break;
        }
        return Boolean.valueOf(z);
    }

    /**
     * Modes 21 and 22 wrap a BitmapCache holding this helper, 24 gives an EmptyModelLoader, and
     * 27, 28 and the default build on the registry's Uri loader for asset descriptors, parcel
     * descriptors or input streams respectively.
     */
    public final ModelLoader build(LoaderRegistry loaderRegistry) {
        switch (this.mode) {
            case 21:
                return new ConvertingModelLoader(0, new BitmapCache(7, this));
            case 22:
                return new ConvertingModelLoader(0, new BitmapCache(8, this));
            case 24:
                return new EmptyModelLoader(0);
            case 27:
                return new UriModelLoader(loaderRegistry.build(Uri.class, AssetFileDescriptor.class), 0);
            case 28:
                return new UriModelLoader(loaderRegistry.build(Uri.class, ParcelFileDescriptor.class), 0);
            default:
                return new UriModelLoader(loaderRegistry.build(Uri.class, InputStream.class), 0);
        }
    }

    /**
     * Mode 5 uses transform; every other mode uses transformAlternate.
     */
    public final String c(String str) {
        switch (this.mode) {
            case 5:
                return StringUtils2.transform(str);
            default:
                return StringUtils2.transformAlternate(str);
        }
    }

    /**
     * Must be paired with open of the same mode: mode 25 expects a ParcelFileDescriptor and any
     * other mode an InputStream, so a mismatched object throws ClassCastException.
     */
    @Override
    public final void close(Object obj) throws IOException {
        switch (this.mode) {
            case 25:
                ((ParcelFileDescriptor) obj).close();
                return;
            default:
                ((InputStream) obj).close();
                return;
        }
    }

    /**
     * Builds a fresh GlideResourceDecoder on every call, whatever the mode, for the pool that uses
     * this factory.
     */
    @Override
    public final Object create() {
        return new GlideResourceDecoder();
    }

    /**
     * The object must be a ByteBuffer. An IOException while writing yields false and is logged
     * only when DEBUG logging is enabled for the tag; other exceptions propagate.
     */
    public final boolean encode(Object obj, File file, TranscodeOptions transcodeOptions) {
        boolean z;
        ByteBuffer byteBuffer = (ByteBuffer) obj;
        try {
            ByteBufferWriter.writeToFile(byteBuffer, file);
            z = true;
        } catch (IOException e) {
            if (Log.isLoggable("ByteBufferEncoder", 3)) {
                Log.d("ByteBufferEncoder", "Failed to write data", e);
            }
            z = false;
        }
        return z;
    }

    /**
     * Reports the type open returns: ParcelFileDescriptor for mode 25, InputStream otherwise.
     */
    @Override
    public final Class getDataClass() {
        switch (this.mode) {
            case 25:
                return ParcelFileDescriptor.class;
            default:
                return InputStream.class;
        }
    }

    /**
     * Mode 19 only logs at ERROR level when loggable and never throws; every other mode rethrows a
     * non-null throwable wrapped in a RuntimeException. A null throwable is ignored in both.
     */
    @Override
    public final void handle(Throwable th) {
        switch (this.mode) {
            case 19:
                if (th != null && Log.isLoggable("GlideExecutor", 6)) {
                    Log.e("GlideExecutor", "Request threw uncaught throwable", th);
                    return;
                }
                return;
            default:
                if (th != null) {
                    throw new RuntimeException("Request threw uncaught throwable", th);
                }
                return;
        }
    }

    /**
     * Mode 25 opens the file read-only as a ParcelFileDescriptor, otherwise as a FileInputStream;
     * both throw FileNotFoundException when the file cannot be opened.
     */
    @Override
    public final Object open(File file) throws FileNotFoundException {
        switch (this.mode) {
            case 25:
                return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            default:
                return new FileInputStream(file);
        }
    }

    @Override
    public final void teardown() {
    }
}
