/*
 * Builds a single-sheet XLS workbook from the stored records, with one header row followed by one
 * row per record, and every cell written as a string. The constructor creates the workbook and
 * fills the sheet right away using a query from ListSql and the export sort order. After that, the
 * caller can add PNG chart sheets through addChart. The caller must then call writeFile to save
 * everything to the given file. getStatus and getPath report whether that write succeeded, and
 * hasData tells whether any record rows were exported.
 */
package taltelin.msugar.helpers.export;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import taltelin.msugar.R;
import taltelin.msugar.classes.MRecord;
import taltelin.msugar.classes.drug.DrugsAll;
import taltelin.msugar.classes.tag.TagsAll;
import taltelin.msugar.data.PDBHelper;
import taltelin.msugar.dialogs.ListSql;
import taltelin.msugar.helpers.Converter;
import taltelin.msugar.helpers.DateFormatter;

import org.apache.poi.hssf.usermodel.HSSFClientAnchor;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.ClientAnchor;
import org.apache.poi.ss.usermodel.Drawing;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

public class ExportXLS {
    /**
     * Set to true only when the query returns at least one row; otherwise it stays false and the
     * sheet has no header row either.
     */
    public boolean hasData = false;
    private final File file;
    private final Activity activity;
    private Workbook wb;
    private Sheet sheet;
    /**
     * Starts as true and is cleared only by writeFile when writing or closing fails, so before
     * writeFile runs it always reports success.
     */
    private boolean resultStatus = true;

    /**
     * Supplies the sugar, weight and gemo header labels, and its converter formats the chest,
     * waist and hips values in the body rows.
     */
    private MRecord mRecord;

    /**
     * The sheet is complete when the constructor returns; createWB must run before writeData
     * because writeData writes into sheet.
     */
    public ExportXLS(Activity act, File f) {
        activity = act;
        file = f;
        mRecord = new MRecord(activity, true);
        createWB();
        writeData();
    }

    private void createWB() {
        // HSSF produces the binary .xls format, as opposed to .xlsx.
        wb = new HSSFWorkbook(); //xls format
        sheet = wb.createSheet(activity.getString(R.string.app_name));
    }

    /**
     * Holds sixteen labels in the same order that writeData appends values for each record, so
     * adding or moving a column here needs the matching change there.
     */
    private ArrayList<String> getTitle(){
        ArrayList<String> res = new ArrayList<>();
        res.add(activity.getString(R.string.date));
        res.add(mRecord.getSugarText());
        // The doubled percent sign prints a literal %, so the label reads like "<hbc> (%/<unit>)".
        res.add(String.format(Locale.US, "%s (%%/%s)", activity.getString(R.string.hbc),activity.getString(R.string.hbcUnit)));
        res.add(mRecord.getWeightHint());
        res.add(activity.getString(R.string.insulinLong)+"/"+activity.getString(R.string.insulinShort));
        res.add(activity.getString(R.string.listHe));
        res.add(activity.getString(R.string.nav_drugs));
        res.add(activity.getString(R.string.tags));
        res.add(activity.getString(R.string.racomment));
        res.add(activity.getString(R.string.paMood));
        res.add(mRecord.getGemoHint());
        res.add(activity.getString(R.string.ketoneLevel));
        res.add(activity.getString(R.string.satur));
        res.add(activity.getString(R.string.pressure));
        res.add(activity.getString(R.string.sports));
        res.add(activity.getString(R.string.chest) + "/" + activity.getString(R.string.waist) + "/" + activity.getString(R.string.hips));
        return res;
    }

