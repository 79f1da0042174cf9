/*
 * Converts values between the units stored in the database and the units chosen in the default
 * shared preferences, formats them as Locale.US strings, and bands readings against thresholds
 * taken from a User. Each constructor obtains the User and then calls setData, which copies the
 * unit preferences and the user's thresholds into fields. Later preference or user changes are not
 * seen until setData runs again. Display conversions such as getSugarF, getGemoF and getWeight
 * have ToDb counterparts keyed on the same unit fields. The static parse and format helpers back
 * most instance methods and are also usable without an instance.
 */
package taltelin.msugar.helpers;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.preference.PreferenceManager;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import taltelin.msugar.R;
import taltelin.msugar.classes.user.User;

public class Converter {
    /** Chart group type for single records, not grouped by day, week or month (group types 0..3). */
    public static final int GROUP_NO = 0;
    public User user;
    /**
     * Value of the prefSugar preference: 1 makes displayed sugar 18 times the stored value. It
     * also indexes R.array.prefSugarU, so it must lie inside that array.
     */
    public int unitSugar;
    /**
     * True when prefWeight is "0"; weights and lengths then pass through unchanged, otherwise they
     * are scaled by 2.20462 and 2.54.
     */
    public boolean unitW;
    /**
     * Value of the prefGemo preference; it picks the gemo scale factor and the entry of
     * R.array.prefGemoU.
     */
    private int unitGemoglobin;
    private Context context;
    /**
     * Divisor of the insulin dose calculation; 0 turns that calculation off.
     */
    public float coeffCompensational;
    public float[] normalSugar;
    public float targetSugar;
    public float[] foodNormalSugar;
    public float foodTargetSugar;
    public float[] normalGemo;

