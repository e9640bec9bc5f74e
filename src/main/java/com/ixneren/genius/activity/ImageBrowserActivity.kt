/*
 * Shows one image full-screen with an optional caption, taking everything from the launching
 * intent: a path or web address under "image_path", a caption under "postil" and a flag that picks
 * the failure placeholder. The source becomes a URI that a Fresco controller loads into the drawee
 * view, and the close button just finishes the activity.
 */
package com.ixneren.genius.activity

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.ixneren.genius.base.R
import com.ixneren.genius.base.v.AppCompatActivityWithHandler
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import java.io.File

class ImageBrowserActivity : AppCompatActivityWithHandler() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_browser)
        initView()
    }

    private fun initView() {
        val imagePath = intent.getStringExtra("image_path") ?: ""
        var postil = intent.getStringExtra("postil") ?: ""

        val imageIsFromPerson = intent.getBooleanExtra("image_is_from_person", false)
        val img_browse = findViewById<SimpleDraweeView>(R.id.img_browse)
        // The placeholder appears only if Fresco's load fails; images of a person fall back to a
        // portrait drawable instead of the generic one.
        img_browse.hierarchy.setFailureImage(
                if (imageIsFromPerson) R.drawable.head_portrait_s else R.drawable.load_faild
        )
        findViewById<View>(R.id.iv_close).setOnClickListener { finish() }


        val uri: Uri
        if (imagePath.startsWith("http://") || imagePath.startsWith(
                        "https://"
                )
        ) {
            uri = Uri.parse(imagePath)
        } else {
            uri = Uri.fromFile(File(imagePath))
        }
        val controller = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setAutoPlayAnimations(true) //自动播放gif动图
                .build()
        img_browse.controller = controller
        // When the extra is missing or empty, the caption view keeps whatever visibility the
        // layout gives it.
        if (postil.isNotEmpty()) {
            findViewById<TextView>(R.id.tv_note_postil).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_note_postil).text = postil
        }
    }


}
