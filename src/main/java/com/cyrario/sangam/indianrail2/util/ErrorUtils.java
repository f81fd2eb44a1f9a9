package com.cyrario.sangam.indianrail2.util;

import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Reads the ApiError of a response with the converters of the Retrofit that made the call.
 */
public class ErrorUtils {

    /**
     * Never throws: a missing, empty or unreadable error body (a success without data among them)
     * gives an ApiError that says so.
     */
    public static ApiError parseError(Response<?> response, Retrofit retrofit) {
        ResponseBody errorBody = response.errorBody();
        if (errorBody != null) {
            try {
                ApiError error = retrofit.<ApiError>responseBodyConverter(ApiError.class, new Annotation[0]).convert(errorBody);
                if (error != null && error.getError() != null) {
                    return error;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new ApiError(response.isSuccessful() ? "No data found" : "Server error " + response.code());
    }
}
