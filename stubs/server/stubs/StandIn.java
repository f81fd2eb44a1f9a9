/*
 * Shared part of the stand-in servers in stubs/ (the outside rail and food services cannot be
 * reached here): loads a stand-in's data file, starts it in-process on okhttp3 MockWebServer at
 * 127.0.0.1, and writes its JSON replies.
 */
package stubs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

abstract class StandIn extends Dispatcher {

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** Reads a data file of stubs/data from the class path. */
    static <T> T load(String file, Class<T> type) {
        try (Reader reader = new InputStreamReader(StandIn.class.getResourceAsStream("/" + file), StandardCharsets.UTF_8)) {
            return GSON.fromJson(reader, type);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Starts the dispatcher on a free port of 127.0.0.1; returns its base URL, ending in "/". */
    static String start(Dispatcher dispatcher) {
        MockWebServer server = new MockWebServer();
        server.setDispatcher(dispatcher);
        try {
            server.start(InetAddress.getByName("127.0.0.1"), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return "http://127.0.0.1:" + server.getPort() + "/";
    }

    static MockResponse json(int code, Object body) {
        return new MockResponse().setResponseCode(code)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(GSON.toJson(body));
    }

    /** An error reply whose body carries the message under "error", "Message" and "message". */
    static MockResponse error(int code, String message) {
        java.util.Map<String, String> body = new java.util.LinkedHashMap<>();
        body.put("error", message);
        body.put("Message", message);
        body.put("message", message);
        return json(code, body);
    }

    static Date parse(String pattern, String text) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            format.setLenient(false);
            return format.parse(text);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern).format(date);
    }
}
