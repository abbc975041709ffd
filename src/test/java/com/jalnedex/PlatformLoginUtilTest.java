/*
 * Tests the server login end to end against a local HTTP server that answers with fixed flags, and
 * checks the Common rules for the login address and ad flag. The static block reroutes every https
 * URL in the JVM to that server, reading the server field when a connection opens. Each test must
 * therefore start the server before any login request. The @After step stops the server and resets
 * the shared flags and run mode.
 */
package com.jalnedex;

import static org.junit.Assert.*;

import android.app.Activity;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlatformLoginUtilTest {
    private static HttpServer server;

    static {
        // the game's server is a local http server here: https requests go to it
        URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
            protected URLConnection openConnection(URL url) throws IOException {
                // The path and query are kept, so the handler sees the query string the app built.
                return new URL("http", "127.0.0.1", server.getAddress().getPort(), url.getFile()).openConnection();
            }
        });
    }

    /**
     * Shared between the test thread and the server's handler thread, hence volatile.
     */
    private volatile String query;
    private volatile int status = 200;

    @After
    public void restore() {
        if (server != null) {
            server.stop(0);
        }
        Common.AD_FLAG = -1;
        Common.MODULE_FLAG = -1;
        Common.RUN_MODE = 1;
    }

    @Test
    public void loginAtStartAppliesServerFlags() throws Exception {
        // Port 0 picks a free port, which the rerouting reads back from the server field.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            query = exchange.getRequestURI().getQuery();
            byte[] body = "{\"ad_flag\":2,\"module_flag\":3}".getBytes();
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();

        Activity splash = StartApp.launch().get();
        // Waits for the login started by the splash, polling up to 100 times at 50 ms (five
        // seconds) until the module flag leaves its -1 reset value.
        for (int i = 0; i < 100 && Common.MODULE_FLAG < 0; i++) {
            Thread.sleep(50);
        }
        assertEquals(2, Common.getAdFlag());
        assertEquals(3, Common.getModuleFlag());
        assertTrue(query.contains("app_id=64&platform_id=10&store_type=2"));
        Activity main = StartApp.next(splash).get();
        StartApp.run(AdManager::showBannerStatic);
        // Ad flag 2 keeps the banner from loading, so it gets no background.
        assertNull(StartApp.bannerContainer(main).getChildAt(0).getBackground());

        // A 500 reply must throw and leave the flags from the first login in place.
        status = 500;
        assertThrows(IOException.class, () -> PlatformLoginUtil.getInstance().login());
        assertEquals(2, Common.getAdFlag());
        assertEquals(3, Common.getModuleFlag());
    }

    @Test
    public void runModeAndFlagOverrides() throws Exception {
        Common.RUN_MODE = 0;
        assertTrue(Common.getLoginAddr().startsWith("https://test."));
        Common.RUN_MODE = 1;
        assertTrue(Common.getLoginAddr().startsWith("https://game."));
        Common.AD_FLAG = 0;
        // A flag of 0 reads as DEFAULT_AD_FLAG, while 2 reads as itself.
        assertEquals(Common.DEFAULT_AD_FLAG, Common.getAdFlag());
        Common.AD_FLAG = 2;
        assertEquals(2, Common.getAdFlag());
    }
}
