/*
 * Renders the filtered diary records as a PDF with PdfBox-Android. The constructor builds a
 * document with one blank page. writeData queries the records and lays them out as a table,
 * addChart appends titled chart bitmaps on new pages, and write(File) saves and closes the
 * document. Layout runs on shared mutable state: verticalLeft is the y of the next baseline,
 * counting down from the top because PDF coordinates start at the bottom left, and page, pages and
 * the current content stream change whenever that y drops below a bottom margin. exportType 1
 * picks a ruled layout whose tags, drugs and comment columns wrap onto several lines; any other
 * value picks a one-line-per-record layout with tags, drugs and comment on extra lines.
 */
package taltelin.msugar.helpers.export;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.font.PDFont;
import com.tom_roush.pdfbox.pdmodel.font.PDType0Font;
import com.tom_roush.pdfbox.pdmodel.graphics.image.LosslessFactory;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

import taltelin.msugar.R;
import taltelin.msugar.classes.tag.TagsForList;
import taltelin.msugar.data.PDBHelper;
import taltelin.msugar.dialogs.ListSql;
import taltelin.msugar.helpers.Converter;
import taltelin.msugar.helpers.DateFormatter;
import taltelin.msugar.helpers.Mood;

public class ExportPdf {
    /**
     * The single PDF built by this object: created in prepare, then saved and closed by
     * write(File) or discarded by close().
     */
    private PDDocument document;
    /**
     * Page currently being drawn on; getPage replaces it at each page break, and writeTopData
     * reads its media box width.
     */
    private PDPage page;

    /**
     * Formats sugar and weight values in the user's units and supplies the unit labels for the
     * header. The constructor also reads its user to decide whether insulin is tracked.
     */
    private Converter converter;

