package com.itextpdf.text.pdf;

import com.itextpdf.text.Document;
import com.lowagie.text.pdf.PdfDocument;

import java.io.OutputStream;

/**
 * Stand-in for iText 5's PdfWriter, handing on to OpenPDF's PdfWriter: only the members this app
 * calls (setFullCompression, setPageEvent, getPageNumber and close come from OpenPDF).
 */
public class PdfWriter extends com.lowagie.text.pdf.PdfWriter {

    /** The document this writer was made for; page events receive it. */
    final Document document;

    private PdfWriter(PdfDocument pdf, OutputStream os, Document document) {
        super(pdf, os);
        this.document = document;
        directContent = new PdfContentByte(this);
        directContentUnder = new PdfContentByte(this);
    }

    /** A writer that writes what is added to the document to the stream as PDF. */
    public static PdfWriter getInstance(Document document, OutputStream os) {
        PdfDocument pdf = new PdfDocument();
        pdf.setTextRenderingOptions(document.getTextRenderingOptions());
        document.addDocListener(pdf);
        PdfWriter writer = new PdfWriter(pdf, os, document);
        pdf.addWriter(writer);
        return writer;
    }

    @Override
    public PdfContentByte getDirectContent() {
        return (PdfContentByte) super.getDirectContent();
    }
}
