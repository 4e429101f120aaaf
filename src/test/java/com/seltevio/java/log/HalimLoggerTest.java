/*
 * Checks that HalimLogger writes records to a timestamped file under target, in the time, level
 * and message layout, for both its own calls and the JDK logger of the same name.
 */
package com.seltevio.java.log;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;
import org.junit.Test;

public class HalimLoggerTest {

    @Test
    public void dosyayaSatirYazar() throws Exception {
        HalimLogger h = new HalimLogger("target/deneme", "ek");
        h.log(Level.WARNING, "sayi {0}", 42);
        // The test expects this logger, fetched by name, to write to the same file.
        Logger.getLogger("target/deneme").log(Level.SEVERE, null, new IllegalStateException("patladi"));

        String[] adlar = new File("target").list((d, n) -> n.matches("deneme_ek_\\d{4}(_\\d\\d){2}__\\d\\d(_\\d\\d){2}\\.log"));
        // Sorting picks the newest file, since the date-time in each name sorts lexically.
        Arrays.sort(adlar);
        String icerik = new String(Files.readAllBytes(new File("target", adlar[adlar.length - 1]).toPath()), "UTF-8");
        assertTrue(icerik, icerik.matches("(?s).*\\d\\d:\\d\\d:\\d\\d\\S* WARNING sayi 42\\R.*"));
        assertTrue(icerik, icerik.contains("java.lang.IllegalStateException: patladi"));
        assertTrue(icerik, icerik.contains("at com.seltevio.java.log.HalimLoggerTest.dosyayaSatirYazar"));
    }
}
