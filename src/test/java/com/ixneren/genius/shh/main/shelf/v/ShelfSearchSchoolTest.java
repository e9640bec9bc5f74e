/*
 * Drives the signed-in shelf through its UI against the test server: a book search that filters
 * the user's books by title and opens or downloads a hit, then the header's web tabs and school
 * picker. Each test signs in with the inherited signIn, then clicks views and calls
 * ScreenReader.idle or waitFor so the main looper catches up with network replies before
 * asserting. The second test changes the server's store before signIn, so the signed-in user
 * already has two schools.
 */
package com.ixneren.genius.shh.main.shelf.v;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.ixneren.genius.shh.R;
import com.ixneren.genius.shh.book.detail.activity.ShhBookDetailActivity;
import com.ixneren.genius.shh.main.ShhSplashActivity;
import com.ixneren.genius.shh.manager.ShhUserManager;
import com.ixneren.genius.shh.utils.ShhBookUtil;
import com.ixneren.genius.start.ScreenReader;
import com.ixneren.genius.start.ProgramTestBase;
import com.ixneren.standin.server.StandInStore;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Map;

import wendu.dsbridge.DWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shelf's search, the school switch and the web tabs (resource center, reading room). */
public class ShelfSearchSchoolTest extends ProgramTestBase {

    /**
     * Fires the keyboard's search action on the filled box, which is how the search screen starts
     * a query; idle then lets the results list and the empty label update before callers assert.
     */
    static void search(Activity screen, String key) {
        EditText box = screen.findViewById(R.id.edit_book_search_key);
        box.setText(key);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ScreenReader.idle();
    }

