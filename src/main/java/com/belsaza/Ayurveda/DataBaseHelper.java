/*
 * Reads remedy categories and remedies from a SQLite database bundled as an app asset, and sets or
 * clears a per-remedy bookmark flag. Categories live in REMEDIE_TYPE, remedies in REMEDIES keyed
 * by TYPE_ID and SUB_TYPE_ID, and the bookmark is the STATUS column. The query methods hand back
 * open cursors for the caller to close; only isBookMarked closes its own.
 */
package com.belsaza.Ayurveda;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class DataBaseHelper extends SQLiteAssetHelper {
    public static final String COLUMN_ID = "ID";
    private static final String DB_NAME = "saitutorials.db";
    private static final int DB_VERSION = 1;
    public static final String DESCRIPTION = "DESCRIPTION";
    public static final String IMAGE = "IMAGE";
    public static final String IMAGE_NAME = "IMAGE_NAME";
    public static final String REMEDIES_ID = "ID";
    public static final String REMEDIES_NAME = "NAME";
    public static final String REMEDIES_SUB_TYPE_ID = "SUB_TYPE_ID";
    public static final String REMEDIES_TYPE_ID = "TYPE_ID";
    public static final String REMEDIE_NAME = "REMEDIE_NAME";
    public static final String STATUS = "STATUS";
    public static final String TABLE_REMEDIES = "REMEDIES";
    public static final String TABLE_REMEDIE_TYPE = "REMEDIE_TYPE";
    private static final String orderBy = "ID ASC";
    /**
     * Every method except getAllRemedies overwrites this with a fresh readable or writable handle,
     * so it carries no state from one call to the next.
     */
    private SQLiteDatabase mDB;
    private Context mContext;

    public DataBaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        this.mContext = context;
        // With forced upgrade on, raising DB_VERSION makes SQLiteAssetHelper replace the stored
        // database with the bundled copy, which would also drop saved STATUS values.
        setForcedUpgrade();
    }

    public Cursor getRemedieById(int id) {
        this.mDB = getReadableDatabase();
        Cursor query = this.mDB.query(TABLE_REMEDIE_TYPE, null, "ID = ?", new String[]{String.valueOf(id)}, null, null, orderBy);
        if (query != null) {
            return query;
        }
        return null;
    }

    public Cursor getAllRemedies() {
        // There is no ORDER BY here, unlike getRemedieById.
        return getReadableDatabase().rawQuery("SELECT  * FROM REMEDIE_TYPE", null);
    }

    public Cursor getNameAndImageByTypeId(int typeId) {
        this.mDB = getReadableDatabase();
        // Only TYPE_ID is matched, so all sub-types of a category come back together.
        Cursor query = this.mDB.query(TABLE_REMEDIES, new String[]{REMEDIES_ID, REMEDIES_NAME, DESCRIPTION, IMAGE}, "TYPE_ID = ?", new String[]{String.valueOf(typeId)}, null, null, null);
        if (query != null) {
            return query;
        }
        return null;
    }

    public Cursor getDescByIds(int typeId, int subTypeId) {
        this.mDB = getReadableDatabase();
        Cursor rawQuery = this.mDB.rawQuery("select ID,NAME,DESCRIPTION,IMAGE from REMEDIES where TYPE_ID=? and SUB_TYPE_ID=?", new String[]{String.valueOf(typeId), String.valueOf(subTypeId)});
        if (rawQuery != null) {
            return rawQuery;
        }
        return null;
    }

    // A STATUS of 2 marks a remedy as bookmarked; 1 clears it.
    public int addBookMark(int id) {
        this.mDB = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(STATUS, 2);
        // update returns the number of rows changed, so 0 means no remedy has that ID.
        return this.mDB.update(TABLE_REMEDIES, contentValues, "ID = ?", new String[]{String.valueOf(id)});
    }

    public Cursor getAllBookMarks() {
        this.mDB = getReadableDatabase();
        // TYPE_ID and SUB_TYPE_ID are included so the caller can find each bookmarked remedy's
        // category and sub-type.
        Cursor query = this.mDB.query(TABLE_REMEDIES, new String[]{REMEDIES_ID, REMEDIES_TYPE_ID, REMEDIES_SUB_TYPE_ID, REMEDIES_NAME, IMAGE}, "STATUS = ?", new String[]{String.valueOf(2)}, null, null, null);
        if (query != null) {
            return query;
        }
        return null;
    }

    public int isBookMarked(int typeId, int subTypeId) {
        this.mDB = getReadableDatabase();
        // The type id is shifted by one before matching: isBookMarked(0, 3) looks for TYPE_ID 1,
        // SUB_TYPE_ID 3 and STATUS 2, and returns 1 if any such row exists.
        Cursor rawQuery = this.mDB.rawQuery("select * from REMEDIES where TYPE_ID=? and SUB_TYPE_ID=? and STATUS=?", new String[]{String.valueOf(typeId + 1), String.valueOf(subTypeId), String.valueOf(2)});
        int bookMarked = rawQuery.getCount() != 0 ? 1 : 0;
        rawQuery.close();
        return bookMarked;
    }

    public int removeBookmark(int id) {
        this.mDB = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(STATUS, 1);
        // STATUS 1 takes the row out of getAllBookMarks, which selects only STATUS 2.
        return this.mDB.update(TABLE_REMEDIES, contentValues, "ID = ?", new String[]{String.valueOf(id)});
    }
}
