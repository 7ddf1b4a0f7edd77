/*
 * Logging calls to error, info, exception and sysOutPrintln have empty bodies, so they do nothing.
 * File logging needs createNewLogFile first, which sets the shared static mLogFile that appendLog
 * then writes to.
 */
package com.evlenex.inventorymanagement.cmi.utilities;

import android.os.Environment;

import com.evlenex.inventorymanagement.cmi.BuildConfig;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class LoggerUtils {

    /**
     * Null until createNewLogFile succeeds, and appendLog writes nothing while it is null.
     */
    private static File mLogFile;

    public static void error(String TAG, String msg){
    }

    public static void info(String TAG, String msg){
    }

    public static void exception(Exception e){
    }

    public static void sysOutPrintln(String msg){
    }

    /**
     * Builds the path MSC_LOGS/name_today's date.txt in the public Documents folder, and only when
     * external storage is writable. An existing file is reused, so all appends on the same day go
     * into one file.
     */
    public static void createNewLogFile(String name){
        if(AppUtils.canWriteOnExternalStorage()){
            File folder = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOCUMENTS), "MSC_LOGS");
            folder.mkdirs();

            // mkdirs returns false when the folder already exists, so existence is checked instead
            // of that result.
            if(folder.exists()){
                String fileName = name + "_" + AppUtils.getTodayDate() + ".txt";
                mLogFile = new File(folder, fileName);
                if(!mLogFile.exists()){
                    try {
                        mLogFile.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Needs the build flag, a file set by createNewLogFile, and that file still on disk. Each
     * entry is the text, a dashed separator and a blank line; the writer opens in append mode and
     * closes on every call.
     */
    public static void appendLog(String text){
        if(BuildConfig.ENABLE_LOG_FILE && mLogFile != null && mLogFile.exists()){
            try{
                BufferedWriter buf = new BufferedWriter(new FileWriter(mLogFile, true));
                buf.append(text + "\n");
                buf.append("------------------------------------------------------------------------------------\n");
                buf.newLine();
                buf.close();
            } catch (IOException e){
                e.printStackTrace();
            }
        }
    }
}
