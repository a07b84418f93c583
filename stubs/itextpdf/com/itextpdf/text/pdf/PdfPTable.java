package com.itextpdf.text.pdf;

/**
 * Stand-in for iText 5's PdfPTable, handing on to OpenPDF's PdfPTable: only the members this app
 * calls (widths, header rows, the default cell and addCell come from OpenPDF).
 */
public class PdfPTable extends com.lowagie.text.pdf.PdfPTable {

    public PdfPTable(int numColumns) {
        super(numColumns);
    }
}
