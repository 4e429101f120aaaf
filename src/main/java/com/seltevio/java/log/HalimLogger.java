/*
 * Wraps a java.util.logging Logger that also appends to a file named from the logger name, a
 * suffix and the current Istanbul-time timestamp. HalimLogFormat formats both the file output and
 * the console output.
 */
package com.seltevio.java.log;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.Logger;

public class HalimLogger {

    Logger mylogger;
    FileHandler fhandler;
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd__HH_mm_ss");

    public HalimLogger(String name, String suffix) {
        sdf.setTimeZone(TimeZone.getTimeZone("Europe/Istanbul"));
        mylogger = Logger.getLogger(name);
        // Sets the formatter on the first handler of the root logger, which is shared by every
        // logger in the JVM. With the default configuration, that handler is the console handler.
        Logger.getLogger("").getHandlers()[0].setFormatter(new HalimLogFormat());
        try {
            // The file is opened in append mode. With the one-argument constructor the suffix is
            // empty, so a double underscore separates the name from the timestamp.
            fhandler = new FileHandler(name + "_" + suffix + "_" + sdf.format(new Date()) + ".log", true);
            fhandler.setFormatter(new HalimLogFormat());
            mylogger.addHandler(fhandler);
        } catch (IOException ex) {
            Logger.getLogger(HalimLogger.class.getName()).log(Level.SEVERE, null, ex);
        } catch (SecurityException ex) {
            Logger.getLogger(HalimLogger.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    public HalimLogger(String name) {
        this(name,"");
    }

    public void info(String msg) {
        mylogger.info(msg);
    }

    public void log(Level level, String msg, Object param) {
        mylogger.log(level, msg, param);
    }
    
    public static void main(String[] args) {
        HalimLogger h = new HalimLogger("ali");
        h.info("veli");
    }
}
