/*
 * Plays the video whose Uri comes with the launching intent, full screen in a VideoView with a
 * play/pause button, a seek bar and a duration label. onCreate wires the views and hands the Uri
 * to the VideoView, and onPrepared then sets looping, the remaining listeners, the view size and a
 * 500 ms progress poll before starting or staying paused. pausedOnStop and progressOnStop carry
 * the play state and seek position from onPause to the next onPrepared. A playback error or a
 * video reporting zero width or height shows a toast and finishes the activity. release, called
 * from onDestroy, stops the poll and playback and abandons audio focus.
 */
package com.ixneren.genius.activity

import android.content.Context
import android.graphics.Color
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.SeekBar
import android.widget.TextView
import android.widget.VideoView

import com.ixneren.genius.base.BaseApplication
import com.ixneren.genius.base.R
import com.ixneren.genius.base.v.AppCompatActivityWithHandler
import com.ixneren.genius.utils.ToastUtil
import com.ixneren.net.utils.DeviceUtil
import com.ixneren.net.utils.LogUtil
import com.ixneren.net.utils.TimeUtils

class SysVideoBrowserActivity : AppCompatActivityWithHandler(), MediaPlayer.OnCompletionListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener {

    private val TAG = SysVideoBrowserActivity::class.java.simpleName
    private var data: Uri? = null
    internal var surface: VideoView? = null
    private var txt_video_duration: TextView? = null
    private var video_seek: SeekBar? = null
    private var btn_video_control: ImageButton? = null
    private var handler: Handler? = null
    /**
     * Set in onPause when playback was already paused, so the next onPrepared leaves it paused
     * instead of starting; cleared there after use.
     */
    private var pausedOnStop: Boolean = false
    /**
     * Seek-bar position in milliseconds saved in onPause; a value above zero is sought to in the
     * next onPrepared, then reset to 0.
     */
    private var progressOnStop: Long = 0
    private val isPlaying: Boolean
        get() = surface!!.isPlaying

    val duration: Long
        get() = surface!!.duration.toLong()

    val currentPosition: Long
        get() = surface!!.currentPosition.toLong()

