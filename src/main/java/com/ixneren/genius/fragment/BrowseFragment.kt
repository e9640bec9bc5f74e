/*
 * Shows one note's media full screen, loading the note by an id passed in arguments. An image note
 * is shown in a zoomable PhotoView through Fresco, from either a URL or a local file. A video note
 * shows a thumbnail with a play button. Tapping the picture finishes the host activity, and
 * tapping play opens SysVideoBrowserActivity with the note's path. Which note store is queried
 * depends on the application class, and getResPath makes the same test so the two stay in step.
 */
package com.ixneren.genius.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.support.v4.app.Fragment
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixneren.genius.activity.SysVideoBrowserActivity
import com.ixneren.genius.base.R
import com.ixneren.genius.base.ReaderBaseApplication
import com.ixneren.genius.base.entity.GeniusNoteInfo
import com.ixneren.genius.manager.GeniusNoteManager
import com.ixneren.genius.shh.db.entity.ShhNoteInfo
import com.ixneren.genius.shh.manager.ShhNoteManager
import com.ixneren.genius.utils.MediaUtil
import com.ixneren.pdflib.photoview.PhotoView
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.drawable.ScalingUtils
import android.widget.ImageView
import java.io.File

class BrowseFragment : Fragment(), View.OnClickListener {

    private var noteId: Long? = null
    private var shhNoteInfo: ShhNoteInfo? = null
    private var geniusNoteInfo: GeniusNoteInfo? = null
    /**
     * Both getters go through view!!, so they are valid only between onCreateView and the view's
     * destruction.
     */
    private val pv_browse: PhotoView get() = view!!.findViewById(R.id.pv_browse)
    private val iv_play: ImageView get() = view!!.findViewById(R.id.iv_play)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without arguments the id is 0L. Bundle.getLong also returns 0L when the key is missing.
        this.noteId = if (arguments == null) 0 else arguments?.getLong("noteId")
    }

    @SuppressLint("WrongViewCast")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.frag_browse, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val type:Int
        // With ReaderBaseApplication, notes come from GeniusNoteManager; with any other
        // application class they come from ShhNoteManager.
        if(activity?.applicationContext is ReaderBaseApplication){
            geniusNoteInfo = GeniusNoteManager.queryGeniusNoteInfoById(noteId)
            // The !! throws NullPointerException when no note matches the id.
            type =geniusNoteInfo?.type!!
        }else{
            shhNoteInfo = ShhNoteManager.queryShhNoteInfoById(noteId)
            type = shhNoteInfo?.type!!
        }
        // 19: image note, 18: video note
        if (type == 19) {
            pv_browse.visibility=View.VISIBLE
            iv_play.visibility = View.INVISIBLE
            // A null or empty path leaves the PhotoView visible but empty.
            if (!TextUtils.isEmpty(getResPath()?:"")) {
                pv_browse.hierarchy.actualImageScaleType = (ScalingUtils.ScaleType.FIT_CENTER)

                if (getResPath()!!.startsWith("http")){
                    pv_browse.setImageURI(Uri.parse(getResPath()?:""))
                }else {
                        val draweeController = Fresco.newDraweeControllerBuilder()
                                .setUri(Uri.fromFile(File(getResPath()?:"")))
                                .setAutoPlayAnimations(true)
                                .build()
                        pv_browse.controller = draweeController
                }
            }

        } else if (type == 18) {

            pv_browse.visibility = View.VISIBLE
            iv_play.visibility = View.VISIBLE
            // The video itself is not loaded here; only a still frame is shown, and playback
            // happens in another activity.
            val bip =MediaUtil.createVideoThumbnail(getResPath()?:"", MediaStore.Images.Thumbnails.MINI_KIND, 210)
            pv_browse.setImageBitmap(bip)

        }
        // Listeners are attached for every note type. For types other than 18 and 19, both views
        // keep their layout visibility.
        pv_browse.setOnClickListener(this)
        iv_play.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {

            R.id.pv_browse -> activity!!.finish()
            // The path is parsed as given, so a local path without a scheme yields a scheme-less
            // Uri.
            R.id.iv_play -> jumpToVideoLookUp(Uri.parse(getResPath()?:""))
        }
    }

    /**
     * Returns null when the note for the current source was not loaded.
     */
    private fun getResPath(): String? {
        if(activity?.applicationContext is ReaderBaseApplication){
            return geniusNoteInfo?.resPath
        }else{
            return shhNoteInfo?.resPath
        }
    }

    fun jumpToVideoLookUp(uri: Uri) {
        val intent = Intent(activity, SysVideoBrowserActivity::class.java)

        intent.setDataAndType(uri, "video/*")

        activity?.startActivity(intent)
    }

    override fun onDestroy() {

        super.onDestroy()
    }

    /**
     * After recycle the bitmap can no longer be drawn, so call this only once the view stops
     * showing it. Drawables that are not BitmapDrawable are left alone.
     */
    fun releaseImageViewResouce(imageView: PhotoView?) {
        if (imageView == null)
            return
        val drawable = imageView.drawable
        if (drawable != null && drawable is BitmapDrawable) {
            val bmp = drawable.bitmap
            if (bmp != null && !bmp.isRecycled) {
                bmp.recycle()
            }
        }
    }

    companion object {

        /**
         * The id is stored in arguments so it is available again when onCreate reads it after the
         * fragment is recreated. The !! throws if noteId is null.
         */
        fun newInstance(noteId: Long?): BrowseFragment {

            val permissionsFragment = BrowseFragment()

            val bundle = Bundle()

            bundle.putLong("noteId", noteId!!)

            permissionsFragment.arguments = bundle

            return permissionsFragment
        }
    }
}
