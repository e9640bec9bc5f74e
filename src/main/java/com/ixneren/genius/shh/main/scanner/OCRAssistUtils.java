/*
 * Keeps the on-device OCR language data and recognition rule in step with the server's teaching
 * API. getTraineddata and getOCRRule each send an authenticated GET and parse the JSON reply with
 * Gson. Each compares the server's version string with the copy stored in the MMKV instance
 * "com.col.genius.ocr" through compareVersions. A newer language file is fetched by
 * downloadTraineddata into a temporary folder and checked against the server's MD5. Only after it
 * is copied into the language folder is it recorded in MMKV and OCRConstant.TRAINEDDATA_NAME; a
 * newer rule is simply rewritten under "rule_data", where the scanner screen reads it.
 */
package com.ixneren.genius.shh.main.scanner;

import android.text.TextUtils;

import com.ixneren.genius.constant.ConstantUtil;
import com.ixneren.genius.shh.constant.ShhGeniusWeb;
import com.ixneren.genius.shh.key.ShhKeyHelper;
import com.ixneren.genius.shh.main.OCRConstant;
import com.ixneren.genius.shh.main.ShhMainApplication;
import com.ixneren.genius.shh.main.bean.OCRRuleBean;
import com.ixneren.genius.shh.main.bean.TraineddataBean;
import com.ixneren.genius.shh.main.util.FileUtils;
import com.ixneren.net.callbacks.RequestCallBack;
import com.ixneren.net.download.DownloadState;
import com.ixneren.net.download.db.NewDownloadManager;
import com.ixneren.net.interfaces.IResponseCallBack;
import com.ixneren.net.requestdata.ExecutorTaskBuilder;
import com.ixneren.net.requestdata.FProtocol;
import com.ixneren.net.utils.NetWorkUtil;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import java.io.File;

public class OCRAssistUtils {

