package com.gr.jiujiu;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.gr.model.bean.User;
import com.gr.utils.CookieUtil;
import com.gr.volley.VolleyInterface;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.util.*;

import static org.robolectric.Robolectric.buildActivity;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the Rules tests: log in through the app, local servers with fixed answers, started screens. */
final class RulesHost {
    /** What the servers of serve() were asked: "path | Cookie header". */
    static final List<String> seen = Collections.synchronizedList(new ArrayList<String>());
    static final List<HttpServer> servers = new ArrayList<>();

    /** Logs mobile in through the login screen (AppHost.login); returns the user the app stored. */
    static User login(String mobile) throws Exception {
        AppHost.login(mobile);
        return CookieUtil.deSerialization(RuntimeEnvironment.getApplication());
    }

    static UserLoginActivity loginScreen(String mobile, String code) {
        UserLoginActivity a = buildActivity(UserLoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.edt_login_mobile)).setText(mobile);
        ((EditText) a.findViewById(R.id.edt_login_code)).setText(code);
        return a;
    }

    /** Base url of a server that notes each request in seen and answers code and body. */
    static String serve(final int code, final String body) throws Exception {
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        s.createContext("/", ex -> {
            seen.add(ex.getRequestURI().getPath() + " | " + ex.getRequestHeaders().getFirst("Cookie"));
            byte[] b = body.getBytes("UTF-8");
            ex.sendResponseHeaders(code, b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
        s.start();
        servers.add(s);
        return "http://127.0.0.1:" + s.getAddress().getPort() + "/";
    }

    static void stopServers() {
        for (HttpServer s : servers) s.stop(0);
        servers.clear();
        seen.clear();
    }

    /** The activity started last (class name, then its "url" extra if any), or null. */
    static String next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName() + (i.hasExtra("url") ? " " + i.getStringExtra("url") : "");
    }

    static void drain(Activity a) {
        while (shadowOf(a).getNextStartedActivity() != null) ;
    }

    /** A VolleyInterface whose onSuccess keeps the answer in into[0]. */
    static VolleyInterface call(Activity a, final String[] into) {
        return new VolleyInterface(a, null, null) {
            @Override
            public void onSuccess(String result) {
                if (into != null) into[0] = result;
            }
        };
    }
}
