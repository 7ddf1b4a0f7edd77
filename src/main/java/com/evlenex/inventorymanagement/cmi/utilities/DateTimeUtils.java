/*
 * Formats the current time and parses timestamps in the pattern "dd-MMM-yyyy HH:mm:ss" with US
 * month names, and counts whole days between two such strings. convertDateFormat rewrites a
 * "yyyy-MM-dd" string as "dd-MMM-yyyy".
 */
package com.evlenex.inventorymanagement.cmi.utilities;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtils {

    public String getCurrentSystemDate(){
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss", Locale.US);
        return sdf.format(cal.getTime());
    }

    /**
     * Returns null when the string does not match the pattern; the ParseException is printed and
     * not rethrown.
     */
    public Date convertStringToDateFormat(String stringDate){

        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss", Locale.US);
        Date formattedDate = null;
        try {
            LoggerUtils.info("convertStringToDateFormat", "stringDate:"+stringDate);
            formattedDate = sdf.parse(stringDate);
            LoggerUtils.info("convertStringToDateFormat", "formattedDate:"+formattedDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formattedDate;
    }

    public long findDateDifference(String fromDateSt, String toDateSt){
        Date fromDate = convertStringToDateFormat(fromDateSt);
        Date toDate = convertStringToDateFormat(toDateSt);

        // If either string fails to parse, getTime on the null date throws here.
        long diff = toDate.getTime() - fromDate.getTime();
        // Integer division truncates, so a difference of 216,000,000 ms gives 2 days and 12 hours,
        // and 2 is returned; if the end time is earlier than the start, the result is negative.
        long diffSeconds = diff / 1000 % 60;
        long diffMinutes = diff / (60 * 1000) % 60;
        long diffHours = diff / (60 * 60 * 1000) % 24;
        long diffDays = diff / (24 * 60 * 60 * 1000);
        System.out.printf("%d days, %d hours, %d minutes, %d seconds%n",
                diffDays, diffHours, diffMinutes, diffSeconds);

        return diffDays;
    }

    /**
     * These patterns use the default locale, unlike the US locale above; after a parse failure
     * dateStr stays null and the format call throws.
     */
    public static  String convertDateFormat(String rawDate){
        SimpleDateFormat dateFormatFrom = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat dateFormatTo = new SimpleDateFormat("dd-MMM-yyyy");
        Date dateStr = null;
        try {
            dateStr = dateFormatFrom.parse(rawDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateFormatTo.format(dateStr);
    }
}
