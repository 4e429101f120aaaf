/*
 * Formats each java.util.logging record as one line holding an Istanbul-time timestamp, the level
 * and the parameter-filled message, followed by the thrown exception's stack trace when there is
 * one.
 */
package com.seltevio.java.log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

/**
 * Her kaydi tek satir yazar: zaman (Istanbul), seviye, parametreleri doldurulmus mesaj; hata
 * varsa altina stack trace'i.
 */
public class HalimLogFormat extends Formatter {

    /**
     * Shared by every format call; SimpleDateFormat is not thread-safe, which is why format is
     * synchronized.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

    public HalimLogFormat() {
        sdf.setTimeZone(TimeZone.getTimeZone("Europe/Istanbul"));
    }

    @Override
    public synchronized String format(LogRecord record) {
        String satir = sdf.format(new Date(record.getMillis())) + " " + record.getLevel() + " " + formatMessage(record) + System.lineSeparator();
        if (record.getThrown() != null) {
            StringWriter sw = new StringWriter();
            record.getThrown().printStackTrace(new PrintWriter(sw));
            satir += sw;
        }
        return satir;
    }
}