    /**
     * Starts true. write or write2 set it false when the query returns no rows or an IOException
     * aborts drawing, so callers read it after writeData.
     */
    public boolean hasData = true;
    /**
     * Count of pages added so far. It is printed as the footer number just before each page's
     * stream closes, so the footer shows that page's position in the document.
     */
    private int pages = 0;
    /**
     * Draws the ruled table: a title block, then a header band that also recomputes columnsPos[4]
     * and columnsPos[5]. Each record becomes one row with number, date and sugar, plus up to five
     * wrapped lines each of tags, drugs and comment. Rows are separated by horizontal rules, and
     * vertical lines frame each page.
     */
    private void write2(SQLiteDatabase database) {
        // Supplies the line lists drawn in the tags, drugs and comment cells, given the per-line
        // character count computed below as ratio.
        TagsForList tagsForList = new TagsForList(context, database);
        // A null font means the font asset could not be opened. Then nothing is drawn, not even a
        // page number, and hasData keeps its value.
        PDFont font = getFont();
        if (font!=null) {
            try {
                // Draws on the page created in prepare; this stream is closed and replaced at each
                // page break.
                PDPageContentStream contentStream = new PDPageContentStream(document, page);
                // Same query as checkHasData, so the rows match what that check counted as long as
                // data and settings are unchanged.
                Cursor cursor = database.rawQuery(ListSql.getSql(context, 1, Export.getSortTypeExport(context)), null);
                // Running row number for the first column; it continues across page breaks.
                int counter = 1;
                if (cursor != null && cursor.getCount() > 0) {
                    // Order matters here: writeTopColumns2 sets columnsPos[4] and [5], which the
                    // width calculation just below reads.
                    writeTopData(contentStream);
                    writeTopColumns2(contentStream);
                    cursor.moveToFirst();
                    Calendar calendar;
                    float ratio = 0;
                    // With the default 612-point page width the header makes each of the last
                    // three columns a third of (592 - 210), about 127.3 points. drawingWidth is
                    // then about 119.3 after 4 points of padding on each side.
                    float usedWidth = columnsPos[5] - columnsPos[4];
                    float drawingWidth = usedWidth - 8;
                    float dateW15 = 10;
                    // The lowercased first letter of the localized word for date serves as a
                    // sample glyph for estimating how many characters fit in a cell.
                    String dateChar = context.getString(R.string.date).substring(0,1).toLowerCase();
                    // Glyph widths are in thousandths of the font size, so dividing by 1000 and
                    // multiplying by 10 gives the width in points at the 10-point body size.
                    float textWidth = font.getStringWidth(dateChar) / 1000 * dateW15;
                    if(textWidth>0) {
                        // Example: a sample glyph 500 units wide is 5 points at size 10, so 119.3
                        // / 5 truncates to 23 and ratio becomes 22. A zero width would divide by
                        // zero, hence the fixed fallback of 15.
                        ratio = (int) (drawingWidth / textWidth) - 1;
                    } else {
                        ratio = 15;
                    }
                    float baseLineH = 10;
                    // Line step inside a multi-line cell: the font bounding box height scaled to
                    // 10 points, for example 12 points for a box 1200 units tall.
                    float baseLineHeight = font.getFontDescriptor().getFontBoundingBox().getHeight() / 1000 * baseLineH;
                    while (!cursor.isAfterLast()) {
                        // The bottom margin is checked only before a row starts, so a row with
                        // several wrapped lines can reach below 70.
                        if (verticalLeft < 70) {
                            // Closes the current page's frame. verticalLeft sits 30 below the last
                            // row's separator, so verticalLeft + 20 ends the vertical lines
                            // exactly on that separator.
                            drawVerticalLines(contentStream, startingVerticalLeft, verticalLeft+20);
                            contentStream.beginText();
                            contentStream.setNonStrokingColor(0, 0, 0);
                            contentStream.setFont(font, 11);
                            contentStream.newLineAtOffset(width - 50, 25);
                            contentStream.showText(String.valueOf(pages));
                            contentStream.endText();
                            // The footer number is written before the stream is closed, because
                            // this page receives no further drawing.
                            contentStream.close();
                            page = getPage();
                            contentStream = new PDPageContentStream(document, page);
                            // Continuation pages repeat neither the title nor the header band.
                            // Their frame's top rule sits 30 points below the top edge, and the
                            // first row's baseline 20 points below that rule.
                            verticalLeft = height - 50;
                            startingVerticalLeft = verticalLeft + 20;
                            contentStream.moveTo(10, verticalLeft+20);
                            contentStream.lineTo(width-10, verticalLeft+20);
                            contentStream.stroke();
                        }
                        contentStream.beginText();
                        contentStream.setNonStrokingColor(0, 0, 0);
                        contentStream.setFont(font, 10);
                        contentStream.newLineAtOffset(columnsPos[0], verticalLeft);
                        contentStream.showText(String.valueOf(counter++));
                        contentStream.endText();
                        // mdate is parsed into a Calendar and printed as localized date and time,
                        // 8 points right of the date column divider.
                        calendar = DateFormatter.getCalendar(cursor.getString(cursor.getColumnIndex("mdate")));
                        contentStream.beginText();
                        contentStream.setNonStrokingColor(0, 0, 0);
                        contentStream.setFont(font, 10);
                        contentStream.newLineAtOffset(columnsPos[1]+8, verticalLeft);
                        contentStream.showText(DateFormatter.formatDate(context, calendar) + " " + DateFormatter.getTime(context,calendar));
                        contentStream.endText();
                        contentStream.beginText();
                        contentStream.setNonStrokingColor(0, 0, 0);
                        contentStream.setFont(font, 10);
                        contentStream.newLineAtOffset(columnsPos[2]+8, verticalLeft);
                        // Sugar is shown in the user's unit; a null or empty result leaves the
                        // cell blank.
                        String sugarStr = converter.getSugarS(cursor.getFloat(cursor.getColumnIndex("sugar")));
                        if (sugarStr == null || sugarStr.isEmpty())
                            sugarStr = "";
                        contentStream.showText(sugarStr);
                        contentStream.endText();
                        // oleft is the row's first baseline, and each of the three text cells
                        // below starts from it. minVLeft keeps the lowest baseline any cell
                        // reached, so the row's height fits its tallest cell.
                        float oleft = verticalLeft;
                        float minVLeft = verticalLeft;
                        // Only a non-empty tags string produces lines; otherwise the cell stays
                        // blank and the baseline is unchanged.
                        if (cursor.getString(cursor.getColumnIndex("tags")) != null && !cursor.getString(cursor.getColumnIndex("tags")).isEmpty()) {
                            ArrayList<String> res = tagsForList.getTagsLinePdf(cursor.getString(cursor.getColumnIndex("tags")), (int)ratio);
                            // At most five lines per cell are drawn; any further lines are
                            // dropped.
                            int indSize = (res.size()<5)?res.size():5;
                            for (int i = 0; i < indSize; i++) {
                                // Only lines after the first move down, so a one-line cell stays
                                // on the row's baseline.
                                if(i>0)verticalLeft-=baseLineHeight;
                                contentStream.beginText();
                                // Any exception from drawing the line, such as a character the
                                // font can't encode, is swallowed. endText still closes the text
                                // block and the row continues.
                                try {
                                    contentStream.setNonStrokingColor(0, 0, 0);
                                    contentStream.setFont(font, 10);
                                    contentStream.newLineAtOffset(columnsPos[3]+4, verticalLeft);
                                    contentStream.showText(res.get(i));
                                } catch(Exception ignored) {
                                }
                                contentStream.endText();
                            }
                        }
                        float vLeft = verticalLeft;
                        if(verticalLeft<minVLeft)minVLeft = vLeft;
                        // Restores the row's first baseline so the drugs cell starts level with
                        // the tags cell.
                        verticalLeft = oleft;
                        if (cursor.getString(cursor.getColumnIndex("drugs")) != null && !cursor.getString(cursor.getColumnIndex("drugs")).isEmpty()) {
                            ArrayList<String> res = tagsForList.getDrugsLinePdf(cursor.getString(cursor.getColumnIndex("drugs")), (int)ratio);
                            int indSize = (res.size()<5)?res.size():5;
                            for (int i = 0; i < indSize; i++) {
                                if(i>0)verticalLeft-=baseLineHeight;
                                contentStream.beginText();
                                try {
                                    contentStream.setNonStrokingColor(0, 0, 0);
                                    contentStream.setFont(font, 10);
                                    contentStream.newLineAtOffset(columnsPos[4]+4, verticalLeft);
                                    contentStream.showText(res.get(i));
                                } catch(Exception ignored) {
                                }
                                contentStream.endText();
                            }
                        }
                        vLeft = verticalLeft;
                        if(verticalLeft<minVLeft)minVLeft = vLeft;
                        // Reset again so the comment cell also starts on the row's first baseline.
                        verticalLeft = oleft;
                        if (cursor.getString(cursor.getColumnIndex("comment")) != null && !cursor.getString(cursor.getColumnIndex("comment")).isEmpty()) {
                            // Comments use their own splitting method with the same ratio width.
                            ArrayList<String> res = tagsForList.getCommentsLinePdf2(cursor.getString(cursor.getColumnIndex("comment")), (int)ratio);
                            int indSize = (res.size()<5)?res.size():5;
                            for (int i = 0; i < indSize; i++) {
                                if(i>0)verticalLeft-=baseLineHeight;
                                contentStream.beginText();
                                try {
                                    contentStream.setNonStrokingColor(0, 0, 0);
                                    contentStream.setFont(font, 10);
                                    contentStream.newLineAtOffset(columnsPos[5]+4, verticalLeft);
                                    contentStream.showText(res.get(i));
                                } catch(Exception ignored) {
                                }
                                contentStream.endText();
                            }
                        }
                        vLeft = verticalLeft;
                        if(verticalLeft<minVLeft)minVLeft = vLeft;
                        // Example: with a 12-point step, tags with 3 lines end 24 points below
                        // oleft while drugs and comment have 1 line each. minVLeft is then oleft -
                        // 24, and the separator goes 10 points below that.
                        verticalLeft = minVLeft;
                        contentStream.moveTo(10, minVLeft-10);
                        contentStream.lineTo(width-10, minVLeft-10);
                        contentStream.stroke();
                        // The next row's baseline sits 20 points below the separator just drawn.
                        verticalLeft -= 30;
                        cursor.moveToNext();
                    }
                    // Frame for the last page, from its top rule down to the final separator.
                    drawVerticalLines(contentStream, startingVerticalLeft, verticalLeft+20);
                } else {
                    // With no rows, hasData goes false and the page still receives its page number
                    // below.
                    hasData = false;
                }
                if (cursor != null)
                    cursor.close();
                // Footer for the last page, written whether or not rows were found.
                contentStream.beginText();
                contentStream.setNonStrokingColor(0, 0, 0);
                contentStream.setFont(font, 11);
                contentStream.newLineAtOffset(width - 50, 25);
                contentStream.showText(String.valueOf(pages));
                contentStream.endText();
                contentStream.close();
            } catch (IOException e) {
                hasData = false;
            }
        }
    }
    /**
     * Draws the measurement table: a title block and header band, then for each record one line of
     * values at the fixed columnsPos positions. A line of tag and drug names and a line with the
     * comment may follow.
     */
    private void write(SQLiteDatabase database) {
        TagsForList tagsForList = new TagsForList(context, database);
        PDFont font = getFont();
        if (font!=null) {
            try {
                PDPageContentStream contentStream = new PDPageContentStream(document, page);
                Cursor cursor = database.rawQuery(ListSql.getSql(context, 1, Export.getSortTypeExport(context)), null);
                int counter = 1;
                if (cursor != null && cursor.getCount() > 0) {
                    writeTopData(contentStream);
                    writeTopColumns(contentStream);
                    cursor.moveToFirst();
                    Calendar calendar;
                    // Mood icons are rendered to bitmaps once and turned into PDF images before
                    // the loop, so each row only references an existing image object instead of
                    // embedding a new one.
                    ArrayList<Bitmap> moodImg = getMood();
                    // Index equals the stored mood value: 1 to 5 take bitmaps 0 to 4, and 0 takes
                    // the middle bitmap 2, as the record list shows it. A mood value outside 0..5
                    // makes get throw.
                    ArrayList<PDImageXObject> pdImageXObjects = new ArrayList<>();
                    pdImageXObjects.add(LosslessFactory.createFromImage(document, getMoodImg(moodImg,2)));
                    pdImageXObjects.add(LosslessFactory.createFromImage(document, getMoodImg(moodImg,0)));
                    pdImageXObjects.add(LosslessFactory.createFromImage(document, getMoodImg(moodImg,1)));
                    pdImageXObjects.add(LosslessFactory.createFromImage(document, getMoodImg(moodImg,2)));
                    pdImageXObjects.add(LosslessFactory.createFromImage(document, getMoodImg(moodImg,3)));
                    pdImageXObjects.add(LosslessFactory.createFromImage(document, getMoodImg(moodImg,4)));
                    // Tag and drug icons are likewise embedded once and reused for every row.
                    PDImageXObject tagImg = LosslessFactory.createFromImage(document, BitmapFactory.decodeResource(context.getResources(), R.drawable.tag_no_data));
                    PDImageXObject drugImg = LosslessFactory.createFromImage(document, BitmapFactory.decodeResource(context.getResources(), R.drawable.drugnd));
                    while (!cursor.isAfterLast()) {
                        // Same bottom margin as write2, checked before each record. Continuation
                        // pages restart 40 points from the top with no header band and no frame.
                        if (verticalLeft < 70) {
                            contentStream.beginText();
                            contentStream.setNonStrokingColor(0, 0, 0);
                            contentStream.setFont(font, 11);
                            contentStream.newLineAtOffset(width - 50, 25);
                            contentStream.showText(String.valueOf(pages));
                            contentStream.endText();
                            contentStream.close();
                            page = getPage();
                            contentStream = new PDPageContentStream(document, page);
                            verticalLeft = height - 40;
                        }
                        contentStream.beginText();
                        contentStream.setNonStrokingColor(0, 0, 0);
                        contentStream.setFont(font, 10);
                        contentStream.newLineAtOffset(columnsPos[0], verticalLeft);
                        contentStream.showText(String.valueOf(counter++));
                        contentStream.endText();
                        calendar = DateFormatter.getCalendar(cursor.getString(cursor.getColumnIndex("mdate")));
                        contentStream.beginText();
                        contentStream.setNonStrokingColor(0, 0, 0);
                        contentStream.setFont(font, 10);
                        // Unlike write2, values sit directly at the column positions with no
                        // padding.
                        contentStream.newLineAtOffset(columnsPos[1], verticalLeft);
                        contentStream.showText(DateFormatter.formatDate(context, calendar) + " " + DateFormatter.getTime(context,calendar));
                        contentStream.endText();
                        contentStream.beginText();
                        contentStream.setNonStrokingColor(0, 0, 0);
                        contentStream.setFont(font, 10);
                        contentStream.newLineAtOffset(columnsPos[2], verticalLeft);
                        String sugarStr = converter.getSugarS(cursor.getFloat(cursor.getColumnIndex("sugar")));
                        if (sugarStr == null || sugarStr.isEmpty())
                            sugarStr = "";
                        contentStream.showText(sugarStr);
                        contentStream.endText();
                        contentStream.beginText();
                        contentStream.setNonStrokingColor(0, 0, 0);
                        contentStream.setFont(font, 10);
                        contentStream.newLineAtOffset(columnsPos[3], verticalLeft);
                        String weightS = converter.getWeightS(cursor.getFloat(cursor.getColumnIndex("weight")));
                        // An empty weight prints as a dash, while an empty sugar stays blank.
                        if (weightS == null || weightS.isEmpty()) weightS = "-";
                        contentStream.showText(weightS);
                        contentStream.endText();
                        if (trackInsulin) {
                            contentStream.beginText();
                            contentStream.setNonStrokingColor(0, 0, 0);
                            contentStream.setFont(font, 10);
                            contentStream.newLineAtOffset(columnsPos[4], verticalLeft);
                            // The insulin cell shows the insulin and insulin_short values, each
                            // formatted for export, joined by a slash.
                            contentStream.showText(Export.getDataForExport(Converter.getFloatValue(cursor.getFloat(cursor.getColumnIndex("insulin")))) +
                                    "/" +
                                    Export.getDataForExport(Converter.getFloatValue(cursor.getFloat(cursor.getColumnIndex("insulin_short")))));
                            contentStream.endText();
                        }
                        contentStream.beginText();
                        contentStream.setNonStrokingColor(0, 0, 0);
                        contentStream.setFont(font, 10);
                        contentStream.newLineAtOffset(columnsPos[5], verticalLeft);
                        // he, ketone and gemo go to columns 5, 8 and 9. An empty string from
                        // Converter.getFloatValue is shown as a dash.
                        String hePr = Converter.getFloatValue(cursor.getFloat(cursor.getColumnIndex("he")));
                        if (hePr.isEmpty()) hePr = "-";
                        contentStream.showText(hePr);
                        contentStream.endText();
                        contentStream.beginText();
                        contentStream.setNonStrokingColor(0, 0, 0);
                        contentStream.setFont(font, 10);
                        contentStream.newLineAtOffset(columnsPos[8], verticalLeft);
                        String ketonePr = Converter.getFloatValue(cursor.getFloat(cursor.getColumnIndex("ketone")));
                        if (ketonePr.isEmpty()) ketonePr = "-";
                        contentStream.showText(ketonePr);
                        contentStream.endText();
                        contentStream.beginText();
                        contentStream.setNonStrokingColor(0, 0, 0);
                        contentStream.setFont(font, 10);
                        contentStream.newLineAtOffset(columnsPos[9], verticalLeft);
                        String gemoPr = Converter.getFloatValue(cursor.getFloat(cursor.getColumnIndex("gemo")));
                        if (gemoPr.isEmpty()) gemoPr = "-";
                        contentStream.showText(gemoPr);
                        contentStream.endText();
                        if (trackPressure) {
                            contentStream.beginText();
                            contentStream.setNonStrokingColor(0, 0, 0);
                            contentStream.setFont(font, 10);
                            contentStream.newLineAtOffset(columnsPos[6], verticalLeft);
                            String pressureStr = "-";
                            // Pressure is shown only if the three readings sum to more than zero.
                            // Each reading that isn't positive then becomes a dash, so 120, 80 and
                            // 0 print as 120/80/-.
                            if ((cursor.getInt(cursor.getColumnIndex("pressure1")) +
                                    cursor.getInt(cursor.getColumnIndex("pressure2")) +
                                    cursor.getInt(cursor.getColumnIndex("pressure3"))) > 0) {
                                String g1 = cursor.getInt(cursor.getColumnIndex("pressure1"))>0 ? String.valueOf(cursor.getInt(cursor.getColumnIndex("pressure1"))) : "-";
                                String g2 = cursor.getInt(cursor.getColumnIndex("pressure2"))>0 ? String.valueOf(cursor.getInt(cursor.getColumnIndex("pressure2"))) : "-";
                                String g3 = cursor.getInt(cursor.getColumnIndex("pressure3"))>0 ? String.valueOf(cursor.getInt(cursor.getColumnIndex("pressure3"))) : "-";
                                pressureStr = String.format("%s/%s/%s", g1, g2, g3);
                            }
                            contentStream.showText(pressureStr);
                            contentStream.endText();

                        }
                        if (trackMood) {
                            // The stored mood value indexes pdImageXObjects directly. The icon is
                            // 11 points square, drawn from 1 point below the baseline.
                            contentStream.drawImage(pdImageXObjects.get(cursor.getInt(cursor.getColumnIndex("mood"))), columnsPos[7], verticalLeft - 1, 11, 11);
                        }




                        // delta is both the vertical drop to the tags line and the horizontal step
                        // between icons and text on that line.
                        float delta = 15;
                        // Icons and text on the tags line start at the date column's x position.
                        float emptyPos = columnsPos[1];

                        boolean imgAdded = false;
                        String comment = "";

                        // tags and drugs go on an extra line below the row
                        if (cursor.getString(cursor.getColumnIndex("tags")) != null && !cursor.getString(cursor.getColumnIndex("tags")).isEmpty()) {
                            // With tags present, the line drops 15 points, the tag icon goes first
                            // and the tag text starts the combined string.
                            verticalLeft -= delta;
                            contentStream.drawImage(tagImg, emptyPos, verticalLeft-1, 10, 10);
                            imgAdded = true;
                            comment = tagsForList.getTagsLine(cursor.getString(cursor.getColumnIndex("tags")));
                        }
                        if (cursor.getString(cursor.getColumnIndex("drugs")) != null && !cursor.getString(cursor.getColumnIndex("drugs")).isEmpty()) {
                            // Drops to the extra line only if tags haven't already. With tags
                            // present, the drug icon moves 15 points right and a separator joins
                            // the two texts.
                            if(!imgAdded) {verticalLeft -= delta;}
                            if(!comment.isEmpty()){
                                emptyPos = emptyPos + delta;
                                comment = comment + " | ";
                            }
                            contentStream.drawImage(drugImg, emptyPos, verticalLeft-1, 10, 10);
                            comment = comment + tagsForList.getDrugsLine(cursor.getString(cursor.getColumnIndex("drugs")));
                        }
                        if(!comment.isEmpty()) {
                            // Example: with both tags and drugs, the icons sit at x 40 and 55 and
                            // the text at 70. With only drugs, the icon sits at 40 and the text at
                            // 55.
                            emptyPos = emptyPos + delta;
                            contentStream.beginText();
                            // A failure while drawing the combined text is swallowed, so the text
                            // block is still ended.
                            try {
                                contentStream.setNonStrokingColor(0, 0, 0);
                                contentStream.setFont(font, 10);
                                contentStream.newLineAtOffset(emptyPos, verticalLeft);
                                contentStream.showText(comment);
                            } catch(Exception ignored) {
                            }
                            contentStream.endText();
                        }

                        // The comment gets its own line in 9-point type at the date column, below
                        // any tags line.
                        String comSl = cursor.getString(cursor.getColumnIndex("comment"));
                        if (comSl != null && !comSl.isEmpty()) {
                            verticalLeft -=15;
                            try {
                                // Tabs and line breaks collapse to single spaces, because showText
                                // draws one line and can't encode line-break characters.
                                comSl = comSl.replaceAll("[\\t\\n\\r]+", " ");
                                contentStream.beginText();
                                contentStream.setNonStrokingColor(0, 0, 0);
                                contentStream.setFont(font, 9);
                                contentStream.newLineAtOffset(columnsPos[1], verticalLeft);
                                contentStream.showText(comSl);
                                contentStream.endText();
                            }catch (Exception ignored) {
                                contentStream.endText();
                                verticalLeft = verticalLeft + 15;
                            }
                        }
                        // Gap before the next record. A record therefore takes 20, 35 or 50
                        // points, depending on how many extra lines it has.
                        verticalLeft=verticalLeft-20;
                        cursor.moveToNext();
                    }
                } else {
                    hasData = false;
                }
                if (cursor != null)
                    cursor.close();
                contentStream.beginText();
                contentStream.setNonStrokingColor(0, 0, 0);
                contentStream.setFont(font, 11);
                contentStream.newLineAtOffset(width - 50, 25);
                contentStream.showText(String.valueOf(pages));
                contentStream.endText();
                contentStream.close();
            } catch (IOException e) {
                hasData = false;
            }
        }
    }
    /**
     * Loads Liberation Sans from the app assets as a Type0 font for this document. Each call reads
     * the file again and returns a new font object. An IOException yields null, which makes every
     * caller skip its drawing.
     */
    private PDFont getFont() {
        try {
            return PDType0Font.load(document, context.getAssets().open("com/tom_roush/pdfbox/resources/ttf/LiberationSans-Regular.ttf"));
        }catch (IOException ignored){}
        return null;
    }
    /**
     * Source of localized strings, drawables, the font asset, preferences and the package name for
     * all drawing methods.
     */
    private Activity context;

