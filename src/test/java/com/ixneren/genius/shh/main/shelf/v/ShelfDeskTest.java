package com.ixneren.genius.shh.main.shelf.v;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixneren.genius.shh.R;
import com.ixneren.genius.shh.main.shelf.ShhShelfBooksHolder;
import com.ixneren.genius.shh.utils.ShhBookUtil;
import com.ixneren.genius.start.ProgramTestBase;
import com.ixneren.genius.start.ScreenReader;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ShelfDeskTest extends ProgramTestBase {
    @Test
    public void shelfComesUp() throws Exception {
        Activity shelf = signIn("student");
        assertEquals(ShhShelfActivity.class, shelf.getClass());
        System.out.println("TEXTS " + ScreenReader.visibleTexts(shelf));
        RecyclerView desk = shelf.findViewById(R.id.recycler_view_current_books);
        System.out.println("DESK " + desk.getAdapter().getItemCount() + " children " + desk.getChildCount() + " " + desk.getWidth());
        View row = desk.getChildAt(0);
        row.findViewById(R.id.img_book_download).performClick();
        waitFor(() -> ShhBookUtil.INSTANCE.isBookValid(ShhShelfBooksHolder.INSTANCE.getCurrentBooks().get(0)), 20000);
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
        ScreenReader.idle();
        desk.getChildAt(0).findViewById(R.id.layout_book_item).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 10000);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        System.out.println("NEXT " + next + " " + next.getExtras());
    }
}
