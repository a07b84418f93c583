/*
 * Plain holder for one product file's metadata, filled through setters and read by
 * ProductDetailsAdapter when it binds a slide. FileName is joined to both the local ProductDetails
 * folder and the server URL. ContentType is tested for the substrings image or video to decide how
 * the file is shown. FileUpdatedDateTime and information appear only in the row's details panel.
 */
package com.melratix.sanmedley.Fragment_Activity.Digital_detailing;

public class ProductDetailsModel {
    String status;
    String Designation_Code;
    String Designation_Short_Name;
    String filesubject;
    String ContentType;
    String information;
    String FileName;
    String FileUpdatedDateTime;

    public String getContentType() {
        return ContentType;
    }

    public String getDesignation_Code() {
        return Designation_Code;
    }

    public String getDesignation_Short_Name() {
        return Designation_Short_Name;
    }

    public String getFileName() {
        return FileName;
    }

    public String getStatus() {
        return status;
    }

    public String getInformation() {
        return information;
    }

    public String getFileUpdatedDateTime() {
        return FileUpdatedDateTime;
    }

    public void setDesignation_Code(String designation_Code) {
        Designation_Code = designation_Code;
    }

    public void setContentType(String contentType) {
        ContentType = contentType;
    }

    public void setDesignation_Short_Name(String designation_Short_Name) {
        Designation_Short_Name = designation_Short_Name;
    }

    /**
     * This setter's name differs in case from its getter: setFileSubject fills the value returned
     * by getFilesubject, which becomes the slide's subject line.
     */
    public void setFileSubject(String design) {
        this.filesubject = design;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public void setFileUpdatedDateTime(String fileUpdatedDateTime) {
        FileUpdatedDateTime = fileUpdatedDateTime;
    }

    public void setInformation(String information) {
        this.information = information;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getFilesubject() {
        return filesubject;
    }
}
