-- Tables that the code reads and writes, in their plainest form.
CREATE DATABASE IF NOT EXISTS customer;
CREATE TABLE IF NOT EXISTS customer.v2_userstream_grup (id BIGINT PRIMARY KEY, grup INT NULL);

CREATE DATABASE IF NOT EXISTS sozluk;
CREATE TABLE IF NOT EXISTS sozluk.eksi_sozluk (entry_id BIGINT);
CREATE TABLE IF NOT EXISTS sozluk.itu_sozluk (entry_id BIGINT UNSIGNED);

CREATE DATABASE IF NOT EXISTS twittaki_newtwitter;
CREATE TABLE IF NOT EXISTS twittaki_newtwitter.token (
    token_kategori VARCHAR(64),
    token_gorevno INT,
    consumer_key VARCHAR(255),
    consumer_secret VARCHAR(255),
    access_token VARCHAR(255),
    access_secret VARCHAR(255)
);
