/*
 * Sends a GET request for the user's info and hands the result to the caller's callback through
 * ShhResponseHandler. The URL comes from ShhGeniusWeb, and ShhKeyHelper builds the headers from
 * the token.
 */
package com.ixneren.genius.shh.main.login

import com.ixneren.genius.shh.ShhResponseHandler
import com.ixneren.genius.shh.constant.ShhGeniusWeb
import com.ixneren.genius.shh.key.ShhKeyHelper
import com.ixneren.net.interfaces.IResponseCallBack
import com.ixneren.net.requestdata.ExecutorTaskBuilder
import com.ixneren.net.requestdata.FProtocol

object LoginHelper {

    fun requestUserInfo(token: String, callBack: IResponseCallBack) {
        // This path is passed only to getKeyHeaders with the token, while the request URL itself
        // comes from ShhGeniusWeb.getUserInfo().
        val api = "/ucenter/api/v1/user/info"
        ExecutorTaskBuilder()
                .setPath(ShhGeniusWeb.getUserInfo())
                .setMethod(FProtocol.HttpMethod.GET)
                .setHeaders(ShhKeyHelper.getInstance().getKeyHeaders(token, null, api))
                .setResponseHandler(ShhResponseHandler)
                .setCallBack(callBack)
                .build()
                .execute()

    }
}