    @Test
    public void searchFindsTheUsersBooksByTitleAndOpensOneLikeTheShelf() throws Exception {
        Activity shelf = signIn("student");
        shelf.findViewById(R.id.img_search_shelf).performClick();
        // A max of 1 takes only the activity the icon click started, so the returned screen is the
        // search page checked next.
        Activity screen = ScreenReader.follow(shelf, 1);
        assertEquals(ShhBookSearchActivity.class, screen.getClass());
        RecyclerView found = screen.findViewById(R.id.recycler_view_book_search);

        // A key that matches no title shows the empty label, and the next search must hide it
        // again, so both states are checked on the same screen.
        search(screen, "nothing like it");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.txt_shelf_empty).getVisibility());
        search(screen, " math ");                                  // trimmed, any case, in the title
        assertEquals(View.GONE, screen.findViewById(R.id.txt_shelf_empty).getVisibility());
        // Only one of the student's books has "math" in its title, so exactly one row, "Math 7A",
        // is listed.
        assertEquals(Arrays.asList("Math 7A"), ShelfDeskTest.names(found));
        // After a search has run, the search screen has set RESULT_OK as its result for the shelf
        // that opened it.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        // not on the device yet: a tap says so; the result's own button downloads it
        found.getChildAt(0).findViewById(R.id.layout_book_item).performClick();
        // A tap on a book that is not yet on the device only raises the not-downloaded toast and
        // starts no activity.
        assertEquals(screen.getString(R.string.book_not_downloaded), ShadowToast.getTextOfLatestToast());
        found.getChildAt(0).findViewById(R.id.img_book_download).performClick();
        // The download finishes off the main thread, so this polls for up to 20 seconds until the
        // stored copy of bk-math-7a passes isBookValid; idle then lets the row refresh before the
        // second tap.
        waitFor(() -> ShhBookUtil.INSTANCE.isBookValid(ShelfDeskTest.stored("bk-math-7a")), 20000);
        ScreenReader.idle();
        found.getChildAt(0).findViewById(R.id.layout_book_item).performClick();
        // waitFor only peeks, leaving the intent queued; getNextStartedActivity then takes it and
        // checks that the detail screen got the book id as its book_id extra.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 10000);
        Intent reader = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ShhBookDetailActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals("bk-math-7a", reader.getStringExtra("book_id"));
    }

    @Test
    public void aSecondSchoolIsPickedAndTheWebTabsLoadTheSignedRedirect() throws Exception {
        // School 1002 is added to the store and to student2's other schools before signing in;
        // user is kept so that the school id the server records can be read later.
        server.store().addSchool("1002", "North Campus School", "North Campus");
        StandInStore.User user = server.store().userByName("student2");
        user.otherSchoolIds.add("1002");
        Activity shelf = signIn("student2");
        // Before any switch, the header shows the user's current school.
        assertEquals("Standin School", ((TextView) shelf.findViewById(R.id.tv_school)).getText().toString());

        // the web tabs: the configured page through the signed redirect, in the shelf's web view
        TabLayout tabs = shelf.findViewById(R.id.tab_layout_shelf);
        // Four tabs; indexes 2 and 3 are the web tabs, matched in order to the two page paths
        // below.
        assertEquals(4, tabs.getTabCount());
        DWebView web = shelf.findViewById(R.id.web_view_resources);
        ShadowWebView page = shadowOf(web);
        String[] pages = {"/pages/resource-center?grade=7&term=1", "/pages/reading-room"};
        for (int i = 0; i < 2; i++) {
            tabs.getTabAt(2 + i).select();
            // Example: the reading-room tab expects base + "/teaching/redirect?url=" followed by
            // the UTF-8 URL-encoded form of base + "/pages/reading-room"; url is declared inside
            // the loop so the lambda below can capture it.
            String url = server.baseUrl() + "/teaching/redirect?url=" + URLEncoder.encode(server.baseUrl() + pages[i], "UTF-8");
            waitFor(() -> url.equals(page.getLastLoadedUrl()), 5000);
            Map<String, String> headers = page.getLastAdditionalHttpHeaders();
            // The load carries the signed-in token in a token header and also a sign header; only
            // the presence of sign is checked, not its value.
            assertEquals(ShhUserManager.INSTANCE.getToken(), headers.get("token"));
            assertNotNull(headers.get("sign"));
            assertEquals(View.VISIBLE, web.getVisibility());
            // While a web tab is shown, the web view is visible and the search icon is hidden.
            assertEquals(View.INVISIBLE, shelf.findViewById(R.id.img_search_shelf).getVisibility());
        }
        // Going back to tab 0 loads about:blank into the web view and hides it.
        tabs.getTabAt(0).select();
        ScreenReader.idle();
        assertEquals("about:blank", page.getLastLoadedUrl());
        assertEquals(View.INVISIBLE, web.getVisibility());

        // two schools: the picker switches on the server and the program starts again in the other one
        assertEquals(View.VISIBLE, shelf.findViewById(R.id.img_school).getVisibility());
        shelf.findViewById(R.id.ll_school).performClick();
        // Item 1 of the picker is the second school, which the server then records as 1002 for the
        // user.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 10000);
        // peek leaves the restart intent queued, so follow below starts it.
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals(ShhSplashActivity.class.getName(), restart.getComponent().getClassName());
        // The splash is started with FLAG_ACTIVITY_CLEAR_TASK, and by then the server has already
        // recorded the switch.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("1002", user.schoolId);
        // Follows up to five started activities from the splash until the shelf is shown again.
        Activity again = ScreenReader.follow(shelf, 5);
        assertEquals(ShhShelfActivity.class, again.getClass());
        // the new shelf asks for the user again: the chosen school now comes first
        waitFor(() -> ShhUserManager.INSTANCE.getShhUser() != null
                && ShhUserManager.INSTANCE.getShhUser().schools.get(0).id == 1002L, 5000);
        // Once the user reply lists 1002 first, the header shows the third value given to
        // addSchool, "North Campus", not the longer name.
        ScreenReader.idle();
        assertEquals("North Campus", ((TextView) again.findViewById(R.id.tv_school)).getText().toString());
    }
}
