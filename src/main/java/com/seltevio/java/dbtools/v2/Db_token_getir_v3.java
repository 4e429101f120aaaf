/*
 * Reads the consumer key and secret and the access token and secret for one category and task
 * number from server 1. It returns them in that column order as a String array.
 */
package com.seltevio.java.dbtools.v2;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.sql.DataSource;

import org.apache.commons.dbutils.QueryRunner;
import org.apache.commons.dbutils.handlers.ArrayHandler;

public class Db_token_getir_v3 {

    public static String[] token_getir(String kategori, int gorevno) {
        String[] result = new String[4];
        DataSource ds = Db_datasource.getDataSource(1);
        QueryRunner qr = new QueryRunner(ds);
        try {
            Object[] result2 = qr.query("SELECT consumer_key,consumer_secret,access_token,access_secret FROM twittaki_newtwitter.token WHERE token_kategori = ? AND token_gorevno = ?", new ArrayHandler(), kategori, gorevno);
            // ArrayHandler keeps only the first matching row and gives an empty array when no row
            // matches, so the result then has length 0. On an SQLException, the initial array of
            // four nulls is returned.
            result = Arrays.copyOf(result2, result2.length, String[].class);
        } catch (SQLException ex) {
            Logger.getLogger(Db_token_getir_v3.class.getName()).log(Level.SEVERE, null, ex);
        }
        return result;
    }
}
