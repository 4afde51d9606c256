/*
 * Copies one category row into a plain object, so the cursor can be closed before the values are
 * used.
 */
package com.belsaza.Ayurveda.model;

import android.database.Cursor;

import com.belsaza.Ayurveda.DataBaseHelper;

/**
 * A remedy category: one row of REMEDIE_TYPE.
 */
public class RemedieModel {
    private String remedieType;
    private String image_name;

    /**
     * Reads the cursor's current row and never moves it, so the caller must position it first;
     * TypesActivity calls moveToFirst before this and closes the cursor right after.
     */
    public static RemedieModel fromCursor(Cursor cursor) {
        RemedieModel remedieModel = new RemedieModel();
        remedieModel.remedieType = cursor.getString(cursor.getColumnIndex(DataBaseHelper.REMEDIE_NAME));
        remedieModel.image_name = cursor.getString(cursor.getColumnIndex(DataBaseHelper.IMAGE_NAME));
        return remedieModel;
    }

    public String getRemedieType() {
        return this.remedieType;
    }

    public String getImage_name() {
        return this.image_name;
    }
}
