/*
 * Loads lists of book resources and publishes them through one LiveData. requestBookRes fetches a
 * list from a given path, and searchRes searches by keyword within the current book and school.
 * Both parse the response's data field with Gson into ShhBookResItem objects. Both write to the
 * same value, so observers see whichever response arrives last, and null marks a failure from
 * either call.
 */
package com.ixneren.genius.shh.book.detail.VM;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.net.Uri;

import com.ixneren.genius.shh.book.detail.bean.ShhBookResItem;
import com.ixneren.genius.shh.constant.ShhGeniusWeb;
import com.ixneren.genius.shh.key.ShhKeyHelper;
import com.ixneren.genius.shh.manager.ShhHttpManager;
import com.ixneren.genius.shh.manager.ShhUserManager;
import com.ixneren.genius.shh.utils.ShhBookUtil;
import com.ixneren.net.interfaces.IResponseCallBack;
import com.ixneren.net.requestdata.ExecutorTaskBuilder;
import com.ixneren.net.requestdata.FProtocol;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class ShhBookResModel extends ViewModel {


    /**
     * Holds no value until the first request completes.
     */
    private BookResLiveData<List<ShhBookResItem>> bookResLiveData = new BookResLiveData<>();

    public BookResLiveData<List<ShhBookResItem>> getBookResLiveData() {
        return bookResLiveData;
    }

    public void requestBookRes(String path) {
        // The headers come from the fixed GET_RESOURCE_LIST constant, whatever path is passed in.
        HashMap<String, String> keyHeaders = ShhKeyHelper.Companion.getInstance().getKeyHeaders(null, ShhGeniusWeb.GET_RESOURCE_LIST);
        new ExecutorTaskBuilder()
                .setPath(path)
                .setMethod(FProtocol.HttpMethod.GET)
                .setHeaders(keyHeaders)
                .setCallBack(new IResponseCallBack() {
                    @Override
                    public void resultDataSuccess(int taskId, String content) {
                        try {
                            // The body must be a JSON object with a data field holding an array;
                            // malformed JSON or a missing field throws and ends in null below.
                            JSONObject jsonObject = new JSONObject(content);
                            String data = jsonObject.getString("data");
                            List<ShhBookResItem> shhBookResItems = new Gson().fromJson(data, new TypeToken<List<ShhBookResItem>>() {
                            }.getType());
                            // LiveData.setValue must run on the main thread, so this callback has
                            // to be delivered there.
                            bookResLiveData.setValue(shhBookResItems);
                        } catch (Exception e) {
                            bookResLiveData.setValue(null);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void resultDataMistake(int taskId, FProtocol.NetDataProtocol.ResponseStatus httpStatus, String errMsg) {
                        // Network and server errors also publish null, and errMsg is dropped, so
                        // observers get no error detail.
                        bookResLiveData.setValue(null);

                    }
                })
                .build()
                .execute();

    }

    public void searchRes(String key,int resScope) {
        final String url = ShhGeniusWeb.getResourceByKeyWord();
        // resScope 1 is sent as 01 and any other value as 02, and the keyword is URL-encoded; for
        // example, key a b with resScope 3 gives keywords=a%20b and resScope=02.
        String param = String.format("?uuid=%s&keywords=%s&school_id=%s&resScope=%s",
                ShhBookUtil.INSTANCE.getCurrentBookUUid(), Uri.encode(key), ShhUserManager.INSTANCE.getShhUser().currentSchoolID,resScope==1?"01":"02");
        // The query string starts with ?, so it is appended directly to the base URL.
        ShhHttpManager.searchResByKey(url.concat(param), new IResponseCallBack() {

            @Override
            public void resultDataSuccess(int taskId, String content) {
                try {
                    // Parsing matches requestBookRes: the same data field, the same list type and
                    // null on any failure.
                    JSONObject jsonObject = new JSONObject(content);
                    String data = jsonObject.getString("data");
                    List<ShhBookResItem> shhBookResItems = new Gson().fromJson(data, new TypeToken<List<ShhBookResItem>>() {
                    }.getType());
                    bookResLiveData.setValue(shhBookResItems);
                } catch (Exception e) {
                    bookResLiveData.setValue(null);
                    e.printStackTrace();
                }
            }

            @Override
            public void resultDataMistake(int taskId, FProtocol.NetDataProtocol.ResponseStatus httpStatus, String errMsg) {
                // A failure replaces any earlier result with null.
                bookResLiveData.setValue(null);
            }
        });

    }


    //定义类型保持T泛型的 LiveData
    public class BookResLiveData<T> extends MutableLiveData<T> {

    }
}
