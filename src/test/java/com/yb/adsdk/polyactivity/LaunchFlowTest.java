/*
 * Runs the whole launch from LaunchActivity under Host and judges it by log prefixes counted with
 * Host.logged, by toasts and by which activities are left on the stack. Each test starts from
 * FirstState.restore and the example SDK settings, with a splash key "SK" published on the remote
 * config server.
 */
package com.yb.adsdk.polyactivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.umeng.cconfig.UMRemoteConfig;
import com.yb.adsdk.FirstState;
import com.yb.adsdk.example.ExampleApplication;
import com.yb.adsdk.example.GameActivity;
import com.yb.adsdk.example.Host;
import com.yb.adsdk.example.LaunchActivity;
import com.yb.adsdk.polysdk.InitManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class LaunchFlowTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Host host = new Host();

    @Before
    public void setUp() throws Exception {
        FirstState.restore();
        ExampleApplication.start(app);
        UMRemoteConfig.SERVER.put("SK", "splash");
    }

    /**
     * Granting up front does not skip the permission step on its own: the first test still logs
     * startPermissionsActivity once. Only with InitManager.launcher() called first does the third
     * test see none.
     */
    private void grantAll() {
        shadowOf(app).grantPermissions(ExcuteInitActivity.requiredPermissions);
    }

    /**
     * 8000 ms of clock is enough for the config fetch, the splash and the game to open, without
     * the fetch timeout.
     */
    @Test
    public void firstStartAsksPermissionsLoadsConfigShowsSplashAndOpensGame() throws Exception {
        grantAll();
        host.start(LaunchActivity.class);
        host.run(8000);
        assertEquals(1, Host.logged("startPermissionsActivity"));
        assertEquals(1, Host.logged("fetch start"));
        assertEquals(1, Host.logged("on active complete"));
        assertEquals(0, Host.logged("fetch config time out"));
        assertEquals(1, Host.logged("首次开关"));
        assertTrue(Host.logged("开屏启动") >= 1 && Host.logged("开屏展示") >= 1);
        assertTrue(Host.logged("===================MainApplication:Init Complete") >= 1);
        assertNotNull(host.find(GameActivity.class));
    }

    /**
     * With nothing published, the fetch gets no answer. Nothing is logged by 4500 ms; by 7500 ms
     * the timeout is logged once, the first switch runs once and the game still opens.
     */
    @Test
    public void configThatDoesNotAnswerEndsByTheDeadlineOnce() throws Exception {
        UMRemoteConfig.SERVER.clear();
        host.start(LaunchActivity.class);
        host.run(4500);
        assertEquals(0, Host.logged("首次开关"));
        host.run(3000);
        assertEquals(1, Host.logged("fetch config time out"));
        assertEquals(1, Host.logged("首次开关"));
        assertNotNull(host.find(GameActivity.class));
    }

    @Test
    public void laterStartWithPermissionsRunsInitDirectly() throws Exception {
        InitManager.launcher();
        grantAll();
        host.start(LaunchActivity.class);
        host.run(5000);
        assertEquals(0, Host.logged("startPermissionsActivity"));
        assertEquals(1, Host.logged("excuteInit"));
        assertEquals(0, Host.logged("fetch start"));
        assertNotNull(host.find(GameActivity.class));
    }

    /**
     * With permissions denied, the flow shows a dialog. Its negative button gives the launch
     * activity result 1, which finishes it, so neither it nor the game remains.
     */
    @Test
    public void quittingFromThePermissionDialogReturnsResult1() throws Exception {
        host.grantPermissions = false;
        host.start(LaunchActivity.class);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        host.settle();
        assertEquals(1, Host.logged("onActivityResult:0|1"));
        assertNull(host.find(LaunchActivity.class));
        assertNull(host.find(GameActivity.class));
    }

    /**
     * No clock run is needed, because the toast is already shown when start's settle returns.
     */
    @Test
    public void withoutInitListenerInitFailsWithAToast() {
        InitManager.initListener = null;
        host.start(LaunchActivity.class);
        assertTrue(ShadowToast.showedToast("初始化失败"));
        assertNull(host.find(ExcuteInitActivity.class));
    }

    @Test
    public void wrongFirstSplashNetworkOnlyWarns() throws Exception {
        InitManager.HAS_FIRST_SPLASH_AD = true;
        InitManager.FIRST_SPLASH_NET_WORK = "topon";
        host.start(LaunchActivity.class);
        assertTrue(ShadowToast.showedToast("首次开屏广告平台配置错误"));
        host.run(8000);
        assertNotNull(host.find(GameActivity.class));
    }

    /**
     * Replaces Geocoder.getFromLocation with one address whose locality is city, whatever the
     * coordinates. city is static, so the test sets it before each start.
     */
    @Implements(Geocoder.class)
    public static class CityGeocoder {
        static String city;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.CHINA);
            address.setLocality(city);
            return Collections.singletonList(address);
        }
    }

    /**
     * Without permission and a GPS fix, SAFE_CITY stays false. With both, a city of 杭州市 against
     * the restricted 北京 makes it true, and 北京市 makes it false again. Each start opens another
     * LaunchActivity.
     */
    @Test
    @Config(shadows = CityGeocoder.class)
    public void safeCityComesFromTheDevicesLocation() throws Exception {
        CityGeocoder.city = "杭州市";
        InitManager.RESTRICTED_CITIES = new String[]{"北京"};
        host.start(LaunchActivity.class);
        host.run(200);
        assertFalse(InitManager.SAFE_CITY);

        grantAll();
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, new Location(LocationManager.GPS_PROVIDER));
        host.start(LaunchActivity.class);
        host.run(200);
        assertTrue(InitManager.SAFE_CITY);

        CityGeocoder.city = "北京市";
        host.start(LaunchActivity.class);
        host.run(200);
        assertFalse(InitManager.SAFE_CITY);
    }
}
