package com.seltevio.java.dbtools;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Db_con {

    /**
     * Only servers 1 and 2 are configured. Any other value leaves the driver name, address and
     * credentials null.
     */
    public static Connection getConnection(int server) {

        String dbuser = null;
        String dbpass = null;
        String database_driver = null;
        String database_adres = null;

        switch (server) {
            case 1:
                dbuser = "db_user_1";
                dbpass = "PASSWORD_PLACEHOLDER";
                database_driver = "com.mysql.jdbc.Driver";
                database_adres = "jdbc:mysql://db1.example:3306/?useUnicode=true&characterEncoding=UTF-8&rewriteBatchedStatements=true";

                break;

            case 2:
                dbuser = "db_user_2";
                dbpass = "PASSWORD_PLACEHOLDER";
                database_driver = "com.mysql.jdbc.Driver";
                database_adres = "jdbc:mysql://db2.example:3306/?useUnicode=true&characterEncoding=UTF-8&rewriteBatchedStatements=true";

                break;
            default:
                break;
        }

        Connection con = null;
        //bu kısımda tekrar dene durumuna girip girmemiz gerekiyor anlamak için boolean ekledim
        boolean tekrardene = false;

        // A SQLException is retried once a second with no limit, so this call blocks until the
        // database answers. For a configured server it does not return null.
        do {
            try {

                tekrardene = false;
                Class.forName(database_driver);
                con = DriverManager.getConnection(database_adres, dbuser, dbpass);

            } catch (ClassNotFoundException ex) {
                // A missing driver class is not retried, because retrying could never succeed. The
                // whole process exits with status 0.
                Logger.getLogger(Db_con.class.getName()).log(Level.SEVERE, "mysql driver bulunamadi", ex);

                //driver sürekli tekrar denenmesin :D
                System.exit(0);

            } catch (SQLException ex) {
                Logger.getLogger(Db_con.class.getName()).log(Level.SEVERE, "sql baglanti kuramadi", ex);

                try {
                    // An interruption during the pause is logged and swallowed, and the retry goes
                    // on.
                    Thread.sleep(1000);
                } catch (InterruptedException ex1) {
                    Logger.getLogger(Db_con.class.getName()).log(Level.SEVERE, null, ex1);
                }

                tekrardene = true;
            }

        } while (tekrardene);

        return con;

    }

    /**
     * An error in the SQL or the data (SQLSTATE class 22, 23 or 42, such as an unknown column)
     * would fail every time, so only other errors, such as a lost connection, are retried.
     */
    static boolean tekrarDenenir(SQLException ex) {
        return !String.valueOf(ex.getSQLState()).matches("(22|23|42).*");
    }

    public static void main(String args[]) {
    }
}
