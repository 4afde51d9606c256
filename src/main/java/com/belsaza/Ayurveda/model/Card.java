/*
 * Holds the two strings one card row shows; the constructor sets them and only getters read them
 * after that.
 */
package com.belsaza.Ayurveda.model;

/**
 * One remedy in a card list: its name and the name of its drawable, which may be null.
 */
public class Card {
    private String line1;
    private String imageName;

    public Card(String line1, String imageName) {
        this.line1 = line1;
        this.imageName = imageName;
    }

    public String getLine1() {
        return this.line1;
    }

    public String getImageName() {
        return this.imageName;
    }
}
