/*
 * Process-wide singleton that gives one entry point for removing a book's cached page images,
 * handing each call to Util.deleteBitmapsLocal.
 */
package com.ixneren.pdflib.core;

import android.content.Context;

import com.ixneren.pdflib.Util;

public class PDFHelper {

    private static PDFHelper instance=null;

    private PDFHelper(){

    }

    /**
     * Built lazily on the first call; the private constructor keeps other code from making more
     * instances.
     */
    public static PDFHelper getInstance(){
        if (instance==null){
            synchronized (PDFHelper.class){
                if (instance==null){
                    instance=new PDFHelper();
                }
            }
        }
        return instance;
    }

    public boolean deleteBookCatch(Context context, String fileName){
        return Util.deleteBitmapsLocal(context, fileName);
    }

}
