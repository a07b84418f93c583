package com.itextpdf.text;

/**
 * Stand-in for iText 5's DocumentException: the app only names it in throws clauses. It extends
 * OpenPDF's DocumentException, which is what the OpenPDF calls behind these stand-ins throw.
 */
public class DocumentException extends com.lowagie.text.DocumentException {
}
