/*
 * Holds one static value written by the category list and read by the category screen.
 */
package com.belsaza.Ayurveda.constants;

public class ApplicationConstants {
    // The list position of the category being shown; its REMEDIE_TYPE.ID is type_id + 1.
    public static int type_id;
}
