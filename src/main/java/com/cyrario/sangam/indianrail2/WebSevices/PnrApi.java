package com.cyrario.sangam.indianrail2.WebSevices;

import com.cyrario.sangam.indianrail2.WebSevices.PNRModel.body;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the PNR status request; the journey and passengers sit under "body".
 */
public class PnrApi {
    @SerializedName("body")
    private body body;

    public body getBody() {
        return body;
    }
}
