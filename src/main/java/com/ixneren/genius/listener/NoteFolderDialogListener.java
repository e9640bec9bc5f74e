package com.ixneren.genius.listener;

/**
 * Called by the note folder dialog when it saves: a new folder from its request, or changes to
 * an existing one.
 */
public interface NoteFolderDialogListener<T> {

    void createFileFolder(T request);

    void modifyFileFolder(Long annotationId, String classesNames, String name, String expireTime);
}
