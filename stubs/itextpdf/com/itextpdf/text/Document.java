package com.itextpdf.text;

/**
 * Stand-in for iText 5's Document, handing on to OpenPDF's Document: only the members this app
 * calls (open, add, setMargins, setPageSize and close come from OpenPDF).
 */
public class Document extends com.lowagie.text.Document {

    public Document() {
        super();
    }
}
