/*
 * Drives the desk through its own views against the test server, the app's public DAO session and
 * its download manager. The first test holds the server's file part way, pauses and resumes the
 * download, then opens the finished book and checks the reader's intent. The second drags the
 * first book to the end through the touch helper's callback. It checks that the new order is
 * stored locally and posted to the server, and that a later start with a newer server desk keeps
 * it. ShelfManageTest reuses the static helpers.
 */
package com.ixneren.genius.shh.main.shelf.v;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.TextView;

import com.ixneren.genius.shh.R;
import com.ixneren.genius.shh.book.detail.activity.ShhBookDetailActivity;
import com.ixneren.genius.shh.db.entity.ShhBookItem;
import com.ixneren.genius.shh.main.ShhMainApplication;
import com.ixneren.genius.shh.main.shelf.adapter.BookItemTouchHelper;
import com.ixneren.genius.shh.main.shelf.adapter.BookItemTouchHelperCallback;
import com.ixneren.genius.shh.manager.ShhUserManager;
import com.ixneren.genius.shh.utils.ShhBookUtil;
import com.ixneren.genius.start.ProgramTestBase;
import com.ixneren.genius.start.ScreenReader;
import com.ixneren.net.download.DownloadState;
import com.ixneren.net.download.db.NewDownloadManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The desk (ShhShelfActivity + ShhCommonBooksFragment): books, order, download and opening a book. */
public class ShelfDeskTest extends ProgramTestBase {

