package com.itextpdf.text.pdf;

/**
 * Stand-in for iText 5's ColumnText, for page events that write a line at a point
 * (showTextAligned comes from OpenPDF).
 */
public class ColumnText extends com.lowagie.text.pdf.ColumnText {

    public ColumnText(PdfContentByte canvas) {
        super(canvas);
    }
}
