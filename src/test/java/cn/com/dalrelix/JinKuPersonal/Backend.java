package cn.com.dalrelix.JinKuPersonal;

import android.os.Looper;

import org.junit.rules.ExternalResource;

import java.util.concurrent.Callable;

import backend.BackendServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the backend stand-in for one test and points the app's requests at it.
 */
public class Backend extends ExternalResource {

    public BackendServer server;

    @Override
    protected void before() {
        server = BackendServer.start(0);
        System.setProperty("com.chimoap.app.backend", server.baseUrl());
    }

    @Override
    protected void after() {
        System.clearProperty("com.chimoap.app.backend");
        server.stop();
    }

    /**
     * Runs the main looper until the condition holds (replies are delivered there), for 10 s at most.
     */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
