/*
 * Stand-in for SQLCipher's net.sqlcipher.SQLException: the stand-in database throws it where
 * android.database.sqlite reports an SQL error.
 */
package net.sqlcipher;

public class SQLException extends RuntimeException {

    public SQLException(String message, Throwable cause) {
        super(message, cause);
    }
}
