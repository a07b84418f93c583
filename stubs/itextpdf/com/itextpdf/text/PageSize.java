package com.itextpdf.text;

/**
 * Stand-in for iText 5's PageSize: only the page size this app uses.
 */
public class PageSize {

    public static final Rectangle A4 = new Rectangle(com.lowagie.text.PageSize.A4);

    private PageSize() {
    }
}
