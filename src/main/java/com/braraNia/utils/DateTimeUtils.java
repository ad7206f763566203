/*
 * Converts date and time strings between patterns, epoch milliseconds, server UTC timestamps and
 * local ISO strings, and builds day labels such as today or yesterday. Conversions built on
 * java.time branch on the API level: 26 and above use java.time, and older releases make the same
 * calls on the ThreeTen backport. The shared formatter helpers parse case-insensitively. Server
 * strings are read with the pattern yyyy-MM-dd'T'HH:mm:ssZZ and shifted into the phone's zone.
 * They are then passed to the day-prefix helpers, which read label text through
 * ZifyApplication.getInstance(). The remaining methods use SimpleDateFormat or Calendar and do not
 * branch.
 */
package com.braraNia.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;

import com.braraNia.R;
import com.braraNia.ui.ZifyApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateTimeUtils {

    private static final String logTag = "DateTimeUtils";


    /**
     * Reparses a local date-time from one pattern and prints it in another, both case-insensitive
     * in the default locale. Parse failures are not caught and reach the caller. The input must
     * hold both date and time fields to form a LocalDateTime.
     */
    public static String convertDateTimeString(String formatSource, String formatDestination,
            String dateTime) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            DateTimeFormatter formatter = getDateTimeFormatter(formatSource, Locale.getDefault());
            DateTimeFormatter outputFormatter = getDateTimeFormatter(formatDestination, Locale.getDefault());
            LocalDateTime dateTimeDb = LocalDateTime.parse(dateTime, formatter);

            String output = outputFormatter.format(dateTimeDb);
            return output;
        } else {
            org.threeten.bp.format.DateTimeFormatter formatter = createThreetenFormatter
                    (formatSource);
            org.threeten.bp.format.DateTimeFormatter outputFormatter =
                    createThreetenFormatter(formatDestination);

            org.threeten.bp.LocalDateTime dateTimeDb = org.threeten.bp.LocalDateTime.parse(dateTime,
                    formatter);


            String output = outputFormatter.format(dateTimeDb);
            return output;
        }
    }

    /*
   Takes the time given in input in format inputFormat and converts it to outputFormat
    */
    public static String convertTimeToAnother(@NonNull String outputFormat, String inputTime,
            String inputFormat) {
        String output = "";
        String toParse = inputTime;
        try {

            // Normalises a.m./p.m. before parsing. Because toParse is reassigned here, a failed
            // parse returns this normalised text rather than the raw input.
            toParse = fixDateTimeString(toParse);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                DateTimeFormatter formatter = getDateTimeFormatter(outputFormat,
                        Locale.getDefault());
                // The input pattern goes through plain ofPattern, so, unlike the output formatter,
                // this parse is case-sensitive and uses the default locale.
                LocalTime time =
                        LocalTime.parse(toParse, DateTimeFormatter.ofPattern(inputFormat));
                output = formatter.format(time);

            } else {
                org.threeten.bp.format.DateTimeFormatter formatter = createThreetenFormatter(
                        outputFormat);
                org.threeten.bp.LocalTime time = org.threeten.bp.LocalTime.parse(toParse,
                        org.threeten.bp.format.DateTimeFormatter.ofPattern(inputFormat));
                output = formatter.format(time);
            }
        } catch (Throwable th) {
            // Unparsable input: fall back to the input time
        }


        // An empty result, whether from a failed parse or an empty output pattern, returns the
        // normalised input instead.
        return TextUtils.isEmpty(output) ? toParse : output;
    }

    /**
     * Rewrites dotted markers: "5:30 p.m." becomes "5:30 pm". Only one kind is replaced, so a
     * string holding a.m. keeps any p.m. it also contains.
     */
    public static String fixDateTimeString(String input) {
        if (input.contains("a.m.")) {
            return input.replace("a.m.", "am");
        } else if (input.contains("p.m.")) {
            return input.replace("p.m.", "pm");
        }
        return input;
    }


    /**
     * Parse date and time and return Date instance, or null if it cannot be parsed
     */
    public static Date convertInputDateTimeStringToDate(String inputFormat, String dateTime) {
        // Locale.US fixes which month and weekday names are parsed, whatever the phone's language.
        // On ParseException the stack trace is printed and null is returned.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(inputFormat,
                Locale.US);
        Date date = null;
        try {
            date = simpleDateFormat.parse(dateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Parses with ZifyConstants.TIME_STAMP_FORMAT and returns epoch milliseconds as a decimal
     * string. An unparsable input is logged and returned unchanged, so both outcomes are plain
     * strings.
     */
    public static String convertToMilliseconds(String inputDate) {
        String output = inputDate;
        try {
            Date date = ZifyConstants.TIME_STAMP_FORMAT.parse(inputDate);
            output = Long.toString(date.getTime());
        } catch (ParseException e) {
            LogUtils.LOGE(logTag, "Unparsable time=" + inputDate, e);
        }
        return output;
    }

    /**
     * Reads the string as epoch milliseconds, places it in the phone's time zone and formats it. A
     * non-numeric input throws NumberFormatException from Long.parseLong.
     */
    public static String convertMillisecToTimeStamp(String inputMillisec, String format) {
        String output = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LocalDateTime time = Instant.ofEpochMilli(Long.parseLong
                    (inputMillisec))
                    .atZone(ZoneId.systemDefault())
                    .toLocalDateTime();
            DateTimeFormatter formatter = getDateTimeFormatter(format, Locale.getDefault());
            output = formatter.format(time);
        } else {
            org.threeten.bp.LocalDateTime time = org.threeten.bp.Instant.ofEpochMilli(Long.parseLong
                    (inputMillisec))
                    .atZone(org.threeten.bp.ZoneId.systemDefault())
                    .toLocalDateTime();
            org.threeten.bp.format.DateTimeFormatter formatter = createThreetenFormatter(format);
            output = formatter.format(time);
        }
        return output;
    }

    public static String getCurrentTimeStamp() {
        String output = null;
        try {
            // Formats local wall-clock time in the default zone and locale. HH gives 24-hour
            // values, so 2:05:09 pm prints its time part as 14:05:09. Null is returned only if
            // formatting throws.
            SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            Date now = new Date();
            output = sdfDate.format(now);
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        return output;
    }

    /**
     * Convert date time to another based on inputFormat
     *
     * @param inputFormat "yyyy/MM/dd HH:mm:ss"
     */
    public static String formatDateToInputFormat(Date input, String inputFormat) {
        String output = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The Date's instant is placed in the phone's time zone before the zone is dropped, so
            // the printed fields match the local clock.
            LocalDateTime time = LocalDateTime.from(Instant.ofEpochMilli(input.getTime())
                    .atZone(ZoneId.systemDefault()));
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern(inputFormat, Locale
                    .getDefault());
            output = formatter.format(time);
        } else {
            org.threeten.bp.LocalDateTime time = org.threeten.bp.LocalDateTime.from
                    (org.threeten.bp.Instant.ofEpochMilli(input.getTime())
                            .atZone(org.threeten.bp.ZoneId.systemDefault()));
            org.threeten.bp.format.DateTimeFormatter formatter = createThreetenFormatter(inputFormat);
            output = formatter.format(time);
        }
        return output;
    }


    public static String getTimeZoneBasedOnLocale(Context context) {
        Locale currentLocale = context.getResources().getConfiguration().locale;
        // Only the language is compared, so any French locale, whatever its country, maps to
        // Europe/Paris. Every other locale gets the phone's zone ID.
        if (Locale.FRENCH.getLanguage().equals(currentLocale.getLanguage())) {
            return "Europe/Paris";
        } else return TimeZone.getDefault().getID();
    }


    /**
     * @return ISO format date time
     */
    public static String formatInputDateTimeToISO(String inputDateTime, String
            inputDateTimeFormat) {
        // The input is upper-cased before parsing; the parser also ignores case, so pm and PM both
        // match.
        inputDateTime = inputDateTime.toUpperCase();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The parsed wall-clock time is taken as local to the phone's zone, not converted.
            // After truncation, toString drops zero seconds: 16:00:00 in a +05:30 zone becomes
            // ...T16:00+05:30 followed by the zone ID in brackets.
            ZonedDateTime ts = ZonedDateTime.of(LocalDateTime.parse(inputDateTime,
                    getDateTimeFormatter(inputDateTimeFormat, Locale.getDefault())),
                    ZoneId.systemDefault());
            return ts.truncatedTo(ChronoUnit.SECONDS).toString();
        }

        org.threeten.bp.ZonedDateTime ts =
                org.threeten.bp.ZonedDateTime
                        .of(org.threeten.bp.LocalDateTime.parse(inputDateTime,
                                createThreetenFormatter(inputDateTimeFormat)),
                                org.threeten.bp.ZoneId.systemDefault());


        return ts.truncatedTo(org.threeten.bp.temporal.ChronoUnit.SECONDS).toString();


    }

    @TargetApi(Build.VERSION_CODES.O)
    public static DateTimeFormatter getDateTimeFormatter(String inputDateTimeFormat, Locale local) {
        // Case-insensitive parsing lets text fields such as AM/PM or month names match in any
        // letter case. The locale decides which names are accepted and printed.
        return new
                DateTimeFormatterBuilder().parseCaseInsensitive().appendPattern(inputDateTimeFormat)
                .toFormatter(local);
    }


    /**
     * Backport counterpart of getDateTimeFormatter, always in the default locale, used by the
     * branches for releases below API 26.
     */
    private static org.threeten.bp.format.DateTimeFormatter createThreetenFormatter(String dtString)
    {
        return
                new org.threeten.bp.format.DateTimeFormatterBuilder().parseCaseInsensitive()
                        .appendPattern(dtString)
                        .toFormatter(Locale.getDefault());
    }



    /**
     * Input format is predefined
     */
    public static String convertServerUtcStringToLocalWithFormat(String serverUtcString,
            String outputFormat) {
       // On API 26 and above, the string is first rewritten as a local ISO string and reparsed.
       // Below that, the server offset is kept and the formatter's zone converts to the phone's
       // zone while printing. Both branches therefore print local time.
       if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {
           return ZonedDateTime.parse(convertISOServerToISOLocal(serverUtcString))
                   .format(DateTimeFormatter.ofPattern(outputFormat, Locale
                           .getDefault()).withZone(ZoneId.systemDefault()));
       }else {
           return getJodaDateTimeFromServerUtcString(serverUtcString).format(org.threeten
                   .bp.format.DateTimeFormatter.ofPattern(outputFormat, Locale
                           .getDefault()).withZone(org.threeten.bp.ZoneId.systemDefault()));
       }
    }


    @RequiresApi(api = Build.VERSION_CODES.O)
    public static ZonedDateTime getZoneDateTimeFromServerUtcString(String serverUtcString) {
        // ZZ reads a numeric offset without a colon, such as +0530, and that offset becomes the
        // zone of the result.
        DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern
                ("yyyy-MM-dd'T'HH:mm:ssZZ", Locale.getDefault());
        return  ZonedDateTime.parse(serverUtcString, dateTimeFormatter);
    }


    public static org.threeten.bp.ZonedDateTime getJodaDateTimeFromServerUtcString(String
            serverUtcString)
    {
        // Uses the same pattern as getZoneDateTimeFromServerUtcString, parsed with the ThreeTen
        // backport for older API levels.
        org.threeten.bp.format.DateTimeFormatter dateTimeFormatter =
                org.threeten.bp.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZZ");
        dateTimeFormatter.withLocale(Locale.getDefault());
        return  org.threeten.bp.ZonedDateTime.parse(serverUtcString, dateTimeFormatter);
    }


    public static String convertISOServerToISOLocal(String serverUtcString) {
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {
            ZonedDateTime time = getZoneDateTimeFromServerUtcString(serverUtcString);

            // Keeps the instant but moves it to the phone's zone. For example, ...T10:30:00+0000
            // on a phone at +05:30 gives ...T16:00+05:30 with the zone ID in brackets; toString
            // omits the zero seconds.
            String isoTs = time.toInstant().atZone(ZoneOffset.systemDefault()).truncatedTo
                    (ChronoUnit.SECONDS).toString();
            return isoTs;
        }else
        {
            org.threeten.bp.ZonedDateTime dateTime = getJodaDateTimeFromServerUtcString
                    (serverUtcString);
            String isoTs = dateTime.toInstant().atZone
                    (org.threeten.bp.ZoneOffset.systemDefault()).truncatedTo
                    (org.threeten.bp.temporal
                            .ChronoUnit.SECONDS).toString();
            return isoTs;
        }
    }


    /**
     * Get user readable date like yesterday, tomorrow, today and then append the time in readable
     * format like 4pm.
     */
    public static CharSequence formatTimeToUserReadable(String inputTime, String outputFormat,
            String inputFormat) {
        String output;
        String humanDate;
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {


            // The input is parsed in English, case-insensitively, while the output is printed in
            // the default locale, so English input such as Jan or PM is read whatever the phone's
            // language.
            LocalDateTime dateTime = LocalDateTime.parse(inputTime,
                    getDateTimeFormatter(inputFormat,
                            Locale.ENGLISH));
            LocalDateTime now = LocalDateTime.now();
            output = dateTime.format(getDateTimeFormatter
                    (outputFormat, Locale.getDefault()));
            // getDatePrefixJava8 returns the today, yesterday or tomorrow text, or otherwise the
            // ISO date in yyyy-MM-dd form. The MMM d, yyyy branch is therefore reached only when
            // that text is empty.
            humanDate = getDatePrefixJava8(dateTime, now);

            if (TextUtils.isEmpty(humanDate)) {
                humanDate = dateTime.toLocalDate().format(getDateTimeFormatter
                        ("MMM d, yyyy", Locale.getDefault()));
            }
        }else
        {
            // Older releases parse with Locale.US rather than English and print with plain
            // ofPattern in the default locale.
            org.threeten.bp.LocalDateTime dateTime = org.threeten.bp.LocalDateTime.parse(inputTime,
                    new org.threeten.bp.format.DateTimeFormatterBuilder().parseCaseInsensitive()
                            .appendPattern(inputFormat).toFormatter(Locale.US));
            org.threeten.bp.LocalDateTime now = org.threeten.bp.LocalDateTime.now();
            output = dateTime.format(org.threeten.bp.format.DateTimeFormatter.ofPattern
                    (outputFormat));
            humanDate = getDatePrefixThreeTen(dateTime, now);

            if (TextUtils.isEmpty(humanDate)) {
                humanDate = dateTime.toLocalDate().format(createThreetenFormatter("MMM d, yyyy"));
            }
        }

        // The result is prefix, a space, then the time; outputFormat h a gives output like the
        // today string followed by 4 PM.
        return humanDate + " " + output;
    }

    private static String getDatePrefixThreeTen(org.threeten.bp.LocalDateTime dateTime, org
            .threeten.bp.LocalDateTime now) {
        String humanDate = null;
        // Compares calendar dates. For example, input day 4 with today day 5 gives the
        // yesterday string.
        long days = org.threeten.bp.temporal.ChronoUnit.DAYS.between(now.toLocalDate(),
                dateTime.toLocalDate());
        if (days == 0) {
            // Today
            humanDate = ZifyApplication.getInstance().getString(R.string.human_string_today);

        } else if (days == -1)
        {
            // Yesterday
            humanDate = ZifyApplication.getInstance().getString(R.string.human_string_yesterday);

        } else if (days == 1)
        {
            // Tomorrow
            humanDate = ZifyApplication.getInstance().getString(R.string.human_readable_tomorrow);

        }

        // Any other distance, such as two days ahead, falls back to the ISO local date in
        // yyyy-MM-dd form.
        if (TextUtils.isEmpty(humanDate)) {
            humanDate = dateTime.toLocalDate().toString();
        }

        return humanDate;
    }

    /**
     * Gives the same labels as getDatePrefixThreeTen for java.time values. Unlike that helper it
     * is public, and it is marked as needing API 26.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static String getDatePrefixJava8(LocalDateTime dateTime, LocalDateTime now) {
        String humanDate = null;
        // Same calendar-date rule as getDatePrefixThreeTen, so both API branches label days
        // identically.
        long days = ChronoUnit.DAYS.between(now.toLocalDate(), dateTime.toLocalDate());
        if (days == 0) {
            // Today
            humanDate = ZifyApplication.getInstance().getString(R.string.human_string_today);

        } else if (days == -1)
        {
            // Yesterday
            humanDate = ZifyApplication.getInstance().getString(R.string.human_string_yesterday);

        } else if (days == 1)
        {
            // Tomorrow
            humanDate = ZifyApplication.getInstance().getString(R.string.human_readable_tomorrow);

        }

        if (TextUtils.isEmpty(humanDate)) {
            humanDate = dateTime.toLocalDate().toString();
        }

        return humanDate;
    }

    /**
     * Human readable day prefix for a server ISO time; falls back to "MMM dd" of the local time
     */
    public static String getHumanReadablePrefixForISOInput(String startTimeISO, String outputFormat) {
        String humanDate = null;
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {

            // Both branches shift the server time into the phone's zone before taking the local
            // date, so a late UTC time can fall on the next local day. For example,
            // ...T22:00:00+0000 on a +05:30 phone is 03:30 the next day.
            ZonedDateTime dateTime = ZonedDateTime.parse(DateTimeUtils.convertISOServerToISOLocal
                    (startTimeISO));
            LocalDateTime now = LocalDateTime.now();
            humanDate = getDatePrefixJava8(dateTime.toLocalDateTime(), now);
        }else
        {
            org.threeten.bp.ZonedDateTime dateTime = getJodaDateTimeFromServerUtcString
                     (startTimeISO).withZoneSameInstant(org.threeten.bp.ZoneId.systemDefault());
            org.threeten.bp.ZonedDateTime now = org.threeten.bp.ZonedDateTime.now();
            humanDate = getDatePrefixThreeTen(dateTime.toLocalDateTime(), now.toLocalDateTime());
        }

        if (TextUtils.isEmpty(humanDate)) {
            // The fallback formats the server time as local MMM dd, such as Jan 05 in an English
            // locale.
            humanDate = DateTimeUtils.convertServerUtcStringToLocalWithFormat(startTimeISO, "MMM dd");
        }
        return humanDate;
    }


    public static String convertUTCToMilliseconds(String inputDate) {
        String output = inputDate;
        try {
            // SimpleDateFormat's Z accepts an offset like +0000 or -0800. Epoch milliseconds come
            // back as a decimal string, and an unparsable input is logged and returned unchanged.
            Date date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).parse(inputDate);
            output = Long.toString(date.getTime());
        } catch (ParseException e) {
            LogUtils.LOGE(logTag, "Unparsable time=" + inputDate, e);
        }
        return output;
    }

    /**
     * Midnight, in the phone's time zone, of the day that holds the given time.
     */
    public static long getStartOfDay(long millis) {
        // Works in the default zone, so the same millis can give different results on phones in
        // different zones. For example, 15:42:10.500 local time maps to 00:00:00.000 of that day.
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(millis);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }


}
