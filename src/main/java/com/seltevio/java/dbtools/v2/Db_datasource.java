/*
 * Builds pooled JDBC data sources. getDataSource(int) picks a driver class, MySQL URL and login
 * for server numbers 1 to 4 and passes them to the four-argument overload. That overload loads the
 * driver, wraps DriverManager connections in a commons-dbcp object pool and returns a
 * PoolingDataSource over that pool. Each call builds a new pool, and nothing is kept between
 * calls.
 */
package com.seltevio.java.dbtools.v2;

import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.sql.DataSource;

import org.apache.commons.dbcp.ConnectionFactory;
import org.apache.commons.dbcp.DriverManagerConnectionFactory;
import org.apache.commons.dbcp.PoolableConnectionFactory;
import org.apache.commons.dbcp.PoolingDataSource;
import org.apache.commons.pool.impl.GenericKeyedObjectPoolFactory;
import org.apache.commons.pool.impl.GenericObjectPool;

public class Db_datasource {

    public static DataSource getDataSource(int server) {
        String database_driver = null, database_adres = null, dbuser = null, dbpass = null;
        // Only the values 1 to 4 set the four strings; any other number reaches the overload with
        // all of them still null.
        switch (server) {
            case 1:
                database_driver = "com.mysql.jdbc.Driver";
                database_adres = "jdbc:mysql://db1.example:3306/?useUnicode=true&characterEncoding=UTF-8&rewriteBatchedStatements=true";
                dbuser = "DB_USER_A";
                dbpass = "DB_PASSWORD_1";
                break;
            case 2:
                database_driver = "com.mysql.jdbc.Driver";
                database_adres = "jdbc:mysql://db2.example:3306/?useUnicode=true&characterEncoding=UTF-8&rewriteBatchedStatements=true";
                dbuser = "DB_USER_B";
                dbpass = "DB_PASSWORD_2";
                break;
            case 3:
                database_driver = "com.mysql.jdbc.Driver";
                database_adres = "jdbc:mysql://db3.example:3306/?useUnicode=true&characterEncoding=UTF-8&rewriteBatchedStatements=true";
                dbuser = "DB_USER_A";
                dbpass = "DB_PASSWORD_3";
                break;
            case 4:
                database_driver = "com.mysql.jdbc.Driver";
                database_adres = "jdbc:mysql://db4.example:3306/?useUnicode=true&characterEncoding=UTF-8&rewriteBatchedStatements=true";
                dbuser = "DB_USER_C";
                dbpass = "DB_PASSWORD_4";
                break;
        }
        return getDataSource(database_driver, database_adres, dbuser, dbpass);
    }

    public static DataSource getDataSource(String database_driver, String database_adres, String dbuser, String dbpass) {
        try {
            // Loading the class lets the driver register itself with DriverManager; if the class
            // is missing this is only logged, and the method still builds and returns a data
            // source.
            Class.forName(database_driver);
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(Db_datasource.class.getName()).log(Level.SEVERE, null, ex);
        }

        // These properties go to the driver on each new connection; the pool's own validation uses
        // the "select 1" given to PoolableConnectionFactory below.
        Properties props = new Properties();
        props.put("user", dbuser);
        props.put("password", dbpass);
        props.put("autoReconnect", "true");
        props.put("autoReconnectForPools", "true");
        props.put("validationQuery", "SELECT 1 from dual;");
        props.put("testWhileIdle", "true");

        ConnectionFactory connectionFactory = new DriverManagerConnectionFactory(database_adres, props);
        // The pool has no factory yet, allows 12 active and 12 idle connections, and validates
        // each connection on borrow and on return. Because WHEN_EXHAUSTED_GROW creates extra
        // connections instead of waiting, the 1800 ms wait never applies.
        GenericObjectPool connectionPool = new GenericObjectPool(null, 12, GenericObjectPool.WHEN_EXHAUSTED_GROW, 1800, 12, true, true);
        // This is the statement pool factory for the connection factory below, whose other
        // arguments give a 30-second timeout for the validation query, no init SQL, read-write
        // connections and auto-commit on.
        GenericKeyedObjectPoolFactory keyedObjectPoolFactory = new GenericKeyedObjectPoolFactory(null);
        // the constructor registers itself as the pool's object factory
        new PoolableConnectionFactory(connectionFactory, connectionPool, keyedObjectPoolFactory, "select 1", 30, null, false, true);
        // getConnection borrows from connectionPool, and closing the returned connection hands it
        // back to the pool.
        DataSource dataSource = new PoolingDataSource(connectionPool);
        return dataSource;
    }
}
