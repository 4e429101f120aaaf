/*
 * Integration tests of the v2 dbtools helpers on a live MariaDB: per-server DataSource accounts,
 * duplicate removal, splitting a table's rows into numbered groups, and token lookup. The grouping
 * failure test runs this class's main in a child JVM, so a grouping error must end the process
 * with exit code 1.
 */
package com.seltevio.java.dbtools.v2;

import static com.seltevio.java.dbtools.Db_run_statement.run_statement;
import static com.seltevio.java.dbtools.Db_run_statement.run_statement2;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.apache.commons.dbutils.QueryRunner;
import org.apache.commons.dbutils.handlers.ScalarHandler;
import org.junit.Test;

/**
 * Runs against the MariaDB stand-in of stubs/mysql-standin.sh.
 */
public class V2Test {

    static final String TABLO = "customer.v2_userstream_grup";

    @Test
    public void herSunucuKendiHesabiylaBaglanir() throws Exception {
        // Servers 1 and 3 are expected to share one account.
        String[] hesaplar = {"DB_USER_A@%", "DB_USER_B@%", "DB_USER_A@%", "DB_USER_C@%"};
        for (int server = 1; server <= 4; server++) {
            assertEquals(hesaplar[server - 1], new QueryRunner(Db_datasource.getDataSource(server)).query("SELECT CURRENT_USER()", new ScalarHandler<String>()));
        }
    }

    @Test
    public void herDegerdenBirSatirKalir() throws Exception {
        run_statement2(1, "DELETE FROM sozluk.eksi_sozluk");
        run_statement2(1, "INSERT INTO sozluk.eksi_sozluk VALUES (5),(5),(5),(6),(8),(8)");
        // Only the values passed lose their duplicates: the three 5s become one, 6 was already
        // single, 7 is absent, and both 8s remain.
        Db_duplicate_sil.Duplicate_sil(5L, 6L, 7L);
        assertEquals("[5, 6, 8, 8]", run_statement(1, "SELECT entry_id FROM sozluk.eksi_sozluk ORDER BY 1").toString());

        run_statement2(1, "DELETE FROM sozluk.itu_sozluk");
        run_statement2(1, "INSERT INTO sozluk.itu_sozluk VALUES (18446744073709551615),(18446744073709551615),(2),(3),(3),(3)");
        // Keeps one row per distinct entry_id across the whole table.
        Db_duplicate_sil.Duplicate_sil2("sozluk", "itu_sozluk", "entry_id");
        assertEquals("[2, 3, 18446744073709551615]", run_statement(1, "SELECT entry_id FROM sozluk.itu_sozluk ORDER BY 1").toString());
    }

    @Test
    public void gruplarYorumlardakiGibi() throws Exception {
        run_statement2(1, "DELETE FROM " + TABLO);
        run_statement2(1, "INSERT INTO " + TABLO + " (id) VALUES (1),(2),(3),(4),(5),(6),(7),(8),(9),(10)");
        String sorgu = "SELECT grup FROM " + TABLO + " ORDER BY 1";

        // 10 satir, boyut 3: 4 gecis, 2'ser satir; kalan 2 satir grup 1'e
        Db_tabloyu_grupla.grupla(1, TABLO, 3, "grup");
        assertEquals("[1, 1, 1, 1, 2, 2, 3, 3, 4, 4]", run_statement(1, sorgu).toString());
        // 10 satir 6 grup: boyut 2, grup 6 bos kalir
        Db_tabloyu_grupla.grupla2(2, TABLO, 6, "grup");
        assertEquals("[1, 1, 2, 2, 3, 3, 4, 4, 5, 5]", run_statement(1, sorgu).toString());
        // With 4 groups, groups 1 to 3 are expected to get 4, 4 and 2 rows, leaving group 4 empty.
        Db_tabloyu_grupla.grupla3(4, TABLO, 4, "grup");
        assertEquals("[1, 1, 1, 1, 2, 2, 2, 2, 3, 3]", run_statement(1, sorgu).toString());
    }

    /** gruplamaHatasiCikisKodundaGorunur'un alt sureci: olmayan bir sutunu gruplar. */
    public static void main(String[] args) {
        // Runs one grouping method on the missing column yok, chosen by the first argument; any
        // other argument selects grupla3.
        switch (args[0]) {
            case "grupla": Db_tabloyu_grupla.grupla(1, TABLO, 3, "yok"); break;
            case "grupla2": Db_tabloyu_grupla.grupla2(1, TABLO, 3, "yok"); break;
            default: Db_tabloyu_grupla.grupla3(1, TABLO, 3, "yok");
        }
    }

    @Test
    public void gruplamaHatasiCikisKodundaGorunur() throws Exception {
        for (String yontem : new String[]{"grupla", "grupla2", "grupla3"}) {
            // The child reuses this JVM's java binary and classpath, and inheritIO shows its
            // output in the test log.
            Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
                    V2Test.class.getName(), yontem).inheritIO().start();
            // The message names the method whose child did not exit with 1.
            assertEquals(yontem, 1, p.waitFor());
        }
    }

    @Test
    public void tokenGetirilir() throws Exception {
        run_statement2(1, "DELETE FROM twittaki_newtwitter.token");
        run_statement2(1, "INSERT INTO twittaki_newtwitter.token VALUES ('arama', 3, 'ck', 'cs', 'at', 'as')");
        assertArrayEquals(new String[]{"ck", "cs", "at", "as"}, Db_token_getir_v3.token_getir("arama", 3));
        // An unknown name and number pair gives an empty array, not null.
        assertEquals(0, Db_token_getir_v3.token_getir("arama", 4).length);
    }
}
