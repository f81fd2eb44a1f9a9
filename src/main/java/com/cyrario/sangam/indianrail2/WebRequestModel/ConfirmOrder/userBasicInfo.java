/*
 * Request body part carrying the customer's contact details; with setters only, the caller fills
 * name, number and mail before Gson writes them under the keys shown.
 */
package com.cyrario.sangam.indianrail2.WebRequestModel.ConfirmOrder;

import com.google.gson.annotations.SerializedName;

/**
 * Who ordered: name, contact number and mail id.
 */
public class userBasicInfo {
    @SerializedName("name")
    private String name;

    @SerializedName("contact_no")
    private String contact_no;

    @SerializedName("mail_id")
    private String mail_id;

    public void setName(String name) {
        this.name = name;
    }

    public void setContact_no(String contact_no) {
        this.contact_no = contact_no;
    }

    public void setMail_id(String mail_id) {
        this.mail_id = mail_id;
    }
}
