/*
 * Checks DataBaseHelper's bookmark calls on the bundled data: which type-id convention each lookup
 * uses, and that adding and removing a bookmark shows up in the bookmark list.
 */
package com.belsaza.Ayurveda;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBaseHelperTest {

    @Test
    public void isBookMarkedShiftsTheTypeIdAndGetDescByIdsDoesNot() {
        DataBaseHelper dataBaseHelper = new DataBaseHelper(RuntimeEnvironment.getApplication());
        dataBaseHelper.addBookMark(3); // Turmeric paste: TYPE_ID 2, SUB_TYPE_ID 1
        // isBookMarked takes the list position, so TYPE_ID 2 is queried as 1, and querying with 2
        // finds nothing.
        assertEquals(1, dataBaseHelper.isBookMarked(1, 1));
        assertEquals(0, dataBaseHelper.isBookMarked(2, 1));
        // getDescByIds takes the stored TYPE_ID, so 2 finds the same remedy.
        Cursor remedie = dataBaseHelper.getDescByIds(2, 1);
        remedie.moveToFirst();
        assertEquals("Turmeric paste", remedie.getString(remedie.getColumnIndex(DataBaseHelper.REMEDIES_NAME)));
    }

    @Test
    public void statusTwoMarksAndOneClears() {
        DataBaseHelper dataBaseHelper = new DataBaseHelper(RuntimeEnvironment.getApplication());
        assertEquals(0, dataBaseHelper.getAllBookMarks().getCount());
        // Each call is expected to report one changed row.
        assertEquals(1, dataBaseHelper.addBookMark(4));
        Cursor bookMarks = dataBaseHelper.getAllBookMarks();
        bookMarks.moveToFirst();
        assertEquals(1, bookMarks.getCount());
        assertEquals(4, bookMarks.getInt(bookMarks.getColumnIndex(DataBaseHelper.REMEDIES_ID)));
        assertEquals(1, dataBaseHelper.removeBookmark(4));
        assertEquals(0, dataBaseHelper.getAllBookMarks().getCount());
        // After removal, the lookup by list position and sub-type must read as not bookmarked.
        assertEquals(0, dataBaseHelper.isBookMarked(1, 2));
    }
}
