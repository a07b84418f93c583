/*
 * Holds two strings that fragments sharing the same activity-scoped instance can read. The map
 * fragment reads the chosen entry as a JSON string from dataObject.
 */
package com.melratix.sanmedley.fragment.geotagapproval;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class GeoTagViewModel extends ViewModel {

    private final MutableLiveData<String> dataArray = new MutableLiveData<>();
    private final MutableLiveData<String> dataObject = new MutableLiveData<>();

    public LiveData<String> getDataArray() {
        return dataArray;
    }

    public void setDataArray(String new_dataArray) {
        dataArray.setValue(new_dataArray);
    }

    public LiveData<String> getDataObject() {
        return dataObject;
    }

    /**
     * LiveData.setValue must be called on the main thread.
     */
    public void setDataObject(String new_dataObject) {
        dataObject.setValue(new_dataObject);
    }
}
