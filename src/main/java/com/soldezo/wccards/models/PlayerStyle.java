package com.soldezo.wccards.models;

/**
 * title is a string resource id and image a drawable id.
 */
public class PlayerStyle {

  int title;
  int image;

  public PlayerStyle(int title, int image) {
    this.title = title;
    this.image = image;
  }

  public int getTitle() {
    return title;
  }

  public int getImage() {
    return image;
  }
}
