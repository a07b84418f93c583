/*
 * Callback through which a list of tagged entries and a count are passed on.
 */
package com.melratix.sanmedley.fragment.geotagapproval;

import java.util.ArrayList;

public interface GeoTagInterface {

    void passData(ArrayList<GeoTagDataModel.Data> arrayList, int count);
}
