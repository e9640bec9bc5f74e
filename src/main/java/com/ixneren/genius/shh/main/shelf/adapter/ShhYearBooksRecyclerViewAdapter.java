/*
 * Shows books grouped by year. Each outer row holds a year title and a nested RecyclerView whose
 * ShhBooksRecyclerViewAdapter lists that year's visible books. filter() recomputes every year's
 * show list from ShhShelfBooksHolder, using the filter string, the grade and term chosen in
 * ShhAllBooksFragment and the selected subject, then keeps only the years with something to show
 * in mBooks. Inner adapters are stored by year name when rows are bound, so toggleSelectMode can
 * reach them. Partial refreshes arrive as payloads (a layout Type, the register key, an Integer
 * position or a ShhBookItem) and are applied to the row's existing inner adapter instead of
 * rebinding it.
 */
package com.ixneren.genius.shh.main.shelf.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixneren.genius.base.entity.YearBooks;
import com.ixneren.genius.shh.R;
import com.ixneren.genius.shh.db.entity.ShhBookItem;
import com.ixneren.genius.shh.db.greendao.ShhNoteInfoDao;
import com.ixneren.genius.shh.main.ShhMainApplication;
import com.ixneren.genius.shh.main.bean.Subject;
import com.ixneren.genius.shh.main.shelf.ShhShelfBooksHolder;
import com.ixneren.genius.shh.main.shelf.v.BooksRecyclerHelper;
import com.ixneren.genius.shh.main.shelf.v.ShhAllBooksFragment;
import com.ixneren.genius.shh.main.shelf.v.ShhBookManageHelper;
import com.ixneren.net.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

public class ShhYearBooksRecyclerViewAdapter extends RecyclerView.Adapter<ShhYearBooksRecyclerViewAdapter.GradeBookHolder> {

    private static final String TAG = ShhYearBooksRecyclerViewAdapter.class.getSimpleName() + " jsmith";
    /**
     * The layout applied to every inner list on bind; it changes only through setTypeAndRefresh.
     */
    private BooksRecyclerHelper.Type type = BooksRecyclerHelper.Type.GRID;
    /**
     * The current filter label, compared against the tag_filter_* strings; it starts as the
     * tag_filter_all string and keeps its value when filter() gets null or empty input.
     */
    private String filter = ShhMainApplication.getInstance().getString(R.string.tag_filter_all);

    /**
     * Inner adapters keyed by YearBooks.name and filled on bind; a year whose row has never been
     * bound has no entry.
     */
    private HashMap<String, ShhBooksRecyclerViewAdapter> adapters = new HashMap<>();
    /**
     * Holds only years whose show list was non-empty after the last filter() call; it starts
     * empty, so no rows appear until filter runs.
     */
    private List<YearBooks<ShhBookItem>> mBooks = new ArrayList<>(); //年级列表 YearBooks<ShhBookItem>

    public BooksRecyclerHelper.Type getType() {
        return type;
    }

