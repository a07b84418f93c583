/*
 * Holds one saved entry as four Strings: a call id, a JSON array text, a map text and a header id.
 */
package com.melratix.sanmedley.modelclass;

public class Missedcallsaveclass {
    String call_id,call_jsonarray,call_Qmap,header_id;

    /**
     * The only constructor needs all four values. The two text payloads are stored as given;
     * nothing here parses or validates them.
     */
    public Missedcallsaveclass(String call_id, String call_jsonarray, String call_Qmap, String header_id) {
        this.call_id = call_id;
        this.call_jsonarray = call_jsonarray;
        this.call_Qmap = call_Qmap;
        this.header_id = header_id;

    }

    public String getCall_id() {
        return call_id;
    }

    public void setCall_id(String call_id) {
        this.call_id = call_id;
    }

    public String getCall_jsonarray() {
        return call_jsonarray;
    }

    public void setCall_jsonarray(String call_jsonarray) {
        this.call_jsonarray = call_jsonarray;
    }

    public String getCall_Qmap() {
        return call_Qmap;
    }

    public void setCall_Qmap(String call_Qmap) {
        this.call_Qmap = call_Qmap;
    }

    public String getHeader_id() {
        return header_id;
    }

    public void setHeader_id(String header_id) {
        this.header_id = header_id;
    }
}
