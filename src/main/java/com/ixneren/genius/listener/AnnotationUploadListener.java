package com.ixneren.genius.listener;

import com.ixneren.net.requestdata.FProtocol;

/**
 * Progress and results of uploading a note: first its attachments, then the note itself. The
 * last int of each call is the position the caller gave for the note.
 */
public interface AnnotationUploadListener {

    void onProgress(int progress, int position);

    void attachUploadSuccess(int attachIndex, String url, int position);

    void attachUploadFailed(int attachIndex, FProtocol.NetDataProtocol.ResponseStatus status, String errorMsg, int position);

    void resultDataSuccess(int statusCode, String response, int position);

    void resultDataMistake(int statusCode, FProtocol.NetDataProtocol.ResponseStatus status, String errorMsg, int position);
}
