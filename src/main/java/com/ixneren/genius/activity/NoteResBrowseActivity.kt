/*
 * Pages through the picture and video annotations on the same page as a chosen note, one
 * BrowseFragment per annotation id, with the current note's caption shown below. initData picks
 * one of two note stores by whether the application context is a ReaderBaseApplication. It loads
 * that store's list, sorts it by position and finds where the chosen note sits. initView then
 * attaches the pager and jumps to that index. Every accessor repeats the same context check, so
 * only the list assigned in initData is read. The caption follows the pager through
 * onPageScrolled.
 */
package com.ixneren.genius.activity

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.view.ViewPager
import android.text.TextUtils
import android.view.View
import com.ixneren.genius.base.R
import com.ixneren.genius.base.ReaderBaseApplication
import com.ixneren.genius.base.entity.GeniusNoteInfo
import com.ixneren.genius.base.v.AppCompatActivityWithHandler
import com.ixneren.genius.fragment.BrowseFragment
import com.ixneren.genius.manager.GeniusNoteManager
import com.ixneren.genius.shh.db.entity.ShhNoteInfo
import com.ixneren.genius.shh.manager.ShhNoteManager
import com.ixneren.genius.shh.utils.ShhBookUtil
import com.ixneren.genius.utils.GeniusBookUtil
import android.widget.TextView

class NoteResBrowseActivity : AppCompatActivityWithHandler() {

    /**
     * Only one of these two lists is assigned, depending on the application type; reading the
     * other would throw because it is lateinit.
     */
    private lateinit var shhNotes: MutableList<ShhNoteInfo>
    private lateinit var geniusNotes: MutableList<GeniusNoteInfo>
    /**
     * Pager start page; it stays 0 when the chosen note is not found in the list.
     */
    private var index_start: Int = 0
    /**
     * Looked up again on each access rather than cached.
     */
    private val viewpager: ViewPager get() = findViewById(R.id.viewpager)
    private val tv_note_postil: TextView get() = findViewById(R.id.tv_note_postil)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_img_browse)
        initData(intent.getLongExtra("noteId", 0L))
        initView()
    }

    private fun initData(noteId: Long) {
        // The getters use the same test, so this test and theirs must stay in step.
        val isGenius = applicationContext is ReaderBaseApplication
        if (isGenius) {
            // A missing note falls back to page index 0 in the queries below and matches no entry,
            // so the pager opens at the first item.
            val note: GeniusNoteInfo? = GeniusNoteManager.queryGeniusNoteInfoById(noteId)
            // 19: 图片批注
            geniusNotes = GeniusNoteManager.queryGeniusNoteInfosByType(
                    GeniusBookUtil.currentBookItem.book_id, note?.pageIndex
                    ?: 0, 19)
            // 18: 视频批注
            geniusNotes.addAll(
                    GeniusNoteManager.queryGeniusNoteInfosByType(
                            GeniusBookUtil.currentBookItem.book_id, note?.pageIndex
                            ?: 0, 18
                    )
            )
            // With no annotations there is nothing to page through; finish() only requests
            // closing, and initView still runs after this returns.
            if (geniusNotes.size < 1) {
                finish()
                return
            }
            //坐标排序
            geniusNotes.sortWith(compareBy({ it.point.y }, { it.point.x }))
            for (i in 0 until geniusNotes.size) {
                if (geniusNotes[i].annotationId == note?.annotationId) {
                    index_start = i
                    // Returning here ends initData just like the break in the other branch,
                    // because the loop is its last step.
                    return
                }
            }
        } else {
            val note: ShhNoteInfo? = ShhNoteManager.queryShhNoteInfoById(noteId)
            // 19: 图片批注
            shhNotes = ShhNoteManager.queryShhNoteInfosByType(ShhBookUtil.getCurrentBookUUid(), note?.pageIndex
                    ?: 0, 19)
            // 18: 视频批注
            shhNotes.addAll(ShhNoteManager.queryShhNoteInfosByType(ShhBookUtil.getCurrentBookUUid(), note?.pageIndex
                    ?: 0, 18))
            if (shhNotes.size < 1) {
                finish()
                return
            }
            //坐标排序
            shhNotes.sortWith(compareBy({ it.point.y }, { it.point.x }))
            for (i in 0 until shhNotes.size) {
                if (shhNotes[i].annotationId == note?.annotationId) {
                    index_start = i
                    break
                }
            }
        }
    }

    private fun initView() {
        viewpager.adapter = PictureBrowsePagerAdapter(supportFragmentManager)
        viewpager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Called repeatedly during a swipe, where position is the first page being
                // displayed, so the caption changes only when the next page takes its place.
                // INVISIBLE keeps the caption's space reserved.
                if (!TextUtils.isEmpty(getPostil(position))) {
                    tv_note_postil.visibility = View.VISIBLE
                    tv_note_postil.text = getPostil(position)
                } else {
                    tv_note_postil.visibility = View.INVISIBLE
                }
            }

            override fun onPageSelected(position: Int) {

            }

        })
        // Set after the adapter is attached, so the index falls within getCount.
        viewpager.currentItem = index_start

    }

    private fun getPostil(position: Int): String {
        return if (applicationContext is ReaderBaseApplication) {
            geniusNotes[position].postil
        } else {
            shhNotes[position].postil
        }
    }

    private fun getAnnotationId(position: Int): Long {
        return if (applicationContext is ReaderBaseApplication) {
            geniusNotes[position].annotationId
        } else {
            shhNotes[position].annotationId
        }
    }

    private fun getSize(): Int {
        return if (applicationContext is ReaderBaseApplication) {
            geniusNotes.size
        } else {
            shhNotes.size
        }
    }

    private inner class PictureBrowsePagerAdapter(fm: FragmentManager) :
            FragmentStatePagerAdapter(fm) {

        // 获取每个页面的Fragment
        override fun getItem(position: Int): Fragment {
            // Each page's fragment is built from the annotation id alone;
            // FragmentStatePagerAdapter may destroy and recreate it as pages leave the screen.
            return BrowseFragment.newInstance(getAnnotationId(position))
        }

        override fun getCount(): Int {
            // This must read the same list as getPostil and getAnnotationId, so every pager
            // position indexes a valid entry.
            return getSize()
        }

    }
}
