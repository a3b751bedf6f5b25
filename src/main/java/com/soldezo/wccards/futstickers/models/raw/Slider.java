package com.soldezo.wccards.futstickers.models.raw;

/**
 * Entry of the remote JSON's "s" list. The app reads none of its fields.
 */
public class Slider {
}
