/*
 * Covers manage mode on both shelf tabs, the bookcase's grade and term buttons, and the retry
 * after failed shelf loads, all against the test server. The helpers find a fragment by class and
 * find a book's list item by a recursive search for its title view. They also download a book and
 * wait until it is valid, run the manage flow (manage on, tick, button, confirm), and click radio
 * buttons by their text. Each test first starts a new process, because the helpers expect exactly
 * one shelf.
 */
package com.ixneren.genius.shh.main.shelf.v;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixneren.genius.shh.R;
import com.ixneren.genius.shh.utils.ShhBookUtil;
import com.ixneren.genius.start.ProgramTestBase;
import com.ixneren.genius.start.ScreenReader;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Manage mode of the desk and the bookcase (move, delete), the bookcase's grade and term filters, a failed load. */
public class ShelfManageTest extends ProgramTestBase {

    /**
     * Returns the first of the activity's support fragments that is of the given type. If there is
     * none, the test fails with an AssertionError instead of getting null.
     */
    static <T extends Fragment> T fragment(Activity shelf, Class<T> type) {
        for (Fragment f : ((FragmentActivity) shelf).getSupportFragmentManager().getFragments())
            if (type.isInstance(f))
                return type.cast(f);
        throw new AssertionError("no " + type);
    }

