/*
 * Shows or hides the soft keyboard through an InputMethodManager obtained from an application
 * context.
 */
package com.ixneren.genius.utils;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.Timer;
import java.util.TimerTask;

public class KeyBoardUtils {
    /**
     * 打开软键盘
     *
     * @param mEditText 输入框
     * @param act       application context
     */
    public static void openKeyboard(final EditText mEditText, final Application act) {
        // Runs once after 200 ms on the Timer's own thread. The task calls cancel() on its first
        // run, which stops that thread.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                InputMethodManager imm = (InputMethodManager) act
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(mEditText, 0);
                }
            }
        }, 200);
    }

    public static void closeKeyboard(View view, Application app) {
        // Any exception, such as one from a null view, is printed and ignored.
        try {
            InputMethodManager imm = (InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //隐藏键盘
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
