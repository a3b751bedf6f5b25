package com.soldezo.wccards.models;

/**
 * One entry of an image set of imageset.json: its value names the picture within the set.
 */
public class Option {
    private int value;
    private String name;
    private int imageSetId;

    public Option(int value, String name, int imageSetId) {
        this.value = value;
        this.name = name;
        this.imageSetId = imageSetId;
    }

    /**
     * Example: value 3 of image set 6 gives "https://cards-storage.example/is/6/3.png".
     */
    public String getImageLink() {
        return "https://cards-storage.example/is/" + imageSetId + "/" + value + ".png";
    }

    public String getName() {
        return name;
    }

    public int getImageSetId() {
        return imageSetId;
    }
}
