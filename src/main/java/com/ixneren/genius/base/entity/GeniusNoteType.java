/*
 * Maps each supported note kind to a fixed integer code, with a reverse lookup from code to
 * constant.
 */
package com.ixneren.genius.base.entity;

public enum GeniusNoteType {
  // 线条
  NoteType_Line(1),
  // 自由画笔
  NoteType_Free(13),
  // 文本框
  NoteType_TextBox(7),
  // 音频
  NoteType_Audio(17),
  // 视频
  NoteType_Video(18),
  // 图片
  NoteType_Picture(19),
  // 自定义的资源类型
  NoteType_Resource(300);

  private int type;

  public int value() {
    return type;
  }


  private GeniusNoteType(int type) {
    this.type = type;
  }

  /**
   * Scans values() in declaration order and returns the first match, or null for an unknown code:
   * 7 gives NoteType_TextBox, 2 gives null.
   */
  public static GeniusNoteType getWeekdayByValue(int val) {
    for (GeniusNoteType interType : values()) {
      if (interType.value() == val) {
        return interType;
      }
    }

    return null;
  }
}