    /**
     * Reposts itself every 500 ms until release removes it, copying the playback position onto the
     * seek bar only while playing; its max is the duration in ms, so both use the same unit.
     */
    internal var progressRunnable: Runnable = object : Runnable {
        override fun run() {
            if (isPlaying) {
                video_seek!!.progress = currentPosition.toInt()
            }
            handler!!.postDelayed(this, 500)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(R.layout.activity_sys_video_browser)
        val intent = intent
        if (intent == null) {
            finish()
            return
        }
        data = intent.data
        surface = findViewById<VideoView>(R.id.surface)
        surface!!.setOnErrorListener(this)
        txt_video_duration = findViewById<TextView>(R.id.txt_video_duration)
        video_seek = findViewById<SeekBar>(R.id.video_seek)
        video_seek!!.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                LogUtil.d(TAG, "$fromUser progress $progress")
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            // Seeking happens only when the drag ends, so moving the thumb does not seek on every
            // progress change.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                seekTo(seekBar.progress.toLong())
            }
        })
        btn_video_control = findViewById<ImageButton>(R.id.btn_video_control)
        btn_video_control!!.setOnClickListener {
            if (isPlaying) {
                pause()
            } else {
                start()
            }
            // Runs after start or pause so the icon shows the new state: the pause icon while
            // playing, the play icon otherwise.
            refreshPlayButton()
        }
        handler = Handler()

        findViewById<View>(R.id.img_close_video).setOnClickListener {
            finish()
        }
        openVideo()
    }

    private fun refreshPlayButton() {
        LogUtil.d(TAG, "refreshPlayButton " + isPlaying)
        btn_video_control!!.setImageResource(if (isPlaying) R.drawable.audio_play_pause else R.drawable.audio_play)
    }

    /**
     * The prepared listener is attached after the Uri is set; onPrepared does all further setup
     * once the video can report its size and duration.
     */
    private fun openVideo() {
        surface!!.setVideoURI(data)
        surface!!.setOnPreparedListener(this)
    }

    fun release() {
        handler!!.removeCallbacks(progressRunnable)
        if (surface != null) {
            surface!!.stopPlayback()
            surface = null
            val am = applicationContext.getSystemService(AUDIO_SERVICE) as AudioManager
            am?.abandonAudioFocus(null)
        }
    }

    override fun onPause() {
        pausedOnStop = !isPlaying
        progressOnStop = video_seek!!.progress.toLong()
        super.onPause()
    }

    override fun onStop() {
        pause()
        // This device model needs the stopped surface blanked out
        if ("FDR-A01w" == DeviceUtil.getModel()) {
            surface!!.setBackgroundColor(Color.BLACK)
        }
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        release()
    }

    private fun start() {
        surface!!.setBackgroundColor(Color.TRANSPARENT)
        surface?.start()
    }

    private fun pause() {
        surface?.pause()
    }


    fun seekTo(l: Long) {
        surface?.seekTo(l.toInt())
    }

    override fun onPrepared(mp: MediaPlayer) {
        // Looping makes playback restart at the end, and onCompletion only pins the seek bar to
        // its max.
        mp.isLooping = true
        mp.setOnInfoListener(this@SysVideoBrowserActivity)
        mp.setOnCompletionListener(this@SysVideoBrowserActivity)
        // Whole seconds come from integer division before 0.5 is added, so 65,400 ms gives 65 and
        // then 65.5, which toLong turns back into 65.
        txt_video_duration!!.text = TimeUtils.makeShortTimeString(BaseApplication.getInstance() as Context, ((duration / 1000).toDouble() + 0.5).toLong())
        video_seek!!.max = duration.toInt()
        handler!!.postDelayed(progressRunnable, 500)
        btn_video_control!!.visibility = View.VISIBLE
        video_seek!!.visibility = View.VISIBLE
        txt_video_duration!!.visibility = View.VISIBLE
        LogUtil.d(TAG, " onPrepared!! ")
        val videoWidth: Int = mp.videoWidth
        val videoHeight: Int = mp.videoHeight
        // A zero dimension is taken as an unplayable video, and the activity closes before any
        // resizing.
        if (videoWidth == 0 || videoHeight == 0) {
            ToastUtil.showToast(R.string.video_not_supported)
            finish()
            return
        }
        val screenHeight = DeviceUtil.getHeight(BaseApplication.getInstance() as Context)
        val lay = surface!!.layoutParams
        val vw: Int = DeviceUtil.getWidth(this)
        val vh: Int = DeviceUtil.getHeight(this)
        // The height is fitted to the screen and the width scaled by the video's aspect ratio in
        // integer steps, e.g. 1280x720 on a screen 1080 tall gives 1280*100/720 = 177, then
        // 177*1080/100 = 1911 wide.
        if (vw > videoWidth) {
            lay.width = videoWidth * 100 / videoHeight * screenHeight / 100
            lay.height = screenHeight
            val x = ((vw - lay.width) / 2).toFloat()
            val y = ((vh - lay.height) / 2).toFloat()
            // Centering offsets are applied only when both are non-negative, so a view wider or
            // taller than the screen keeps its layout position.
            if (x >= 0 && y >= 0) {
                surface!!.x = x
                surface!!.y = y
            }
        }
        // Restores the state saved in onPause, seeking first and then starting or staying paused,
        // and clears both fields so later prepares start fresh.
        if (progressOnStop > 0) {
            seekTo(progressOnStop)
        }
        progressOnStop = 0
        if (pausedOnStop) {
            pause()
        } else {
            start()
        }
        pausedOnStop = false
    }

    override fun onInfo(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        LogUtil.d(TAG, "$what onInfo $extra")
        refreshPlayButton()
        // Returning false leaves the info event unhandled; the callback is used only to refresh
        // the button.
        return false
    }

    override fun onCompletion(mp: MediaPlayer) {
        LogUtil.d(TAG, "onCompletion " + isPlaying)
        video_seek!!.progress = video_seek!!.max
    }

    override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        LogUtil.d(TAG, "$what onError $extra")
        ToastUtil.showToast(R.string.video_not_supported)
        finish()
        // Returning true marks the error handled, so the media player's completion callback does
        // not follow.
        return true
    }

    override fun onPointerCaptureChanged(hasCapture: Boolean) {}
}
