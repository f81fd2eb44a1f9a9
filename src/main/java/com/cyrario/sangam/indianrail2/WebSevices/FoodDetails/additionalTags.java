/*
 * Holds one tag's id, name and sub type as public strings.
 */
package com.cyrario.sangam.indianrail2.WebSevices.FoodDetails;

public class additionalTags {
    public String tag_id;
    public String tag_name;
    public String tag_sub_type;
}
