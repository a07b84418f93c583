package com.itextpdf.text;

/**
 * Stand-in for iText 5's BaseColor, handing on to OpenPDF (which takes java.awt.Color): only the
 * members this app calls.
 */
public class BaseColor extends java.awt.Color {

    public static final BaseColor WHITE = new BaseColor(255, 255, 255);
    public static final BaseColor GRAY = new BaseColor(128, 128, 128);

    /** An Android colour int; its alpha is dropped. */
    public BaseColor(int rgb) {
        super(rgb);
    }

    public BaseColor(int red, int green, int blue) {
        super(red, green, blue);
    }
}
