/*
 * Runs MobileManager under Robolectric against fake vendor id services. Each vendor test installs
 * a package and binds its component name to an in-process AIDL stub. It then calls init and idles
 * the main looper so the queued bind callback has run before any id is read. setUp clears the
 * singleton and fixes the ABI list, so every test starts from the same state.
 */
package com.garnelin.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Looper;

import com.garnelin.mobile.aidl.com.coolpad.deviceidsupport.IDeviceIdManager;
import com.garnelin.mobile.aidl.com.samsung.android.deviceidservice.IDeviceIdService;
import com.sdk.common.manager.CommonCacheManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

/**
 * Device ids through MobileManager: from a phone maker's id service when the device has one,
 * "unknown" when it has none, and the Android id only after the user's pre-authorization.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MobileManagerTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Drops any manager an earlier test initialised and bound, so this test's init works on
        // fresh state.
        MobileManager.instance = null;
        // Gives Build.SUPPORTED_ABIS a fixed one-entry value, so every test sees the same ABI
        // list.
        ReflectionHelpers.setStaticField(Build.class, "SUPPORTED_ABIS", new String[]{"arm64-v8a"});
    }

    @Test
    public void oaidComesFromTheVendorService() {
        // Sets the maker the manager sees to samsung, alongside installing the Samsung id service
        // package below.
        ShadowBuild.setManufacturer("samsung");
        String pkg = "com.samsung.android.deviceidservice";
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(app.getPackageManager()).installPackage(info);
        // Robolectric hands this stub back as the binder for any bindService to this component, so
        // no real service runs.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(pkg, pkg + ".DeviceIdService"),
                new IDeviceIdService.Stub() {
                    @Override
                    public String getDeviceId() {
                        return "3f2a9c1e-77b4-4d0e-9a51-c2e8d6b0f413";
                    }
                });

        MobileManager manager = MobileManager.getInstance();
        manager.init(app);
        // Idling delivers the onServiceConnected callback that bindService queued on the main
        // looper; without it the bind has not completed when the getters run.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(manager.isSupport());
        assertEquals("3f2a9c1e-77b4-4d0e-9a51-c2e8d6b0f413", manager.getOaId());
        // The Samsung stub offers only getDeviceId, so the aaid stays at unknown.
        assertEquals("unknown", manager.getAaId());
    }

    @Test
    public void eachCoolPadIdComesFromItsOwnQuery() {
        String pkg = "com.coolpad.deviceidsupport";
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(app.getPackageManager()).installPackage(info);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(pkg, pkg + ".DeviceIdService"),
                new IDeviceIdManager.Stub() {
                    @Override
                    public String queryOaid(String p) {
                        // Each query echoes the package it is given, so the assertions prove the
                        // manager passes the app's own package and calls the matching query for
                        // each id.
                        return "oaid-of-" + p;
                    }

                    @Override
                    public String queryUdid(String p) {
                        return "udid-of-" + p;
                    }

                    @Override
                    public String queryAaid(String p) {
                        return "aaid-of-" + p;
                    }

                    @Override
                    public String queryVaid(String p) {
                        return "vaid-of-" + p;
                    }
                });

        MobileManager manager = MobileManager.getInstance();
        manager.init(app);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("oaid-of-" + app.getPackageName(), manager.getOaId());
        assertEquals("aaid-of-" + app.getPackageName(), manager.getAaId());
        assertEquals("vaid-of-" + app.getPackageName(), manager.getVaId());
        assertEquals("udid-of-" + app.getPackageName(), manager.getUdId());
    }

    @Test
    public void withoutVendorServiceIdsAreUnknownAndAndroidIdWaitsForConsent() {
        MobileManager manager = MobileManager.getInstance();
        // Nothing is installed here, so init finds no vendor service and isSupport reports false.
        manager.init(app);

        assertFalse(manager.isSupport());
        assertEquals("unknown", manager.getOaId());
        assertEquals("unknown", manager.getAndroidId());

        // Until pre-authorization is granted through CommonCacheManager the Android id reads
        // unknown; after the grant the same getter returns a real value.
        CommonCacheManager.grantedPreAuthor(app);
        assertNotEquals("unknown", manager.getAndroidId());
    }
}
