/*
 * Unpacks downloaded book archives and decrypts book PDFs through the native JNIUtil.bookDecrypt,
 * then passes the output path to a BookUtilCallback. Callers use unzipOnly, decrypt or decOrUnZip.
 * Each one first compares the book id with workingId and does nothing when that book is already
 * being processed. ZIP work runs in an AsyncTask built by unZipFolder, and plain PDFs are
 * decrypted on a new Thread. Both paths clear workingId through workDone when they finish.
 * Decrypted output is always written beside its source, at the same path with "ca" appended.
 */
package com.ixneren.genius.utils;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.ixneren.genius.base.entity.GeniusBookItem;
import com.ixneren.genius.constant.ConstantUtil;
import com.ixneren.genius.model.OpenBookEvent;
import com.ixneren.genius.shh.manager.ShhBookResManager;
import com.ixneren.jni.JNIUtil;
import com.ixneren.net.utils.LogUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;

import org.apache.tools.zip.ZipEntry;
import org.apache.tools.zip.ZipFile;
import org.greenrobot.eventbus.EventBus;

//下载后书籍解压，解密
public class DownloadedBookUtil {
    private static final String TAG = DownloadedBookUtil.class.getSimpleName() + " jdoe";
    public boolean startingDetail;
    /**
     * Id of the book currently being unpacked or decrypted. workDone resets it to an empty string,
     * so a later request for the same book is accepted again.
     */
    private String workingId;