    public Converter(Context context){
        this.context = context;
        user = new User(context);
        setData();
    }
    public Converter(Context context, SQLiteDatabase data){
        this.context = context;
        user = new User(context, data);
        setData();
    }
    public Converter(Context context, User user){
        this.context = context;
        this.user = user;
        setData();
    }
    void setData(){
        // Integer.parseInt throws on a non-numeric stored value, so these preferences must hold
        // digit strings.
        unitGemoglobin = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("prefGemo", "0"));
        unitSugar = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("prefSugar", "0"));
        unitW = PreferenceManager.getDefaultSharedPreferences(context).getString("prefWeight", "0").equals("0");

        normalSugar = new float[2];
        normalSugar[0] = user.getLevelSugar1();
        normalSugar[1] = user.getLevelSugar2();
        targetSugar = user.getLevelSugarTarget();
        foodNormalSugar = new float[2];
        foodNormalSugar[0] = user.getFoodLevelSugar1();
        // A zero or negative food bound or target falls back to the general value, so the
        // after-food checks still have a usable range.
        if(foodNormalSugar[0] <=0) foodNormalSugar[0] = normalSugar[0];
        foodNormalSugar[1] = user.getFoodLevelSugar2();
        if(foodNormalSugar[1] <=0) foodNormalSugar[1] = normalSugar[1];
        foodTargetSugar = user.getFoodLevelSugarTarget();
        if(foodTargetSugar <=0) foodTargetSugar = targetSugar;
        coeffCompensational = user.getCoeffCompensational();
        normalGemo = new float[2];
        normalGemo[0] = user.getGemo1();
        normalGemo[1] = user.getGemo2();
    }

    public void setNormalGemo() {
        // Writes the possibly edited normalGemo pair back into the user and saves it; callers
        // change normalGemo first, then call this.
        user.setGemo1(normalGemo[0]);
        user.setGemo2(normalGemo[1]);
        user.save();
    }

    public enum SugarStatus {
        GIPO, NORMAL, GIPER
    }
    /*
       Sugar to Display
     */
    public float getSugarF(float sugarR){
        // Example with unitSugar 1: a stored 5.5 is shown as 99.0; any other unit returns the
        // stored value.
        if(unitSugar ==1) return sugarR * 18;
        return sugarR;
    }
    public String getSugarS(float sugar) {
        // Zero or negative readings render blank. With unitSugar 1 the scaled value is truncated,
        // so a stored 5.55 becomes 99.9 and prints "99".
        if(sugar<=0) return "";
        float sugarF = getSugarF(sugar);
        if(unitSugar ==1) return String.format(Locale.US, "%d", (int)sugarF);
        return String.format(Locale.US, "%.1f", sugarF);
    }
    public String getSugarS2(float sugar) {
        // No unit conversion here: up to two decimals, and blank for zero or less.
        return formatValue(sugar, 2, false);
    }
    public String getWeightS(float weight) {
        float weightT = getWeight(weight);
        return formatValue(weightT, 1, false);
    }
    public String getLentS(int lentCm) {
        int lent = getLentI(lentCm);
        // Conversion can reach 0, for example 1 or 2 cm shown in inches, and that prints blank.
        if(lent==0) return "";
        return String.valueOf(lent);
    }
    public String getGemoS(float gemo){
        float gemoF = getGemoF(gemo);
        if(gemoF<=0) return "";
        // Unit 1 shows one decimal, units 2 and 3 whole numbers, and any other unit two decimals.
        switch(unitGemoglobin){
            case 1:
                return formatValue(gemoF, 1, false);
            case 2:
            case 3:
                return formatValue(gemoF, 0, false);
            default:
                return formatValue(gemoF, 2, false);
        }
    }
    /*
        Sugar to DB
     */
    public float getSugarToDb(float sugar){
        // Inverse of getSugarF: 99 entered with unitSugar 1 is stored as 5.5.
        if(unitSugar ==1) return sugar / 18;
        return sugar;
    }
    public float getSugarToDb(String sugar){
        // Blank or unparsable text parses as 0.
        return getSugarToDb(getFloatValue(sugar));
    }
    public float getWeightToDb(String weight) {
        boolean sub = unitW;
        float weightF = getFloatValue(weight);
        // Example with unitW false: 220.462 entered is stored as 100.
        if(sub)
            return weightF;
        return weightF / 2.20462f;
    }
    public float getGemoToDb(float gemo){
        // Undoes getGemoF for the same unit.
        switch(unitGemoglobin){
            case 1:
                return gemo / 1.611f;
            case 2:
                return gemo / 1.611f / 10;
            case 3:
                return gemo / 1.611f /1000;
            default: return gemo;
        }
    }
    public float getGemoToDb(String gemo){
        return getGemoToDb(getFloatValue(gemo));
    }
    /*
        values
     */
    public float getWeight(float w){
        if(unitW) return w;
        return w*2.20462f;
    }
    public int getLentI(int len){
        if(unitW) return len;
        // Rounds down; 27 cm gives floor(10.63) = 10.
        return (int)Math.floor(len/2.54f);
    }
    public int getCM(int len){
        if(len<=0)
            return 0;
        if(unitW) return len;
        // Example with unitW false: 10 gives (10 + 1) * 2.54 = 27.94, kept as 27, which getLentI
        // turns back into 10.
        return (int)((len+1)*2.54f);
    }
    public float getGemoF(float gemo) {
        // Example: a stored 8 with unit 2 becomes 8 * 1.611 * 10 = 128.88.
        switch(unitGemoglobin){
            case 1:
                return gemo*1.611f;
            case 2:
                return gemo*1.611f*10;
            case 3:
                return gemo*1.611f*1000;
            default: return gemo;
        }
    }
    public int getGemoLevel(float asis)
    {
        float gemo = asis;
        // Returns 0 below normalGemo[0], 1 inside the inclusive range, and 2 above it, comparing
        // stored values without unit conversion.
        if(gemo < normalGemo[0]) return 0;
        if(gemo >= normalGemo[0] && gemo <=normalGemo[1]) return 1;
        return 2;
    }
    public int getSugarLevel(float sugarRAW)
    {
        float sugar = sugarRAW;
        // Uses the same banding as getGemoLevel, against normalSugar.
        if(sugar < normalSugar[0]) return 0;
        if(sugar >= normalSugar[0] && sugar <=normalSugar[1]) return 1;
        return 2;
    }
    public SugarStatus getSugarStatus(float sugar, boolean afterFood)
    {
        // Before food uses normalSugar and after food uses foodNormalSugar; both ends of each
        // range count as NORMAL.
        if(!afterFood){
            if(sugar<normalSugar[0]) return SugarStatus.GIPO;
            if(sugar>=normalSugar[0] && sugar<=normalSugar[1]) return SugarStatus.NORMAL;
            return SugarStatus.GIPER;
        }
            if(sugar<foodNormalSugar[0]) return SugarStatus.GIPO;
            if(sugar>=foodNormalSugar[0] && sugar<=foodNormalSugar[1]) return SugarStatus.NORMAL;
            return SugarStatus.GIPER;
    }
    /*
        units name
     */
    public String getSugarUnit(){
        String[] arrays = context.getResources().getStringArray(R.array.prefSugarU);
        // Throws if unitSugar is outside the array.
        return arrays[unitSugar];
    }
    public String getWeightUnit(){
        String[] arrays = context.getResources().getStringArray(R.array.prefWeightU);
        // Index 0 when unitW is true, 1 otherwise.
        return arrays[unitW?0:1];
    }
    public String getLentUnit(){
        return unitW? context.getString(R.string.lCm): context.getString(R.string.lIn);
    }
    public String getGemoUnit(){
        String[] arrays = context.getResources().getStringArray(R.array.prefGemoU);
        return arrays[unitGemoglobin];
    }
    /*
        other
     */
    public float getHbc(float gemoglobin){
        // An exact zero returns 0 instead of 2.59 / 1.59.
        if(gemoglobin==0) return 0f;
        // Example: 5.36 gives (5.36 + 2.59) / 1.59 = 5.0.
        return (gemoglobin+2.59f)/1.59f;
    }
    public float getHbcMmol(float gemoglobin){
        if(gemoglobin==0) return 0f;
        // Continuing the example: (5.0 - 2.15) * 10.929 ≈ 31.1.
        return (getHbc(gemoglobin) - 2.15f) *10.929f;
    }
    public String getHbcText(float gemoglobin){
        if(gemoglobin<=0) return "";
        // Both numbers go through getFloatValue, so they show at most one decimal; %% prints a
        // literal percent sign.
        return String.format(Locale.US, "%s: %s%% (%s %s)", context.getString(R.string.hbc),
                getFloatValue(getHbc(gemoglobin)),
                getFloatValue(getHbcMmol(gemoglobin)),
                context.getString(R.string.hbcUnit));
    }

    public double getInsulinCompens(float sugar) {
        // The zero check avoids dividing by 0. Otherwise sugar 10, target 6 and coefficient 2 give
        // 2.0 after one-decimal rounding; readings below target give a negative result.
        if(coeffCompensational==0) return 0;
        return getDoubleValue( (sugar-targetSugar) /coeffCompensational );
    }
    public String getInsulinCompensFormula(float sugar, double dose){
        // Without a coefficient, a prompt text is returned instead of a formula.
        if(coeffCompensational==0) return String.format("%s\n(%s)", context.getString(R.string.ra2InsulinInsert2Non), context.getString(R.string.clickToEnter));
        String doseS = String.format(Locale.US, "%.1f", dose);
        // Small negative doses format as "-0.0", so both zero forms print as "0".
        if(doseS.equals("0.0") || doseS.equals("-0.0")) doseS = "0";
        // Sugars print in display units through getSugarS, and " / 18" follows the coefficient
        // whenever unitSugar is not 0.
        return String.format(Locale.US, "(%s %s - %s %s) / %.1f%s = %s %s",
                getSugarS(sugar), getSugarUnit(),
                getSugarS(targetSugar), getSugarUnit(),
                coeffCompensational, unitSugar==0?"":" / 18",
                doseS,
                context.getString(R.string.insulinUnits));
    }
    /*
        format values
     */
    public static String getFloatValue(float value){
        // At most one decimal, blank for zero or less; getFloatValue0 prints "0" instead.
        return formatValue(value, 1, false);
    }
    public static String getFloatValue0(float value) {
        return formatValue(value, 1, true);
    }
    public static String getIntValue(int value){
        // Zero or negative values print blank.
        if(value <=0) return "";
        return String.format(Locale.US, "%d", value);
    }
    public static String getFoodValue(float value) {
        return getFloatValue(value);
    }


    public static int setIntValue(String value){
        // Null, empty or unparsable text gives 0; unlike the float parsers, no comma handling.
        if(value == null || value.isEmpty()) return 0;
        try{
            return Integer.parseInt(value);
        }catch(Exception ignored){
        }
        return 0;
    }
    public static float setFloatValue(String value){
        if(value == null || value.isEmpty()) return 0f;
        try{
            // A comma is read as the decimal point, so "5,5" parses as 5.5; failures give 0.
            return Float.parseFloat(value.replace(",", "."));
        }catch(Exception ignored){
        }
        return 0f;
    }
    public static float getFloatValue(String value){
        // Same parsing as setFloatValue.
        if(value == null || value.isEmpty()) return 0f;
        try{
            return Float.parseFloat(value.replace(",", "."));
        }catch(Exception ignored){
        }
        return 0f;
    }
    public static double getDoubleValue(String value){
        if(value == null || value.isEmpty()) return 0f;
        try{
            return Double.parseDouble(value.replace(",", "."));
        }catch(Exception ignored){
        }
        return 0f;
    }
    public static float getFloatValueWithZero(String value){
        // Returns -1 so callers can tell blank or invalid input apart from an entered 0.
        if(value == null || value.isEmpty()) return -1f;
        try{
            return Float.parseFloat(value.replace(",", "."));
        }catch(Exception ignored){
        }
        return -1f;
    }
    public static double getDoubleValue(float value){
        // Rounds to one decimal by formatting with Locale.US, whose dot separator parses back.
        return Double.parseDouble(String.format(Locale.US,"%.1f", value));
    }


    public static String formatValue(float value, int unit, boolean allowZero){
        // Zero or less gives "" unless allowZero, then "0". Unit 0 truncates to an integer.
        if(value<=0 && !allowZero) return "";
        if(value<=0) return "0";
        if(unit==0) {
            return String.format(Locale.US, "%d", (int) value);
        }
        if(unit==1) {
            DecimalFormatSymbols dfs = new DecimalFormatSymbols(Locale.US);
            // "#.#" drops trailing zeros: 5.0 gives "5" and 5.3 gives "5.3"; any unit other than 0
            // and 1 allows two decimals.
            return new DecimalFormat("#.#", dfs).format(value);
        }
        DecimalFormatSymbols dfs = new DecimalFormatSymbols(Locale.US);
        return new DecimalFormat("#.##", dfs).format(value);
    }
    public String formatValueForChart(float value) {
        if(value<=0) return "";
        if(unitSugar == 0) {
            DecimalFormatSymbols dfs = new DecimalFormatSymbols(Locale.US);
            return new DecimalFormat("#.#", dfs).format(value);
        }
        // "%.0f" rounds, so 99.6 gives "100", while getSugarS truncates.
        return String.format(Locale.US, "%.0f", value);
    }

    public boolean hasFoodSugar(){
        // False when the user set no separate food thresholds, because setData copied the general
        // ones into the food fields.
        return normalSugar.length!=2 || foodNormalSugar.length!=2 || normalSugar[0]!=foodNormalSugar[0] || normalSugar[1]!=foodNormalSugar[1] || targetSugar!=foodTargetSugar;
    }

}