    @Override
    public GradeBookHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grade_books, parent, false);
        return new GradeBookHolder(view);
    }

    @Override
    public void onBindViewHolder(GradeBookHolder holder, int position, List<Object> payloads) {
        LogUtil.d(TAG,position + " payload__ " + payloads);
        // An empty payload list means a full rebind; otherwise each payload updates only the row's
        // existing inner adapter.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            for (Object p : payloads) {
                LogUtil.d(TAG," payload " + p);
                ShhBooksRecyclerViewAdapter adapter = (ShhBooksRecyclerViewAdapter) holder.recycler_view_each_grade.getAdapter();
                if(p instanceof Integer){
                    // An Integer payload is a position inside the inner list to redraw.
                    adapter.notifyItemChanged((Integer) p);
                } else if (p instanceof String) {
                    // KEY_REGISTER is sent to every row by registerDownloadCallback; it
                    // re-registers download callbacks on the inner adapter and redraws all its
                    // items.
                    if (KEY_REGISTER.equals(p)) {
                        adapter.registerDownloadCallback(ShhBooksRecyclerViewAdapter.BookAdapterType.ALL);
                        adapter.notifyDataSetChanged();
                    } else if (KEY_SELECT_MODE_CHANGE.equals(p)) {
                        //选择模式变化时不做处理
                    }
                } else if (p instanceof BooksRecyclerHelper.Type) {
                    // A Type payload comes from setTypeAndRefresh, which has already stored the
                    // same value in the field that is applied here; auto-measure is then turned
                    // back on, as in the full bind.
                    BooksRecyclerHelper.INSTANCE.transformRecyclerView(holder.recycler_view_each_grade, type);
                    holder.recycler_view_each_grade.getLayoutManager().setAutoMeasureEnabled(true);
                } else if (p instanceof ShhBookItem) {
                    // A ShhBookItem payload comes from refreshBookNoteCount and redraws only that
                    // book, found through getItemPosition.
                    adapter.notifyItemChanged(adapter.getItemPosition((ShhBookItem) p));
                }
            }
        }
    }

    /**
     * Payload markers are compared with equals, so only these exact strings trigger their
     * branches.
     */
    private static final String KEY_REGISTER = "register";
    private static final String KEY_SELECT_MODE_CHANGE = "select";

    @Override
    public void onBindViewHolder(GradeBookHolder holder, int position) {
        YearBooks<ShhBookItem> shhGradeBooks = mBooks.get(position);
        // Concatenating an empty string turns a null name into the text "null" instead of
        // throwing.
        String gradeName = shhGradeBooks.name + "";
        holder.txt_grade_name.setText(gradeName);
        RecyclerView recycler_view_each_grade = holder.recycler_view_each_grade;
        LogUtil.d(TAG, shhGradeBooks.name + " onBindViewHolder " + recycler_view_each_grade.getAdapter() + " " + shhGradeBooks.getBooks().size());
        //绑定数据
        ShhBooksRecyclerViewAdapter adapter;
        // A recycled holder keeps its nested list and adapter, so an adapter is created only on
        // the first bind of this view; later binds reuse it and switch it to the new year.
        if (recycler_view_each_grade.getAdapter() == null) {
            adapter = new ShhBooksRecyclerViewAdapter(shhGradeBooks.getShowList(), ShhBooksRecyclerViewAdapter.BookAdapterType.ALL);
            adapter.mGrade = gradeName;
            recycler_view_each_grade.setAdapter(adapter);
            BooksRecyclerHelper.INSTANCE.initRecyclerView(recycler_view_each_grade);
        } else {
            adapter = (ShhBooksRecyclerViewAdapter) recycler_view_each_grade.getAdapter();
            adapter.mGrade = gradeName;
        }
        // Keyed by year name, so the latest row bound for a year replaces any earlier entry.
        adapters.put(shhGradeBooks.name, adapter);//保存内层adapter
        // Runs on both paths, so a newly created adapter is also refreshed with the list it was
        // built from.
        adapter.setAndNotify(shhGradeBooks.getShowList());
        LogUtil.d(TAG, " type " + this.type);
        BooksRecyclerHelper.INSTANCE.transformRecyclerView(recycler_view_each_grade, this.type);
        recycler_view_each_grade.getLayoutManager().setAutoMeasureEnabled(true);
        // Hides the year title when the nested list has no items.
        holder.txt_grade_name.setVisibility(adapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Keeps the books that match the current filter string. Every book is kept for an empty filter
     * or for the all or download labels, since download narrowing happens later in filter(). Under
     * note, a book is kept when its cloud note count plus its local ShhNoteInfo rows with that
     * BookId is above zero; for example, 0 cloud plus 2 local gives 2, so the book is kept. Res,
     * or any other value, keeps none.
     */
    private ArrayList<ShhBookItem> filterBooksByNoteRes(ArrayList<ShhBookItem> books, boolean edit) {
        ArrayList<ShhBookItem> books_ = new ArrayList<>();
        LogUtil.d(TAG, " books_ " + books.size());
        for (int i = 0; i < books.size(); i++) {
            ShhBookItem item = books.get(i);
            boolean needAdd = false;
            if (TextUtils.isEmpty(filter) || filter.equals(ShhMainApplication.getInstance().getString(R.string.tag_filter_all)) || filter.equals(ShhMainApplication.getInstance().getString(R.string.tag_filter_download))) {
                needAdd = true;
            } else if (filter.equals(ShhMainApplication.getInstance().getString(R.string.tag_filter_note))) {
                WhereCondition wc3 = ShhNoteInfoDao.Properties.BookId.eq(item.getUuid());
                // One count query per book against the user DAO session; it runs only under the
                // note filter.
                long count = ShhMainApplication.getInstance().getUserDaoSession().getShhNoteInfoDao().queryBuilder().where(wc3).buildCount().count();
                if (item.getCloud_note_count() + count > 0) {
                    needAdd = true;
                }
            } else if (filter.equals(ShhMainApplication.getInstance().getString(R.string.tag_filter_res))) {
                //资源筛选下不显示任何书
            }
            LogUtil.d(TAG, needAdd + ":" + filter + " onBindViewHolder " + item.getTitle());
            if (needAdd) {
                books_.add(item);
            }
        }

        return books_;
    }


    @Override
    public int getItemCount() {
        return mBooks.size();
    }

    /**
     * 网格视图和列表视图切换
     */
    public void setTypeAndRefresh(BooksRecyclerHelper.Type type) {
        // The type is stored first because the payload bind reads the field; the payload only
        // marks a partial refresh for every row.
        this.type = type;
        notifyItemRangeChanged(0, getItemCount(), type);
    }

    public int toggleSelectMode(boolean selectMode) {
        // Leaving select mode reapplies the current filter (null keeps it) before the inner
        // adapters are managed.
        if (!selectMode) {//退出选择模式时重新筛选
            filter(null);
        }
        int count = 0;
        for (YearBooks<ShhBookItem> shhGradeBooks : mBooks) {
            ShhBooksRecyclerViewAdapter adapter = adapters.get(shhGradeBooks.name);
            if (adapter != null) {
                // Adds up the values returned by each inner adapter's onManage for its year; years
                // with no stored adapter add nothing.
                count += adapter.onManage(shhGradeBooks);
            }
        }
        notifyDataSetChanged();
        return count;
    }

    public ArrayList<ShhBookItem> filter(String filterStr) {
        // A null or empty argument keeps the previous filter, which is how toggleSelectMode
        // re-runs it.
        if (!TextUtils.isEmpty(filterStr)) {
            this.filter = filterStr;
        }
        ArrayList<ShhBookItem> showList = new ArrayList<>();
        // No selected grades together with the all-terms marker means there is no grade or term
        // narrowing.
        boolean all_grade = ShhAllBooksFragment.Companion.getSelectedGrades().size() == 0;
        boolean all_term = TextUtils.equals(ShhAllBooksFragment.Companion.getSelectedTerm(), ShhAllBooksFragment.Companion.getTERM_ALL());
        boolean all = all_grade && all_term;
        boolean EQ_ALL = TextUtils.equals(filter, ShhMainApplication.getInstance().getString(R.string.tag_filter_all));
        boolean subjectEQ_ALL = ShhShelfBooksHolder.INSTANCE.getSelectSubject() == null;
        LogUtil.d(TAG, all_grade + " filter " + all_term);

        ArrayList<YearBooks<ShhBookItem>> grades = ShhShelfBooksHolder.INSTANCE.getYearBooks();
        for (YearBooks<ShhBookItem> each : grades) {
            //年级 学期 科目都没选 且筛选为全部
            if (all && EQ_ALL && subjectEQ_ALL) {//所有的年级学年的书都展示
                each.resetBooks();
                showList.addAll(each.getBooks());
            } else {
                ArrayList<ShhBookItem> books = each.getBooks();
                LogUtil.d(TAG, " books " + books.size());
                // The steps run in this order: note or res filter, then grade and term, then
                // subject, then, under the download filter, downloaded books only.
                ArrayList<ShhBookItem> books_ = filterBooksByNoteRes(books, ShhBookManageHelper.INSTANCE.isAllBooksSelectable());
                LogUtil.d(TAG, " filteredByNoteRes " + books_.size());
                ArrayList<ShhBookItem> books_Term = filterByGradeTerm(all, all_grade, all_term, books_);
                books_ = filterBySubject(ShhShelfBooksHolder.INSTANCE.getSelectSubject(), books_Term);
                LogUtil.d(TAG, books.size() + " books_ " + books_Term.size());
                if (filter.equals(ShhMainApplication.getInstance().getString(R.string.tag_filter_download))) {
                    books_ = ShhShelfBooksHolder.INSTANCE.filterDownloadedBooks(books_);
                }
                // The year's show list is replaced with the filtered books, which the inner
                // adapter receives on its next bind.
                each.getShowList().clear();
                each.getShowList().addAll(books_);
                showList.addAll(books_);
            }
        }
        // Rebuilds the outer rows from the holder's years in their existing order, dropping years
        // whose show list is null or empty.
        mBooks.clear();
        for (YearBooks<ShhBookItem> usedGradesYearBooksBooks : grades) {
            if (usedGradesYearBooksBooks.getShowList() != null && !usedGradesYearBooksBooks.getShowList().isEmpty()) {
                mBooks.add(usedGradesYearBooksBooks);
            }
        }

        notifyDataSetChanged();
        // Returns the visible books of all years combined.
        return showList;
    }

    /**
     * A null subject keeps every book; otherwise a book is kept when its subject string equals the
     * code of ShhShelfBooksHolder's selected subject.
     */
    public ArrayList<ShhBookItem> filterBySubject(Subject subject, ArrayList<ShhBookItem> allBooks) {
        ArrayList<ShhBookItem> books = new ArrayList<>();
        if (subject == null) {
            books.addAll(allBooks);
        } else {
            for (ShhBookItem book : allBooks) {
                if (TextUtils.equals(book.getSubject(), ShhShelfBooksHolder.INSTANCE.getSelectSubject().getCode())) {
                    books.add(book);
                }
            }
        }
        return books;
    }

    /**
     * For each book, scans its used grade and semester entries. The grade matches when
     * getSelectedGrades() contains an entry with a non-empty grade level string, and the term
     * matches when any phase string equals the selected term; each flag starts true when its "all"
     * case holds. For example, with all_grade true, selected term T and a book with one phase T,
     * the book is kept; with no phases it is dropped.
     */
    public ArrayList<ShhBookItem> filterByGradeTerm(boolean all, boolean all_grade, boolean all_term, List<ShhBookItem> allBooks) {

        ArrayList<ShhBookItem> books = new ArrayList<>();

        if (all) {//选择了所有的年级和学期时不过滤
            return new ArrayList<>(allBooks);
        }


        for (ShhBookItem book : allBooks) {


            boolean grade_ = all_grade;
            boolean term_ = all_term;

            List<ShhBookItem.UsedGradeSemester> used_grade_semesters = book.getUsed_grade_semesters();

            for (ShhBookItem.UsedGradeSemester ug : used_grade_semesters) {
                if (!grade_ && !TextUtils.isEmpty(ug.getGrade_level_str())) {
                    grade_ = ShhAllBooksFragment.Companion.getSelectedGrades().contains(ug);//设置为选中的年级了
                }
                for (ShhBookItem.UsedGradeSemester.UsedSemesterPhase usp : ug.getUsed_semester_phases()) {
                    if (!term_ && !TextUtils.isEmpty(usp.getSemester_phase_str())) {
                        term_ = TextUtils.equals(ShhAllBooksFragment.Companion.getSelectedTerm(), usp.getSemester_phase_str());//设置为选中的学期了
                    }
                }
            }
            if (term_ && (all_grade || grade_)) {
                // Keeps each book only once, even if the input list repeats it.
                if (!books.contains(book)) {
                    books.add(book);
                }
            }
        }
        return books;
    }

    /**
     * Holds the year title and the nested list from the grade_books layout.
     */
    class GradeBookHolder extends RecyclerView.ViewHolder {

        TextView txt_grade_name;
        RecyclerView recycler_view_each_grade;

        GradeBookHolder(View itemView) {
            super(itemView);
            txt_grade_name = (TextView) itemView.findViewById(R.id.txt_grade_name);
            recycler_view_each_grade = (RecyclerView) itemView.findViewById(R.id.recycler_view_each_grade);
        }

    }


    public void registerDownloadCallback() {
        // Sends a payload-only refresh to every row, so the inner adapters re-register download
        // callbacks without a full rebind.
        notifyItemRangeChanged(0, getItemCount(), KEY_REGISTER);
    }

    /**
     * Finds the first row whose year name text equals the book's use year and sends the book to it
     * as a payload; if no row matches, nothing is refreshed.
     */
    public void refreshBookNoteCount(ShhBookItem item) {
        for (int i = 0; i < mBooks.size(); i++) {
            if (TextUtils.equals(mBooks.get(i).name + "", item.getUse_year())) {
                notifyItemChanged(i, item);
                break;
            }
        }
    }

}
