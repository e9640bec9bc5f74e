/*
 * Stand-in for com.ixneren.pdflib.mupdf.MuPDFCore, the binding to the MuPDF renderer. The binding
 * calls into MuPDF's native library, which cannot load on the JVM (Robolectric), so this class does
 * the same work with Apache PDFBox (org.apache.pdfbox:pdfbox): it opens the document (with a
 * password when one is needed), counts the pages, gives each page's size, draws a region of a page
 * into an android.graphics.Bitmap (PDFBox draws into a java.awt.image.BufferedImage, whose ARGB
 * pixels are then copied into the Bitmap) and gives the page's characters with their boxes.
 * Only the members the app calls are here. Page sizes and character boxes are in page units
 * (1/72 inch) as the page is shown, that is after its rotation, with the origin at the top-left.
 */
package com.ixneren.pdflib.mupdf;

import android.graphics.Bitmap;
import android.graphics.PointF;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException;
import org.apache.pdfbox.pdmodel.font.PDFontDescriptor;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.pdfbox.text.TextPosition;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class MuPDFCore {

    /** drawPageSynchronized: the region was drawn. */
    private static final int DRAW_OK = 0;
    /** drawPageSynchronized: the page could not be drawn; the caller paints its placeholder. */
    private static final int DRAW_FAILED = 3;

    /**
     * The file's bytes, read once when opening: the app deletes the book file as soon as it has
     * opened (the native engine keeps its open file), while PDFBox reads a file-backed document
     * lazily, so the document is kept in memory.
     */
    private final byte[] mBytes;
    private PDDocument mDocument;
    private PDFRenderer mRenderer;
    private boolean mNeedsPassword;

    /**
     * Opens the file. A document locked with a user password opens with no pages until
     * authenticatePassword is given the right password.
     *
     * @throws Exception when the file cannot be read or is not a PDF
     */
    public MuPDFCore(String filename) throws Exception {
        mBytes = Files.readAllBytes(new File(filename).toPath());
        try {
            open(Loader.loadPDF(mBytes));
        } catch (InvalidPasswordException e) {
            mNeedsPassword = true;
        }
    }

    private void open(PDDocument document) {
        mDocument = document;
        mRenderer = new PDFRenderer(document);
        mNeedsPassword = false;
    }

    public synchronized boolean needsPassword() {
        return mNeedsPassword;
    }

    /**
     * Opens the locked document with the password. Returns false, and leaves it locked, when the
     * password is wrong.
     */
    public synchronized boolean authenticatePassword(String password) {
        if (!mNeedsPassword)
            return true;
        try {
            open(Loader.loadPDF(mBytes, password));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public synchronized int countPages() {
        return mDocument == null ? 0 : mDocument.getNumberOfPages();
    }

    /**
     * Size of the page as shown: the crop box, with width and height swapped for a page turned by
     * 90 or 270 degrees. Null for a page that does not exist.
     */
    public synchronized PointF getPageSize(int pageIndex) {
        PDPage page = getPage(pageIndex);
        if (page == null)
            return null;
        PDRectangle box = page.getCropBox();
        if (isSideways(page))
            return new PointF(box.getHeight(), box.getWidth());
        return new PointF(box.getWidth(), box.getHeight());
    }

    /**
     * Draws the page scaled to pageW x pageH pixels, and copies the region of it that starts at
     * (patchX, patchY) and is patchW x patchH pixels into the top-left of the bitmap.
     *
     * @return 0 when drawn, 3 when the page could not be drawn
     */
    public synchronized int drawPageSynchronized(int pageIndex, Bitmap bitmap, int pageW, int pageH,
                                                 int patchX, int patchY, int patchW, int patchH) {
        PointF size = getPageSize(pageIndex);
        int w = Math.min(patchW, bitmap.getWidth());
        int h = Math.min(patchH, bitmap.getHeight());
        if (size == null || w <= 0 || h <= 0 || pageW <= 0 || pageH <= 0)
            return DRAW_FAILED;
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = image.createGraphics();
        try {
            graphics.setBackground(Color.WHITE);
            graphics.clearRect(0, 0, w, h);
            graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            graphics.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
            graphics.translate(-patchX, -patchY);
            mRenderer.renderPageToGraphics(pageIndex, graphics, pageW / size.x, pageH / size.y);
        } catch (IOException | RuntimeException e) {
            return DRAW_FAILED;
        } finally {
            graphics.dispose();
        }
        int[] pixels = image.getRGB(0, 0, w, h, null, 0, w);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return DRAW_OK;
    }

    /**
     * The page's characters in reading order, grouped as blocks (paragraphs), lines, spans (words,
     * each followed by the space before the next word) and characters. Null when the page has no
     * text or cannot be read.
     */
    public synchronized TextChar[][][][] getTextChars(int pageIndex) {
        if (getPage(pageIndex) == null)
            return null;
        try {
            CharCollector collector = new CharCollector();
            collector.setSortByPosition(true);
            collector.setStartPage(pageIndex + 1);
            collector.setEndPage(pageIndex + 1);
            collector.getText(mDocument);
            return collector.result();
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    public synchronized void onDestroy() {
        if (mDocument != null) {
            try {
                mDocument.close();
            } catch (IOException ignored) {
            }
        }
        mDocument = null;
        mRenderer = null;
    }

    private PDPage getPage(int pageIndex) {
        if (mDocument == null || pageIndex < 0 || pageIndex >= mDocument.getNumberOfPages())
            return null;
        return mDocument.getPage(pageIndex);
    }

    private static boolean isSideways(PDPage page) {
        int rotation = ((page.getRotation() % 360) + 360) % 360;
        return rotation == 90 || rotation == 270;
    }

    /**
     * Takes the text positions that PDFTextStripper finds, instead of its text output. The
     * stripper hands over one word at a time, and tells where words, lines and paragraphs end.
     */
    private static class CharCollector extends PDFTextStripper {

        /** Share of the font size above and below the baseline when the font does not say. */
        private static final float DEFAULT_ASCENT = 0.8f;
        private static final float DEFAULT_DESCENT = 0.2f;

        private final List<TextChar[][][]> mBlocks = new ArrayList<>();
        private final List<TextChar[][]> mLines = new ArrayList<>();
        private final List<TextChar[]> mSpans = new ArrayList<>();
        private final List<TextChar> mChars = new ArrayList<>();
        private TextChar mLastChar;

        CharCollector() throws IOException {
            super();
        }

        @Override
        protected void writeString(String text, List<TextPosition> textPositions) {
            for (TextPosition position : textPositions) {
                String unicode = position.getUnicode();
                if (unicode == null || unicode.isEmpty())
                    continue;
                float left = position.getX();
                float baseline = position.getY();
                // The box reaches from the font's ascent above the baseline to its descent below,
                // as MuPDF gives it; PDFBox's own glyph height covers only part of that.
                float em = Math.abs(position.getYScale());
                if (em <= 0)
                    em = position.getHeight();
                float ascent = DEFAULT_ASCENT;
                float descent = DEFAULT_DESCENT;
                PDFontDescriptor descriptor = position.getFont() == null ? null : position.getFont().getFontDescriptor();
                if (descriptor != null && descriptor.getAscent() > 0 && descriptor.getAscent() < 1500
                        && Math.abs(descriptor.getDescent()) < 1000) {
                    ascent = descriptor.getAscent() / 1000f;
                    descent = Math.abs(descriptor.getDescent()) / 1000f;
                }
                float top = baseline - ascent * em;
                float bottom = baseline + descent * em;
                // A ligature such as "fi" is one glyph for two characters: its width is shared.
                float width = position.getWidth() / unicode.length();
                for (int i = 0; i < unicode.length(); i++) {
                    TextChar tc = new TextChar(left + i * width, top, left + (i + 1) * width, bottom, unicode.charAt(i));
                    mChars.add(tc);
                    mLastChar = tc;
                }
            }
        }

        @Override
        protected void writeString(String text) {
        }

        /** The space between two words becomes a character that fills the gap between them. */
        @Override
        protected void writeWordSeparator() {
            if (mLastChar != null && !mChars.isEmpty()) {
                float gap = Math.max(mLastChar.height() / 3f, 1f);
                mChars.add(new TextChar(mLastChar.right, mLastChar.top, mLastChar.right + gap, mLastChar.bottom, ' '));
            }
            endSpan();
        }

        @Override
        protected void writeLineSeparator() {
            endLine();
        }

        @Override
        protected void writeParagraphEnd() {
            endBlock();
        }

        @Override
        protected void writePageEnd() {
            endBlock();
        }

        private void endSpan() {
            if (!mChars.isEmpty())
                mSpans.add(mChars.toArray(new TextChar[0]));
            mChars.clear();
        }

        private void endLine() {
            endSpan();
            if (!mSpans.isEmpty())
                mLines.add(mSpans.toArray(new TextChar[0][]));
            mSpans.clear();
            mLastChar = null;
        }

        private void endBlock() {
            endLine();
            if (!mLines.isEmpty())
                mBlocks.add(mLines.toArray(new TextChar[0][][]));
            mLines.clear();
        }

        TextChar[][][][] result() {
            endBlock();
            return mBlocks.isEmpty() ? null : mBlocks.toArray(new TextChar[0][][][]);
        }
    }
}
