/*
 * Generates landscape dimension resource files for several smallest-width buckets from the
 * sw800dp-land dimens.xml, and runs as a standalone console program through main. gen reads the
 * source line by line and scales each dimen value by a fixed factor per bucket into five
 * StringBuilders. It echoes the results to the console, then hands each one to writeFile. All
 * paths are relative to the working directory, so the program must start from the folder that
 * contains genius_main.
 */
package com.ixneren.etextbook.views.interfaces;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class DimenTool {

    /**
     * Every output is built in memory and written only after the whole source has been read, so a
     * read error leaves all five target files untouched.
     */
    public static void gen() {
        File readFile = new File("./genius_main/src/main/res/values-sw800dp-land/dimens.xml");
        StringBuilder sw240Out = new StringBuilder();
        StringBuilder sw480Out = new StringBuilder();
        StringBuilder sw600Out = new StringBuilder();
        StringBuilder sw720Out = new StringBuilder();
        StringBuilder sw820Out = new StringBuilder();
        BufferedReader reader = null;
        try {
            System.out.println("生成不同分辨率：");
            reader = new BufferedReader(new FileReader(readFile));
            String tempString;
            while ((tempString = reader.readLine()) != null) {
                if (tempString.contains("</dimen>")) {
                    String start = tempString.substring(0, tempString.indexOf(">") + 1);
                    // the unit before the closing tag is assumed to be two characters, e.g. "dp"
                    String end = tempString.substring(tempString.lastIndexOf("<") - 2);
                    // The number lies between the first '>' and the two-character unit, so <dimen
                    // name="x">200dp</dimen> yields 200.0. A value that Double.parseDouble rejects
                    // throws NumberFormatException, which the IOException handler does not catch,
                    // so gen stops before writing anything.
                    Double value = Double.parseDouble(tempString.substring(tempString.indexOf(">") + 1, tempString.indexOf("</dimen>") - 2));
                    // Each bucket has its own factor relative to sw800: for 200dp the sw600 line
                    // becomes 150.0dp, because 200 × 0.75 = 150.0 and the double is printed with
                    // its trailing .0.
                    sw240Out.append(start).append(value * 0.3).append(end).append("\r\n");
                    sw480Out.append(start).append(value * 0.6).append(end).append("\r\n");
                    sw600Out.append(start).append(value * 0.75).append(end).append("\r\n");
                    sw720Out.append(start).append(value * 0.9).append(end).append("\r\n");
                    sw820Out.append(start).append(value * 1.025).append(end).append("\r\n");
                } else {
                    sw240Out.append(tempString).append("");
                    sw480Out.append(tempString).append("");
                    sw600Out.append(tempString).append("");
                    sw720Out.append(tempString).append("");
                    sw820Out.append(tempString).append("");
                }
            }
            reader.close();
            System.out.println("<!--  sw240 -->");
            System.out.println(sw240Out);
            System.out.println("<!--  sw480 -->");
            System.out.println(sw480Out);
            System.out.println("<!--  sw600 -->");
            System.out.println(sw600Out);
            System.out.println("<!--  sw720 -->");
            System.out.println(sw720Out);
            writeFile("./genius_main/src/main/res/values-sw240dp-land/dimens.xml", sw240Out.toString());
            writeFile("./genius_main/src/main/res/values-sw480dp-land/dimens.xml", sw480Out.toString());
            writeFile("./genius_main/src/main/res/values-sw600dp-land/dimens.xml", sw600Out.toString());
            writeFile("./genius_main/src/main/res/values-sw720dp-land/dimens.xml", sw720Out.toString());
            writeFile("./genius_main/src/main/res/values-sw820dp-land/dimens.xml", sw820Out.toString());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    /**
     * FileWriter opens without append, so any existing content is replaced, and println adds one
     * line separator after the text. A missing directory makes the open fail; the error is only
     * printed, so the caller gets no signal and the other files are still written.
     */
    public static void writeFile(String filename, String text) {
        PrintWriter out = null;
        try {
            out = new PrintWriter(new BufferedWriter(new FileWriter(filename)));
            out.println(text);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                  // ignore
                }
            }
        }
    }

    public static void main(String[] args) {
        gen();
    }

}
