package com.itextpdf.text;

/**
 * Stand-in for iText 5's Element: the alignment constants this app reads, which OpenPDF's
 * Element holds with the same meaning.
 */
public interface Element extends com.lowagie.text.Element {
}
