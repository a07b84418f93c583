package com.melratix.sanmedley.Activity_Class;

/**
 * The geo-tagging screen's map: every tag the representative holds for the customer type being
 * tagged (Dcrdatas.dcr_custcodegeo), around the current location. It is CurrentLocationActivity
 * started without a customer.
 */
public class MapsActivity extends CurrentLocationActivity {
}
