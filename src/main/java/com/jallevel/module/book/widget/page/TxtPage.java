/*
 * Plain holder for one laid-out page: its index, chapter title, text lines and per-line span maps.
 */
package com.jallevel.module.book.widget.page;

import java.util.List;
import java.util.Map;

public class TxtPage {

    int pageIndex;
    String chapterTitle;
    int lineCount;
    List<String> lines;
    List<String> contentLines;
    List<Map<Integer, Integer>> lineSpans;
    boolean isComplete = false;
}