    /**
     * Renders the mood icons for values 1 to 5 into ARGB bitmaps at the drawables' intrinsic
     * sizes, so index 0 holds mood 1. A missing drawable leaves a null entry, so later entries
     * keep their positions.
     */
    private ArrayList<Bitmap> getMood(){
        ArrayList<Bitmap> moods = new ArrayList<>();
        Drawable dr;
        Bitmap bitmap;
        for (int i = 1; i <= 5; i++) {
            dr = ContextCompat.getDrawable(context, Mood.getMoodIcon(i, true));
            if (dr != null) {
                bitmap = Bitmap.createBitmap(dr.getIntrinsicWidth(), dr.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            } else {
                bitmap = null;
            }
            if (bitmap!=null) {
                Canvas canvas = new Canvas(bitmap);
                dr.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                dr.draw(canvas);
            }
            moods.add(bitmap);
        }
        return moods;
    }
    /**
     * Any index outside the list falls back to the middle index 2.
     */
    private Bitmap getMoodImg(ArrayList<Bitmap> bitmaps, int moodNumb){
        if(moodNumb<0 || moodNumb>=bitmaps.size())moodNumb = 2;
        return bitmaps.get(moodNumb);
    }
    /**
     * Runs the export query on its own helper and database, and closes the cursor, database and
     * helper before returning, so it needs no ExportPdf instance.
     */
    public static boolean checkHasData(Context context){
        PDBHelper DBH = new PDBHelper(context);
        SQLiteDatabase database = DBH.getReadableDatabase();
        Cursor cursor = database.rawQuery(ListSql.getSql(context, 1, Export.getSortTypeExport(context)), null);
        boolean hasData = false;
        if(cursor!= null && cursor.getCount()>0){
            hasData = true;
        }
        if(cursor!= null) {
            cursor.close();
        }
        database.close();
        DBH.close();
        return hasData;
    }
    /**
     * Appends a new page of PDFBox's default size and keeps the page counter in step with the
     * document's page count.
     */
    private PDPage getPage(){
        PDPage res = new PDPage();
        document.addPage(res);
        pages++;
        return res;
    }
    /**
     * Page size in points, taken from the first page. Every later page comes from getPage with the
     * same default size, so these values hold throughout.
     */
    private float height;
    private float width;
    /**
     * A value of 1 selects write2 in writeData; any other value selects write.
     */
    int exportType;
    /**
     * The insulin, mood and pressure cells and headings are drawn only when these are true. They
     * are read once in the constructor, and mood and pressure default to true when unset.
     */
    private boolean trackInsulin;
    private boolean trackMood;
    private boolean trackPressure;
    /**
     * Baseline y of the next item to draw. It decreases down the page, since PDF y grows upward
     * from the bottom edge, and is reset at each new page.
     */
    private float verticalLeft;
    /**
     * Top y of the current page's table frame, where write2 starts its vertical lines. Set by
     * writeTopColumns2 and at each page break.
     */
    private float startingVerticalLeft;
    /**
     * Settings and the converter are set first, then prepare builds the document and its first
     * page, so the object is ready for writeData right away.
     */
    public ExportPdf(Activity context, int exportType){
        this.exportType = exportType;
        this.context = context;
        converter = new Converter(context);
        trackInsulin = converter.user.isInsulinTrackable();
        trackMood = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("prefMood", true);
        trackPressure = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("prefPressure", true);
        prepare();
    }

    /**
     * Left x of each column in points: 0 number, 1 date, 2 sugar, 3 weight, 4 insulin, 5 he, 6
     * pressure, 7 mood, 8 ketone, 9 gemo, as write uses them. write2 uses 0 to 5 and overwrites 4
     * and 5 for the rest of this object's life.
     */
    private float[] columnsPos = new float[]{20, 40, 140, 210, 270, 320, 360, 430, 460,505};
    private void prepare(){
        // PdfBox-Android's resource loader is initialized before the document is created.
        PDFBoxResourceLoader.init(context);
        document = new PDDocument();
        page = getPage();
        height = page.getMediaBox().getHeight();
        width = page.getMediaBox().getWidth();
        // The first baseline sits 40 points below the top edge.
        verticalLeft = height - 40;
    }
    /**
     * Draws the header band for write: a filled 30-point rectangle centered on verticalLeft and
     * one-line labels 4 points below center. Sugar and weight get two-line labels with the unit 11
     * points lower, insulin and pressure labels appear only when tracked, and the first row's
     * baseline lands 40 points lower.
     */
    private void writeTopColumns(PDPageContentStream contentStream){
        try {
            PDFont font = getFont();
            if (font!=null) {

                contentStream.addRect(10, verticalLeft-15, width-20, 30);
                // The three-int form takes 0 to 255 RGB components; text color is set back to
                // black right after the fill.
                contentStream.setNonStrokingColor(207, 216, 220);
                contentStream.fill();

                contentStream.beginText();
                contentStream.setNonStrokingColor(0, 0, 0);
                contentStream.setFont(font, 11);
                contentStream.newLineAtOffset(columnsPos[0], verticalLeft-4);
                contentStream.showText("#");
                contentStream.endText();
                contentStream.beginText();
                contentStream.setNonStrokingColor(0, 0, 0);
                contentStream.setFont(font, 11);
                contentStream.newLineAtOffset(columnsPos[1], verticalLeft-4);
                contentStream.showText(context.getString(R.string.date));
                contentStream.endText();
                contentStream.beginText();
                contentStream.setNonStrokingColor(0, 0, 0);
                contentStream.setFont(font, 11);
                contentStream.newLineAtOffset(columnsPos[2], verticalLeft);
                contentStream.showText(context.getString(R.string.sugar));
                contentStream.endText();
                contentStream.beginText();
                contentStream.setNonStrokingColor(0, 0, 0);
                contentStream.setFont(font, 10);
                contentStream.newLineAtOffset(columnsPos[2], verticalLeft-11);
                contentStream.showText(String.format("(%s)", converter.getSugarUnit()));
                contentStream.endText();

                contentStream.beginText();
                contentStream.setNonStrokingColor(0, 0, 0);
                contentStream.setFont(font, 11);
                contentStream.newLineAtOffset(columnsPos[3], verticalLeft);
                contentStream.showText(context.getString(R.string.weight));
                contentStream.endText();
                contentStream.beginText();
                contentStream.setNonStrokingColor(0, 0, 0);
                contentStream.setFont(font, 10);
                contentStream.newLineAtOffset(columnsPos[3], verticalLeft-11);
                contentStream.showText(String.format("(%s)", converter.getWeightUnit()));
                contentStream.endText();

                if(trackInsulin) {
                    contentStream.beginText();
                    contentStream.setNonStrokingColor(0, 0, 0);
                    contentStream.setFont(font, 11);
                    contentStream.newLineAtOffset(columnsPos[4], verticalLeft - 4);
                    contentStream.showText(context.getString(R.string.insulin));
                    contentStream.endText();
                }
                contentStream.beginText();
                contentStream.setNonStrokingColor(0, 0, 0);
                contentStream.setFont(font, 11);
                contentStream.newLineAtOffset(columnsPos[5], verticalLeft-4);
                contentStream.showText(context.getString(R.string.listHe));
                contentStream.endText();
                if(trackPressure) {
                    contentStream.beginText();
                    contentStream.setNonStrokingColor(0, 0, 0);
                    contentStream.setFont(font, 11);
                    contentStream.newLineAtOffset(columnsPos[6], verticalLeft-4);
                    contentStream.showText(context.getString(R.string.pressure));
                    contentStream.endText();
                }

                contentStream.beginText();
                contentStream.setNonStrokingColor(0, 0, 0);
                contentStream.setFont(font, 11);
                contentStream.newLineAtOffset(columnsPos[8], verticalLeft-4);
                contentStream.showText(context.getString(R.string.ketone));
                contentStream.endText();
                contentStream.beginText();
                contentStream.setNonStrokingColor(0, 0, 0);
                contentStream.setFont(font, 11);
                contentStream.newLineAtOffset(columnsPos[9], verticalLeft-4);
                contentStream.showText(context.getString(R.string.hemoShort));
                contentStream.endText();

                verticalLeft -= 40;
                           }
        } catch (IOException ignored) {}
    }
    /**
     * Draws the header band for write2: the same filled band, labels for number and date, and a
     * two-line sugar heading placed from font metrics. It splits the remaining width into tags,
     * drugs and comment columns, draws rules along the band's top and bottom edges, and moves
     * below the band.
     */
    private void writeTopColumns2(PDPageContentStream contentStream) {
        try {
            PDFont font = getFont();
            if (font != null) {
                contentStream.addRect(10, verticalLeft - 15, width - 20, 30);
                contentStream.setNonStrokingColor(207, 216, 220);
                contentStream.fill();

                contentStream.beginText();
                contentStream.setNonStrokingColor(0, 0, 0);
                contentStream.setFont(font, 11);
                contentStream.newLineAtOffset(columnsPos[0], verticalLeft - 4);
                contentStream.showText("#");
                contentStream.endText();

                contentStream.beginText();
                contentStream.setNonStrokingColor(0, 0, 0);
                contentStream.setFont(font, 11);
                contentStream.newLineAtOffset(columnsPos[1] + 8, verticalLeft - 4);
                contentStream.showText(context.getString(R.string.date));
                contentStream.endText();

                float contentHeight = 11;
                float secondHeight = 9;
                float halfHeight = 30;
                // Line heights in points for the two header sizes, from the font bounding box in
                // thousandths of the size.
                float baseLineHeight = font.getFontDescriptor().getFontBoundingBox().getHeight() / 1000 * contentHeight;
                float baseLineHeightSecond = font.getFontDescriptor().getFontBoundingBox().getHeight() / 1000 * secondHeight;

                // vertical padding that centers both header lines in the 30pt header
                float s0 = 30 - baseLineHeight - baseLineHeightSecond - 2;
                // Example: with heights 13.2 and 10.8, s0 is (30 - 13.2 - 10.8 - 2) / 2 = 2. That
                // puts the sugar label baseline 1.8 above verticalLeft and the unit baseline 9
                // below it.
                s0 = s0 / 2;

                contentStream.beginText();
                contentStream.setNonStrokingColor(0, 0, 0);
                contentStream.setFont(font, contentHeight);
                contentStream.newLineAtOffset(columnsPos[2] + 8, verticalLeft - 15 + halfHeight - s0 - baseLineHeight + 2);
                contentStream.showText(context.getString(R.string.sugar));
                contentStream.endText();



                contentStream.beginText();
                contentStream.setNonStrokingColor(0, 0, 0);
                contentStream.setFont(font, secondHeight);
                contentStream.newLineAtOffset(columnsPos[2] + 8, verticalLeft - 15 + s0 + 4);
                contentStream.showText(String.format("(%s)", converter.getSugarUnit()));
                contentStream.endText();


                // tags, drugs and comment share the rest of the width equally
                float tWidth = width - 20;
                // Example: with width 612, tWidth is 592 and s is (592 - 210) / 3 = 127.33, so
                // drugs start at 337.33 and comment at 464.67.
                float s = (tWidth - columnsPos[3]) / 3;
                columnsPos[4] = columnsPos[3] + s;
                columnsPos[5] = columnsPos[3] + (s * 2);


                contentStream.beginText();
                contentStream.setNonStrokingColor(0, 0, 0);
                contentStream.setFont(font, 11);
                contentStream.newLineAtOffset(columnsPos[3] + 8, verticalLeft - 4);
                contentStream.showText(context.getString(R.string.tags));
                contentStream.endText();
                contentStream.beginText();
                contentStream.setNonStrokingColor(0, 0, 0);
                contentStream.setFont(font, 11);
                contentStream.newLineAtOffset(columnsPos[4] + 8, verticalLeft - 4);
                contentStream.showText(context.getString(R.string.nav_drugs));
                contentStream.endText();
                contentStream.beginText();
                contentStream.setNonStrokingColor(0, 0, 0);
                contentStream.setFont(font, 11);
                contentStream.newLineAtOffset(columnsPos[5] + 8, verticalLeft - 4);
                contentStream.showText(context.getString(R.string.racomment));
                contentStream.endText();
                // The frame top is the band's upper edge, where the first page's vertical lines
                // begin.
                startingVerticalLeft = verticalLeft - 15 + 30;

                contentStream.moveTo(10, verticalLeft - 15);
                contentStream.lineTo(width-10, verticalLeft - 15);
                contentStream.stroke();
                contentStream.moveTo(10, verticalLeft - 15 + 30);
                contentStream.lineTo(width-10, verticalLeft - 15 + 30);
                contentStream.stroke();

                // The first row's baseline ends up 15 points below the band's lower edge.
                verticalLeft -= 30;
            }
        } catch (IOException ignored) {}
    }

    /**
     * Title block at the top of the first page. A store link for this package is right-aligned on
     * the same baseline as the 22-point app name, followed by the filter period in 16 points,
     * using 50 points in all.
     */
    private void writeTopData(PDPageContentStream contentStream){
        try {
            PDFont font = getFont();
            if (font!=null) {
                String pTxt = "http://play.google.com/store/apps/details?id=" + context.getPackageName();
                // String width per point of font size; multiplied by the 9-point size it gives
                // points, so the link ends 25 points from the right edge.
                float strw = font.getStringWidth(pTxt) / 1000;
                int fontSize = 9;
                contentStream.beginText();
                contentStream.setNonStrokingColor(0, 0, 0);
                contentStream.setFont(font, fontSize);
                contentStream.newLineAtOffset(page.getMediaBox().getWidth() - strw * fontSize - 25, verticalLeft);
                contentStream.showText(pTxt);
                contentStream.endText();

                contentStream.beginText();
                contentStream.setNonStrokingColor(0, 0, 0);
                contentStream.setFont(font, 22);
                contentStream.newLineAtOffset(25, verticalLeft);
                contentStream.showText(context.getString(R.string.app_name));
                contentStream.endText();
                verticalLeft -=20;
                contentStream.beginText();
                contentStream.setNonStrokingColor(0, 0, 0);
                contentStream.setFont(font, 16);
                contentStream.newLineAtOffset(25, verticalLeft);
                contentStream.showText(String.format("%s: '%s'", context.getString(R.string.xlsDatePeriod), ListSql.getFilterPeriod(context)));
                contentStream.endText();
                verticalLeft -=30;
            }
        } catch (IOException ignored) {}
    }
    /**
     * Appends chart bitmaps, each under a title band holding the matching desc entry, starting on
     * a new page and breaking pages when an image won't fit. desc and images are read by the same
     * index, so images needs at least as many entries as desc.
     */
    public void addChart(ArrayList<String> desc, ArrayList<android.graphics.Bitmap> images){
        try {
            PDFont font = getFont();
            if (font!=null) {
                page = getPage();
                // Charts are 6/7 of the page width at a 2.25 to 1 ratio: 524.6 by 233.1 points on
                // a 612-point page. They are placed width/14 = 43.7 from the left, which leaves
                // equal margins on both sides.
                float partW = width*6/7;
                float partH = partW / 2.25f;
                verticalLeft = height-50;
                PDPageContentStream contentStream = new PDPageContentStream(document, page);
                for(int i = 0; i<desc.size();i++) {
                    // A new page starts when less than the image height plus 45 points remains
                    // below the next title baseline.
                    if(verticalLeft < partH + 20 + 25) {
                        contentStream.beginText();
                        contentStream.setNonStrokingColor(0, 0, 0);
                        contentStream.setFont(font, 11);
                        contentStream.newLineAtOffset(width-50, 25);
                        contentStream.showText(String.valueOf(pages));
                        contentStream.endText();
                        contentStream.close();

                        page = getPage();
                        contentStream = new PDPageContentStream(document, page);
                        verticalLeft = height-50;
                    }
                    contentStream.addRect(25, verticalLeft-8, width-50, 30);
                    contentStream.setNonStrokingColor(207, 216, 220);
                    contentStream.fill();

                    contentStream.beginText();
                    contentStream.setNonStrokingColor(0, 0, 0);
                    contentStream.setFont(font, 20);
                    contentStream.newLineAtOffset(50, verticalLeft);
                    contentStream.showText(desc.get(i));
                    contentStream.endText();

                    verticalLeft-=15;

                    // Each bitmap is embedded as a new image and scaled to partW by partH,
                    // whatever its pixel size.
                    contentStream.drawImage(LosslessFactory.createFromImage(document, images.get(i)), width/14, verticalLeft-partH, partW, partH);
                    // Leaves a 50-point gap before the next title.
                    verticalLeft = verticalLeft - partH -50;
                }
                // Footer for the last chart page.
                contentStream.beginText();
                contentStream.setNonStrokingColor(0, 0, 0);
                contentStream.setFont(font, 11);
                contentStream.newLineAtOffset(width-50, 25);
                contentStream.showText(String.valueOf(pages));
                contentStream.endText();
                contentStream.close();
            }
        } catch (IOException ignored) {}
    }

    /**
     * Releases the document without saving, for an export that is abandoned.
     */
    public void close(){
        try {
            document.close();
        } catch (IOException ignored) {}
    }
    /**
     * Draws the write2 grid's vertical lines between two y values: both frame edges 10 points
     * inside the page, plus the dividers at columnsPos 1 to 5, whose last two were set by
     * writeTopColumns2.
     */
    void drawVerticalLines(PDPageContentStream contentStream, float fromhLeft, float toLeft){
        try {
            contentStream.moveTo(10, fromhLeft);
            contentStream.lineTo(10, toLeft);
            contentStream.stroke();

            contentStream.moveTo(width-10, fromhLeft);
            contentStream.lineTo(width-10, toLeft);
            contentStream.stroke();

            contentStream.moveTo(columnsPos[1], fromhLeft);
            contentStream.lineTo(columnsPos[1], toLeft);
            contentStream.stroke();

            contentStream.moveTo(columnsPos[2], fromhLeft);
            contentStream.lineTo(columnsPos[2], toLeft);
            contentStream.stroke();

            contentStream.moveTo(columnsPos[3], fromhLeft);
            contentStream.lineTo(columnsPos[3], toLeft);
            contentStream.stroke();

            contentStream.moveTo(columnsPos[4], fromhLeft);
            contentStream.lineTo(columnsPos[4], toLeft);
            contentStream.stroke();

            contentStream.moveTo(columnsPos[5], fromhLeft);
            contentStream.lineTo(columnsPos[5], toLeft);
            contentStream.stroke();
        } catch (IOException ignored) {}
    }
    /**
     * Saves to the file, then closes the document, so this is the last call on the object. Returns
     * false if either step throws an IOException.
     */
    public boolean write(File file){
        boolean result = true;
        try {
            document.save(file);
            document.close();
        } catch (IOException e) {
            result = false;
        }
        return result;
    }

    /**
     * Both branches draw on the page created in prepare, so this runs before addChart, which adds
     * its own pages, and before write(File).
     */
    public void writeData(SQLiteDatabase database){
        if(exportType == 1){
            write2(database);
        }else{
            write(database);
        }
    }
}
