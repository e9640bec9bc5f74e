/*
 * Signs in as the student, switches the shelf to the bookcase tab and checks it in two ways:
 * through the shared holder's year groups, and through the texts on screen. Each group is written
 * as "name:size", so the whole grouping, its order included, is compared with a single list. The
 * English subject button is then ticked, and the all-books count must fall from 3 to 1.
 */
package com.ixneren.genius.shh.main.shelf.v;

import android.app.Activity;
import android.support.design.widget.TabLayout;

import com.ixneren.genius.shh.R;
import com.ixneren.genius.shh.main.shelf.ShhShelfBooksHolder;
import com.ixneren.genius.start.ProgramTestBase;
import com.ixneren.genius.start.ScreenReader;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The bookcase (ShhAllBooksFragment): all books grouped by year, filters and counts. */
public class ShelfBookcaseTest extends ProgramTestBase {
    @Test
    public void bookcaseGroupsByYearAndCounts() throws Exception {
        Activity shelf = signIn("student");
        TabLayout tabs = shelf.findViewById(R.id.tab_layout_shelf);
        // Tab index 1 is the bookcase. The idle lets its fragment load and lay out before the
        // holder or the screen is read.
        tabs.getTabAt(1).select();
        ScreenReader.idle();
        List<String> groups = new ArrayList<>();
        ShhShelfBooksHolder.INSTANCE.getYearBooks().forEach(y -> groups.add(y.name + ":" + y.getBooks().size()));
        // current-term books share one group, the others group by use_year
        assertEquals(java.util.Arrays.asList("2023:1", shelf.getString(R.string.current_stu_year) + ":2"), groups);
        List<String> texts = ScreenReader.visibleTexts(shelf);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("全部 3", "有笔记 0", "已下载 0", "English 7A")));
        // subject filter (from /usebook/subjects): English leaves one book
        android.widget.RadioGroup subjects = shelf.findViewById(R.id.rg_subjects);
        // Every button whose text is exactly English is clicked, not just the first one. With one
        // such button this is a single click; with no match nothing is clicked, and the count
        // check below fails.
        for (int i = 0; i < subjects.getChildCount(); i++)
            if ("English".equals(((android.widget.RadioButton) subjects.getChildAt(i)).getText().toString()))
                subjects.getChildAt(i).performClick();
        ScreenReader.idle();
        assertTrue(ScreenReader.visibleTexts(shelf).toString(), ScreenReader.visibleTexts(shelf).contains("全部 1"));
    }
}
