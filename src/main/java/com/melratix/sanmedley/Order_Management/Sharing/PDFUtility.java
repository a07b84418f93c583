/*
 * Builds an order PDF with iText and hands it to the Android share chooser. createPdf sets up an
 * A4 document at the given path. A worker thread then adds, in page order, a logo fetched from a
 * URL built from AppConfig, a one-column order header table, the net amount, an eight-column item
 * table, a gray rule, and the order and free-quantity totals. It closes the file and returns to
 * the main thread to start the chooser and call the OnDocumentClose listener. The three total rows
 * read static Dcrdatas fields, so those must be filled before the call, and each copies its value
 * into a static field of this class.
 */
package com.melratix.sanmedley.Order_Management.Sharing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;
import com.melratix.sanmedley.R;
import com.melratix.sanmedley.common.Dcrdatas;
import com.melratix.sanmedley.retrofit.AppConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.net.URL;
import java.util.List;

/**
 * Has only static members. The fonts and the three total fields are shared by every call, so two
 * PDFs built on separate threads at the same time write to the same total fields.
 */
public class PDFUtility {

    private static final String TAG = PDFUtility.class.getSimpleName();
    /**
     * All fonts are Times Roman. The 15-point bold FONT_TITLE_COLUMN serves both the order title
     * and the three total rows, so changing it restyles both.
     */
    private static Font FONT_TITLE = new Font(Font.FontFamily.TIMES_ROMAN, 13, Font.NORMAL);
    private static Font FONT_TITLE_COLUMN = new Font(Font.FontFamily.TIMES_ROMAN, 15, Font.BOLD);
    private static Font FONT_ORDER_SECONDARY = new Font(Font.FontFamily.TIMES_ROMAN, 13, Font.NORMAL);
    private static Font FONT_CELL = new Font(Font.FontFamily.TIMES_ROMAN, 12, Font.NORMAL);
    private static Font FONT_CELL_hearder = new Font(Font.FontFamily.TIMES_ROMAN, 13, Font.NORMAL);
    private static Font FONT_COLUMN = new Font(Font.FontFamily.TIMES_ROMAN, 13, Font.NORMAL);
/**
 * Each add method overwrites its field, so after a run these hold the totals of the last PDF
 * built, as text or as the BigDecimal read from Dcrdatas.
 */
static String total_order_qty_pass="";
static String total_free_qty_pass="";
static BigDecimal  total_net_amount_dec_pass;
    /**
     * * Create PDF file with list of String Array data
     *
     * @param activity             - reference of activity which is calling this method
     * @param listener             - OnDocumentClose listener to expose
     * @param header               - List<String[]> order header rows (order type, name, mode of order, date)
     * @param items                - List<String[]> items to be populated in PDF Documet as Rows
     * @param file                 - Name of the File to be created
     * @param includeHeaderInEveryPage - " True " for a Portrait page, " False " for a Landscape page
     * @throws Exception - General or child Exceptions
     */
    public static void createPdf(final Activity activity, OnDocumentClose listener, List<String[]> header, List<String[]> items, String file, boolean includeHeaderInEveryPage) throws Exception {
        // Only the exact empty string is caught here. A null name already fails on the equals
        // call, and a name made only of spaces goes on to File unchanged.
        if (file.equals("")) { // In case client forgets to provide a name to the File
            throw new NullPointerException("PDF File Name can't be null or blank. PDF File can't be created");
        }

        final File pdfPath = new File(file);
        // getUriForFile needs a provider declared under the authority package name plus
        // ".provider" whose paths cover this file. Otherwise it throws IllegalArgumentException
        // before anything is written. The URI is built on every Android version, though only the
        // API 24 branch sends it.
        Uri pdfPath1 = FileProvider.getUriForFile(activity,
                activity.getApplicationContext().getPackageName() + ".provider", pdfPath);

        Log.v("pdfPath", "" + pdfPath1);
        /**
         * Delete the File if it already exists
         */
        if (pdfPath.exists()) {
            // The result of delete is not checked. The FileOutputStream opened below truncates any
            // file still at the path, so the old content never survives.
            pdfPath.delete();
            Thread.sleep(50);
        }

        /**
         * Creating Document
         */
        Document document = new Document();

        // iText takes the margins as left, right, top, bottom in points: 24 at the sides and 32 at
        // top and bottom.
        document.setMargins(24f, 24f, 32f, 32f);


        /**
         * Variables for further use....
         */

        Rectangle pagesize_Portrait = PageSize.A4;
        // rotate swaps width and height, so A4's 595 by 842 points becomes 842 by 595.
        Rectangle pagesize_Landscape = PageSize.A4.rotate();

        /**
         * Set Page size Landscape or Portrait
         */
        if (!includeHeaderInEveryPage) {
            // The flag only picks the orientation: false gives landscape and true gives portrait.
            // The repeated table headings come from setHeaderRows in the table builders, whatever
            // this flag is.
            document.setPageSize(pagesize_Landscape);
        } else {

            document.setPageSize(pagesize_Portrait);
        }


        /**
         * Create Instance of PdfWriter
         */
        PdfWriter pdfWriter = PdfWriter.getInstance(document, new FileOutputStream(file));

//Set Compression to Maximum
        pdfWriter.setFullCompression();


        /**
         * Set PDF Page Event to be fired on every Page
         */
        pdfWriter.setPageEvent(new PageNumeration());


        /**
         * Open Document for writing
         */
        document.open();



        // The rest, with the logo's download from the server, runs on a background thread, so a
        // slow network does not hold the screen; the chooser and the listener come back to it.
        new Thread(() -> {
            // Each add appends below what is already there, so this order is the order on the
            // page. Any exception on the way jumps to the catch below, for example a logo drawable
            // that is not a BitmapDrawable or a row array with too few entries. That catch only
            // logs it: no chooser opens, the listener is not called, and the partly written file
            // is left unclosed on disk.
            try {
                //for first page header
                addHeader(activity,document);

                /**
                 * For Header Row to be Displayed
                 */
                document.add(createDataTablehead(activity,header));
                // The net amount sits between the order header and the item table, above the rows
                // it sums.
                addnetAmount(activity,document);


                /**
                 * Add the product table and the totals
                 */
                document.add(createDataTable(activity,items));
                addHorizontalLine(activity,document);
                addOrderTotal(activity,document);
                addTotalfreeQty(activity,document);





                // Closing the document writes the finished pages to the FileOutputStream opened
                // above. Any error from the separate pdfWriter close is only logged and does not
                // stop the share.
                document.close();
                try {
                    pdfWriter.close();
                } catch (Exception e) {
                    Log.e(TAG, "Error While Closing pdfWriter : " + e.toString());
                }
                // startActivity and the listener are posted to the activity's main thread. This
                // block runs only after both closes above have finished.
                activity.runOnUiThread(() -> {
                    // The chooser opens only once the whole file is written and closed.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                        sharingIntent.putExtra(Intent.EXTRA_STREAM, pdfPath1);
                        sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        sharingIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        sharingIntent.setType("application/pdf");

                        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Sharing PDF File ");
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, "Sharing PDF File ...");
                        activity.startActivity(Intent.createChooser(sharingIntent, "Share PDF File"));
                    } else {
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType("application/pdf");
                        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(pdfPath));
                        share.putExtra(Intent.EXTRA_SUBJECT, "Sharing PDF File ");
                        share.putExtra(Intent.EXTRA_TEXT, "Sharing PDF File ...");
                        activity.startActivity(Intent.createChooser(share, "Share PDF File"));
                    }

                    /*Notify the listener that the Pdf File has been written*/

                    if (listener != null) {
                        // The listener gets the File, not the content URI. It is called right
                        // after the chooser is started, not after the user picks a target, and it
                        // is skipped when null.
                        listener.onPDFDocumentClose(pdfPath);
                    }
                });
            } catch (Exception e) {
                // Only the message is logged. The caller gets no other sign that the PDF failed,
                // because createPdf has already returned.
                Log.e(TAG, "Error Creating PDF : " + e.toString());
            }
        }).start();



    }

    /**
     * Adds a two-column row with widths 1:2, so the label takes one third of the page width and
     * the value two thirds. Only PdfPCell objects are added, so the default-cell border and
     * alignment set here never apply. Because each cell holds a Paragraph through addElement,
     * iText lays it out in composite mode, where the Paragraph's own alignment decides placement
     * rather than the cell's.
     */
    private static void addnetAmount(Activity activity, Document document) throws Exception {
        PdfPTable table = new PdfPTable(2);
        table.setWidthPercentage(100f);
        table.setWidths(new float[]{1, 2});
        table.getDefaultCell().setBorder(Rectangle.LEFT | Rectangle.BOTTOM);
        table.getDefaultCell().setVerticalAlignment(Rectangle.ALIGN_CENTER);
        table.getDefaultCell().setHorizontalAlignment(Rectangle.ALIGN_CENTER);
        PdfPCell cell6 = new PdfPCell();

        cell6.setHorizontalAlignment(Rectangle.ALIGN_LEFT);
        cell6.setBorder(Rectangle.NO_BORDER);
        cell6.setPaddingTop(10f);
        cell6.setPaddingBottom(10f);
        cell6.setUseAscender(true);
        Paragraph cell_Header6 = new Paragraph(activity.getString(R.string.Net_amount), FONT_TITLE_COLUMN);
        cell_Header6.setAlignment(Paragraph.ALIGN_LEFT);
        cell6.addElement(cell_Header6);

        table.addCell(cell6);

        PdfPCell cell7 = new PdfPCell();

        cell7.setHorizontalAlignment(Rectangle.ALIGN_RIGHT);
        cell7.setBorder(Rectangle.NO_BORDER);
        cell7.setPaddingTop(10f);
        cell7.setPaddingBottom(10f);
        cell7.setUseAscender(true);
        // Read on the worker thread after createPdf has returned, so the PDF shows whatever
        // Dcrdatas holds when this line runs. String.valueOf prints a null BigDecimal as the text
        // null and keeps the value's scale, so 120.50 prints as 120.50.
        total_net_amount_dec_pass = Dcrdatas.totalnetAmountd;
        Log.v(" total_net_amount_pass"," total_net_amount_pass--------"+total_net_amount_dec_pass);
        Paragraph cell_Header7 = new Paragraph(String.valueOf(total_net_amount_dec_pass), FONT_TITLE_COLUMN);
        cell_Header7.setAlignment(Paragraph.ALIGN_RIGHT);
        cell7.addElement(cell_Header7);

        table.addCell(cell7);
        document.add(table);

    }

    /**
     * Builds a one-column table that starts with four blank padded rows. For each header array it
     * then adds four rows: a bold title from index 0, then Name, Mode Order and Date from indexes
     * 1 to 3. Every array needs at least four entries, or the row lookup throws. An empty list
     * leaves only the blank rows.
     */
    private static PdfPTable createDataTablehead(Context context,List<String[]> header) throws DocumentException {



            PdfPTable datatable = new PdfPTable(1);
            datatable.setWidthPercentage(100f);
            datatable.setWidths(new float[]{2});
            // The first two rows, the blank cells pCell1 and pCell2, are marked as headings, so
            // they repeat at the top of every page this table spans.
            datatable.setHeaderRows(2);
            datatable.getDefaultCell().setVerticalAlignment(Element.ALIGN_CENTER);
            datatable.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
            BaseColor myColor1 = new BaseColor(Color.parseColor("#E6E6E3"));

            PdfPCell pCell1;
        PdfPCell pCell2;
        PdfPCell pCell3;
        PdfPCell pCell4;
        PdfPCell pCell5;
        PdfPCell pCell6;
        PdfPCell pCell7;
        List<String[]> noOfItems = header;

            // These four empty cells act as vertical spacing between the logo and the order
            // details, each about 16 points of padding plus one line of 13-point text.
            pCell1 = new PdfPCell(new Phrase("", FONT_COLUMN) );

            pCell1.setHorizontalAlignment(Element.ALIGN_CENTER);
            pCell1.setPaddingLeft(2f);
            pCell1.setPaddingRight(10f);
            pCell1.setPaddingTop(8f);
            pCell1.setPaddingBottom(8f);
            pCell1.setBorder(Rectangle.NO_BORDER);


            datatable.addCell(pCell1);


            pCell2 = new PdfPCell(new Phrase("", FONT_COLUMN));
            pCell2.setHorizontalAlignment(Element.ALIGN_CENTER);
            pCell2.setVerticalAlignment(Element.ALIGN_MIDDLE);
            pCell2.setPaddingLeft(2f);
            pCell2.setPaddingRight(2f);
            pCell2.setPaddingTop(8f);
            pCell2.setPaddingBottom(8f);
            pCell2.setBorder(Rectangle.NO_BORDER);
            datatable.addCell(pCell2);

            pCell3 = new PdfPCell(new Phrase("", FONT_COLUMN) );

            pCell3.setHorizontalAlignment(Element.ALIGN_CENTER);
            pCell3.setVerticalAlignment(Element.ALIGN_MIDDLE);
            pCell3.setPaddingLeft(2f);
            pCell3.setPaddingRight(2f);
            pCell3.setPaddingTop(8f);
            pCell3.setPaddingBottom(8f);
            pCell3.setBorder(Rectangle.NO_BORDER);

            datatable.addCell(pCell3);
            pCell4 = new PdfPCell(new Phrase("", FONT_COLUMN) );

            pCell4.setHorizontalAlignment(Element.ALIGN_CENTER);
            pCell4.setVerticalAlignment(Element.ALIGN_MIDDLE);
            pCell4.setPaddingLeft(2f);
            pCell4.setPaddingRight(2f);
            pCell4.setPaddingTop(8f);
            pCell4.setPaddingBottom(8f);
            pCell4.setBorder(Rectangle.NO_BORDER);

            datatable.addCell(pCell4);

            BaseColor grayColor = new BaseColor(221, 221, 221);



        boolean toogleColor = true;
            for (int i = 0; i < noOfItems.size(); i++) {

                final BaseColor color;
                if (toogleColor) {
                    color = BaseColor.WHITE;
                } else {
                    color = BaseColor.WHITE;
                }

                List<String[]> items = header;
                String[] stringArrayitems = items.get(i);

//order type

            if(stringArrayitems[ 0 ].equals("")){
                // An empty order type gives an empty title row. Primary and Secondary each get "
                // Order Details" appended, so "Primary" prints as "Primary Order Details".
                pCell4 = new PdfPCell(new Phrase("" + stringArrayitems[0], FONT_TITLE_COLUMN));
            }
                else if(stringArrayitems[ 0 ].equals("Primary")) {
                pCell4 = new PdfPCell(new Phrase(stringArrayitems[0]+" Order Details", FONT_TITLE_COLUMN));
            }else if (stringArrayitems[ 0 ].equals("Secondary")){
                pCell4 = new PdfPCell(new Phrase(stringArrayitems[0]+" Order Details", FONT_TITLE_COLUMN));

            }
                // For any other order type none of the branches run, so pCell4 still holds the
                // last blank cell it was given. On the first pass that is the cell built before
                // the loop, and on later passes the trailing cell from the previous pass. That
                // blank cell is styled and added as the title row.
                pCell4.setHorizontalAlignment(Element.ALIGN_CENTER);
                pCell4.setVerticalAlignment(Element.ALIGN_CENTER);
                pCell4.setPaddingLeft(2f);
                pCell4.setPaddingRight(2f);
                pCell4.setPaddingTop(8f);
                pCell4.setPaddingBottom(8f);
                pCell4.setBorder(Rectangle.NO_BORDER);
                datatable.addCell(pCell4);

                //Name
                pCell5 = new PdfPCell(new Phrase("Name: "+stringArrayitems[1], FONT_CELL_hearder));
                // String concatenation turns a null element into the text null instead of
                // throwing, so a missing name prints as "Name: null".
                pCell5.setHorizontalAlignment(Element.ALIGN_LEFT);
                pCell5.setVerticalAlignment(Element.ALIGN_LEFT);
                pCell5.setPaddingLeft(2f);
                pCell5.setPaddingRight(2f);
                pCell5.setPaddingTop(8f);
                pCell5.setPaddingBottom(8f);
                pCell5.setBorder(Rectangle.NO_BORDER);

                datatable.addCell(pCell5);

                //mode order
                pCell6 = new PdfPCell(new Phrase("Mode Order: "+stringArrayitems[2], FONT_CELL_hearder));
                pCell6.setHorizontalAlignment(Element.ALIGN_LEFT);
                pCell6.setVerticalAlignment(Element.ALIGN_LEFT);
                pCell6.setPaddingLeft(2f);
                pCell6.setPaddingRight(2f);
                pCell6.setPaddingTop(8f);
                pCell6.setPaddingBottom(8f);
                pCell6.setBorder(Rectangle.NO_BORDER);

                datatable.addCell(pCell6);

                //date
                pCell7 = new PdfPCell(new Phrase("Date: "+stringArrayitems[3], FONT_CELL_hearder));
                pCell7.setHorizontalAlignment(Element.ALIGN_LEFT);
                pCell7.setVerticalAlignment(Element.ALIGN_LEFT);
                pCell7.setPaddingLeft(2f);
                pCell7.setPaddingRight(2f);
                pCell7.setPaddingTop(8f);
                pCell7.setPaddingBottom(8f);
                pCell7.setBorder(Rectangle.NO_BORDER);

                datatable.addCell(pCell7);


                // blank cell, added on the next row when the order type is not recognised
                pCell4 = new PdfPCell();


                pCell4.setHorizontalAlignment(Rectangle.ALIGN_CENTER);
                pCell4.setBorder(Rectangle.NO_BORDER);
                pCell4.setPaddingTop(10f);
                pCell4.setPaddingBottom(10f);
                pCell4.setUseAscender(true);


                toogleColor = !toogleColor;
            }


        return datatable;
    }

    /**
     * Adds the requested number of empty paragraphs one after another. Zero or a negative count
     * adds nothing.
     */
    private static void addEmptyLine(Document document, int number) throws DocumentException {
        for (int i = 0; i < number; i++) {
            document.add(new Paragraph(""));
        }
    }
    /**
     * Create Header of PDF Document with the logo loaded from the server
     *
     * @throws Exception
     */
    private static void addHeader(Context context,Document document) throws Exception {

        // Builds a one-column table holding at most one cell, the logo. The table is added even
        // when the download fails, so later content keeps its place in the order.
        PdfPTable table = new PdfPTable(1);
        table.setWidthPercentage(100f);
        table.setWidths(new float[]{1});

        table.getDefaultCell().setBorder(Rectangle.LEFT | Rectangle.BOTTOM);
        table.getDefaultCell().setVerticalAlignment(Rectangle.ALIGN_CENTER);
        table.getDefaultCell().setHorizontalAlignment(Rectangle.ALIGN_CENTER);


        // allows the logo to be downloaded on the calling thread
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        // setThreadPolicy applies only to the thread that calls it. Here that is the worker thread
        // started in createPdf, and the policy stays in force for the rest of that thread's work.
        StrictMode.setThreadPolicy(policy);



        // The cast needs the logo resource to be a bitmap image. Any other drawable type throws
        // ClassCastException before the try below, which aborts the whole PDF rather than just
        // dropping the logo.
        Drawable d = ContextCompat.getDrawable(context,R.drawable.logo);
        Bitmap bitmap = ((BitmapDrawable)d).getBitmap();
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, b);

        AppConfig.getInstance(context);

        String imgPath_URL = AppConfig.getWeburl()+AppConfig.getPDpath()  ;

        Log.v("URL",imgPath_URL);

        String Folder_path = AppConfig.getLogoimg()+AppConfig.getPDpath();
        Log.v("imgPath_URL",Folder_path);
        String  logo_pdf_url ;
            try {
                // The address joins getWeburl, getPDpath, getLogoimg and getPDpath again, with no
                // separator added, so any slashes must already be part of the AppConfig values.
                logo_pdf_url = imgPath_URL+Folder_path;
                Log.v("logo_pdf_url", " logo_pdf_url--------" + logo_pdf_url);
                if(logo_pdf_url==null||!logo_pdf_url.trim().isEmpty()) {
                    URL newurl = new URL(logo_pdf_url);


                    // Image.getInstance downloads the image synchronously from the URL. A network
                    // error or data that is not an image throws, the catch below prints it, and
                    // the PDF continues without a logo.
                    Image image_logo = Image.getInstance(newurl);
                    image_logo.setWidthPercentage(80.0f);
                    // scaleToFit keeps the aspect ratio inside a 200 by 250 point box. A 400 by
                    // 100 image takes the smaller factor, min(200/400, 250/100) = 0.5, and becomes
                    // 200 by 50.
                    image_logo.scaleToFit(200, 250);
                    // Passing false keeps the image at its scaled size instead of stretching it to
                    // the cell width. The 40-point bottom padding separates the logo from the
                    // order header.
                    PdfPCell pdfcell = new PdfPCell(image_logo, false);
                    pdfcell.setHorizontalAlignment(Element.ALIGN_CENTER);

                    pdfcell.setVerticalAlignment(Element.ALIGN_MIDDLE);
                    pdfcell.setUseAscender(true);
                    pdfcell.setBorder(Rectangle.NO_BORDER);
                    pdfcell.setPaddingTop(10f);
                    pdfcell.setPaddingBottom(40f);
                    table.addCell(pdfcell);
                }
            }catch (Exception e){
                e.printStackTrace();
            }


        document.add(table);
    }


    /**
     * Builds the item table: one heading row, then one row per item array read from indexes 0 to
     * 7. In order these are product, rate, order quantity, discount, free quantity, additional
     * quantity, order value and remarks. Each array needs at least eight entries, and any extra
     * entries are ignored. Cells fill the eight columns left to right, so adding or dropping a
     * cell in the headings or in the loop shifts every later value into the wrong column.
     */
    private static PdfPTable createDataTable(Context context,List<String[]> dataTable) throws DocumentException {

        PdfPTable datatable = new PdfPTable(8);

        datatable.setWidthPercentage(100f);
        // The widths add up to 11.5. The product column gets 3/11.5, about 26% of the width,
        // remarks about 22%, and each of the six number columns about 8.7%.
        datatable.setWidths(new float[]{3, 1, 1, 1,1, 1, 1, 2.5f});
        // Only the first row, the eight gray headings, repeats at the top of each page a long item
        // list runs onto.
        datatable.setHeaderRows(1);
        datatable.getDefaultCell().setVerticalAlignment(Element.ALIGN_CENTER);
        datatable.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
        // The heading cells use this light gray, given as a hex string and parsed by
        // android.graphics.Color into an int.
        BaseColor myColor1 = new BaseColor(Color.parseColor("#E6E6E3"));

        PdfPCell pCell2;
        PdfPCell pCell3;
        PdfPCell pCell4;
        PdfPCell pCell5;
        PdfPCell pCell6;
        PdfPCell pCell7;
        PdfPCell pCell8;
        List<String[]> noOfItems = dataTable;

       //product
        pCell2 = new PdfPCell(new Phrase(context.getString(R.string.product_name), FONT_COLUMN));
        pCell2.setHorizontalAlignment(Element.ALIGN_LEFT);
        pCell2.setPaddingLeft(10f);
        pCell2.setPaddingTop(2f);
        pCell2.setPaddingBottom(8f);
        pCell2.setBorder(Rectangle.NO_BORDER);
        pCell2.setBackgroundColor(myColor1);
        datatable.addCell(pCell2);


        //Product orderRate
        pCell3 = new PdfPCell(new Phrase(context.getString(R.string.rate), FONT_COLUMN) );

        pCell3.setHorizontalAlignment(Element.ALIGN_CENTER);
        pCell3.setVerticalAlignment(Element.ALIGN_MIDDLE);
        pCell3.setPaddingTop(2f);
        pCell3.setPaddingBottom(8f);
        pCell3.setBorder(Rectangle.NO_BORDER);
        pCell3.setBackgroundColor(myColor1);

        datatable.addCell(pCell3);

        //order Qty
        pCell4 = new PdfPCell(new Phrase(context.getString(R.string.order_qty), FONT_COLUMN) );

        pCell4.setHorizontalAlignment(Element.ALIGN_CENTER);
        pCell4.setVerticalAlignment(Element.ALIGN_MIDDLE);
        pCell4.setPaddingTop(2f);
        pCell4.setPaddingBottom(8f);
        pCell4.setBorder(Rectangle.NO_BORDER);
        pCell4.setBackgroundColor(myColor1);

        datatable.addCell(pCell4);


        //discount

        pCell5 = new PdfPCell(new Phrase(context.getString(R.string.discountp), FONT_COLUMN) );

        pCell5.setHorizontalAlignment(Element.ALIGN_CENTER);
        pCell5.setVerticalAlignment(Element.ALIGN_MIDDLE);
        pCell5.setPaddingTop(2f);
        pCell5.setPaddingBottom(8f);
        pCell5.setBorder(Rectangle.NO_BORDER);
        pCell5.setBackgroundColor(myColor1);

        datatable.addCell(pCell5);
// //Free Qty
        pCell5 = new PdfPCell(new Phrase(context.getString(R.string.free_Qty_value), FONT_COLUMN) );

        pCell5.setHorizontalAlignment(Element.ALIGN_CENTER);
        pCell5.setVerticalAlignment(Element.ALIGN_MIDDLE);
        pCell5.setPaddingTop(2f);
        pCell5.setPaddingBottom(8f);
        pCell5.setBorder(Rectangle.NO_BORDER);
        pCell5.setBackgroundColor(myColor1);


        datatable.addCell(pCell5);
       //addtional qty
        pCell5 = new PdfPCell(new Phrase(context.getString(R.string.additional_qty), FONT_COLUMN) );

        pCell5.setHorizontalAlignment(Element.ALIGN_CENTER);
        pCell5.setVerticalAlignment(Element.ALIGN_MIDDLE);
        pCell5.setPaddingTop(2f);
        pCell5.setPaddingBottom(8f);
        pCell5.setBorder(Rectangle.NO_BORDER);
        pCell5.setBackgroundColor(myColor1);

        datatable.addCell(pCell5);

        //order value
        pCell5 = new PdfPCell(new Phrase(context.getString(R.string.order_value), FONT_COLUMN) );

        pCell5.setHorizontalAlignment(Element.ALIGN_CENTER);
        pCell5.setVerticalAlignment(Element.ALIGN_MIDDLE);
        pCell5.setPaddingTop(2f);
        pCell5.setPaddingBottom(8f);
        pCell5.setBorder(Rectangle.NO_BORDER);
        pCell5.setBackgroundColor(myColor1);

        datatable.addCell(pCell5);

        //remarks
        pCell5 = new PdfPCell(new Phrase(context.getString(R.string.remarks), FONT_COLUMN) );

        pCell5.setHorizontalAlignment(Element.ALIGN_MIDDLE);
        pCell5.setVerticalAlignment(Element.ALIGN_LEFT);
        pCell5.setPaddingTop(2f);
        pCell5.setPaddingBottom(8f);
        pCell5.setBorder(Rectangle.NO_BORDER);
        pCell5.setBackgroundColor(myColor1);

        datatable.addCell(pCell5);


        BaseColor grayColor = new BaseColor(221, 221, 221);

        boolean toogleColor = true;
        // Each pass adds exactly eight cells, so every item fills one full row. An empty list
        // leaves just the heading row.
        for (int i = 0; i < noOfItems.size(); i++) {

            final BaseColor color;
            if (toogleColor) {
                color = BaseColor.WHITE;
            } else {
                color = BaseColor.WHITE;
            }

            List<String[]> items = dataTable;
            String[] stringArrayitems = items.get(i);

       //product name
            pCell8 = new PdfPCell(new Phrase(stringArrayitems[0], FONT_CELL));
            pCell8.setHorizontalAlignment(Element.ALIGN_LEFT);
            pCell8.setPaddingLeft(10f);
            pCell8.setPaddingRight(2f);
            pCell8.setPaddingTop(8f);
            pCell8.setPaddingBottom(8f);
            pCell8.setBorder(Rectangle.NO_BORDER);

            datatable.addCell(pCell8);

           //Rate
            pCell2 = new PdfPCell(new Phrase(stringArrayitems[1], FONT_CELL));
            pCell2.setHorizontalAlignment(Element.ALIGN_CENTER);
            pCell2.setVerticalAlignment(Element.ALIGN_MIDDLE);

            pCell2.setPaddingTop(8f);
            pCell2.setPaddingBottom(8f);
            pCell2.setBorder(Rectangle.NO_BORDER);



            datatable.addCell(pCell2);
           //order_qty
            pCell4 = new PdfPCell(new Phrase(stringArrayitems[2], FONT_CELL));
            pCell4.setHorizontalAlignment(Element.ALIGN_CENTER);
            pCell4.setVerticalAlignment(Element.ALIGN_MIDDLE);
            pCell4.setPaddingLeft(2f);
            pCell4.setPaddingRight(2f);
            pCell4.setPaddingTop(8f);
            pCell4.setPaddingBottom(8f);
            pCell4.setBorder(Rectangle.NO_BORDER);

            datatable.addCell(pCell4);
            //discountp
           pCell5 = new PdfPCell(new Phrase(stringArrayitems[3], FONT_CELL));
            pCell5.setHorizontalAlignment(Element.ALIGN_CENTER);
            pCell5.setVerticalAlignment(Element.ALIGN_MIDDLE);
            pCell5.setPaddingLeft(2f);
            pCell5.setPaddingRight(2f);
            pCell5.setPaddingTop(8f);
            pCell5.setPaddingBottom(8f);
            pCell5.setBorder(Rectangle.NO_BORDER);

            datatable.addCell(pCell5);
      //freeQty
            pCell6 = new PdfPCell(new Phrase(stringArrayitems[4], FONT_CELL));
            pCell6.setHorizontalAlignment(Element.ALIGN_CENTER);
            pCell6.setVerticalAlignment(Element.ALIGN_MIDDLE);
            pCell6.setPaddingLeft(2f);
            pCell6.setPaddingRight(2f);
            pCell6.setPaddingTop(8f);
            pCell6.setPaddingBottom(8f);
            pCell6.setBorder(Rectangle.NO_BORDER);

            datatable.addCell(pCell6);
           //Additional Qty
            pCell7 = new PdfPCell(new Phrase(stringArrayitems[5], FONT_CELL));
            pCell7.setHorizontalAlignment(Element.ALIGN_CENTER);
            pCell7.setVerticalAlignment(Element.ALIGN_MIDDLE);
            pCell7.setPaddingLeft(2f);
            pCell7.setPaddingRight(2f);
            pCell7.setPaddingTop(8f);
            pCell7.setPaddingBottom(8f);
            pCell7.setBorder(Rectangle.NO_BORDER);

            datatable.addCell(pCell7);

            //order value
            pCell7 = new PdfPCell(new Phrase(stringArrayitems[6], FONT_CELL));
            pCell7.setHorizontalAlignment(Element.ALIGN_CENTER);
            pCell7.setVerticalAlignment(Element.ALIGN_MIDDLE);
            pCell7.setPaddingLeft(2f);
            pCell7.setPaddingRight(2f);
            pCell7.setPaddingTop(8f);
            pCell7.setPaddingBottom(8f);
            pCell7.setBorder(Rectangle.NO_BORDER);

            datatable.addCell(pCell7);

//remarks
            pCell8 = new PdfPCell(new Phrase(stringArrayitems[7], FONT_CELL));
            pCell8.setHorizontalAlignment(Element.ALIGN_LEFT);
            pCell8.setPaddingLeft(2f);
            pCell8.setPaddingRight(2f);
            pCell8.setPaddingTop(8f);
            pCell8.setPaddingBottom(8f);
            pCell8.setBorder(Rectangle.NO_BORDER);

            datatable.addCell(pCell8);



            toogleColor = !toogleColor;
        }

        PdfPCell cell = new PdfPCell();

        cell.setBorder(Rectangle.NO_BORDER);

        cell.setFixedHeight(60f);
        cell.setHorizontalAlignment(Rectangle.ALIGN_LEFT);
        cell.setBorder(Rectangle.NO_BORDER);

        return datatable;

    }


    /**
     * Builds a borderless one-column table that wraps a nested eight-column table of equal-width
     * cells. Each spacer cell is blank, borderless and fixed at 60 points high. It returns the
     * outer table, which the caller must add itself.
     */
    private static PdfPTable createSignBox() throws DocumentException {
        PdfPTable table = new PdfPTable(1);
        table.setWidthPercentage(100f);
        table.getDefaultCell().setBorder(Rectangle.NO_BORDER);

        PdfPTable inner_table_4_amount = new PdfPTable(8);
        inner_table_4_amount.setWidthPercentage(100);
        inner_table_4_amount.setWidths(new float[]{1, 1, 1,1,1,1,1,1});

        inner_table_4_amount.getDefaultCell().setBorder(Rectangle.NO_BORDER);

        PdfPCell cell1;
    //empty space first box
        cell1= new PdfPCell();
        cell1.setBorder(Rectangle.NO_BORDER);
        cell1.setFixedHeight(60f);
        inner_table_4_amount.addCell(cell1);
//empty space 2nd box
        cell1 = new PdfPCell();

        cell1.setBorder(Rectangle.NO_BORDER);
        cell1.setFixedHeight(60f);

        inner_table_4_amount.addCell(cell1);

        // The second spacer object is restyled here and added again, giving a third cell in the
        // inner row.
        cell1.setHorizontalAlignment(Element.ALIGN_LEFT);
        cell1.setBorder(Rectangle.NO_BORDER);
        cell1.setPadding(4f);


        inner_table_4_amount.addCell(cell1);

        // Wrapping the inner table in a cell lets it carry its own 4-point padding inside the
        // outer table.
        PdfPCell cell2 = new PdfPCell(inner_table_4_amount);
            cell2.setHorizontalAlignment(Element.ALIGN_LEFT);
            cell2.setBorder(Rectangle.NO_BORDER);
            cell2.setPadding(4f);



        table.addCell(cell2);


        return table;


    }

    /**
     * Adds a one-cell, full-width table whose only visible mark is a 3-point gray bottom border,
     * forming a rule under the item table. The minimum height of 20 and top padding of 10 leave
     * space above the line.
     */
    private static void addHorizontalLine(Context context,Document document) throws Exception {

        PdfPTable table = new PdfPTable(1);
        table.setWidthPercentage(100f);
        table.setWidths(new float[]{1});
        table.getDefaultCell().setBorder(Rectangle.LEFT | Rectangle.BOTTOM);
        table.getDefaultCell().setVerticalAlignment(Rectangle.ALIGN_CENTER);
        table.getDefaultCell().setHorizontalAlignment(Rectangle.ALIGN_CENTER);

        PdfPCell cell = new PdfPCell(new Phrase(""));
        cell.setPaddingTop(10f);

        cell.setMinimumHeight(20f);

        // Variable borders must be turned on for the bottom border's own color and width to be
        // used instead of the cell's common border settings.
        cell.setUseVariableBorders(true);
        cell.setBorder(Rectangle.BOTTOM);
        cell.setBorderColorBottom(BaseColor.GRAY);
        cell.setBorderWidthBottom(3f);
        cell.setColspan(5);
        table.addCell(cell);
        document.add(table);

    }
    /**
     * Uses the same label-and-value layout as the net amount row, with widths 1:2. The value is
     * Dcrdatas.totalqt turned into text by String.valueOf, read at the moment this runs on the
     * worker thread.
     */
    private static void addOrderTotal(Activity activity,Document document) throws Exception {
        PdfPTable table = new PdfPTable(2);
        table.setWidthPercentage(100f);
        table.setWidths(new float[]{1,2});
        table.getDefaultCell().setBorder(Rectangle.LEFT | Rectangle.BOTTOM);
        table.getDefaultCell().setVerticalAlignment(Rectangle.ALIGN_CENTER);
        table.getDefaultCell().setHorizontalAlignment(Rectangle.ALIGN_CENTER);

        PdfPCell cell6 = new PdfPCell();

        cell6.setHorizontalAlignment(Rectangle.ALIGN_LEFT);
        cell6.setBorder(Rectangle.NO_BORDER);
        cell6.setPaddingTop(10f);
        cell6.setPaddingBottom(10f);
        cell6.setUseAscender(true);
        Paragraph cell_Header6 = new Paragraph(activity.getString(R.string.Order_Total), FONT_TITLE_COLUMN);
        cell_Header6.setAlignment(Paragraph.ALIGN_LEFT);
        cell6.addElement(cell_Header6);

        table.addCell(cell6);

        PdfPCell cell7 = new PdfPCell();

        cell7.setHorizontalAlignment(Rectangle.ALIGN_RIGHT);
        cell7.setBorder(Rectangle.NO_BORDER);
        cell7.setPaddingTop(10f);
        cell7.setPaddingBottom(10f);
        cell7.setUseAscender(true);
        total_order_qty_pass = String.valueOf(Dcrdatas.totalqt);
        Log.v(" total_order_qty_pass"," total_order_qty_pass--------"+total_order_qty_pass);
        Paragraph cell_Header7 = new Paragraph(String.valueOf(total_order_qty_pass), FONT_TITLE_COLUMN);
        cell_Header7.setAlignment(Paragraph.ALIGN_RIGHT);
        cell7.addElement(cell_Header7);

        table.addCell(cell7);
        document.add(table);
        }
    /**
     * Same layout as the order total, showing Dcrdatas.totalfreeqt. It is the last content on the
     * page before createPdf closes the document.
     */
    private static void addTotalfreeQty(Activity activity,Document document) throws Exception {
        PdfPTable table = new PdfPTable(2);
        table.setWidthPercentage(100f);
        table.setWidths(new float[]{1,2});
        table.getDefaultCell().setBorder(Rectangle.LEFT | Rectangle.BOTTOM);
        table.getDefaultCell().setVerticalAlignment(Rectangle.ALIGN_CENTER);
        table.getDefaultCell().setHorizontalAlignment(Rectangle.ALIGN_CENTER);
        PdfPCell cell6 = new PdfPCell();

        cell6.setHorizontalAlignment(Rectangle.ALIGN_LEFT);
        cell6.setBorder(Rectangle.NO_BORDER);
        cell6.setPaddingTop(10f);
        cell6.setPaddingBottom(10f);
        cell6.setUseAscender(true);
        Paragraph cell_Header6 = new Paragraph(activity.getString(R.string.Total_free_Qty), FONT_TITLE_COLUMN);
        cell_Header6.setAlignment(Paragraph.ALIGN_LEFT);
        cell6.addElement(cell_Header6);

        table.addCell(cell6);

        PdfPCell cell7 = new PdfPCell();

        cell7.setHorizontalAlignment(Rectangle.ALIGN_RIGHT);
        cell7.setBorder(Rectangle.NO_BORDER);
        cell7.setPaddingTop(10f);
        cell7.setPaddingBottom(10f);
        cell7.setUseAscender(true);
        total_free_qty_pass = String.valueOf(Dcrdatas.totalfreeqt);
        Log.v(" total_free_qty_pass"," total_free_qty_pass--------"+total_free_qty_pass);
        Paragraph cell_Header7 = new Paragraph(String.valueOf(total_free_qty_pass), FONT_TITLE_COLUMN);
        cell_Header7.setAlignment(Paragraph.ALIGN_RIGHT);
        cell7.addElement(cell_Header7);

        table.addCell(cell7);
        document.add(table);

    }

    /**
     * Callback for callers that need the finished file. It receives the File on the main thread
     * after the PDF has been closed and the chooser started. Passing null to createPdf skips it.
     */
    public interface OnDocumentClose {

        void onPDFDocumentClose(File file);

    }

}
