/*
 * Holds one record of plain text values as a mutable bean. Every field is public and also has a
 * getter and setter pair, so callers can read or write the same state either way and always see
 * the same value. Quantities and rates are kept as Strings, so callers must parse and check that
 * text themselves. The class does no validation and links no fields: strParentid, parent_id,
 * child_id and isparent are separate, and setting one changes none of the others.
 */
package com.melratix.sanmedley.modelclass;

public class Rcpaclass {
    /**
     * Apart from isparent and strselecteditems, every field starts as null. Getters return null
     * until a setter, a direct assignment or the two-argument constructor fills the field.
     */
    public String strchemist;
    public String strproduct;
    public String strcompetitorname;
    public String strcompetitorid;
    public String strcomptitorproductid;
    public String strcomptitorproduct;
    /**
     * strquantity, strcompQuantity and rcparxqty are three separate slots, and writing one leaves
     * the other two untouched.
     */
    public String strquantity;
    /**
     * strcomprate and rcpacomprate are also separate fields, so code that fills one and reads the
     * other gets null.
     */
    public String strcomprate;
    public String strreason;
    public String streasonid;
    public String strremarks;
    public String strdocter;
    public String strdocterid;
    /**
     * strParentid and parent_id have separate accessors. A value set through setStrParentid is not
     * visible through getParent_id.
     */
    public String strParentid;
    public String strproductid;
    public String strchemistid;
    public String rcparxqty;
    public String rcpasamle;
    public String strunit;
    public String strcompQuantity;
    public String rcpapdrate;
    public String rcpacomprate;
    /**
     * isparent is text, not a boolean. It reads "false" after either constructor because field
     * initializers run before the constructor body. Compare it with equals, since a caller may
     * store any string.
     */
    public String isparent="false";
    public String cardid;

    public String child_id;
    public String parent_id;
    /**
     * This int defaults to 0 rather than null, unlike the String fields around it.
     */
    public int strselecteditems;




    /**
     * Leaves every field at its default: null Strings, isparent "false" and strselecteditems 0.
     */
    public Rcpaclass()
    {

    }
    /**
     * Fills only strchemist and strproduct. Matching ids such as strchemistid and strproductid
     * stay null until they are set separately.
     */
    public Rcpaclass(String strchemist, String strproduct)
    {
        this.strchemist=strchemist;
        this.strproduct=strproduct;
    }

    public String getStrcompetitorid() {
        return strcompetitorid;
    }

    public void setStrcompetitorid(String strcompetitorid) {
        this.strcompetitorid = strcompetitorid;
    }

    public String getStrcomptitorproductid() {
        return strcomptitorproductid;
    }

    public void setStrcomptitorproductid(String strcomptitorproductid) {
        this.strcomptitorproductid = strcomptitorproductid;
    }

    public String getStrdocter() {
        return strdocter;
    }

    public void setStrdocter(String strdocter) {
        this.strdocter = strdocter;
    }

    public String getStrdocterid() {
        return strdocterid;
    }

    public void setStrdocterid(String strdocterid) {
        this.strdocterid = strdocterid;
    }

    public String getStrchemistid() {
        return strchemistid;
    }

    public void setStrchemistid(String strchemistid) {
        this.strchemistid = strchemistid;
    }

    public String getStrproductid() {
        return strproductid;
    }

    public void setStrproductid(String strproductid) {
        this.strproductid = strproductid;
    }



    public String getStrParentid() {
        return strParentid;
    }

    public void setStrParentid(String strParentid) {
        this.strParentid = strParentid;
    }



    public String getStrchemist() {
        return strchemist;
    }

    public void setStrchemist(String strchemist) {
        this.strchemist = strchemist;
    }

    public String getStrproduct() {
        return strproduct;
    }

    public void setStrproduct(String strproduct) {
        this.strproduct = strproduct;
    }


    public String getStrcompetitorname() {
        return strcompetitorname;
    }

    public void setStrcompetitorname(String strcompetitorname) {
        this.strcompetitorname = strcompetitorname;
    }

    public String getStrcomptitorproduct() {
        return strcomptitorproduct;
    }

    public void setStrcomptitorproduct(String strcomptitorproduct) {
        this.strcomptitorproduct = strcomptitorproduct;
    }

    public String getStrquantity() {
        return strquantity;
    }

    public void setStrquantity(String strquantity) {
        this.strquantity = strquantity;
    }

    public int getStrselecteditems() {
        return strselecteditems;
    }

    public void setStrselecteditems(int strselecteditems) {
        this.strselecteditems = strselecteditems;
    }

    public String getStrcomprate() {
        return strcomprate;
    }

    public void setStrcomprate(String strcomprate) {
        this.strcomprate = strcomprate;
    }

    public String getStrreason() {
        return strreason;
    }

    public void setStrreason(String strreason) {
        this.strreason = strreason;
    }

    public String getStreasonid() {
        return streasonid;
    }

    public void setStreasonid(String streasonid) {
        this.streasonid = streasonid;
    }

    public String getStrremarks() {
        return strremarks;
    }

    public void setStrremarks(String strremarks) {
        this.strremarks = strremarks;
    }



    public String getRcparxqty()
    {
        return rcparxqty;
    }

    /**
     * The parameter is spelled rcparxQty, but it writes the lowercase field rcparxqty, which
     * getRcparxqty returns.
     */
    public void setRcparxqty(String rcparxQty)
    {
        this.rcparxqty=rcparxQty;
    }

    public String getRcpasamle()
    {
        return  rcpasamle;
    }

    public void setRcpasamle(String rcpasamle)
    {
        this.rcpasamle=rcpasamle;
    }

    public void setStrunit(String strunit)
    {
        this.strunit=strunit;
    }
    public String getStrunit()
    {
        return strunit;
    }
    public String getStrcompQuantity()
    {
        return strcompQuantity;
    }

    public void setStrcompQuantity(String strcompQuantity)
    {
        this.strcompQuantity=strcompQuantity;
    }

    public  String getRcpacomprate()
    {
        return rcpacomprate;
    }
    public  String getRcpapdrate()
    {
        return rcpapdrate;
    }
    public void setRcpacomprate(String rcpacomprate)
    {
        this.rcpacomprate=rcpacomprate;
    }
    public void setRcpapdrate(String rcpapdrate)
    {
        this.rcpapdrate=rcpapdrate;
    }

    public String getIsparent() {
        return isparent;
    }

    /**
     * Stores the given string without any check. After setIsparent(null), getIsparent returns null
     * rather than "false".
     */
    public void setIsparent(String isparent) {
        this.isparent = isparent;
    }

    public String getCardid() {
        return cardid;
    }

    public void setCardid(String cardid) {
        this.cardid = cardid;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getChild_id() {
        return child_id;
    }

    public void setChild_id(String child_id) {
        this.child_id = child_id;
    }
}
