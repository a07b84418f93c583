package com.melratix.sanmedley.Fragment_Activity.Survey_Activity.Modelclass;

/**
 * One survey question as the survey adapters show it: its text (Qname), its control type (Qc_id:
 * "1" text, "2" number, "3" single choice, "4" multiple choice) and the answer given, which the
 * adapters write back as the user types or picks.
 */
public class survey_model {

    private String qname;
    private String qc_id;
    private String qanswer;

    public String getQname() {
        return qname;
    }

    public String getQc_id() {
        return qc_id;
    }

    public String getQanswer() {
        return qanswer;
    }

    public void setQanswer(String qanswer) {
        this.qanswer = qanswer;
    }
}
