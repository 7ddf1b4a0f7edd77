/*
 * Static helpers used across the app: they show Snackbars and dialogs, map ErrorType values to
 * localized messages, convert carts and other objects to and from JSON with Gson, do arithmetic
 * and formatting on date strings, and answer small device queries such as connectivity, the top
 * activity and external storage state. The Snackbar helpers either resolve their text through
 * getErrorString or take it ready-made, then apply the same msc_bg background. getStringFromObject
 * and getObjectFromString are inverse Gson conversions, used for example to store a CartInfo as a
 * text column and read it back. The three date helpers share the "dd-MMM-yyyy HH:mm:ss" US
 * pattern, so text from getTodayDate can be passed straight to either difference method. No state
 * is kept between calls.
 */
package com.evlenex.inventorymanagement.cmi.utilities;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.customtabs.CustomTabsIntent;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.evlenex.inventorymanagement.cmi.R;
import com.evlenex.inventorymanagement.cmi.data.CartInfo;
import com.evlenex.inventorymanagement.cmi.data.ErrorType;
import com.evlenex.inventorymanagement.cmi.interfaces.AlertDialogListener;
import com.evlenex.inventorymanagement.cmi.interfaces.BaseContract;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.ConcurrentModificationException;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static methods and no fields, so callers need no instance and calls share nothing.
 */
public class AppUtils {

    /**
     * Shows the message mapped for errorType for LENGTH_LONG; unlike showErrorStatus there is no
     * null check on the mapped text before it reaches Snackbar.make.
     */
    public static void showStatus(Context context, View view, ErrorType errorType) {
        Snackbar snackBar = Snackbar.make(view, getErrorString(context, errorType)
                , Snackbar.LENGTH_LONG);
        View snackBarView = snackBar.getView();

        // Context.getColor exists only from API 23 (M); older releases go through ContextCompat,
        // which reads the same colour resource.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            snackBarView.setBackgroundColor(context.getColor(R.color.msc_bg));
        } else {
            snackBarView.setBackgroundColor(ContextCompat.getColor(context, R.color.msc_bg));
        }

