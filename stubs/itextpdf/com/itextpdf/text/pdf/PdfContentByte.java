package com.itextpdf.text.pdf;

/**
 * Stand-in for iText 5's PdfContentByte, for page events that draw on the page: OpenPDF's
 * PdfContentByte under this name.
 */
public class PdfContentByte extends com.lowagie.text.pdf.PdfContentByte {

    PdfContentByte(PdfWriter writer) {
        super(writer);
    }
}
