#!/usr/bin/env bash
# Stand-in for the MySQL servers db1.example to db4.example that the code connects to: one local
# MariaDB from Debian's packages on 127.0.0.1:3306 serves all four. Run as root; it installs and
# starts MariaDB when needed, points the four host names at 127.0.0.1, creates the code's accounts
# with the code's passwords and loads src/main/resources/schema.sql. It can be run again.
set -euo pipefail
cd "$(dirname "$0")/.."

if [ ! -x /usr/sbin/mariadbd ]; then
    apt-get update
    DEBIAN_FRONTEND=noninteractive apt-get install -y mariadb-server
fi
if ! mariadb -e 'SELECT 1' >/dev/null 2>&1; then
    mkdir -p /run/mysqld && chown mysql:mysql /run/mysqld
    start-stop-daemon --start --oknodo --background --exec /usr/sbin/mariadbd -- --user=mysql
    for i in $(seq 60); do mariadb -e 'SELECT 1' >/dev/null 2>&1 && break; sleep 1; done
fi

for h in db1.example db2.example db3.example db4.example; do
    grep -qE "^127\.0\.0\.1\s.*\b$h\b" /etc/hosts || echo "127.0.0.1 $h" >> /etc/hosts
done

mariadb < src/main/resources/schema.sql
{
    # Db_con: servers 1 and 2; Db_datasource: servers 1 to 4 (DB_USER_A on 1 and 3)
    echo "CREATE OR REPLACE USER 'db_user_1'@'%' IDENTIFIED BY 'PASSWORD_PLACEHOLDER';"
    echo "CREATE OR REPLACE USER 'db_user_2'@'%' IDENTIFIED BY 'PASSWORD_PLACEHOLDER';"
    echo "CREATE OR REPLACE USER 'DB_USER_A'@'%' IDENTIFIED VIA mysql_native_password USING PASSWORD('DB_PASSWORD_1')"\
         "OR mysql_native_password USING PASSWORD('DB_PASSWORD_3');"
    echo "CREATE OR REPLACE USER 'DB_USER_B'@'%' IDENTIFIED BY 'DB_PASSWORD_2';"
    echo "CREATE OR REPLACE USER 'DB_USER_C'@'%' IDENTIFIED BY 'DB_PASSWORD_4';"
    for u in db_user_1 db_user_2 DB_USER_A DB_USER_B DB_USER_C; do
        for d in customer sozluk twittaki_newtwitter; do
            echo "GRANT ALL ON $d.* TO '$u'@'%';"
        done
    done
} | mariadb
