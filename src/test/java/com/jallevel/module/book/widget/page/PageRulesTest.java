/*
 * Checks reader layout rules against the real page code under Robolectric with native graphics, so
 * text is measured and wrapped as on a device. The tests cover how a local TXT file is cut into
 * chapters or fixed-size sections by byte offsets, how cached chapters are found and sized per
 * book, that pagination loses no text and honours the stored line spacing, and how the chapter-end
 * ad behaves with read-aloud and taps. The last three tests call ReaderTests.setUp() and open a
 * reader through ReaderTests, which also hands out its PageLoader.
 */
package com.jallevel.module.book.widget.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.jallevel.R;
import com.jallevel.module.book.ReaderTests;
import com.jallevel.module.book.common.Constant;
import com.jallevel.module.book.manager.BookManager;
import com.jallevel.module.book.manager.ReadSettingManager;
import com.jallevel.module.book.ui.read.BookReadActivity;
import com.jallevel.module.book.utils.BookSaveUtils;
import com.jallevel.module.book.utils.FileUtils;
import com.jallevel.utils.StringUtils;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.File;
import java.io.StringReader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real text measuring: paragraphs wrap
public class PageRulesTest {

    @Test
    public void localTxtIsSplitAtChapterTitlesOrIntoSections() {
        Charset gbk = Charset.forName("GBK");
        // The text before the first title becomes its own chapter with a fixed title. The indented
        // second title line is still recognised, with its leading spaces trimmed, as the expected
        // title list shows.
        byte[] data = "书前的话\n第一章 开始\n正文一\r\n  第二章 继续\n正文二".getBytes(gbk);
        // There is no byte order mark here, so GBK has to be recognised from the bytes themselves.
        assertEquals(gbk, LocalPageLoader.detectCharset(data));
        List<TxtChapter> chapters = LocalPageLoader.splitChapters(data, gbk);
        List<String> titles = new ArrayList<>();
        for (TxtChapter c : chapters) titles.add(c.getTitle());
        assertEquals(Arrays.asList("前言", "第一章 开始", "第二章 继续"), titles);
        TxtChapter first = chapters.get(1);
        // Chapter bounds are byte offsets into data. The body starts after the title line and ends
        // at the start of the next title line, indent included, so chapter one keeps its CRLF but
        // not the two spaces.
        assertEquals("正文一\r\n", new String(data, (int) first.getStart(), (int) (first.getEnd() - first.getStart()), gbk));
        // The last chapter runs to the end of the data.
        assertEquals(data.length, chapters.get(2).getEnd());

        // The BOM takes 3 bytes once encoded, and it is what lets detectCharset pick UTF-8.
        StringBuilder text = new StringBuilder("\uFEFF");
        // Each line is 9 three-byte characters plus a newline, 28 bytes in all. Ten lines beyond
        // SECTION_BYTES/28 push the text just past one section, which yields exactly two sections.
        for (int i = 0; i < LocalPageLoader.SECTION_BYTES / 28 + 10; i++) text.append("没有标题的一行文字\n"); // 28 bytes a line
        byte[] utf8 = text.toString().getBytes(StandardCharsets.UTF_8);
        assertEquals(StandardCharsets.UTF_8, LocalPageLoader.detectCharset(utf8));
        List<TxtChapter> sections = LocalPageLoader.splitChapters(utf8, StandardCharsets.UTF_8);
        assertEquals(2, sections.size());
        assertEquals("第1节", sections.get(0).getTitle());
        // Offset 3 is just past the BOM.
        assertEquals(3, sections.get(0).getStart());
        assertEquals(sections.get(0).getEnd(), sections.get(1).getStart());
        // Here the cut falls right after a newline, so no line or multi-byte character is split.
        assertEquals('\n', utf8[(int) sections.get(0).getEnd() - 1]);
        assertEquals(utf8.length, sections.get(1).getEnd());
    }

    @Test
    public void chapterCacheFilesAreKeyedByBookAndTitle() {
        // The title holds a slash, yet a lookup by the same book and title must still find this
        // one entry.
        BookSaveUtils.getInstance().saveChapterInfo("b1", "第1章/上", "正文");
        assertTrue(BookManager.isChapterCached("b1", "第1章/上"));
        // Lookups miss for another title in the same book and for the same title in another book.
        assertFalse(BookManager.isChapterCached("b1", "第2章"));
        assertFalse(BookManager.isChapterCached("b2", "第1章/上"));
        assertEquals(1, BookManager.getBookChapterNum("b1"));
        // Size counts the stored body in UTF-8 bytes: 2 characters of 3 bytes each give 6.
        assertEquals("正文".getBytes(StandardCharsets.UTF_8).length, BookManager.getBookSize("b1"));
        // Removing the book's directory under BOOK_CACHE_PATH clears the cache check and brings
        // the size back to 0.
        FileUtils.deleteFile(Constant.BOOK_CACHE_PATH + "b1");
        assertFalse(BookManager.isChapterCached("b1", "第1章/上"));
        assertEquals(0, BookManager.getBookSize("b1"));
    }

