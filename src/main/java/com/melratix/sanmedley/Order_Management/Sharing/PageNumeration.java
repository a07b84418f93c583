package com.melratix.sanmedley.Order_Management.Sharing;

import com.itextpdf.text.Document;
import com.itextpdf.text.Element;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.ColumnText;
import com.itextpdf.text.pdf.PdfPageEventHelper;
import com.itextpdf.text.pdf.PdfWriter;

/**
 * Page event set by PDFUtility.createPdf: writes "Page n" centred in the bottom margin of every
 * page of the order PDF.
 */
public class PageNumeration extends PdfPageEventHelper {

    @Override
    public void onEndPage(PdfWriter writer, Document document) {
        float x = (document.left() + document.right()) / 2;
        float y = document.bottom() / 2;
        ColumnText.showTextAligned(writer.getDirectContent(), Element.ALIGN_CENTER,
                new Phrase("Page " + writer.getPageNumber()), x, y, 0);
    }
}
