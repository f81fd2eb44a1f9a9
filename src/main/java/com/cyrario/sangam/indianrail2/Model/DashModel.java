package com.cyrario.sangam.indianrail2.Model;

/**
 * One dashboard card: its title and its drawable resource id.
 */
public class DashModel {
    private final String head;
    private final int image;

    public DashModel(String head, int image) {
        this.head = head;
        this.image = image;
    }

    public String getHead() {
        return head;
    }

    public int getImage() {
        return image;
    }
}
