/*
 * ImageLayer subtype with no added members; all behavior comes from ImageLayer.
 */
package com.soldezo.wccards.models;

public class EditableImageLayer extends ImageLayer implements Cloneable{
}
