package com.itextpdf.text;

/**
 * Stand-in for iText 5's Phrase, handing on to OpenPDF's Phrase: only the members this app calls.
 */
public class Phrase extends com.lowagie.text.Phrase {

    public Phrase(String text) {
        super(text);
    }

    public Phrase(String text, Font font) {
        super(text, font);
    }
}