        // Snackbar exposes only its root view, so the message TextView is found by the design
        // library's snackbar_text id to recolour it white.
        TextView snackText = (TextView) snackBarView.findViewById(android.support.design.R.id.snackbar_text);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            snackText.setTextColor(context.getColor(R.color.ui_white_digital));
        } else {
            snackText.setTextColor(ContextCompat.getColor(context, R.color.ui_white_digital));
        }
        snackBar.show();
    }

    /**
     * Returns without showing anything when getErrorString yields null, which happens for any type
     * the switch does not list.
     */
    public static void showErrorStatus(Context context, View view, ErrorType errorType) {

        String errorString = getErrorString(context, errorType);

        if (errorString == null) {
            return;
        }

        Snackbar snackBar = Snackbar.make(view, errorString
                , Snackbar.LENGTH_LONG);
        View snackBarView = snackBar.getView();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            snackBarView.setBackgroundColor(context.getColor(R.color.msc_bg));
        } else {
            snackBarView.setBackgroundColor(ContextCompat.getColor(context, R.color.msc_bg));
        }

        TextView snackText = (TextView) snackBarView.findViewById(android.support.design.R.id.snackbar_text);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            snackText.setTextColor(context.getColor(R.color.ui_white_digital));
        } else {
            snackText.setTextColor(ContextCompat.getColor(context, R.color.ui_white_digital));
        }

        snackBar.show();
    }

    /**
     * Same styling as the ErrorType overload, for text the caller has already resolved; a null
     * string shows nothing.
     */
    public static void showErrorStatus(Context context, View view, String errorString) {

        if (errorString == null) {
            return;
        }

        Snackbar snackBar = Snackbar.make(view, errorString
                , Snackbar.LENGTH_LONG);
        View snackBarView = snackBar.getView();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            snackBarView.setBackgroundColor(context.getColor(R.color.msc_bg));
        } else {
            snackBarView.setBackgroundColor(ContextCompat.getColor(context, R.color.msc_bg));
        }

        TextView snackText = (TextView) snackBarView.findViewById(android.support.design.R.id.snackbar_text);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            snackText.setTextColor(context.getColor(R.color.ui_white_digital));
        } else {
            snackText.setTextColor(ContextCompat.getColor(context, R.color.ui_white_digital));
        }

        snackBar.show();
    }

    /**
     * Maps each listed ErrorType to its string resource; a type absent from the switch leaves
     * errString null, the case showErrorStatus checks for. Because the switch is on an enum, a
     * null errorType throws NullPointerException before any case is tried.
     */
    public static String getErrorString(Context context, ErrorType errorType) {

        String errString = null;

        switch (errorType) {

            case NO_INTERNET:
                errString = context.getString(R.string.err_no_internet);
                break;
            case USERNAME_EMPTY:
                errString = context.getString(R.string.err_username_empty);
                break;
            case USERNAME_LEN_MISMATCH:
                errString = context.getString(R.string.err_invalid_username);
                break;
            case PASSWORD_EMPTY:
                errString = context.getString(R.string.err_password_empty);
                break;
            case PASSWORD_LEN_MISMATCH:
                errString = context.getString(R.string.err_invalid_password);
                break;
            case LOGIN_ERROR:
                errString = context.getString(R.string.err_login);
                break;
            case LOGIN_WRONG_PWD_ERROR:
                errString = context.getString(R.string.err_wrong_pwd_login);
                break;
            case MAX_SCAN_LIMIT:
                errString = context.getString(R.string.scan_limit_warning);
                break;
            case SAVED_CART_ERROR:
                errString = context.getString(R.string.saved_cart_error);
                break;
            case SAVED_CART_EXIST:
                errString = context.getString(R.string.saved_cart_exist);
                break;
            case LIST_EMPTY:
                errString = context.getString(R.string.list_empty);
                break;
            case LIST_NOT_VALID:
                errString = context.getString(R.string.list_not_valid);
                break;
            case CART_NAME_EMPTY:
                errString = context.getString(R.string.cart_empty);
                break;
            case INVALID_QUANTITY:
                errString = context.getString(R.string.invalid_quantity);
                break;
            case MIN_QUANTITY_LENGTH:
                errString = context.getString(R.string.min_quantity);
                break;
            case MAX_QUANTITY_LENGTH:
                errString = context.getString(R.string.max_quantity);
                break;
            case LOGGED_OUT_SUCCESS:
                errString = context.getString(R.string.logout_message);
                break;
            case SHIPPING_INFO_ERROR:
                errString = context.getString(R.string.shipping_info_error);
                break;
            case ISSUE_SUBMITTED_SUCCESS:
                errString = context.getString(R.string.issue_submit_msg);
                break;
            case UNRESOLVED:
                errString = context.getString(R.string.unresolved_item);
                break;
            case INVALID_ITEM:
                errString = context.getString(R.string.invalid_item);
                break;
            case ERROR_CARD_INFO:
                errString = context.getString(R.string.error_card_info);
                break;
            case ERROR_SHIPPING_COUNTRY_CODE:
                errString = context.getString(R.string.error_shipping_non_us_country);
                break;
            case ALL_PROMO_CODE_CLEARED:
                errString = context.getString(R.string.promo_codes_cleared);
                break;
            case SHIPPING_METHOD_ERROR:
                errString = context.getString(R.string.shipping_method_error);
                break;
            case ORDER_INFO_ERROR:
                errString = context.getString(R.string.order_info_error);
                break;
            case FETCH_PART_INFO_FAILED:
                errString = context.getString(R.string.fetch_part_info_error);
                break;
            case ERROR_NO_PDF_OPEN:
                errString = context.getString(R.string.no_pdf_viewer_error);
                break;
            case SUBMIT_ORDER_ERROR:
                errString = context.getString(R.string.submit_order_error);
                break;
            case QUANTITY_CANNOT_BE_EMPTY:
                errString = context.getString(R.string.quantity_cannot_be_empty);
                break;
            case VALID_QUANTITY:
                errString = context.getString(R.string.valid_quantity);
                break;
            case PROMOCODE_EXIST:
                errString = context.getString(R.string.promocode_exist);
                break;
            case ERROR_NO_CARD_SELECTED:
                errString = context.getString(R.string.error_no_card_selected);
                break;
            case ERROR_NO_SHIPPING_METHOD_SELECTED:
                errString = context.getString(R.string.error_no_shipping_method_selected);
                break;
            case ERROR_CARD_DATE_EXPIRED:
                errString = context.getString(R.string.error_credit_card_expired);
                break;
            case USER_INFO_ERROR:
                errString = context.getString(R.string.error_no_userinfo);
                break;
            case GENERIC_ERROR:
                errString = context.getString(R.string.network_error_generic);
                break;
            case AUTO_SAVE_MESSAGE:
                errString = context.getString(R.string.auto_save_message);
                break;
            case SUCCESS_LABEL_REQUEST:
                errString = context.getString(R.string.success_label_request);
                break;
            case PUT_CMI_LABEL_FAILED:
                errString = context.getString(R.string.put_cmi_failed);
                break;
            case AUTO_SAVE_RQST_MESSAGE:
                errString = context.getString(R.string.auto_save_request_message);
                break;
            // Last case, so the missing break simply leaves the switch.
            case ERROR_NO_RECORDS_FOUND:
                errString = context.getString(R.string.no_data_available);

        }

        // The result is logged, even when it is null, under the simple class name of the passed
        // context.
        LoggerUtils.info(context.getClass().getSimpleName(), errString);
        return errString;
    }

    /**
     * A Snackbar which appears from bottom and has a message and an action button. The callback is
     * notified when the button is pressed and when the Snackbar is dismissed.
     */
    public static void showStatusWithButton(Context context, View view, String message, final String actionButtonName, final BaseContract callback) {

        // LENGTH_LONG lets the bar time out by itself, in which case only onSnackbarDismiss runs.
        // Pressing the action runs onSnackBarButtonPress, and because an action press also
        // dismisses a Snackbar, onSnackbarDismiss follows.
        Snackbar snackBar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
        snackBar.addCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar snackbar, int event) {
                callback.onSnackbarDismiss();
            }
        });
        snackBar.setAction(actionButtonName, new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                // The button is made unclickable before the callback so a second tap while the bar
                // animates away cannot call onSnackBarButtonPress twice.
                view1.setClickable(false);
                callback.onSnackBarButtonPress();
            }
        });

        // Only the action text colour and the background are set; the message text keeps
        // Snackbar's default colour, unlike the showStatus helpers.
        snackBar.setActionTextColor(ContextCompat.getColor(context, R.color.colorBackground));
        snackBar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.msc_bg));
        snackBar.show();
    }

    /**
     * Identical to showStatusWithButton except for LENGTH_INDEFINITE: the bar never times out, so
     * it stays until the action is pressed or it is dismissed another way, such as a swipe.
     */
    public static void showStatusWithButtonTryAgain(Context context, View view, String message, final String actionButtonName, final BaseContract callback) {

        Snackbar snackBar = Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE);
        snackBar.addCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar snackbar, int event) {
                callback.onSnackbarDismiss();
            }
        });
        snackBar.setAction(actionButtonName, new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                view1.setClickable(false);
                callback.onSnackBarButtonPress();
            }
        });

        snackBar.setActionTextColor(ContextCompat.getColor(context, R.color.colorBackground));
        snackBar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.msc_bg));
        snackBar.show();
    }

    /**
     * True only when an active network exists and reports connected. A null NetworkInfo gives
     * false, as does a null ConnectivityManager, whose call throws the NullPointerException caught
     * below.
     */
    public static boolean isNetworkAvailable(Context context) {
        boolean networkAvailable = false;

        try {
            ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo info = connManager.getActiveNetworkInfo();

            if (info != null) {
                networkAvailable = info.isConnected();
            }

            LoggerUtils.info(context.getClass().getSimpleName(), networkAvailable + "");
        } catch (NullPointerException e) {
            LoggerUtils.exception(e);
        }


        return networkAvailable;
    }

    /**
     * Chosen over the Object overload whenever the argument's static type is CartInfo. If Gson
     * meets a ConcurrentModificationException while walking the cart's collections, the thread
     * sleeps 200 ms and serializes once more; a second failure propagates, and an interrupt during
     * the sleep surfaces as InterruptedException.
     */
    public static String getStringFromObject(CartInfo cartInfo) throws InterruptedException {

        String dataStr = null;

        Gson gson = new Gson();

        try {

            dataStr = gson.toJson(cartInfo);
        } catch (ConcurrentModificationException e) {

            // The cart was modified while serializing; wait briefly and retry once
            Thread.sleep(200);

            dataStr = gson.toJson(cartInfo);
        }

        LoggerUtils.info("AppUtils Str", dataStr);
        return dataStr;
    }

    /**
     * Plain Gson serialization with no retry, used for any argument not typed as CartInfo; the
     * JSON is logged before returning.
     */
    public static String getStringFromObject(Object jsonObj) {

        Gson gson = new Gson();
        String jsonStr = gson.toJson(jsonObj);

        LoggerUtils.info("AppUtils Str", jsonStr);
        return jsonStr;
    }

    /**
     * Rebuilds a CartInfo from JSON such as getStringFromObject produces; Gson returns null for a
     * null string, and malformed text throws JsonSyntaxException here since no retry is made.
     */
    public static CartInfo getObjectFromString(String jsonStr) {

        Gson gson = new Gson();
        CartInfo cartInfo = gson.fromJson(jsonStr, CartInfo.class);

        return cartInfo;
    }

    public static <T> T getObjectFromString(String jsonStr, Class<T> theclass) {
        Gson gson = new Gson();
        // The string is parsed as given first; only if that fails is every backslash stripped,
        // which unwraps escaped quotes.
        try {
            return gson.fromJson(jsonStr, theclass);
        } catch (JsonSyntaxException e) {
            // For example the text {\"qty\":2}, with its quotes escaped, fails the first parse and
            // becomes {"qty":2} on the second; if the stripped text also fails, that exception
            // reaches the caller.
            return gson.fromJson(jsonStr.replace("\\", ""), theclass);
        }
    }

    /**
     * Parses both strings and returns second minus first in whole seconds, truncated toward zero;
     * two times on the same day at 10:00:00 and 10:01:30 give 90, and the reverse order gives -90.
     * A parse failure, or a null argument, is logged and -1 is returned.
     */
    public static long getSecondsTimeStampDifference(String firstDateStr, String secondDateStr) {

        long diffInSec = -1;
        // MMM with Locale.US means month abbreviations must be English, such as Jan, whatever the
        // device language; HH is 24-hour.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss", Locale.US);

        try {
            Date first = simpleDateFormat.parse(firstDateStr);
            Date second = simpleDateFormat.parse(secondDateStr);
            long diff = second.getTime() - first.getTime();
            diffInSec = TimeUnit.MILLISECONDS.toSeconds(diff);
            System.out.print(diffInSec + " seconds.");
        } catch (Exception e) {
            LoggerUtils.exception(e);
        }

        return diffInSec;
    }

    /**
     * Current device time in the default time zone, in the same pattern the two difference methods
     * parse.
     */
    public static String getTodayDate() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss", Locale.US);
        String formattedDate = df.format(c.getTime());
        return formattedDate;
    }

    /**
     * Same subtraction as getSecondsTimeStampDifference but returned as text such as "90 seconds".
     * A ParseException on either string leaves diff at 0, so the result is then "0 seconds".
     */
    public static String getDifferenceBetweenTwoTimes(String firstTime, String lastTime) {
        String diffTime = null;
        long diff = 0;
        //HH converts hour in 24 hours format (0-23)
        SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss", Locale.US);

        Date d1 = null;
        Date d2 = null;

        try {
            d1 = format.parse(firstTime);
            d2 = format.parse(lastTime);

            //in milliseconds
            diff = d2.getTime() - d1.getTime();

            // Long division truncates toward zero, so 1999 ms becomes 1 second and -1999 ms
            // becomes -1.
            diff = diff / 1000;

        } catch (ParseException e) {
            e.printStackTrace();
        }
        diffTime = String.valueOf(diff) + " seconds";
        return diffTime;
    }

    /**
     * Hides the soft keyboard for the focused view; with nothing focused a new unattached View
     * stands in, whose window token is null.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputManager = (InputMethodManager)
                activity.getSystemService(Activity.INPUT_METHOD_SERVICE);

        View currentFocusedView = activity.getCurrentFocus();

        if (currentFocusedView == null) {
            currentFocusedView = new View(activity);
        }

        if (inputManager != null) {
            inputManager.hideSoftInputFromWindow(currentFocusedView.getWindowToken(), 0);
        }
    }

    /**
     * Reads an asset as UTF-8 and joins its lines with the line breaks dropped, so a multi-line
     * JSON file comes back on one line. On an IOException the text read so far is returned, which
     * is empty if the asset could not be opened.
     */
    public static String getAssetFileContent(Context ctx, String fileName) {

        StringBuilder returnString = new StringBuilder();

        BufferedReader input = null;

        try {

            input = new BufferedReader
                    (new InputStreamReader(ctx.getAssets().open(fileName), "UTF-8"));

            String line = "";

            while ((line = input.readLine()) != null) {

                returnString.append(line);
            }

        } catch (IOException e) {

            e.printStackTrace();
        } finally {

            // Closing in finally releases the reader after success or failure; input stays null
            // when opening the asset threw, so there is nothing to close.
            try {

                if (input != null)

                    input.close();

            } catch (IOException e2) {

                // closing failures are ignored
            }
        }

        String resultString = returnString.toString();

        return resultString;
    }

    /**
     * Two decimals in the default locale, rounding half up: 3.14159f gives "3.14" and 2.5f gives
     * "2.50"; some locales print a comma instead of the point.
     */
    public static String getTwoDecimalDigitValues(Float decimalValue) {
        String format = String.format("%.02f", decimalValue);
        return format;
    }

    /**
     * Groups thousands and always shows two decimals and at least one integer digit: 1234567.5
     * gives "1,234,567.50" and 0.5 gives "0.50". DecimalFormat rounds half-even and uses the
     * default locale's separators.
     */
    public static String getDecimalCurrencyFormat(Double amount) {
        DecimalFormat formatter = new DecimalFormat("###,###,##0.00");
        return formatter.format(amount);

    }

    /**
     * Month, day and two-digit year, an underscore, then 24-hour time, with no separators, in the
     * default time zone and locale.
     */
    public static String getCurrentTime() {

        //date output format
        SimpleDateFormat sdf = new SimpleDateFormat("MMddyy_HHmmss");
        return sdf.format(new Date());
    }

    /**
     * Dims and enables or disables in one call, for example alpha 0.5f with enable false to grey
     * out an inactive control.
     */
    public static void setAlphaToView(View view, float alpha, boolean enable) {

        view.setAlpha(alpha);

        view.setEnabled(enable);
    }

    /**
     * The listener may be null; it receives true for the positive button and false for the
     * negative one, and the dialog is dismissed after the callback either way. Closing the dialog
     * by back press or an outside touch calls neither.
     */
    public static void setUpAlertDialog(Context context, String title, String message, String positiveButtonText,
                                        String negativeButtonText, final AlertDialogListener alertDialogListener) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setMessage(message);

        alertDialogBuilder.setPositiveButton(positiveButtonText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (alertDialogListener != null) {
                    alertDialogListener.alertResponse(true);
                }
                dialogInterface.dismiss();
            }
        });

        alertDialogBuilder.setNegativeButton(negativeButtonText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (alertDialogListener != null) {
                    alertDialogListener.alertResponse(false);
                }
                dialogInterface.dismiss();
            }
        });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Lower-cases the whole string, splits on runs of whitespace and capitalises each word: "
     * hELLO   world" gives "Hello World " with a trailing space. Leading whitespace makes split
     * return an empty first token, which the empty check skips.
     */
    public static String convertToCamelCase(String str) {
        String[] words = str.toLowerCase().split("\\s+");

        StringBuilder result = new StringBuilder();

        for (String word : words) {

            if (word.isEmpty()) {
                continue;
            }
            String firstLetter = word.substring(0, 1).toUpperCase();
            result.append(firstLetter);
            result.append(word.substring(1));
            result.append(" ");
        }
        return result.toString();
    }

    /**
     * The caller's Paint keeps the white colour, 40 px size and right alignment after the call.
     * Right alignment makes x the end of the text, so the text ends 40 px left of mBounds.right,
     * with its baseline 10 px below the vertical centre of the bounds.
     */
    public static void drawText(String message, Canvas canvas, RectF mBounds, Paint mTextPaint) {
        int mDefaultTextColor = Color.WHITE;
        float mDefaultTextSize = 40.f;
        float mDefaultPadding = 40.f;

        mTextPaint.setColor(mDefaultTextColor);
        mTextPaint.setTextSize(mDefaultTextSize);
        // Align the RIGHT side of the text with the origin
        mTextPaint.setTextAlign(Paint.Align.RIGHT);

        // Draw the text near the right edge, around the vertical centre of the bounds
        canvas.drawText(message, mBounds.right - mDefaultPadding, mBounds.centerY() + 10.0f, mTextPaint);
    }

    /**
     * Compares className with the fully qualified class name of the top activity of the first task
     * getRunningTasks returns; get(0) needs that list to hold at least one task.
     */
    public static boolean isForeground(Context context, String className) {

        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        ComponentName componentInfo = manager.getRunningTasks(1).get(0).topActivity;

        if (componentInfo.getClassName().equals(className)) {

            return true;

        } else {
            return false;
        }
    }

    /**
     * True only for MEDIA_MOUNTED, the state in which storage is readable and writable;
     * MEDIA_MOUNTED_READ_ONLY and every other state give false.
     */
    public static boolean canWriteOnExternalStorage() {
        // get the state of your external storage
        String state = Environment.getExternalStorageState();

        if (Environment.MEDIA_MOUNTED.equals(state)) {

            // if storage is mounted return true
            return true;
        }

        return false;
    }

    /**
     * Accepts text that parses as either a JSON object or a JSON array, tried in that order;
     * anything else, including a bare number or quoted string, returns false.
     */
    public static boolean isValidJSON(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);   //check for valid object
        } catch (JSONException ex) {
            try {
                JSONArray jsonArray = new JSONArray(json);  //check for valid Array
            } catch (JSONException ex1) {
                return false;
            }
        }

        return true;
    }

    /**
     * Joins all lines with the line breaks dropped, decoding with the platform default charset,
     * which is UTF-8 on Android; the stream is not closed here, so closing stays with the caller.
     */
    public static String convertInputStreamData(InputStream inputStream) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));

        String line;
        StringBuilder responseData = new StringBuilder();

        while ((line = reader.readLine()) != null) {
            responseData.append(line);
        }

        return responseData.toString();
    }

    /**
     * Clears FINAL in the field's modifier bits through Field's own private modifiers field, then
     * sets the value with a null receiver, which only a static field accepts. Any reflection
     * failure is printed and the value is left as it was.
     */
    public static void setFinalStatic(Field field, Object newValue) {
        try {
            field.setAccessible(true);
            Field modifiersField = Field.class.getDeclaredField("modifiers");
            modifiersField.setAccessible(true);
            modifiersField.setInt(field, field.getModifiers() & ~Modifier.FINAL);

            field.set(null, newValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null or empty link is ignored; otherwise any app that handles ACTION_VIEW for the URI
     * opens it. FLAG_ACTIVITY_NEW_TASK lets the call work from a non-Activity context.
     */
    public static void launchWebLinkInExternalBrowser(Context context, String link) {
        if (!TextUtils.isEmpty(link)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * The tab launched is tai, built after the title, primary toolbar colour and default share
     * item were set on the builder, so it carries those options.
     */
    public static void startCMICCT(Context context, String url) {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

        CustomTabsIntent customTabsIntent = builder.build();
        customTabsIntent.intent.setPackage("com.android.chrome");

        builder.setShowTitle(true);
        builder.setToolbarColor(ContextCompat.getColor(context, R.color.colorPrimary));
        builder.addDefaultShareMenuItem();
        CustomTabsIntent tai = builder.build();

        tai.launchUrl(context, Uri.parse(url));
    }
}
