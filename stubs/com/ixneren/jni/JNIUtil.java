/*
 * Stand-in for com.ixneren.jni.JNIUtil, the app's native helper library (book check, book
 * unpacking, and a Tesseract-based reader of the printed codes in the textbooks). Its methods are
 * native and the library cannot load on the JVM, so they are done here in plain Java:
 * - bookCheckPDF opens the file with Apache PDFBox to see that it is a PDF with pages;
 * - bookDecrypt writes the book file to the path the app opens next (a copy: nothing is decoded);
 * - DCTextbookInit / getMemoryWord / DCTextbookunInit read a code from a camera frame with a small
 *   template-matching OCR: the frame is made black and white, cut into lines and characters, and
 *   each character is compared with the letters and digits drawn with the fonts at hand. The
 *   reading is then checked and corrected position by position with the rule string, and kept
 *   only if the filter (the list of known codes) holds it.
 * Only the members the app calls are here.
 */
package com.ixneren.jni;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

public class JNIUtil {

    // bookCheckPDF results
    private static final int CHECK_OK = 0;
    private static final int CHECK_NO_FILE = 1;
    private static final int CHECK_NOT_PDF = 2;
    private static final int CHECK_NO_PAGES = 3;
    private static final int CHECK_LOCKED = 4;

    // bookDecrypt results
    private static final int DECRYPT_OK = 0;
    private static final int DECRYPT_NO_FILE = 1;
    private static final int DECRYPT_IO_ERROR = 2;

    /**
     * Checks that the file is a readable PDF with at least one page.
     *
     * @return 0 when it is, 1 for a missing file, 2 for a file that is not a PDF, 3 for a PDF
     * without pages, 4 for a PDF locked with a password
     */
    public static int bookCheckPDF(String path) {
        if (path == null)
            return CHECK_NO_FILE;
        File file = new File(path);
        if (!file.isFile() || !file.canRead())
            return CHECK_NO_FILE;
        try (PDDocument document = Loader.loadPDF(file)) {
            return document.getNumberOfPages() > 0 ? CHECK_OK : CHECK_NO_PAGES;
        } catch (InvalidPasswordException e) {
            return CHECK_LOCKED;
        } catch (IOException | RuntimeException e) {
            return CHECK_NOT_PDF;
        }
    }

    /**
     * Writes the book at sourcePath to targetPath, the file the app opens afterwards. On the JVM
     * the books are stored plain, so the key is not used and the bytes are copied as they are.
     *
     * @return 0 when written, 1 when the source does not exist, 2 when writing failed
     */
    public static int bookDecrypt(String sourcePath, String targetPath, String keyId) {
        if (sourcePath == null || targetPath == null)
            return DECRYPT_NO_FILE;
        File source = new File(sourcePath);
        if (!source.isFile())
            return DECRYPT_NO_FILE;
        try {
            Files.copy(source.toPath(), new File(targetPath).toPath(), StandardCopyOption.REPLACE_EXISTING);
            return DECRYPT_OK;
        } catch (IOException | RuntimeException e) {
            return DECRYPT_IO_ERROR;
        }
    }

    //==============================================================================================
    // Code reader
    //==============================================================================================

    /** Characters the printed codes are made of. */
    private static final String GLYPHS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    /** A character is compared on a grid of this many cells. */
    private static final int GRID_W = 12;
    private static final int GRID_H = 18;
    /** The best allowed character may be this much further off than the best one overall. */
    private static final float ALLOWED_SLACK = 1.5f;

    private static List<Template> sTemplates;
    private static String sEngine;

    /**
     * Prepares the reader: draws the templates of every letter and digit.
     *
     * @return the name of the reader's data, or null when no font could draw the templates
     */
    public static synchronized String DCTextbookInit(String dataPath, String trainedDataName, String rule, String filter, long option) {
        sTemplates = buildTemplates();
        sEngine = sTemplates.isEmpty() ? null : trainedDataName;
        return sEngine;
    }

    /** Drops what DCTextbookInit prepared. */
    public static synchronized void DCTextbookunInit(String dataPath, String trainedDataName, String rule, String filter, long option) {
        sTemplates = null;
        sEngine = null;
    }