    public void unzipOnly(final String bookId, final String bookPath, BookUtilCallback callBack) {
        // TextUtils.equals treats two nulls as equal, so a repeat request for the id already being
        // worked on is dropped without notice.
        if (!TextUtils.equals(bookId, workingId)) {
            workingId = bookId;
            if (!bookPath.endsWith("pdf"))
                try {
                    // keyId is null and shouldDecrypt is false, so the callback receives result 0
                    // and the extracted PDF path without the "ca" suffix.
                    unZipFolder(bookId, bookPath, callBack, null, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }


    /**
     * Only paths ending in "pdf" are handled here. Any other path returns without setting
     * workingId.
     */
    public void decrypt(final String bookId, final String bookPath, final String keyId, BookUtilCallback callback) {
        if (!TextUtils.equals(bookId, workingId)) {
            if (bookPath.endsWith("pdf")) {
                workingId = bookId;
                // The OpenBookEvent is posted on the calling thread before decryption starts, so
                // subscribers receive it before the callback fires.
                EventBus.getDefault().post(new OpenBookEvent(0));
                new Thread(() -> {
                    int result = JNIUtil.bookDecrypt(bookPath, bookPath + "ca", keyId);
                    LogUtil.d(TAG, "bookDecrypt " + result);

                    File decryptedFile = new File(bookPath + "ca");

                    // The MD5 of the source and of the decrypted output are both logged, so the
                    // two files can be compared afterwards.
                    LogUtil.d(TAG, ConstantUtil.getFileMD5(new File(bookPath)) + " bookDecrypt  " + ConstantUtil.getFileMD5(decryptedFile));

                    // Unlike the ZIP path, this callback runs on the worker thread and not on the
                    // main thread, so a callback that touches views has to post back to the main
                    // thread itself.
                    if (callback != null) {
                        callback.onDecoded(result, decryptedFile.getAbsolutePath());
                    }
                    workDone();
                }).start();
            }
        }
    }


    /**
     * Routes by extension. A path ending in "pdf" goes to decrypt, which sets workingId itself.
     * Anything else is treated as a ZIP whose PDF is extracted and then decrypted with keyId.
     */
    public void decOrUnZip(final String bookId, final String bookPath, final String keyId, BookUtilCallback callback) {
        if (!TextUtils.equals(bookId, workingId)) {
            if (bookPath.endsWith("pdf")) {
                decrypt(bookId, bookPath, keyId, callback);
            } else {
                workingId = bookId;
                try {
                    unZipFolder(bookId, bookPath, callback, keyId, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * doInBackground returns the path of the extracted PDF. It returns null on an I/O failure or
     * when the archive holds no PDF, and onPostExecute calls the callback only for a non-empty
     * path.
     */
    private void unZipFolder(String bookId, final String bookPath, BookUtilCallback callback, String keyId, boolean shouldDecrypt) {
        (new AsyncTask() {
            // Native decryption result. It stays 0 when shouldDecrypt is false or no PDF was
            // found, and onPostExecute reads it.
            private int result;

            @Override
            protected Object doInBackground(Object... params) {
                String returnUrl = null;
                try {
                    LogUtil.d(DownloadedBookUtil.TAG, "unZipFolder " + bookPath);
                    // Entry names are decoded as GBK, so file names stored in that encoding come
                    // out intact.
                    ZipFile zipFile = new ZipFile(bookPath, "GBK");
                    Enumeration list = zipFile.getEntries();
                    InputStream in = null;
                    // Example: bookPath /d/books/42.zip with bookId 42 gives pdfFolder /d/books,
                    // xmlFolder /d/books/42 and attachFolder /d/books/resources/42/attachments.
                    String bookFolder = bookPath.substring(0, bookPath.lastIndexOf('/'));
                    File pdfFolder = new File(bookFolder);
                    File xmlFolder = new File(bookPath.substring(0, bookPath.lastIndexOf('.')));
                    File attachFolder = new File(bookFolder + File.separator + "resources" + File.separator + bookId + File.separator + "attachments");
                    while (list.hasMoreElements()) {
                        ZipEntry file = (ZipEntry) list.nextElement();
                        String unzippedFile = file.getName();
                        LogUtil.d(DownloadedBookUtil.TAG, "unZipFolder fileName " + unzippedFile);
                        if (!file.isDirectory()) {
                            // Folder parts of the entry name are dropped, so "OEBPS/ch1.xml" is
                            // written as "ch1.xml". Entries with the same base name land on one
                            // file, and the later entry replaces the earlier one.
                            int pdfPath = unzippedFile.lastIndexOf('/');
                            if (pdfPath > 0)
                                unzippedFile = unzippedFile.substring(pdfPath + 1);

                            boolean isXmlFile = unzippedFile.endsWith(".xml");
                            // Matches any name ending in "pdf", with or without a dot. If several
                            // entries match, returnUrl keeps the last one.
                            boolean isPdfFile = unzippedFile.endsWith("pdf");
                            boolean isResourceList = unzippedFile.equals("resource.json");
                            FileOutputStream os;

                            File pdf;
                            // XML pages go into a folder named after the archive minus its
                            // extension, and the PDF goes beside the archive. Every other entry,
                            // resource.json included, goes into the book's attachments folder.
                            if (isXmlFile) {
                                xmlFolder.mkdirs();
                                pdf = new File(xmlFolder, unzippedFile);
                            } else if (isPdfFile) {
                                LogUtil.d(DownloadedBookUtil.TAG, "isPDF " + bookId);
                                pdfFolder.mkdirs();
                                pdf = new File(pdfFolder, unzippedFile);
                                returnUrl = pdf.getAbsolutePath();
                            } else {
                                attachFolder.mkdirs();
                                pdf = new File(attachFolder, unzippedFile);
                            }

                            pdf.createNewFile();
                            os = new FileOutputStream(pdf);
                            byte[] data = new byte[1024];
                            in = zipFile.getInputStream(file);

                            int length;
                            while ((length = in.read(data)) != -1) {
                                os.write(data, 0, length);
                                os.flush();
                            }

                            try {
                                os.close();
                                in.close();
                                if (isPdfFile) {
                                    LogUtil.d(DownloadedBookUtil.TAG, "isPDF close !!");
                                }
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }

                            // resource.json is read back after being written and parsed into a
                            // ResourcesBean, which ShhBookResManager stores under this book id.
                            if (isResourceList) {
                                JsonReader reader = new JsonReader(new FileReader(pdf.getAbsolutePath()));
                                Gson resolver = new Gson();
                                GeniusBookItem.ResourcesBean geniusback = resolver.fromJson(reader, (new TypeToken<GeniusBookItem.ResourcesBean>() {
                                }).getType());
                                ShhBookResManager.INSTANCE.saveBookResourcesJson(bookId, geniusback);

                                try {
                                    reader.close();
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                            }
                        }
                    }

                    if (in != null) {
                        try {
                            in.close();
                        } catch (Exception closeException) {
                            closeException.printStackTrace();
                        }
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    workDone();
                    returnUrl = null;
                    return returnUrl;
                } catch (IOException e) {
                    e.printStackTrace();
                    workDone();
                    return null;
                } finally {
                    // The archive is deleted in every case, success or failure, so a retry needs
                    // the archive fetched again.
                    LogUtil.d(DownloadedBookUtil.TAG, "unZipFolder delete " + bookPath);
                    (new File(bookPath)).delete();
                }

                // Decryption runs here, off the main thread; onPostExecute hands its result on.
                if (returnUrl != null && shouldDecrypt) {
                    result = JNIUtil.bookDecrypt(returnUrl, returnUrl + "ca", keyId);
                    LogUtil.d(DownloadedBookUtil.TAG, returnUrl + " unZipFolder " + result + " " + ConstantUtil.getFileMD5(new File(returnUrl + "ca")));
                }
                return returnUrl;
            }

            // Both cancel overloads clear workingId, because onPostExecute does not run for a
            // cancelled task.
            @Override
            protected void onCancelled(Object o) {
                super.onCancelled(o);
                workDone();
            }

            @Override
            protected void onCancelled() {
                super.onCancelled();
                workDone();
            }

            @Override
            protected void onPostExecute(Object unzippedPath) {
                super.onPostExecute(unzippedPath);
                // The background result is either null or a String path. "ca" is appended when
                // decryption ran, which matches the file bookDecrypt wrote.
                String unzipFolder = unzippedPath == null ? null : unzippedPath + "";
                if (!TextUtils.isEmpty(unzipFolder)) {
                    if (callback != null) {
                        callback.onDecoded(result, unzipFolder + (shouldDecrypt ? "ca" : ""));
                    }
                }
                workDone();
            }
        }).execute(new Object[0]);
    }

    /**
     * Returns the id being processed, an empty string after workDone, or null before any request
     * has been made.
     */
    public String getWorkingId() {
        return workingId;
    }

    private void workDone() {
        workingId = "";
    }
}
