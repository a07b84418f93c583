package com.itextpdf.text;

/**
 * Stand-in for iText 5's Rectangle, handing on to OpenPDF's Rectangle: only the members this app
 * calls (the border and alignment constants come from OpenPDF).
 */
public class Rectangle extends com.lowagie.text.Rectangle {

    public Rectangle(com.lowagie.text.Rectangle rectangle) {
        super(rectangle);
    }

    /** The same page turned a quarter, e.g. landscape A4 from portrait A4. */
    @Override
    public Rectangle rotate() {
        return new Rectangle(super.rotate());
    }
}
