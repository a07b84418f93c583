package com.melratix.sanmedley.Fragment_Activity.Leave_attachment;

/**
 * One attached file of a leave application: the full path of the file on the device (what is
 * uploaded) and the name it is sent under ("Leave/" + name in the leave form).
 */
public class Loadimageclass_leaveapply {

    private String FilePath = "";
    private String FileName = "";

    public String getFilePath() {
        return FilePath;
    }

    public void setFilePath(String filePath) {
        FilePath = filePath;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }
}
