package com.itextpdf.text;

/**
 * Stand-in for iText 5's Font, handing on to OpenPDF's Font: only the members this app calls.
 * NORMAL and BOLD come from OpenPDF.
 */
public class Font extends com.lowagie.text.Font {

    /** The standard PDF font families, in the order of OpenPDF's family numbers. */
    public enum FontFamily { COURIER, HELVETICA, TIMES_ROMAN, SYMBOL, ZAPFDINGBATS }

    public Font(FontFamily family, float size, int style) {
        super(family.ordinal(), size, style);
    }
}
