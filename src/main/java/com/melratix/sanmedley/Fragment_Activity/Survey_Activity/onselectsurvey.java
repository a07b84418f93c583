/*
 * Callback pair through which an implementer learns that a survey_model was added to or removed
 * from a selection.
 */
package com.melratix.sanmedley.Fragment_Activity.Survey_Activity;

import com.melratix.sanmedley.Fragment_Activity.Survey_Activity.Modelclass.survey_model;

public interface onselectsurvey {
    void classProductItem_addClass(survey_model mDetailBrand);

    void classProductItem_removeClass(survey_model mDetailBrand);
}