    /**
     * Reads the short titles of the attached children in child order, so only items laid out on
     * screen are returned, not every item the adapter holds.
     */
    static List<String> names(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++)
            out.add(((TextView) rv.getChildAt(i).findViewById(R.id.grid_book_name_tv)).getText().toString());
        return out;
    }

    /**
     * Looks up the book row by uuid in the app's public DAO session. Tests call this again after
     * waiting, rather than keeping an earlier result.
     */
    static ShhBookItem stored(String uuid) {
        return ShhMainApplication.getInstance().getPublicDaoSession().getShhBookItemDao().load(uuid);
    }

    /** Clicks on one book's download controls closer than 1 s apart are dropped as fast clicks. */
    static void pastFastClickGuard() {
        // The deadline is 1100 ms, 100 ms past the 1 s guard. waitFor gets 3000 ms, so it cannot
        // time out before the deadline passes.
        long end = System.currentTimeMillis() + 1100;
        waitFor(() -> System.currentTimeMillis() > end, 3000);
    }

    @Test
    public void deskBookDownloadsPausesResumesAndOpensInTheReader() throws Exception {
        Activity shelf = signIn("student");
        assertEquals(ShhShelfActivity.class, shelf.getClass());
        assertTrue(ScreenReader.visibleTexts(shelf).contains("Math 7A"));
        RecyclerView desk = shelf.findViewById(R.id.recycler_view_current_books);
        ShhBookItem math = stored("bk-math-7a");
        String url = math.getFile_path();

        // While the server holds the file, the wait below expects at least 1000 bytes to have
        // arrived. releaseFiles lets the rest through later, which leaves a partial file on disk
        // to resume from.
        server.holdFiles(1000);
        desk.getChildAt(0).findViewById(R.id.img_book_download).performClick();
        // getItem is null until the task is registered, so the size is read only once the item
        // exists.
        waitFor(() -> NewDownloadManager.getInstance().getItem(url) != null
                && NewDownloadManager.getInstance().getItem(url).getCurrentSize() >= 1000, 10000);
        pastFastClickGuard();
        View bar = desk.getChildAt(0).findViewById(R.id.progress_bar);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // A pause shows up at once as CANCELLED in the manager's task status.
        bar.performClick();                                       // pause
        assertEquals(DownloadState.CANCELLED, NewDownloadManager.getInstance().getTaskStatus(url));
        server.releaseFiles();
        ScreenReader.idle();
        // Even after the server releases the file and the looper idles, the book is still not
        // valid, so the paused task did not finish on its own.
        assertFalse(ShhBookUtil.INSTANCE.isBookValid(math));
        pastFastClickGuard();
        // A second click on the same bar resumes the download. The guard wait before it keeps the
        // click from being dropped as a fast click.
        desk.getChildAt(0).findViewById(R.id.progress_bar).performClick();   // resume from the bytes on disk
        waitFor(() -> ShhBookUtil.INSTANCE.isBookValid(stored("bk-math-7a")), 20000);
        ScreenReader.idle();
        // checked (MD5), unpacked, stored with its key
        ShhBookItem done = stored("bk-math-7a");
        // The row is read again only after it turns valid. Then the download button must be hidden
        // on the desk item.
        assertTrue(done.getRawPdfPath().endsWith(".pdf"));
        assertFalse(done.key == null || done.key.isEmpty());
        assertFalse(desk.getChildAt(0).findViewById(R.id.img_book_download).isShown());

        desk.getChildAt(0).findViewById(R.id.layout_book_item).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 10000);
        Intent reader = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ShhBookDetailActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals("bk-math-7a", reader.getStringExtra("book_id"));
        assertEquals("Math 7A", reader.getStringExtra("book_name"));
        // The reader gets the raw PDF path with "ca" appended, not the raw path itself.
        assertEquals(done.getRawPdfPath() + "ca", reader.getStringExtra("book_path"));
        // one class in the book's attribution: taken without asking
        assertEquals("2001", ShhUserManager.INSTANCE.getShhUser().currentClassID);
    }

    @Test
    public void deskShowsTheServerOrderAndADragIsPostedBack() throws Exception {
        // English is put on the teacher's server desk before sign-in, so the desk shows three
        // books in the server's order.
        server.store().userByName("teacher").desk.add("bk-english-7a");
        Activity shelf = signIn("teacher");
        RecyclerView desk = shelf.findViewById(R.id.recycler_view_current_books);
        assertEquals(Arrays.asList("Math 7A", "Chinese 7A", "English 7A"), names(desk));
        // The local last-update time is kept here, to show later that the drag changes it.
        String serverTime = ShhMainApplication.getInstance().getPublicDaoSession().getShhBookIdsDao()
                .load(ShhUserManager.INSTANCE.getUserId()).getLastUpdateTime();

        // Index 0 of the activity's fragments is taken to be the desk fragment; the cast fails the
        // test otherwise.
        ShhCommonBooksFragment fragment = (ShhCommonBooksFragment) ((FragmentActivity) shelf).getSupportFragmentManager().getFragments().get(0);
        // The callback sits in a field of BookItemTouchHelper. It is read by reflection so the
        // drag can be driven without touch events.
        Field field = BookItemTouchHelper.class.getDeclaredField("itemTouchHelpCallback");
        field.setAccessible(true);
        BookItemTouchHelperCallback drag = (BookItemTouchHelperCallback) field.get(fragment.bookItemTouchHelper);
        RecyclerView.ViewHolder first = desk.getChildViewHolder(desk.getChildAt(0));
        RecyclerView.ViewHolder third = desk.getChildViewHolder(desk.getChildAt(2));
        // The drag runs as select, move from position 0 to 2, then back to idle. The order is
        // checked only after the idle state and the looper idle.
        drag.onSelectedChanged(first, ItemTouchHelper.ACTION_STATE_DRAG);   // Math dropped on the last place
        drag.onMove(desk, first, third);
        drag.onSelectedChanged(null, ItemTouchHelper.ACTION_STATE_IDLE);
        ScreenReader.idle();

        assertEquals(Arrays.asList("Chinese 7A", "English 7A", "Math 7A"), names(desk));
        List<String> local = ShhMainApplication.getInstance().getPublicDaoSession().getShhBookIdsDao()
                .load(ShhUserManager.INSTANCE.getUserId()).getCurrentBooks();
        // Example: the shown order Chinese, English, Math is stored as math, english, chinese.
        // Reversed, that is chinese, english, math, and the server's desk must equal that.
        java.util.Collections.reverse(local);   // stored in the reverse of the shown order
        waitFor(() -> server.store().deskOf("teacher").equals(local), 5000);
        // The posted drag must also have replaced the local update time kept before the move.
        assertFalse(serverTime.equals(ShhMainApplication.getInstance().getPublicDaoSession().getShhBookIdsDao()
                .load(ShhUserManager.INSTANCE.getUserId()).getLastUpdateTime()));

        // a later start whose desk from the server is newer than the one here takes the server's: same order
        server.store().userByName("teacher").deskUpdated += 5000;
        // Raising the server desk's update time by 5000 makes it newer than the local one. After
        // the restart, both the shown list and the stored ids keep the dragged order, with the
        // stored ids still reversed.
        Activity again = startProgram();
        assertEquals(ShhShelfActivity.class, again.getClass());
        assertEquals(Arrays.asList("Chinese 7A", "English 7A", "Math 7A"), names(again.findViewById(R.id.recycler_view_current_books)));
        assertEquals(Arrays.asList("bk-math-7a", "bk-english-7a", "bk-chinese-7a"), ShhMainApplication.getInstance().getPublicDaoSession()
                .getShhBookIdsDao().load(ShhUserManager.INSTANCE.getUserId()).getCurrentBooks());
    }
}
