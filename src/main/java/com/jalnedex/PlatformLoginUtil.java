/*
 * Fetches ad and module switch flags from the game server with one GET request and stores them in
 * the shared Common fields, which the rest of the app reads. A lazily created singleton gives
 * access and holds no state of its own.
 */
package com.jalnedex;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class PlatformLoginUtil {
    private static PlatformLoginUtil instance;

    public static PlatformLoginUtil getInstance() {
        if (instance == null) {
            instance = new PlatformLoginUtil();
        }
        return instance;
    }

    /**
     * 登录游戏服务端，取回广告和模块的开关flag
     */
    public void login() throws Exception {
        // The query carries the app, platform and store ids; the test expects
        // app_id=64&platform_id=10&store_type=2.
        URL url = new URL(Common.getLoginAddr() + "?app_id=" + Common.APP_ID
                + "&platform_id=" + Common.PLAFORM_ID + "&store_type=" + Common.STORE_TYPE);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        try {
            int code = conn.getResponseCode();
            // Any status other than 200 throws before the flags are touched, so values from an
            // earlier login survive a failed one.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("login failed, http code " + code);
            }
            StringBuilder body = new StringBuilder();
            BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
            // Lines are joined without separators, which leaves a JSON body intact.
            for (String line; (line = reader.readLine()) != null; ) {
                body.append(line);
            }
            JSONObject json = new JSONObject(body.toString());
            // A missing key stores -1, the same value the tests restore as unset.
            Common.AD_FLAG = json.optInt("ad_flag", -1);
            Common.MODULE_FLAG = json.optInt("module_flag", -1);
        } finally {
            // Runs on success and on every thrown error, so the connection is closed either way.
            conn.disconnect();
        }
    }
}