    /**
     * Opens the database, runs the export query and converts each cursor row into sixteen display
     * strings; the cursor, database and helper are closed at the end whether or not any rows were
     * found.
     */
    private void writeData() {
        PDBHelper dbHelper = new PDBHelper(activity);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String sbc = ListSql.getSql(activity, 1, Export.getSortTypeExport(activity));
        Cursor cur = db.rawQuery(sbc, null);
        Converter converter = new Converter(activity);
        DrugsAll drugsAll = new DrugsAll(activity);
        TagsAll tagsAll = new TagsAll(activity);

        if (cur != null && cur.getCount() > 0) {
            hasData = true;
            // Row 0 holds the header, so data rows start at 1 and iRow always points at the next
            // free sheet row.
            int iRow = 1;
            Row row0 = sheet.createRow(0);
            ArrayList<String> dt = getTitle();
            writeDataInRow(row0, dt);
            cur.moveToFirst();
            while (!cur.isAfterLast()) {
                ArrayList<String> dtr = new ArrayList<>();
                Calendar c = DateFormatter.getCalendar(cur.getString(cur.getColumnIndex("mdate")));
                // Date and time are joined with a single space into one cell.
                String sdata = DateFormatter.formatDateFull(activity, c) + " " + DateFormatter.getTime(activity, c);
                dtr.add(sdata);
                float sugar = cur.getFloat(cur.getColumnIndex("sugar"));
                dtr.add(Export.getDataForExport(converter.getSugarS(sugar)));
                // A sugar value of zero or less means there is no reading, so the HbA1c cell is
                // left blank instead of being computed from zero.
                if (sugar <= 0) {
                    dtr.add("");
                } else
                    dtr.add(String.format(Locale.US, "%s%%/%d", Converter.getFloatValue(converter.getHbc(sugar)), (int) converter.getHbcMmol(sugar)));
                dtr.add(Export.getDataForExport(converter.getWeightS(cur.getFloat(cur.getColumnIndex("weight")))));
                dtr.add(Export.getDataForExport(Converter.getFloatValue(cur.getFloat(cur.getColumnIndex("insulin")))) + "/" + Export.getDataForExport(Converter.getFloatValue(cur.getFloat(cur.getColumnIndex("insulin_short")))));
                dtr.add(Export.getDataForExport(Converter.getFloatValue(cur.getFloat(cur.getColumnIndex("he")))));
                dtr.add(Export.getDataForExport(drugsAll.getDrugsInText(cur.getString(cur.getColumnIndex("drugs")))));
                dtr.add(Export.getDataForExport(tagsAll.getTagsInText(cur.getString(cur.getColumnIndex("tags")))));
                dtr.add(Export.getDataForExport(cur.getString(cur.getColumnIndex("comment"))));
                dtr.add(Export.getDataForExport(cur.getInt(cur.getColumnIndex("mood"))));
                dtr.add(Export.getDataForExport(converter.getGemoS(cur.getFloat(cur.getColumnIndex("gemo")))));
                dtr.add(Export.getDataForExport(Converter.getFloatValue(cur.getFloat(cur.getColumnIndex("ketone")))));
                dtr.add(Export.getDataForExport(Converter.getFloatValue(cur.getFloat(cur.getColumnIndex("satur")))));
                // A sum of the three pressure values that is zero or less means nothing was
                // measured, and "-" is written; otherwise the three values are joined with
                // slashes, for example "120/80/70".
                if (cur.getInt(cur.getColumnIndex("pressure1")) +
                        cur.getInt(cur.getColumnIndex("pressure2")) +
                        cur.getInt(cur.getColumnIndex("pressure3")) <= 0)
                    dtr.add("-");
                else dtr.add(Export.getDataForExport(cur.getInt(cur.getColumnIndex("pressure1"))) + "/" +
                        Export.getDataForExport(cur.getInt(cur.getColumnIndex("pressure2"))) + "/" +
                        Export.getDataForExport(cur.getInt(cur.getColumnIndex("pressure3"))));
                String sport = cur.getString(cur.getColumnIndex("spname"));
                // "-" is written only when the sport name is null or empty and time plus kcal
                // equals 0; otherwise a cell such as "name/30 min /200 kcal" is built.
                if ((sport == null || sport.isEmpty()) && cur.getInt(cur.getColumnIndex("sptime"))+cur.getInt(cur.getColumnIndex("spkkal")) == 0) {
                    dtr.add("-");
                } else {
                    dtr.add(Export.getDataForExport(sport) + "/" + Export.getDataForExport(cur.getInt(cur.getColumnIndex("sptime"))) + " " + activity.getString(R.string.minShort) + " /" +
                            Export.getDataForExport(cur.getInt(cur.getColumnIndex("spkkal"))) + " " + activity.getString(R.string.kcal));
                }
                // Same rule as pressure: a zero or negative sum of chest, waist and hips gives
                // "-"; otherwise each value passes through the record converter's getLentI before
                // being joined.
                if (cur.getInt(cur.getColumnIndex("chest"))+
                cur.getInt(cur.getColumnIndex("waist"))+
                cur.getInt(cur.getColumnIndex("hips")) <= 0){
                    dtr.add("-");
                } else{
                    dtr.add(Export.getDataForExport(mRecord.getConverter().getLentI(cur.getInt(cur.getColumnIndex("chest")))) + "/" +
                            Export.getDataForExport(mRecord.getConverter().getLentI(cur.getInt(cur.getColumnIndex("waist")))) + "/" +
                            Export.getDataForExport(mRecord.getConverter().getLentI(cur.getInt(cur.getColumnIndex("hips")))));
                }
                Row row = sheet.createRow(iRow);
                writeDataInRow(row, dtr);
                cur.moveToNext();
                dtr.clear();
                iRow++;
            }
        }
        if (cur != null) cur.close();
        db.close();
        dbHelper.close();
    }

    /**
     * Creates one string cell per element, with the column index equal to the list position; a
     * null or empty list leaves the row without cells.
     */
    private void writeDataInRow(Row row, ArrayList<String> dtr) {
        if (dtr != null && !dtr.isEmpty()) {
            for (int i = 0; i < dtr.size(); i++) {
                Cell cell = row.createCell(i);
                cell.setCellValue(dtr.get(i));
            }
        }
    }


    /**
     * Adds a new sheet named name that holds a PNG picture; null data adds nothing. It must be
     * called before writeFile for the chart to be saved. The anchor spans columns 1 to 23 and rows
     * 1 to 35 with zero offsets.
     */
    public void addChart(String name, byte[] data) {
        if (data == null) return;
        Sheet worksheet = wb.createSheet(name);
        Drawing drawing0 = worksheet.createDrawingPatriarch();
        ClientAnchor anchor0 = new HSSFClientAnchor(0, 0, 0, 0, (short) 1, 1, (short) 23, 35);
        drawing0.createPicture(anchor0, wb.addPicture(data, Workbook.PICTURE_TYPE_PNG));
        // With this anchor type, the picture moves with the cells but keeps its size when they are
        // resized.
        anchor0.setAnchorType(ClientAnchor.AnchorType.MOVE_DONT_RESIZE);
    }

    public File getFile() {
        return file;
    }

    /**
     * An empty string tells the caller that writing failed.
     */
    public String getPath() {
        if (getStatus()) {
            return file.getPath();
        } else return "";
    }

    public boolean getStatus() {
        return resultStatus;
    }

    /**
     * Writes the whole workbook to file, replacing any earlier content. Any exception from write
     * or close clears the status flag instead of propagating. Close is still attempted after a
     * failed write.
     */
    public void writeFile() {

        FileOutputStream fout = null;
        try {
            fout = new FileOutputStream(file);
            wb.write(fout);
        } catch (Exception e) {
            resultStatus = false;
        } finally {
            if (fout != null) {
                try {
                    fout.close();
                } catch (Exception e1) {
                    resultStatus = false;
                }
            }
        }
    }

}
