package com.itextpdf.text;

/**
 * Stand-in for iText 5's Paragraph, handing on to OpenPDF's Paragraph: only the members this app
 * calls (setAlignment and the ALIGN_ constants come from OpenPDF).
 */
public class Paragraph extends com.lowagie.text.Paragraph {

    public Paragraph(String text) {
        super(text);
    }

    public Paragraph(String text, Font font) {
        super(text, font);
    }
}