    /**
     * Reads a code from an image (PNG or JPEG bytes).
     *
     * @return the first code in the image that the rule accepts and the filter holds, or null
     */
    public static String getMemoryWord(byte[] image, String rule, String filter, int left, int top, long option) {
        List<Template> templates;
        synchronized (JNIUtil.class) {
            if (sTemplates == null)
                sTemplates = buildTemplates();
            templates = sTemplates;
        }
        if (image == null || templates.isEmpty())
            return null;
        BufferedImage picture;
        try {
            picture = ImageIO.read(new ByteArrayInputStream(image));
        } catch (IOException e) {
            return null;
        }
        if (picture == null)
            return null;
        CodeRule codeRule = CodeRule.parse(rule);
        Set<String> known = parseFilter(filter);
        boolean[][] ink = binarize(picture);
        for (List<Glyph> line : segment(ink)) {
            for (Glyph glyph : line)
                glyph.match(templates);
            String code = findCode(line, codeRule, known);
            if (code != null)
                return code;
        }
        return null;
    }

    /** Codes in the filter, comma separated; an empty filter lets every code through. */
    private static Set<String> parseFilter(String filter) {
        Set<String> known = new HashSet<>();
        if (filter != null) {
            for (String code : filter.split(",")) {
                if (!code.trim().isEmpty())
                    known.add(code.trim().toUpperCase());
            }
        }
        return known;
    }

    /** Tries every run of as many characters as the rule has positions. */
    private static String findCode(List<Glyph> line, CodeRule rule, Set<String> known) {
        int length = rule.length();
        if (length == 0 || line.size() < length)
            return null;
        for (int start = 0; start + length <= line.size(); start++) {
            StringBuilder code = new StringBuilder();
            for (int i = 0; i < length; i++) {
                char c = rule.read(i, line.get(start + i));
                if (c == 0)
                    break;
                code.append(c);
            }
            if (code.length() == length && (known.isEmpty() || known.contains(code.toString())))
                return code.toString();
        }
        return null;
    }

