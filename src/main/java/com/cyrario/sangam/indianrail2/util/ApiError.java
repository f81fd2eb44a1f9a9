package com.cyrario.sangam.indianrail2.util;

import com.google.gson.annotations.SerializedName;

/**
 * The message a server sends in an error body, such as {"error": "Invalid PNR number"}.
 */
public class ApiError {
    @SerializedName("error")
    private String error;

    public ApiError(String error) {
        this.error = error;
    }

    public String getError() {
        return error;
    }
}
