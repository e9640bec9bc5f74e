/*
 * Holds a single constant, DB_NAME, naming the database.
 */
package com.ixneren.genius.constant;

public class DBConstant {

    public final static String DB_NAME = "genius_db";

}