    /**
     * Black and white by Otsu's threshold on the grey levels; true marks ink. Light writing on a
     * dark ground is turned round, so ink is always the smaller part.
     */
    private static boolean[][] binarize(BufferedImage picture) {
        int w = picture.getWidth();
        int h = picture.getHeight();
        int[] grey = new int[w * h];
        int[] histogram = new int[256];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int rgb = picture.getRGB(x, y);
                int g = (((rgb >> 16) & 0xFF) * 299 + ((rgb >> 8) & 0xFF) * 587 + (rgb & 0xFF) * 114) / 1000;
                grey[y * w + x] = g;
                histogram[g]++;
            }
        }
        int threshold = otsu(histogram, w * h);
        boolean[][] ink = new boolean[h][w];
        int inkCount = 0;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                ink[y][x] = grey[y * w + x] <= threshold;
                if (ink[y][x])
                    inkCount++;
            }
        }
        if (inkCount * 2 > w * h) {
            for (boolean[] row : ink)
                for (int x = 0; x < w; x++)
                    row[x] = !row[x];
        }
        return ink;
    }

    private static int otsu(int[] histogram, int total) {
        long sum = 0;
        for (int i = 0; i < 256; i++)
            sum += (long) i * histogram[i];
        long sumBackground = 0;
        int weightBackground = 0;
        double best = -1;
        int threshold = 127;
        for (int t = 0; t < 256; t++) {
            weightBackground += histogram[t];
            if (weightBackground == 0)
                continue;
            int weightForeground = total - weightBackground;
            if (weightForeground == 0)
                break;
            sumBackground += (long) t * histogram[t];
            double meanBackground = (double) sumBackground / weightBackground;
            double meanForeground = (double) (sum - sumBackground) / weightForeground;
            double between = (double) weightBackground * weightForeground
                    * (meanBackground - meanForeground) * (meanBackground - meanForeground);
            if (between > best) {
                best = between;
                threshold = t;
            }
        }
        return threshold;
    }

    /**
     * Lines are the bands of rows with ink, characters the runs of columns with ink inside a band.
     * Bands and characters too small to be writing are left out.
     */
    private static List<List<Glyph>> segment(boolean[][] ink) {
        List<List<Glyph>> lines = new ArrayList<>();
        int h = ink.length;
        if (h == 0)
            return lines;
        int w = ink[0].length;
        int minHeight = Math.max(6, h / 60);
        int y = 0;
        while (y < h) {
            while (y < h && !hasInk(ink[y]))
                y++;
            int top = y;
            while (y < h && hasInk(ink[y]))
                y++;
            int bottom = y;
            if (bottom - top < minHeight)
                continue;
            List<Glyph> line = new ArrayList<>();
            int x = 0;
            while (x < w) {
                while (x < w && !columnHasInk(ink, x, top, bottom))
                    x++;
                int left = x;
                while (x < w && columnHasInk(ink, x, top, bottom))
                    x++;
                if (x > left) {
                    Glyph glyph = Glyph.cut(ink, left, top, x, bottom);
                    if (glyph != null && glyph.height * 2 >= bottom - top)
                        line.add(glyph);
                }
            }
            if (!line.isEmpty())
                lines.add(line);
        }
        return lines;
    }

    /** A row belongs to writing when it holds more than a speck of ink. */
    private static boolean hasInk(boolean[] row) {
        int needed = Math.max(1, row.length / 200);
        int count = 0;
        for (boolean b : row)
            if (b && ++count >= needed)
                return true;
        return false;
    }

    private static boolean columnHasInk(boolean[][] ink, int x, int top, int bottom) {
        for (int y = top; y < bottom; y++)
            if (ink[y][x])
                return true;
        return false;
    }

    /**
     * Ink share of each grid cell over the box, so characters of any size compare alike.
     */
    private static float[] toGrid(boolean[][] ink, int left, int top, int right, int bottom) {
        float[] grid = new float[GRID_W * GRID_H];
        int w = right - left;
        int h = bottom - top;
        for (int gy = 0; gy < GRID_H; gy++) {
            int y0 = top + gy * h / GRID_H;
            int y1 = Math.max(y0 + 1, top + (gy + 1) * h / GRID_H);
            for (int gx = 0; gx < GRID_W; gx++) {
                int x0 = left + gx * w / GRID_W;
                int x1 = Math.max(x0 + 1, left + (gx + 1) * w / GRID_W);
                int count = 0;
                int cells = 0;
                for (int y = y0; y < y1 && y < bottom; y++) {
                    for (int x = x0; x < x1 && x < right; x++) {
                        cells++;
                        if (ink[y][x])
                            count++;
                    }
                }
                grid[gy * GRID_W + gx] = cells == 0 ? 0 : (float) count / cells;
            }
        }
        return grid;
    }

    /** Draws each letter and digit with every font at hand. */
    private static List<Template> buildTemplates() {
        List<Font> fonts = new ArrayList<>();
        try (InputStream in = Loader.class.getResourceAsStream("/org/apache/pdfbox/resources/ttf/LiberationSans-Regular.ttf")) {
            if (in != null) {
                Font liberation = Font.createFont(Font.TRUETYPE_FONT, in);
                fonts.add(liberation.deriveFont(Font.PLAIN, 64f));
                fonts.add(liberation.deriveFont(Font.BOLD, 64f));
            }
        } catch (Exception | Error ignored) {
            // no font from PDFBox: the logical fonts below still serve
        }
        for (String name : new String[]{Font.SANS_SERIF, Font.MONOSPACED, Font.SERIF}) {
            fonts.add(new Font(name, Font.PLAIN, 64));
            fonts.add(new Font(name, Font.BOLD, 64));
        }
        List<Template> templates = new ArrayList<>();
        for (Font font : fonts) {
            try {
                for (int i = 0; i < GLYPHS.length(); i++) {
                    Template template = Template.draw(GLYPHS.charAt(i), font);
                    if (template != null)
                        templates.add(template);
                }
            } catch (Exception | Error ignored) {
                // a font that cannot be drawn on this machine is skipped
            }
        }
        return templates;
    }

    private static final class Template {
        final char c;
        final float[] grid;
        final float aspect;

        private Template(char c, float[] grid, float aspect) {
            this.c = c;
            this.grid = grid;
            this.aspect = aspect;
        }

        static Template draw(char c, Font font) {
            int size = 128;
            BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_BYTE_GRAY);
            Graphics2D g = image.createGraphics();
            try {
                g.setColor(Color.WHITE);
                g.fillRect(0, 0, size, size);
                g.setColor(Color.BLACK);
                g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
                g.setFont(font);
                g.drawString(String.valueOf(c), 24, 96);
            } finally {
                g.dispose();
            }
            boolean[][] ink = new boolean[size][size];
            for (int y = 0; y < size; y++)
                for (int x = 0; x < size; x++)
                    ink[y][x] = (image.getRGB(x, y) & 0xFF) < 128;
            Glyph glyph = Glyph.cut(ink, 0, 0, size, size);
            if (glyph == null)
                return null;
            return new Template(c, glyph.grid, glyph.aspect);
        }
    }

    private static final class Glyph {
        final float[] grid;
        final float aspect;
        final int height;
        /** Distance to the nearest template of each character. */
        final Map<Character, Float> distances = new HashMap<>();
        char best;
        float bestDistance = Float.MAX_VALUE;

        private Glyph(float[] grid, float aspect, int height) {
            this.grid = grid;
            this.aspect = aspect;
            this.height = height;
        }

        /** The ink inside the box, cropped to its own bounds; null when the box holds none. */
        static Glyph cut(boolean[][] ink, int left, int top, int right, int bottom) {
            int minX = right, minY = bottom, maxX = left - 1, maxY = top - 1;
            int count = 0;
            for (int y = top; y < bottom; y++) {
                for (int x = left; x < right; x++) {
                    if (ink[y][x]) {
                        count++;
                        minX = Math.min(minX, x);
                        maxX = Math.max(maxX, x);
                        minY = Math.min(minY, y);
                        maxY = Math.max(maxY, y);
                    }
                }
            }
            if (count < 4)
                return null;
            int w = maxX - minX + 1;
            int h = maxY - minY + 1;
            return new Glyph(toGrid(ink, minX, minY, maxX + 1, maxY + 1), (float) w / h, h);
        }

        void match(List<Template> templates) {
            for (Template template : templates) {
                float d = 0;
                for (int i = 0; i < grid.length; i++)
                    d += Math.abs(grid[i] - template.grid[i]);
                d = d / grid.length + Math.abs(aspect - template.aspect) * 0.5f;
                Float old = distances.get(template.c);
                if (old == null || d < old)
                    distances.put(template.c, d);
                if (d < bestDistance) {
                    bestDistance = d;
                    best = template.c;
                }
            }
        }
    }

    /**
     * The rule string: "N1:map,allowed;N2:map,allowed;...;map:XY,XY..." gives for each position
     * the characters it may hold and the correction map to use there, and for each map the pairs
     * that turn a misread character (X) into the one meant (Y).
     */
    private static final class CodeRule {
        final List<String> allowed = new ArrayList<>();
        final List<String> maps = new ArrayList<>();
        final Map<String, Map<Character, Character>> corrections = new HashMap<>();

        static CodeRule parse(String rule) {
            CodeRule codeRule = new CodeRule();
            if (rule == null)
                return codeRule;
            Map<Integer, String[]> positions = new HashMap<>();
            for (String entry : rule.split(";")) {
                int colon = entry.indexOf(':');
                if (colon <= 0)
                    continue;
                String key = entry.substring(0, colon).trim();
                String value = entry.substring(colon + 1).trim();
                if (key.matches("N\\d+")) {
                    int comma = value.indexOf(',');
                    String map = comma < 0 ? value : value.substring(0, comma);
                    String chars = comma < 0 ? "" : value.substring(comma + 1);
                    positions.put(Integer.parseInt(key.substring(1)), new String[]{map, chars.toUpperCase()});
                } else {
                    Map<Character, Character> pairs = new HashMap<>();
                    for (String pair : value.split(",")) {
                        pair = pair.trim();
                        if (pair.length() == 2)
                            pairs.put(Character.toUpperCase(pair.charAt(0)), Character.toUpperCase(pair.charAt(1)));
                    }
                    codeRule.corrections.put(key, pairs);
                }
            }
            for (int i = 1; positions.containsKey(i); i++) {
                codeRule.maps.add(positions.get(i)[0]);
                codeRule.allowed.add(positions.get(i)[1]);
            }
            return codeRule;
        }

        int length() {
            return allowed.size();
        }

        /**
         * The character at the position: the glyph's best reading when allowed there, else its
         * correction, else the nearest allowed character when it is not much further off.
         * 0 when none fits.
         */
        char read(int position, Glyph glyph) {
            String chars = allowed.get(position);
            if (chars.isEmpty() || chars.indexOf(glyph.best) >= 0)
                return glyph.best;
            Map<Character, Character> map = corrections.get(maps.get(position));
            if (map != null) {
                Character corrected = map.get(glyph.best);
                if (corrected != null && chars.indexOf(corrected) >= 0)
                    return corrected;
            }
            char nearest = 0;
            float nearestDistance = Float.MAX_VALUE;
            for (int i = 0; i < chars.length(); i++) {
                Float d = glyph.distances.get(chars.charAt(i));
                if (d != null && d < nearestDistance) {
                    nearestDistance = d;
                    nearest = chars.charAt(i);
                }
            }
            return nearestDistance <= glyph.bestDistance * ALLOWED_SLACK ? nearest : 0;
        }
    }
}
