package com.ixneren.genius.shh.main.personal.v

import android.os.Bundle
import android.support.v4.app.Fragment
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView

/**
 * The help page of the personal center: how the shelf, the books and the notes are used.
 */
class ShhPersonalHelpFragment : Fragment() {

    private var mParam1: String? = null
    private var mParam2: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mParam1 = it.getString(ARG_PARAM1)
            mParam2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, resources.displayMetrics).toInt()
        val text = TextView(inflater.context)
        text.setPadding(padding, padding, padding, padding)
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        text.setLineSpacing(0f, 1.4f)
        text.text = HELP_TEXT
        val scrollView = ScrollView(inflater.context)
        scrollView.addView(text)
        return scrollView
    }

    companion object {
        private const val HELP_TEXT = "1. 书架：“课桌”放常用的课本，“书柜”里是全部课本；点封面下载并打开课本。\n\n" +
                "2. 管理：在书架上点“管理”可把课本移到课桌、移出课桌或删除本地文件。\n\n" +
                "3. 阅读：打开课本后可添加笔记、标签、图片、音频和视频，笔记会同步到云端。\n\n" +
                "4. 设置：可切换学校模式和个人模式、修改密码、检查更新或切换账号。"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment ShhPersonalHelpFragment.
         */
        fun newInstance(param1: String, param2: String) =
            ShhPersonalHelpFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"
    }
}
