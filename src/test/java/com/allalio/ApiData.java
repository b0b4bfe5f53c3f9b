package com.allalio;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import server.PlatformApiServer;

/** Answers for the platform API stand-in, what it received, and waiting on the main looper. */
public final class ApiData {

    private ApiData() {
    }

    /** Writes {"error":false,"code":"0","msg":"ok","data":data} as the answer of the path. */
    public static void answer(File folder, String path, String data) throws Exception {
        write(folder, path, "{\"error\":false,\"code\":\"0\",\"msg\":\"ok\",\"data\":" + data + "}");
    }

    /** Writes an error answer with the message as the answer of the path. */
    public static void error(File folder, String path, String msg) throws Exception {
        write(folder, path, "{\"error\":true,\"code\":\"500\",\"msg\":\"" + msg + "\"}");
    }

    private static void write(File folder, String path, String body) throws Exception {
        File file = new File(folder, path + ".json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), body.getBytes(StandardCharsets.UTF_8));
    }

    /** The bodies the server received at the path, oldest first. */
    public static List<JSONObject> bodies(PlatformApiServer server, String path) throws Exception {
        List<JSONObject> bodies = new ArrayList<>();
        for (PlatformApiServer.Request request : server.getRequests()) {
            if (request.path.equals(path)) {
                bodies.add(new JSONObject(request.body));
            }
        }
        return bodies;
    }

    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
