/*
 * Shows the category at the stored list position: its name as the title, its image as the header,
 * and its remedies as cards. A tapped card, or a bookmark picked in MainActivity, goes through
 * showRemedy. That method opens the remedy in a dialog whose one button adds or removes its
 * bookmark. Both static helpers are shared with MainActivity.
 */
package com.belsaza.Ayurveda.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;

import com.belsaza.Ayurveda.DataBaseHelper;
import com.belsaza.Ayurveda.R;
import com.belsaza.Ayurveda.adapters.CardArrayAdapter;
import com.belsaza.Ayurveda.constants.ApplicationConstants;
import com.belsaza.Ayurveda.model.Card;
import com.belsaza.Ayurveda.model.RemedieModel;

/**
 * The category screen: the category at list position ApplicationConstants.type_id and its remedies.
 */
public class TypesActivity extends Activity {

    @Override // android.app.Activity
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_types);
        DataBaseHelper dataBaseHelper = new DataBaseHelper(this);
        // type_id is a zero-based list position, and REMEDIE_TYPE IDs start at 1, so position 1
        // reads the row with ID 2.
        Cursor type = dataBaseHelper.getRemedieById(ApplicationConstants.type_id + 1);
        // The category must exist; with no row, fromCursor would read from an unpositioned cursor.
        type.moveToFirst();
        RemedieModel remedieModel = RemedieModel.fromCursor(type);
        type.close();
        setTitle(remedieModel.getRemedieType());
        // A category with no image name falls back to the drawable named "logo".
        String imageName = remedieModel.getImage_name() == null ? "logo" : remedieModel.getImage_name();
        ((ImageView) findViewById(R.id.header)).setImageResource(getResources().getIdentifier(imageName, "drawable", getPackageName()));
        ListView listView = findViewById(R.id.list);
        Cursor remedies = dataBaseHelper.getNameAndImageByTypeId(ApplicationConstants.type_id + 1);
        listView.setAdapter(cards(this, remedies));
        // Closing here is possible because cards() has already copied every row into Card objects.
        remedies.close();
        // The list index becomes a SUB_TYPE_ID counted from 1, so the second card (position 1) is
        // sub-type 2, and type_id is passed unchanged as the list position.
        listView.setOnItemClickListener((parent, view, position, id) -> showRemedy(this, dataBaseHelper, ApplicationConstants.type_id, position + 1));
    }

    /**
     * One Card(NAME, IMAGE) for each row of a REMEDIES cursor.
     */
    static CardArrayAdapter cards(Activity activity, Cursor cursor) {
        CardArrayAdapter cardArrayAdapter = new CardArrayAdapter(activity, R.layout.list_item_card);
        // Walks from the cursor's current place, so a fresh cursor (before its first row) gives
        // every row. A cursor already moved would lose the rows it has passed. It is left after
        // its last row.
        while (cursor.moveToNext()) {
            cardArrayAdapter.add(new Card(cursor.getString(cursor.getColumnIndex(DataBaseHelper.REMEDIES_NAME)), cursor.getString(cursor.getColumnIndex(DataBaseHelper.IMAGE))));
        }
        return cardArrayAdapter;
    }

    /**
     * Shows a remedy in a dialog whose button bookmarks it or removes its bookmark. typeId is the
     * category's list position; subTypeId counts from 1 within the category.
     */
    static void showRemedy(Activity activity, DataBaseHelper dataBaseHelper, int typeId, int subTypeId) {
        // getDescByIds takes the real TYPE_ID, so the list position is raised by one here.
        Cursor remedie = dataBaseHelper.getDescByIds(typeId + 1, subTypeId);
        remedie.moveToFirst();
        int id = remedie.getInt(remedie.getColumnIndex(DataBaseHelper.REMEDIES_ID));
        // Unlike getDescByIds, isBookMarked takes the list position itself, as DataBaseHelperTest
        // checks.
        boolean bookMarked = dataBaseHelper.isBookMarked(typeId, subTypeId) == 1;
        new AlertDialog.Builder(activity)
                .setTitle(remedie.getString(remedie.getColumnIndex(DataBaseHelper.REMEDIES_NAME)))
                .setMessage(remedie.getString(remedie.getColumnIndex(DataBaseHelper.DESCRIPTION)))
                .setPositiveButton(bookMarked ? R.string.remove_bookmark : R.string.bookmark, (dialog, which) -> {
                    if (bookMarked) {
                        dataBaseHelper.removeBookmark(id);
                    } else {
                        dataBaseHelper.addBookMark(id);
                    }
                })
                .show();
        // Title and message were read from the cursor while the dialog was built, so closing it
        // after show() leaves the dialog intact.
        remedie.close();
    }
}