    @Test
    public void paginationKeepsEveryParagraphAndTheStoredSpacing() throws Exception {
        ReaderTests.setUp();
        // The interval is stored before the reader opens, so the first layout must take it from
        // the settings.
        ReadSettingManager.getInstance().setInterval("1");
        StringBuilder body = new StringBuilder();
        // 600 pieces with every hundredth ending a paragraph give 6 paragraphs, each long enough
        // to wrap over many lines.
        for (int i = 0; i < 600; i++) body.append(i % 100 == 99 ? "段落。\n" : "排版正文，");
        BookReadActivity reader = ReaderTests.openLocal("第一章 长\n" + body);
        PageLoader loader = ReaderTests.loader(reader);
        TxtChapter chapter = loader.mChapters.get(0);
        List<TxtPage> pages = loader.paginate(chapter, new BufferedReader(new StringReader(body.toString())));
        assertTrue(pages.size() > 1);
        StringBuilder laidOut = new StringBuilder();
        for (TxtPage page : pages) {
            // lineCount counts the title lines at the head of a page's lines.
            assertEquals(page == pages.get(0), page.lineCount > 0); // title only on the first page
            assertEquals(page.contentLines.size(), page.lineSpans.size());
            for (int i = page.lineCount; i < page.lines.size(); i++) laidOut.append(page.lines.get(i));
        }
        // Joining every body line and dropping plain and full-width spaces must give the body in
        // full-width form, so no character is lost or doubled across page breaks.
        assertEquals(StringUtils.halfToFull(body.toString().replace("\n", "")), laidOut.toString().replaceAll("[\\s\u3000]", ""));
        // the spacing stored before the start lays out like the same spacing chosen later
        loader.setTextSize(ReadSettingManager.getInstance().getTextSize(), 1.0);
        // Setting the current text size again must leave the stored interval at "1".
        assertEquals("1", ReadSettingManager.getInstance().getInterval());
        // An equal page count shows the first layout already used that stored spacing.
        assertEquals(pages.size(), loader.paginate(chapter, new BufferedReader(new StringReader(body.toString()))).size());
    }

    @Test
    public void readAloudGoesOnPastAPageHoldingOnlyTheChapterEndAd() throws Exception {
        ReaderTests.setUp();
        BookReadActivity reader = ReaderTests.openLocal("第1章 甲\n一\n第2章 乙\n二\n");
        PageLoader loader = ReaderTests.loader(reader);
        // one-line paragraphs until the ad no longer fits under the last lines (once the ad has come)
        StringBuilder body = new StringBuilder();
        List<TxtPage> pages = new ArrayList<>();
        ReaderTests.idleUntil(() -> {
            body.setLength(0);
            // The loop stops once there are at least two pages and the last one has no content
            // lines, holding only the ad.
            while (pages.size() < 2 || !pages.get(pages.size() - 1).contentLines.isEmpty()) {
                // Past 4000 characters this try returns false, so idleUntil polls again later,
                // with body emptied first.
                if (body.length() > 4000) return false;
                body.append("一行。\n");
                pages.clear();
                pages.addAll(loader.paginate(loader.mChapters.get(0), new BufferedReader(new StringReader(body.toString()))));
            }
            return true;
        });
        // A local book's id is its file path. The rewritten file holds the grown chapter one, so
        // the reader lays it out the same way paginate did.
        Files.write(new File(reader.getmCollBook().get_id()).toPath(), ("第1章 甲\n" + body + "第2章 乙\n二\n").getBytes(StandardCharsets.UTF_8));
        loader.openBook(reader.getmCollBook(), 0, 0);
        ReaderTests.idleUntil(() -> loader.getPageStatus() == PageLoader.STATUS_FINISH);
        while (!loader.isLastPage()) loader.skipToNextPage();
        // The reader stands on the ad-only last page of that same page list.
        assertEquals(pages.size() - 1, loader.getPagePos());
        reader.findViewById(R.id.id_img_change_voice).performClick();
        assertTrue(reader.isVoiceStart);
        // Read-aloud started there must move on to the next chapter and begin at its first page.
        ReaderTests.idleUntil(() -> loader.getChapterPos() == 1);
        assertEquals(0, loader.getPagePos());
    }

    @Test
    public void chapterEndAdIsDrawnBelowTheLastLineAndOpensItsTarget() throws Exception {
        ReaderTests.setUp();
        ReaderTests.onlineBook(true);
        BookReadActivity reader = ReaderTests.open("1001");
        PageLoader loader = ReaderTests.loader(reader);
        while (!loader.isLastPage()) loader.skipToNextPage();
        // Holds the first y at which a tap counts as the ad, or -1 until one is found. It is an
        // array so the lambda can write it.
        int[] band = {-1};
        ReaderTests.idleUntil(() -> {
            loader.updateTime(); // redraws the page
            for (int y = 1; y < ReaderTests.pageView(reader).getHeight() && band[0] < 0; y++) {
                if (loader.isAdvClick(y)) band[0] = y;
            }
            return band[0] > 0;
        });
        PageView page = ReaderTests.pageView(reader);
        // Taps one pixel below the ad's top edge, in the middle of the page width.
        ReaderTests.tap(page, page.getWidth() / 2f, band[0] + 1);
        // Other starts may be recorded before the ad's view intent, so they are drained until an
        // ACTION_VIEW turns up.
        Intent intent = shadowOf(reader).getNextStartedActivity();
        while (!Intent.ACTION_VIEW.equals(intent.getAction())) intent = shadowOf(reader).getNextStartedActivity();
        assertTrue(intent.getDataString().startsWith(System.getProperty("stub.server") + "/page/adv/"));
    }
}
