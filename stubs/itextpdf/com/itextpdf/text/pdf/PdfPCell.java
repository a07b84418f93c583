package com.itextpdf.text.pdf;

/**
 * Stand-in for iText 5's PdfPCell, handing on to OpenPDF's PdfPCell: only the members this app
 * calls (padding, borders, alignment, colours, heights, colspan and addElement come from OpenPDF).
 */
public class PdfPCell extends com.lowagie.text.pdf.PdfPCell {

    public PdfPCell() {
        super();
    }

    public PdfPCell(com.lowagie.text.Phrase phrase) {
        super(phrase);
    }

    /** With fit false the image keeps the size it was given. */
    public PdfPCell(com.lowagie.text.Image image, boolean fit) {
        super(image, fit);
    }

    public PdfPCell(com.lowagie.text.pdf.PdfPTable table) {
        super(table);
    }
}
