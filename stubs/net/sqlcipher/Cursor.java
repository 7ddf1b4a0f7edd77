/*
 * Stand-in for SQLCipher's net.sqlcipher.Cursor (SQLCipher's native libraries don't load on the
 * JVM). It wraps the android.database.Cursor that android.database.sqlite returns.
 */
package net.sqlcipher;

import android.database.CursorWrapper;

public class Cursor extends CursorWrapper {

    public Cursor(android.database.Cursor cursor) {
        super(cursor);
    }
}
