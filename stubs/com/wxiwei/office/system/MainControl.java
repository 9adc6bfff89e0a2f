/* Stand-in for the office document engine (no public artifact): see README. */
package com.wxiwei.office.system;

import android.content.Context;
import android.util.Xml;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Stands in for the wxiwei office engine (no public artifact): it shows an office document's
 * text, scrollable. A docx gives its paragraphs, a pptx its slides' text one slide after the
 * other, an xlsx its sheets' rows with the cells tab-separated, a txt its lines.
 */
public class MainControl {

    private final TextView text;
    private final ScrollView view;

    public MainControl(Context context) {
        text = new TextView(context);
        text.setTextIsSelectable(true);
        int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        view = new ScrollView(context);
        view.addView(text);
    }

    /** The document's view, to add to a layout. */
    public View getView() {
        return view;
    }

    /** The text shown. */
    public String getText() {
        return text.getText().toString();
    }

    /** Lets go of the shown text; the control is not used afterwards. */
    public void dispose() {
        text.setText("");
    }

    /** Reads the file's text by its extension; false, with nothing shown, when it can't be read. */
    public boolean openFile(String path) {
        try {
            String name = path.toLowerCase();
            String content;
            if (name.endsWith(".docx")) content = docx(path);
            else if (name.endsWith(".pptx")) content = pptx(path);
            else if (name.endsWith(".xlsx")) content = xlsx(path);
            else content = new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
            // Only the plain text is shown; fonts, tables, images and page layout, which a
            // document engine draws, are dropped.
            text.setText(content.trim());
            return true;
        } catch (Exception e) {
            text.setText("");
            return false;
        }
    }

    private static String docx(String path) throws Exception {
        try (ZipFile zip = new ZipFile(path)) {
            return paragraphs(zip, "word/document.xml");
        }
    }

    private static String pptx(String path) throws Exception {
        try (ZipFile zip = new ZipFile(path)) {
            StringBuilder out = new StringBuilder();
            for (String slide : numbered(zip, "ppt/slides/slide(\\d+)\\.xml").values()) {
                out.append(paragraphs(zip, slide)).append('\n');
            }
            return out.toString();
        }
    }

    private static String xlsx(String path) throws Exception {
        try (ZipFile zip = new ZipFile(path)) {
            List<String> shared = new ArrayList<>();
            ZipEntry strings = zip.getEntry("xl/sharedStrings.xml");
            if (strings != null) {
                XmlPullParser parser = parser(zip, strings);
                StringBuilder item = null;
                for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                    if (event == XmlPullParser.START_TAG && name(parser).equals("si")) item = new StringBuilder();
                    else if (event == XmlPullParser.START_TAG && name(parser).equals("t") && item != null) item.append(parser.nextText());
                    else if (event == XmlPullParser.END_TAG && name(parser).equals("si") && item != null) shared.add(item.toString());
                }
            }
            StringBuilder out = new StringBuilder();
            for (String sheet : numbered(zip, "xl/worksheets/sheet(\\d+)\\.xml").values()) {
                XmlPullParser parser = parser(zip, zip.getEntry(sheet));
                String type = null;
                boolean firstCell = true;
                for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                    if (event == XmlPullParser.START_TAG) {
                        switch (name(parser)) {
                            case "row":
                                firstCell = true;
                                break;
                            case "c":
                                type = parser.getAttributeValue(null, "t");
                                if (!firstCell) out.append('\t');
                                firstCell = false;
                                break;
                            case "v":
                                String value = parser.nextText();
                                // Numbers and dates show as the stored raw value (a date as its
                                // serial day number), without the cell formatting a spreadsheet
                                // view applies.
                                out.append("s".equals(type) ? shared.get(Integer.parseInt(value.trim())) : value);
                                break;
                            case "t":
                                out.append(parser.nextText());
                                break;
                        }
                    } else if (event == XmlPullParser.END_TAG && name(parser).equals("row")) {
                        out.append('\n');
                    }
                }
                out.append('\n');
            }
            return out.toString();
        }
    }

    /** The text of the entry's runs (t), a line per paragraph (p). */
    private static String paragraphs(ZipFile zip, String entry) throws Exception {
        XmlPullParser parser = parser(zip, zip.getEntry(entry));
        StringBuilder out = new StringBuilder();
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG && name(parser).equals("t")) out.append(parser.nextText());
            else if (event == XmlPullParser.START_TAG && name(parser).equals("tab")) out.append('\t');
            else if (event == XmlPullParser.END_TAG && name(parser).equals("p")) out.append('\n');
        }
        return out.toString();
    }

    /** A tag's name without its namespace prefix ("w:t" gives "t"). */
    private static String name(XmlPullParser parser) {
        String name = parser.getName();
        return name.substring(name.indexOf(':') + 1);
    }

    /** The entries whose names match pattern, by the number its group captures. */
    private static Map<Integer, String> numbered(ZipFile zip, String pattern) {
        Pattern regex = Pattern.compile(pattern);
        Map<Integer, String> found = new TreeMap<>();
        for (ZipEntry entry : java.util.Collections.list(zip.entries())) {
            Matcher m = regex.matcher(entry.getName());
            if (m.matches()) found.put(Integer.parseInt(m.group(1)), entry.getName());
        }
        return found;
    }

    private static XmlPullParser parser(ZipFile zip, ZipEntry entry) throws Exception {
        InputStream in = zip.getInputStream(entry);
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(in, "UTF-8");
        return parser;
    }
}
