/*
 * Codes for AnnotationInfo.lineType; 0, highlight, is also what an unset lineType holds.
 */
package com.ixneren.pdflib.label;

//划线类型
public class LineType {
    public static final int LINE_TYPE_HIGHT_LIGHT = 0;//高亮，默认值
    public static final int LINE_TYPE_STRAIGHT_LINE = 1;
    public static final int LINE_TYPE_WAVY_LINE = 2;
    public static final int LINE_TYPE_DOTTED_LINE = 3;
}