    /** The list item (a direct child of a RecyclerView) that shows the book's short title, or null. */
    static View item(View root, String name) {
        // Depth-first search. A match is a TextView with the title id whose text equals the name
        // exactly. From there it climbs the parents until the parent is a RecyclerView, so the
        // returned view is the whole list item. Only laid-out items can be found; a filtered-out
        // book gives null.
        if (root instanceof TextView && root.getId() == R.id.grid_book_name_tv && name.equals(((TextView) root).getText().toString())) {
            View v = root;
            while (!(v.getParent() instanceof RecyclerView))
                v = (View) v.getParent();
            return v;
        }
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = item(((ViewGroup) root).getChildAt(i), name);
                if (found != null)
                    return found;
            }
        return null;
    }

    /**
     * The book must be on screen, because item returns null otherwise. The call waits up to 20 s
     * for the stored row to turn valid, then idles so the list redraws.
     */
    static void download(View root, String name, String uuid) {
        item(root, name).findViewById(R.id.img_book_download).performClick();
        waitFor(() -> ShhBookUtil.INSTANCE.isBookValid(ShelfDeskTest.stored(uuid)), 20000);
        ScreenReader.idle();
    }

    /** Manage mode on, the books ticked, then the bottom bar's button (move or delete) and the dialog's OK. */
    static void manage(View root, int button, String... names) {
        // Manage mode is taken as on when the bottom bar is visible. The button must be enabled
        // once the books are ticked. The bar is gone again after the dialog is confirmed.
        root.findViewById(R.id.txt_manage_books).performClick();
        ScreenReader.idle();
        assertEquals(View.VISIBLE, root.findViewById(R.id.layout_books_bottom_bar).getVisibility());
        for (String name : names)
            item(root, name).findViewById(R.id.chx_book_select).performClick();
        assertTrue(root.findViewById(button).isEnabled());
        root.findViewById(button).performClick();
        // The confirmation is the latest alert dialog, so no other dialog may be shown between the
        // button click and this line.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ScreenReader.idle();
        assertEquals(View.GONE, root.findViewById(R.id.layout_books_bottom_bar).getVisibility());
    }

    /**
     * Clicks each button whose text matches, then idles. If nothing matches, nothing is clicked.
     */
    static void check(RadioGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++)
            if (text.equals(((RadioButton) group.getChildAt(i)).getText().toString()))
                group.getChildAt(i).performClick();
        ScreenReader.idle();
    }

    @Before
    public void newStart() throws Exception {
        newProcess();   // else the previous test's sign-in state starts a second shelf
    }

    @Test
    public void deskManageDeletesABooksFilesThenMovesItBackOffTheDesk() throws Exception {
        // Chinese is added to the user's books, and Math and Chinese to the server desk, on top of
        // what the store already holds for this user.
        server.store().userByName("student2").books.add("bk-chinese-7a");
        server.store().userByName("student2").desk.addAll(Arrays.asList("bk-math-7a", "bk-chinese-7a"));
        Activity shelf = signIn("student2");
        View desk = fragment(shelf, ShhCommonBooksFragment.class).getView();
        download(desk, "English 7A", "bk-english-7a");
        File folder = new File(ShhBookUtil.INSTANCE.transformBookFolder(ShelfDeskTest.stored("bk-english-7a")));
        assertTrue(folder.exists());

        // Deleting removes the book's folder and its validity, but the title stays on the desk
        // list.
        manage(desk, R.id.txt_delete_books, "English 7A");
        assertEquals(shelf.getString(R.string.delete_successful), ShadowToast.getTextOfLatestToast());
        assertFalse(folder.exists());
        assertFalse(ShhBookUtil.INSTANCE.isBookValid(ShelfDeskTest.stored("bk-english-7a")));
        assertTrue(ShelfDeskTest.names(desk.findViewById(R.id.recycler_view_current_books)).contains("English 7A"));

        // on a later start, moved back (first shown, last while managing): off the desk here and on the server, still in the bookcase
        desk = fragment(startProgram(), ShhCommonBooksFragment.class).getView();
        assertEquals(Arrays.asList("English 7A", "Math 7A", "Chinese 7A"), ShelfDeskTest.names(desk.findViewById(R.id.recycler_view_current_books)));
        manage(desk, R.id.txt_move_books, "English 7A");
        waitFor(() -> server.store().deskOf("student2").size() == 2, 5000);
        assertEquals(Arrays.asList("bk-math-7a", "bk-chinese-7a"), server.store().deskOf("student2"));
        assertEquals(Arrays.asList("Math 7A", "Chinese 7A"), ShelfDeskTest.names(desk.findViewById(R.id.recycler_view_current_books)));
        assertTrue(server.store().userByName("student2").books.contains("bk-english-7a"));
    }

    @Test
    @Config(qualifiers = "h1600dp")   // both year groups on the screen
    public void bookcaseFiltersByGradeAndTermThenMovesBooksToTheDeskAndDeletesOne() throws Exception {
        Activity shelf = signIn("student");
        ((TabLayout) shelf.findViewById(R.id.tab_layout_shelf)).getTabAt(1).select();
        ScreenReader.idle();
        View bookcase = fragment(shelf, ShhAllBooksFragment.class).getView();
        RadioGroup grades = bookcase.findViewById(R.id.rg_grades);
        RadioGroup terms = bookcase.findViewById(R.id.rg_terms);
        // the buttons come from the books: one grade, two terms (later term first)
        assertEquals(2, grades.getChildCount());
        assertEquals("Second term", ((RadioButton) terms.getChildAt(1)).getText().toString());
        // The counts follow the filters. First term: 2 books, English not among them. Second term:
        // 1. Grade 7 with the second term still on: 1. All terms: 3.
        check(terms, "First term");
        assertTrue(ScreenReader.visibleTexts(shelf).contains("全部 2"));
        assertTrue(item(bookcase, "English 7A") == null && item(bookcase, "Math 7A") != null);
        check(terms, "Second term");
        assertTrue(ScreenReader.visibleTexts(shelf).contains("全部 1"));
        check(grades, "Grade 7");                                  // the grade of every book, matched by its name
        assertTrue(ScreenReader.visibleTexts(shelf).contains("全部 1"));
        check(terms, shelf.getString(R.string.all_terms));
        assertTrue(ScreenReader.visibleTexts(shelf).contains("全部 3"));
        check(grades, shelf.getString(R.string.all_grades));

        // to the desk: the ones not on it are added (shown ahead of the one there), the one there is named in a toast
        manage(bookcase, R.id.txt_move_books, "English 7A", "Chinese 7A", "Math 7A");
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith(shelf.getString(R.string.book_already_moved)));
        List<String> desk = Arrays.asList("bk-chinese-7a", "bk-english-7a", "bk-math-7a");
        waitFor(() -> server.store().deskOf("student").equals(desk), 5000);
        TabLayout tabs = shelf.findViewById(R.id.tab_layout_shelf);
        tabs.getTabAt(0).select();
        ScreenReader.idle();
        assertEquals(Arrays.asList("Chinese 7A", "English 7A", "Math 7A"),
                ShelfDeskTest.names(shelf.findViewById(R.id.recycler_view_current_books)));
        tabs.getTabAt(1).select();
        ScreenReader.idle();

        // deleted from the bookcase: the files go, the book stays listed
        download(bookcase, "Chinese 7A", "bk-chinese-7a");
        manage(bookcase, R.id.txt_delete_books, "Chinese 7A");
        assertEquals(shelf.getString(R.string.delete_successful), ShadowToast.getTextOfLatestToast());
        assertFalse(ShhBookUtil.INSTANCE.isBookValid(ShelfDeskTest.stored("bk-chinese-7a")));
        assertTrue(ScreenReader.visibleTexts(shelf).contains("全部 3"));
    }

    @Test
    public void aFailedLoadOffersARetryThatLoadsTheShelf() throws Exception {
        // Both shelf loads are made to fail, so two dialogs with the fail title must be showing.
        server.failOnce("/teaching/api/v1/usebook/bookdesk");
        server.failOnce("/teaching/api/v1/usebook/bookcase");
        Activity shelf = signIn("teacher");
        List<Dialog> retries = new ArrayList<>();
        // The list is rebuilt on each poll, because shown dialogs pile up and a dialog counts only
        // while it is showing.
        waitFor(() -> {
            retries.clear();
            for (Dialog d : ShadowDialog.getShownDialogs())
                if (d.isShowing() && shelf.getString(R.string.shelf_request_fail).equals(shadowOf((AlertDialog) d).getTitle().toString()))
                    retries.add(d);
            return retries.size() == 2;
        }, 10000);
        // Nothing is on the desk before the retries.
        assertEquals(0, ((RecyclerView) shelf.findViewById(R.id.recycler_view_current_books)).getChildCount());
        // Confirming each dialog reloads. The desk must then hold as many items as the server
        // desk, and the bookcase must count 3.
        for (Dialog d : retries)
            ((AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        RecyclerView desk = shelf.findViewById(R.id.recycler_view_current_books);
        waitFor(() -> desk.getChildCount() == server.store().deskOf("teacher").size(), 10000);
        assertTrue(desk.getChildCount() > 0);
        ((TabLayout) shelf.findViewById(R.id.tab_layout_shelf)).getTabAt(1).select();
        waitFor(() -> ScreenReader.visibleTexts(shelf).contains("全部 3"), 10000);
    }
}
