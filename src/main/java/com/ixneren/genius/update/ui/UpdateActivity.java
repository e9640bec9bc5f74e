/*
 * Shows an update prompt built from the launching intent's extras: the force flag, APK URL,
 * version name, release notes and md5. When the update is forced, the ignore button is hidden,
 * back presses and outside touches cannot close the screen, and any stored ignore time is erased.
 * The ignore button saves the current time under "ignore_date" in the "update_sp" preferences and
 * closes the prompt. The update button checks for a URL and a network connection, then starts
 * UpdateService with the URL; a forced prompt stays open while an optional one closes first.
 */
package com.ixneren.genius.update.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ixneren.genius.base.BaseApplication;
import com.ixneren.genius.base.R;
import com.ixneren.genius.update.service.UpdateService;
import com.ixneren.net.utils.NetWorkUtil;
import com.ixneren.net.utils.StringUtil;

public class UpdateActivity extends AppCompatActivity{
    private String VersionName;
    private String ApkUrl;
    private String Content;
    private boolean Force = false;
    private TextView txt_update_message;
    private TextView txt_update_message2;
    /**
     * Starts as an empty string, but getStringExtra replaces it with null when the intent carries
     * no md5 extra.
     */
    private String md5 = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_activity);
        Intent it = getIntent();
        if (it != null) {
            Force = it.getBooleanExtra("force", false);
            ApkUrl = it.getStringExtra("apk_url");
            VersionName = it.getStringExtra("version_name");
            Content = it.getStringExtra("content");
            md5 = it.getStringExtra("md5");
        }
        // Outside touches close the prompt only when the update is optional.
        setFinishOnTouchOutside(!Force);
        findViewById(R.id.btn_ignore).setVisibility(Force ? View.GONE : View.VISIBLE);
        SharedPreferences sp = getSharedPreferences("update_sp", Context.MODE_MULTI_PROCESS);
        if (Force) {
            // Erases any timestamp left by an earlier Ignore tap.
            sp.edit().remove("ignore_date").commit();
        }

        findViewById(R.id.btn_ignore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // commit writes synchronously, so the timestamp is stored before the activity
                // finishes.
                sp.edit().putLong("ignore_date", System.currentTimeMillis()).commit();
                finish();
            }
        });
        findViewById(R.id.btn_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a download URL the tap does nothing.
                if(StringUtil.isEmpty(ApkUrl)){
                    return;
                }
                // 判断是否有网络
                if(!NetWorkUtil.isConnect(UpdateActivity.this)){
                    Toast.makeText(UpdateActivity.this, R.string.no_available_net, Toast.LENGTH_LONG).show();
                    return;
                }
                // A forced prompt stays on screen after the download service starts.
                if(!Force){
                    finish();
                }
                Intent it = new Intent();
                it.setClass(getApplicationContext(), UpdateService.class);
                it.putExtra("apk_url", ApkUrl);
                // The md5 extra is forwarded only when the application's isShh flag is set.
                if(BaseApplication.getInstance().isShh){
                    it.putExtra("md5", md5);
                }
                startService(it);
            }
        });

        txt_update_message = findViewById(R.id.txt_update_message);
        txt_update_message.setText(String.format(getString(R.string.can_update),VersionName));
        if (!TextUtils.isEmpty(Content)) {
            TextView mTextView = findViewById(R.id.txt_update_content);
            mTextView.setText(Content);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In forced mode the back key is consumed, so it cannot close the prompt.
        if (Force && KeyEvent.KEYCODE_BACK == keyCode) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


}