    /**
     * Returns at once without a network connection; otherwise the request runs asynchronously and
     * its outcome is applied only through MMKV, OCRConstant and a possible download.
     */
    public static void getTraineddata() {
        if (!NetWorkUtil.isConnect(ShhMainApplication.getInstance())) {
            return;
        }
        String url = String.format(ShhGeniusWeb.getShhApiGateBase() + "/teaching/api/v1/textbook/composite/traineddata?platform=%s", "Android");
        // The header helper is given the bare API path, while the request itself uses the full URL
        // with the platform query appended.
        new ExecutorTaskBuilder().setHeaders(ShhKeyHelper.Companion.getInstance().getKeyHeaders(null, "/teaching/api/v1/textbook/composite/traineddata")).setPath(url).setMethod(FProtocol.HttpMethod.GET)
                .setCallBack(new IResponseCallBack() {
                    @Override
                    public void resultDataSuccess(int i, String s) {
                        try {
                            if (!TextUtils.isEmpty(s)) {
                                TraineddataBean bean = new Gson().fromJson(s, TraineddataBean.class);
                                if (bean != null && bean.getCode() == 1) {
                                    // The record under "traineddata_file" describes the installed
                                    // language file and is written by downloadTraineddata after a
                                    // checksum-verified copy.
                                    MMKV mmkv = MMKV.mmkvWithID("com.col.genius.ocr");
                                    String val = mmkv.getString("traineddata_file", "");
                                    TraineddataBean.Traineddatainfo traineddatainfo = null;
                                    if (!TextUtils.isEmpty(val)) {
                                        traineddatainfo = new Gson().fromJson(val, TraineddataBean.Traineddatainfo.class);
                                    }
                                    // With no stored record nothing is compared or downloaded, so
                                    // this method updates an existing language file and never
                                    // installs the first one.
                                    if (traineddatainfo == null) {
                                        return;
                                    }
                                    // The active name is refreshed from the stored record even
                                    // when no update follows.
                                    OCRConstant.TRAINEDDATA_NAME = traineddatainfo.getTraineddata_name();
                                    TraineddataBean.Traineddatainfo data = bean.getData();
                                    if (data == null) {
                                        return;
                                    }
                                    // A download starts only when the server version is strictly
                                    // greater; for example, server "1.2.1" against stored "1.2"
                                    // gives true, and equal versions give false.
                                    if (compareVersions(data.getVersion(), traineddatainfo.getVersion())) {
                                        downloadTraineddata(data);
                                    }

                                }
                            }
                        } catch (Exception e) {
                            // Any exception from parsing, the version check or starting the
                            // download is printed and otherwise ignored.
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void resultDataMistake(int i, FProtocol.NetDataProtocol.ResponseStatus responseStatus, String s) {

                    }
                }).build().execute();
    }

    private static void downloadTraineddata(TraineddataBean.Traineddatainfo info) {
        if (info == null || TextUtils.isEmpty(info.getTraineddata_url())) {
            return;
        }
        // If the download manager already has this URL loading, started or waiting, no second
        // transfer is started; any other state starts a new download.
        DownloadState state = NewDownloadManager.getInstance().getTaskStatus(info.getTraineddata_url());
        if (state == DownloadState.LOADING || state == DownloadState.STARTED || state == DownloadState.WAITING) {
            return;
        }
        // The file goes to the temporary folder, so the installed file under
        // OCRConstant.LANGUAGE_PATH is replaced only after the checks in onSuccess.
        NewDownloadManager.getInstance().download(info.getTraineddata_url(), OCRConstant.LANGUAGE_PATH_DOWNLOAD_TEMP + File.separator + info.getFull_name(), true, new RequestCallBack<File>() {
            @Override
            public void onWaiting() {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onLoading(long count, long current, boolean rate) {
                // download progress in percent
                long process = count > 0 ? current * 100L / count : 0;
            }

            @Override
            public void onSuccess(String result) {
                // Rebuilds the same temporary path that was given to download rather than using
                // the result string.
                String pathTemp = OCRConstant.LANGUAGE_PATH_DOWNLOAD_TEMP + File.separator + info.getFull_name();
                File file = new File(pathTemp);
                if(!file.exists()){
                    return;
                }
                String md5 = info.getMd5();
                String curMd5 = ConstantUtil.getFileMD5(file);
                // The copy happens only when the computed MD5 equals the server's value;
                // TextUtils.equals compares the two as strings and is null-safe.
                if(TextUtils.equals(md5,curMd5)){
                    // The name and MMKV record change only inside the success branch, so a failed
                    // copy leaves the previous name and record active.
                    FileUtils.copyToPath(OCRConstant.LANGUAGE_PATH + File.separator + info.getFull_name(),pathTemp,(isSucess)->{
                        if(isSucess){
                            OCRConstant.TRAINEDDATA_NAME = info.getTraineddata_name();
                            MMKV mmkv = MMKV.mmkvWithID("com.col.genius.ocr");
                            // Storing the full server info here means the next getTraineddata
                            // compares against this version.
                            mmkv.putString("traineddata_file", new Gson().toJson(info));
                            file.delete();
                        }
                    });
                } else {
                    // A checksum mismatch discards the download without touching the installed
                    // file or the stored record.
                    file.delete();
                }
            }

            @Override
            public void onFailure(int i, String s) {
                // Removes any partial file so that nothing remains at the temporary path after a
                // failed transfer.
                File file = new File(OCRConstant.LANGUAGE_PATH_DOWNLOAD_TEMP + File.separator + info.getFull_name());
                if(file.exists()){
                    file.delete();
                }
            }

            @Override
            public void onCancelled() {

            }
        });
    }

    /**
     * Returns true only when v1 is a strictly higher dotted version than v2, comparing numeric
     * parts left to right. Empty strings, non-numeric parts or a null argument all give false
     * through the guards or the catch.
     */
    private static boolean compareVersions(String v1, String v2) {
        if (TextUtils.equals(v1, "")) {
            return false;
        }
        if (TextUtils.equals(v2, "")) {
            return false;
        }
        try {
            String[] version1Array = v1.split("\\.");
            String[] version2Array = v2.split("\\.");

            // With equal part counts, the first differing part decides, and a full match returns
            // false at the last index; for example, "1.2.3" against "1.2.1" is true at index 2.
            if (version1Array.length == version2Array.length) {
                for (int i = 0; i < version1Array.length; i++) {
                    if (Integer.parseInt(version1Array[i]) > Integer.parseInt(version2Array[i])) {
                        return true;
                    } else if (Integer.parseInt(version1Array[i]) < Integer.parseInt(version2Array[i])) {
                        return false;
                    } else {
                        if (i == version1Array.length - 1) {
                            return false;
                        }
                    }

                }
            } else if (version1Array.length > version2Array.length) {
                // When v1 has more parts and the shared prefix matches, v1 is newer only if an
                // extra part is non-zero: "1.2.1" against "1.2" is true, while "1.2.0" against
                // "1.2" is false.
                for (int i = 0; i < version2Array.length; i++) {
                    if (Integer.parseInt(version1Array[i]) > Integer.parseInt(version2Array[i])) {
                        return true;
                    } else if (Integer.parseInt(version1Array[i]) < Integer.parseInt(version2Array[i])) {
                        return false;
                    } else {
                        if (Integer.parseInt(version1Array[i]) == Integer.parseInt(version2Array[i]) && i == version2Array.length - 1) {
                            for (int j = i + 1; j < version1Array.length; j++) {
                                if (Integer.parseInt(version1Array[j]) != 0) {
                                    return true;
                                } else if (j == version1Array.length - 1) {
                                    return false;
                                }
                            }
                            return true;
                        }
                    }
                }
            } else {
                // When v1 has fewer parts, a higher shared part still wins, so "1.3" against
                // "1.2.5" is true, while a matching prefix such as "1.2" against "1.2.1" returns
                // false.
                for (int i = 0; i < version1Array.length; i++) {
                    if (Integer.parseInt(version1Array[i]) > Integer.parseInt(version2Array[i])) {
                        return true;
                    } else if (Integer.parseInt(version1Array[i]) < Integer.parseInt(version2Array[i])) {
                        return false;
                    } else {
                        // A one-part v1 equal to v2's first part, such as "2" against "2.1", skips
                        // this return and ends at the final false below.
                        if (Integer.parseInt(version1Array[i]) == Integer.parseInt(version2Array[i]) && version1Array.length != 1 && i == version1Array.length - 1) {
                            return false;
                        }
                    }

                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Follows the same request pattern as getTraineddata against the rule endpoint, saving the
     * rule when none is stored yet or when the server's version is newer.
     */
    public static void getOCRRule() {
        if (!NetWorkUtil.isConnect(ShhMainApplication.getInstance())) {
            return;
        }
        String url = String.format(ShhGeniusWeb.getShhApiGateBase() + "/teaching/api/v1/textbook/composite/rule?platform=%s", "Android");
        new ExecutorTaskBuilder().setHeaders(ShhKeyHelper.Companion.getInstance().getKeyHeaders(null, "/teaching/api/v1/textbook/composite/rule")).setPath(url).setMethod(FProtocol.HttpMethod.GET)
                .setCallBack(new IResponseCallBack() {
                    @Override
                    public void resultDataSuccess(int i, String s) {
                        try {
                            if (!TextUtils.isEmpty(s)) {
                                OCRRuleBean bean = new Gson().fromJson(s, OCRRuleBean.class);
                                if (bean.getCode() == 1) {
                                    OCRRuleBean.RuleInfo data = bean.getData();
                                    if (data != null) {
                                        MMKV mmkv = MMKV.mmkvWithID("com.col.genius.ocr");
                                        String val = mmkv.getString("rule_data", "");
                                        // The first rule received is stored without any version
                                        // check.
                                        if (TextUtils.isEmpty(val)) {
                                            mmkv.putString("rule_data", new Gson().toJson(data));
                                        } else {
                                            OCRRuleBean.RuleInfo tmpData = new Gson().fromJson(val, OCRRuleBean.RuleInfo.class);
                                            // Only a strictly newer version replaces the stored
                                            // rule, and ScannerActivity.getRule picks it up on its
                                            // next call.
                                            if (compareVersions(data.getVersion(), tmpData.getVersion())) {
                                                mmkv.putString("rule_data", new Gson().toJson(data));
                                            }
                                        }
                                    }
                                }

                            }
                        } catch (Exception e) {
                            // Parse errors are printed and leave "rule_data" unchanged.
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void resultDataMistake(int i, FProtocol.NetDataProtocol.ResponseStatus responseStatus, String s) {

                    }
                }).build().execute();
    }
}
