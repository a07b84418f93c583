package com.itextpdf.text.pdf;

import com.itextpdf.text.Document;

/**
 * Stand-in for iText 5's PdfPageEventHelper: a page event that does nothing until a subclass
 * overrides one of the four methods below. OpenPDF calls the bridge methods with its own types;
 * they hand on this app's writer and the document it was made for.
 */
public class PdfPageEventHelper extends com.lowagie.text.pdf.PdfPageEventHelper {

    public void onOpenDocument(PdfWriter writer, Document document) {
    }

    public void onStartPage(PdfWriter writer, Document document) {
    }

    public void onEndPage(PdfWriter writer, Document document) {
    }

    public void onCloseDocument(PdfWriter writer, Document document) {
    }

    @Override
    public void onOpenDocument(com.lowagie.text.pdf.PdfWriter writer, com.lowagie.text.Document document) {
        onOpenDocument((PdfWriter) writer, ((PdfWriter) writer).document);
    }

    @Override
    public void onStartPage(com.lowagie.text.pdf.PdfWriter writer, com.lowagie.text.Document document) {
        onStartPage((PdfWriter) writer, ((PdfWriter) writer).document);
    }

    @Override
    public void onEndPage(com.lowagie.text.pdf.PdfWriter writer, com.lowagie.text.Document document) {
        onEndPage((PdfWriter) writer, ((PdfWriter) writer).document);
    }

    @Override
    public void onCloseDocument(com.lowagie.text.pdf.PdfWriter writer, com.lowagie.text.Document document) {
        onCloseDocument((PdfWriter) writer, ((PdfWriter) writer).document);
    }
}
