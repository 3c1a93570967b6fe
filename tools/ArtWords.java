import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.image.IndexColorModel;
import java.awt.image.WritableRaster;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipFile;
import javax.imageio.ImageIO;

/**
 * The --art placeholders of tools/gen-res.py that carry a word: a 9-patch PNG (xhdpi) in the box's colour with its word
 * centred, black or white as reads on the colour, as wide as the word needs (48dp at least), stretching at its edges only.
 * The font is Noto Sans CJK SC from Robolectric's native runtime jar (the machine has no CJK font).
 * Usage: java tools/ArtWords.java NATIVERUNTIME_JAR &lt; lines "path TAB rrggbb TAB word"; prints "path TAB width" (px, xhdpi).
 */
public class ArtWords {
    public static void main(String[] args) throws Exception {
        System.setProperty("java.awt.headless", "true");
        Font font = null;
        try (ZipFile jar = new ZipFile(args[0])) {
            for (Font f : Font.createFonts(jar.getInputStream(jar.getEntry("fonts/NotoSansCJK-Regular.ttc")))) {
                if (font == null || f.getFamily().endsWith(" SC")) font = f;
                if (f.getFamily().endsWith(" SC")) break;
            }
        }
        font = font.deriveFont(28f);  // 14sp at xhdpi
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            String[] p = line.split("\t");
            Color bg = new Color(Integer.parseInt(p[1], 16));
            FontMetrics fm = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics().getFontMetrics(font);
            int w = Math.max(96, fm.stringWidth(p[2]) + 48), h = 96;
            BufferedImage mask = new BufferedImage(w, h, BufferedImage.TYPE_BYTE_GRAY);  // the word, white on black
            Graphics2D g = mask.createGraphics();
            g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            g.setFont(font);
            g.setColor(Color.WHITE);
            g.drawString(p[2], (w - fm.stringWidth(p[2])) / 2, (h - fm.getHeight()) / 2 + fm.getAscent());
            g.dispose();
            // 16 shades from the colour to the word's (black or white, as reads on it), then the 9-patch's clear and black
            int fg = bg.getRed() * 299 + bg.getGreen() * 587 + bg.getBlue() * 114 > 150000 ? 0 : 255;
            byte[] r = new byte[18], gr = new byte[18], bl = new byte[18], al = new byte[18];
            for (int i = 0; i < 16; i++) {
                r[i] = (byte) (bg.getRed() + (fg - bg.getRed()) * i / 15);
                gr[i] = (byte) (bg.getGreen() + (fg - bg.getGreen()) * i / 15);
                bl[i] = (byte) (bg.getBlue() + (fg - bg.getBlue()) * i / 15);
                al[i] = (byte) 255;
            }
            al[17] = (byte) 255;
            BufferedImage img = new BufferedImage(w + 2, h + 2, BufferedImage.TYPE_BYTE_INDEXED, new IndexColorModel(8, 18, r, gr, bl, al));
            WritableRaster out = img.getRaster();
            for (int y = 0; y < h + 2; y++)
                for (int x = 0; x < w + 2; x++) {
                    boolean edge = x == 0 || y == 0 || x == w + 1 || y == h + 1;
                    // the 9-patch marks: stretch at the edges (first and last column and row), content all over
                    boolean mark = (y == 0 && (x == 1 || x == w)) || (x == 0 && (y == 1 || y == h)) || (y == h + 1 && x > 0 && x <= w) || (x == w + 1 && y > 0 && y <= h);
                    out.setSample(x, y, 0, edge ? (mark ? 17 : 16) : (mask.getRaster().getSample(x - 1, y - 1, 0) * 15 + 127) / 255);
                }
            ImageIO.write(img, "png", new File(p[0]));
            System.out.println(p[0] + "\t" + w);
        }
    }
}
