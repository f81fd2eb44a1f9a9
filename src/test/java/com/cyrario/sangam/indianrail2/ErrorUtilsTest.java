/*
 * Tests ErrorUtils.parseError with responses built in memory and no network. A readable JSON error
 * gives its message, and the three other cases fall back to text chosen from the status.
 */
package com.cyrario.sangam.indianrail2;

import static org.junit.Assert.assertEquals;

import com.cyrario.sangam.indianrail2.util.ErrorUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@RunWith(RobolectricTestRunner.class)
public class ErrorUtilsTest {

    /**
     * Retrofit.Builder refuses to build without a base URL; no request is made, and only its Gson
     * converter is used.
     */
    private final Retrofit retrofit = new Retrofit.Builder().baseUrl("http://localhost/")
            .addConverterFactory(GsonConverterFactory.create()).build();

    private static ResponseBody body(String text) {
        return ResponseBody.create(MediaType.get("application/json"), text);
    }

    @Test
    public void readsTheMessageOfAnErrorBody() {
        assertEquals("PNR not found", ErrorUtils.parseError(Response.error(404, body("{\"error\":\"PNR not found\"}")), retrofit).getError());
    }

    @Test
    public void neverThrowsWithoutAReadableMessage() {
        // A success has no error body, so the fallback says No data found. An HTML body fails to
        // parse and an empty object has no error key, so both fall back to the status code.
        assertEquals("No data found", ErrorUtils.parseError(Response.success(Collections.emptyList()), retrofit).getError());
        assertEquals("Server error 502", ErrorUtils.parseError(Response.error(502, body("<html>Bad gateway</html>")), retrofit).getError());
        assertEquals("Server error 500", ErrorUtils.parseError(Response.error(500, body("{}")), retrofit).getError());
    }
}
