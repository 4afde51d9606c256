/*
 * Builds the launcher screen in code as a single RecyclerView over every category row. The options
 * menu shows the stored night-mode flag; choosing Night mode flips it and recreates the activity.
 * Choosing Bookmarks lists the bookmarked remedies in a dialog, and picking one opens it through
 * TypesActivity.showRemedy. The bookmark cursor stays open for the dialog's life.
 */
package com.belsaza.Ayurveda.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belsaza.Ayurveda.DataBaseHelper;
import com.belsaza.Ayurveda.R;
import com.belsaza.Ayurveda.adapters.MyListCursorAdapter;
import com.belsaza.Ayurveda.beans.PrefManager;

/**
 * The launcher: the list of remedy categories, with Bookmarks and Night mode in its menu.
 */
public class MainActivity extends Activity {
    private DataBaseHelper dataBaseHelper;
    private PrefManager prefManager;

    @Override // android.app.Activity
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.dataBaseHelper = new DataBaseHelper(this);
        this.prefManager = new PrefManager(this);
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter keeps this cursor for as long as the list is shown, so it is not closed
        // here.
        recyclerView.setAdapter(new MyListCursorAdapter(this, this.dataBaseHelper.getAllRemedies()));
        setContentView(recyclerView);
    }

    @Override // android.app.Activity
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        // The menu is built again after recreate(), so its check mark always follows the stored
        // flag.
        menu.findItem(R.id.night_mode).setChecked(this.prefManager.isNightModeEnable());
        return true;
    }

    @Override // android.app.Activity
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.night_mode) {
            // The flag is flipped before recreate() so that the rebuilt activity and its menu read
            // the new value.
            this.prefManager.setNightModeEnable(!this.prefManager.isNightModeEnable());
            recreate();
            return true;
        }
        if (item.getItemId() == R.id.bookmarks) {
            // The cursor serves both as the dialog's rows and as the lookup for the clicked row,
            // so it is closed only when the dialog is dismissed.
            Cursor bookMarks = this.dataBaseHelper.getAllBookMarks();
            new AlertDialog.Builder(this)
                    .setTitle(R.string.bookmarks)
                    .setAdapter(TypesActivity.cards(this, bookMarks), (dialog, which) -> {
                        // cards() has already run the cursor past its last row, so it must be
                        // moved back to the clicked row before its columns are read.
                        bookMarks.moveToPosition(which);
                        // showRemedy takes the category's list position, so the stored TYPE_ID is
                        // lowered by one. For example, TYPE_ID 3 becomes position 2, and
                        // showRemedy adds the one back for getDescByIds.
                        TypesActivity.showRemedy(this, this.dataBaseHelper, bookMarks.getInt(bookMarks.getColumnIndex(DataBaseHelper.REMEDIES_TYPE_ID)) - 1, bookMarks.getInt(bookMarks.getColumnIndex(DataBaseHelper.REMEDIES_SUB_TYPE_ID)));
                    })
                    .setOnDismissListener(dialog -> bookMarks.close())
                    .show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
