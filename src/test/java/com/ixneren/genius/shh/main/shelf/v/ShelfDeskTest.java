package com.ixneren.genius.shh.main.shelf.v;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ixneren.genius.shh.R;
import com.ixneren.genius.shh.main.ShhMainApplication;
import com.ixneren.genius.shh.main.shelf.ShhShelfBooksHolder;
import com.ixneren.genius.shh.manager.ShhUserManager;
import com.ixneren.genius.start.ProgramTestBase;
import com.ixneren.genius.start.ScreenReader;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class ShelfDeskTest extends ProgramTestBase {
    static List<String> names(RecyclerView rv, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++)
            out.add(((TextView) rv.getChildAt(i).findViewById(id)).getText().toString());
        return out;
    }

    static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    @Test
    public void desk() throws Exception {
        Activity shelf = signIn("teacher");
        RecyclerView desk = shelf.findViewById(R.id.recycler_view_current_books);
        System.out.println("ORDER " + names(desk, R.id.grid_book_name_tv) + " stored " + ShhMainApplication.getInstance().getPublicDaoSession().getShhBookIdsDao().load(ShhUserManager.getUserId()).getCurrentBooks());
        ShhCommonBooksFragment f = (ShhCommonBooksFragment) ((android.support.v4.app.FragmentActivity) shelf).getSupportFragmentManager().getFragments().get(0);
        View a = desk.getChildAt(0), b = desk.getChildAt(1);
        System.out.println("POS " + a.getLeft() + "," + a.getTop() + " " + b.getLeft() + "," + b.getTop() + " " + a.getWidth());
        float ax = a.getLeft() + a.getWidth() / 2f, ay = a.getTop() + a.getHeight() / 2f;
        float bx = b.getLeft() + b.getWidth() / 2f, by = b.getTop() + b.getHeight() / 2f;
        touch(desk, MotionEvent.ACTION_DOWN, ax, ay);
        f.bookItemTouchHelper.startDrag(desk.getChildViewHolder(a));
        for (int i = 1; i <= 10; i++) {
            touch(desk, MotionEvent.ACTION_MOVE, ax + (bx - ax) * i / 10, ay + (by - ay) * i / 10);
            ScreenReader.idle();
        }
        touch(desk, MotionEvent.ACTION_UP, bx, by);
        waitFor(() -> !server.store().deskOf("teacher").get(0).equals("bk-math-7a"), 5000);
        ScreenReader.idle();
        System.out.println("AFTER " + names(desk, R.id.grid_book_name_tv) + " stored " + ShhMainApplication.getInstance().getPublicDaoSession().getShhBookIdsDao().load(ShhUserManager.getUserId()).getCurrentBooks() + " server " + server.store().deskOf("teacher"));
    }
}
