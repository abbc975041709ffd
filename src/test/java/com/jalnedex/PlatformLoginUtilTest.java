package com.jalnedex;

import static org.junit.Assert.*;

import android.app.Activity;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlatformLoginUtilTest {
    private HttpServer server;
    private volatile String query;
    private volatile int status = 200;

    @After
    public void restore() {
        if (server != null) {
            server.stop(0);
        }
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        Common.AD_FLAG = -1;
        Common.MODULE_FLAG = -1;
        Common.RUN_MODE = 1;
    }

    @Test
    public void loginAtStartAppliesServerFlags() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            query = exchange.getRequestURI().getQuery();
            byte[] body = "{\"ad_flag\":2,\"module_flag\":3}".getBytes();
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));

        Activity splash = StartApp.launch().get();
        for (int i = 0; i < 100 && Common.MODULE_FLAG < 0; i++) {
            Thread.sleep(50);
        }
        assertEquals(2, Common.getAdFlag());
        assertEquals(3, Common.getModuleFlag());
        assertTrue(query.contains("app_id=64&platform_id=10&store_type=2"));
        Activity main = StartApp.next(splash).get();
        StartApp.run(AdManager::showBannerStatic);
        assertNull(StartApp.bannerContainer(main).getChildAt(0).getBackground());

        status = 500;
        assertThrows(IOException.class, () -> PlatformLoginUtil.getInstance().login());
        assertEquals(2, Common.getAdFlag());
        assertEquals(3, Common.getModuleFlag());
    }

    @Test
    public void runModeAndFlagOverrides() throws Exception {
        Common.RUN_MODE = 0;
        assertTrue(Common.getLoginAddr().startsWith("http://test."));
        Common.RUN_MODE = 1;
        assertTrue(Common.getLoginAddr().startsWith("http://game."));
        Common.AD_FLAG = 0;
        assertEquals(Common.DEFAULT_AD_FLAG, Common.getAdFlag());
        Common.AD_FLAG = 2;
        assertEquals(2, Common.getAdFlag());
    }
}
