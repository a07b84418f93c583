package com.melratix.sanmedley.modelclass;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlaceJSONParser {

    /**
     * If jObject has no "results" array, the exception is printed and jPlaces stays null, and the
     * caller gets an empty list.
     */
    public List<HashMap<String, String>> parse(JSONObject jObject){

        JSONArray jPlaces = null;
        try {
            /** Retrieves all the elements in the 'results' array */
            jPlaces = jObject.getJSONArray("results");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        /** Invoking getPlaces with the array of json object
         * where each json object represent a place
         */
        return getPlaces(jPlaces);
    }

    private List<HashMap<String, String>> getPlaces(JSONArray jPlaces){
        List<HashMap<String, String>> placesList = new ArrayList<HashMap<String, String>>();
        // This guard turns a missing "results" array into an empty list instead of a
        // NullPointerException.
        if (jPlaces == null) {
            return placesList;
        }
        int placesCount = jPlaces.length();
        HashMap<String, String> place = null;

        /** Taking each place, parses and adds to list object */
        for(int i=0; i<placesCount;i++){
            // A failure on one element is printed and that element is skipped. The loop goes on
            // with the rest.
            try {
                /** Call getPlace with place JSON object to parse the place */
                place = getPlace((JSONObject)jPlaces.get(i));
                // getPlace can return an empty map, and that map is still added, so the list may
                // contain entries with no keys.
                placesList.add(place);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return placesList;
    }

    /** Parsing the Place JSON object */
    private HashMap<String, String> getPlace(JSONObject jPlace){

        HashMap<String, String> place = new HashMap<String, String>();
        // name and vicinity fall back to "-NA-" when they are absent or JSON null. id, lat and lng
        // fall back to "".
        String placeName = "-NA-";
        String vicinity="-NA-";
        String id="";
        String latitude="";
        String longitude="";

        try {
            // Extracting Place name, if available
            if(!jPlace.isNull("name")){
                placeName = jPlace.getString("name");
            }
            if(!jPlace.isNull("vicinity")){
                vicinity = jPlace.getString("vicinity");
            }
            if(!jPlace.isNull("id")){
                id = jPlace.getString("id");
            }
            // geometry.location is read without an isNull guard. If it is missing, the exception
            // skips every put below, and the map is returned empty.
            latitude = jPlace.getJSONObject("geometry").getJSONObject("location").getString("lat");
            longitude = jPlace.getJSONObject("geometry").getJSONObject("location").getString("lng");

            // The puts run only after every read has succeeded, so the map holds either all five
            // keys or none.
            place.put("place_name", placeName);
            place.put("vicinity", vicinity);
            place.put("lat", latitude);
            place.put("lng", longitude);
            place.put("id",id);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return place;
    }
}
