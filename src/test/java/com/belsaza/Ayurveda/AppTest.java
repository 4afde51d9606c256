/*
 * Drives the two screens under Robolectric against the app's bundled data: the category list,
 * opening a category, the bookmark dialogs and night mode. The static helpers rows and
 * waitForImages are shared with LauncherRun. Tests that open TypesActivity set
 * ApplicationConstants.type_id first, because that screen reads it in onCreate.
 */
package com.belsaza.Ayurveda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.RecyclerView;

import com.belsaza.Ayurveda.constants.ApplicationConstants;
import com.belsaza.Ayurveda.model.Card;
import com.belsaza.Ayurveda.ui.activity.MainActivity;
import com.belsaza.Ayurveda.ui.activity.TypesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * MainActivity passes its RecyclerView straight to setContentView, so it is the first and only
     * child of the content frame.
     */
    static RecyclerView rows(MainActivity activity) {
        return (RecyclerView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * Polls each laid-out row for up to 500 rounds of 10 ms (about 5 s), idling the main looper
     * each round so that queued work can set the image. It returns quietly on timeout and leaves
     * the failure to later assertions.
     */
    static void waitForImages(RecyclerView recyclerView) throws InterruptedException {
        for (int row = 0; row < recyclerView.getChildCount(); row++) {
            ImageView image = (ImageView) recyclerView.getChildAt(row).findViewById(R.id.itemImage);
            for (int i = 0; i < 500 && image.getDrawable() == null; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }

    private static int textColor(View row, int id) {
        return ((TextView) row.findViewById(id)).getCurrentTextColor();
    }

    @Test
    public void categoriesScreenShowsEachCategoryWithItsImageAndTint() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView recyclerView = rows(activity);
        waitForImages(recyclerView);
        assertEquals(3, recyclerView.getAdapter().getItemCount());
        String[] names = {"Digestion", "Skin care", "Cold and cough"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) recyclerView.getChildAt(i).findViewById(R.id.itemName)).getText().toString());
        }
        assertNotNull(((ImageView) recyclerView.getChildAt(0).findViewById(R.id.itemImage)).getDrawable());
        // The expected tint is the dark vibrant swatch of the ginger drawable with its alpha set
        // to 128. The test assumes that swatch exists; without one, getDarkVibrantSwatch returns
        // null and this line throws.
        int swatch = Palette.from(BitmapFactory.decodeResource(activity.getResources(), R.drawable.ginger)).generate().getDarkVibrantSwatch().getRgb();
        int dark = ((ColorDrawable) recyclerView.getChildAt(0).findViewById(R.id.itemNameHolder).getBackground()).getColor();
        assertEquals(Color.argb(128, Color.red(swatch), Color.green(swatch), Color.blue(swatch)), dark);
        int light = ((ColorDrawable) recyclerView.getChildAt(1).findViewById(R.id.itemNameHolder).getBackground()).getColor();
        // The second row's holder is expected to carry the plain photo_tint colour instead of a
        // swatch.
        assertEquals(activity.getResources().getColor(R.color.photo_tint), light);
    }

    @Test
    public void tappingARowOpensItsCategory() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Clicking the second row is expected to store list position 1 and start TypesActivity.
        rows(activity).getChildAt(1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TypesActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, ApplicationConstants.type_id);
    }

    @Test
    public void categoryScreenShowsThatCategorysRemedies() {
        // Set before launch because TypesActivity reads this static value in onCreate; position 1
        // is the category with ID 2.
        ApplicationConstants.type_id = 1;
        TypesActivity activity = Robolectric.setupActivity(TypesActivity.class);
        assertEquals("Skin care", activity.getTitle().toString());
        assertNotNull(((ImageView) activity.findViewById(R.id.header)).getDrawable());
        ListView listView = (ListView) activity.findViewById(R.id.list);
        assertEquals(2, listView.getCount());
        for (int i = 0; i < 2; i++) {
            View card = listView.getChildAt(i);
            assertEquals(new String[]{"Turmeric paste", "Honey mask"}[i], ((TextView) card.findViewById(R.id.line1)).getText().toString());
            assertNotNull(((ImageView) card.findViewById(R.id.thumbnail)).getDrawable());
        }
    }

    @Test
    public void aRemedyIsBookmarkedThroughItsDialogAndRemovedFromBookmarks() {
        ApplicationConstants.type_id = 2;
        TypesActivity types = Robolectric.setupActivity(TypesActivity.class);
        ListView listView = (ListView) types.findViewById(R.id.list);
        // With type_id 2 (TYPE_ID 3), item 1 becomes SUB_TYPE_ID 2 in showRemedy.
        listView.performItemClick(listView.getChildAt(1), 1, 1);
        AlertDialog remedie = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Turmeric milk", shadowOf(remedie).getTitle().toString());
        assertTrue(shadowOf(remedie).getMessage().toString().startsWith("Warm a cup of milk"));
        assertEquals("Bookmark", remedie.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        remedie.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the queued button handling, so the bookmark is written before MainActivity
        // reads the bookmarks.
        shadowOf(Looper.getMainLooper()).idle();

        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        shadowOf(main).clickMenuItem(R.id.bookmarks);
        AlertDialog bookmarks = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(1, bookmarks.getListView().getAdapter().getCount());
        assertEquals("Turmeric milk", ((Card) bookmarks.getListView().getAdapter().getItem(0)).getLine1());
        // Picking the bookmark goes back through showRemedy with TYPE_ID - 1, so the same remedy
        // must open, now offering removal.
        shadowOf(bookmarks).clickOnItem(0);
        remedie = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Turmeric milk", shadowOf(remedie).getTitle().toString());
        assertEquals("Remove bookmark", remedie.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        remedie.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        shadowOf(main).clickMenuItem(R.id.bookmarks);
        // After removal, a fresh bookmarks cursor must be empty.
        assertEquals(0, ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter().getCount());
    }

    @Test
    public void nightModeSwitchesBothListsToTheDarkLayouts() {
        // A controller is used, rather than setupActivity, so that the activity can be fetched
        // again after each click recreates it.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        int light = controller.get().getResources().getColor(R.color.light_text);
        int dark = controller.get().getResources().getColor(R.color.dark_text);
        // The flag starts false, so the first click turns night mode on and expects light_text,
        // and the second turns it off and expects dark_text.
        for (int textColor : new int[]{light, dark}) {
            shadowOf(controller.get()).clickMenuItem(R.id.night_mode);
            shadowOf(Looper.getMainLooper()).idle();
            MainActivity activity = controller.get();
            assertEquals(textColor, textColor(rows(activity).getChildAt(0), R.id.itemName));
            // A fresh RoboMenu passed to onCreateOptionsMenu checks that the check mark follows
            // the stored flag.
            Menu menu = new RoboMenu(activity);
            activity.onCreateOptionsMenu(menu);
            assertEquals(textColor == light, menu.findItem(R.id.night_mode).isChecked());
            // TypesActivity is started after each toggle to check that its cards follow the same
            // setting as the main list.
            ApplicationConstants.type_id = 0;
            TypesActivity types = Robolectric.setupActivity(TypesActivity.class);
            assertEquals(textColor, textColor(((ListView) types.findViewById(R.id.list)).getChildAt(0), R.id.line1));
        }
    }
}
