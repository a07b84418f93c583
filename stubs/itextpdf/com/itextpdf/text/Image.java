package com.itextpdf.text;

import com.lowagie.text.BadElementException;

import java.io.IOException;
import java.net.URL;

/**
 * Stand-in for iText 5's Image, handing on to OpenPDF's Image: only the members this app calls
 * (scaleToFit and setWidthPercentage come from OpenPDF).
 */
public class Image extends com.lowagie.text.Image {

    /** Public because OpenPDF copies images through this constructor. */
    public Image(com.lowagie.text.Image image) {
        super(image);
    }

    /** Reads the image (PNG, JPEG, GIF, ...) that the URL points at. */
    public static Image getInstance(URL url) throws BadElementException, IOException {
        return new Image(com.lowagie.text.Image.getInstance(url));
    }
}
