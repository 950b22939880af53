package com.galsario.airplay.screen;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.TextView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ScreenUtils {

    /* ! Converts dp to px for the current screen. */
    public static int dpToPx(Context context, int dp) {
        return dpToPx(context.getResources().getDisplayMetrics(), dp);
    }

    /* ! Converts dp to px for the given metrics. */
    public static int dpToPx(DisplayMetrics metrics, int dp) {
        // Adding 0.5 before the int cast rounds to nearest for non-negative values, e.g. 3 dp at
        // density 1.5 gives 4.5 + 0.5 = 5.
        return (int) ((dp * metrics.density) + 0.5f);
    }

    /* ! Converts px to dp for the current screen. */
    public static int pxToDp(Context context, int px) {
        return pxToDp(context.getResources().getDisplayMetrics(), px);
    }

    /* ! Converts px to dp for the given metrics. */
    public static int pxToDp(DisplayMetrics metrics, int px) {
        // Rounds to nearest, e.g. 45 px at density 2.0 gives 22.5, which rounds to 23.
        return Math.round(px / metrics.density);
    }

    /* ! Returns system layout id */
    public static int getSystemLayoutId(String name) {
        return Resources.getSystem().getIdentifier(name, "layout", "android");
    }

    /* ! Returns system id */
    public static int getSystemId(String name) {
        return Resources.getSystem().getIdentifier(name, "id", "android");
    }

    /* ! Returns system drawable id */
    public static int getSystemDrawableId(String name) {
        return Resources.getSystem().getIdentifier(name, "drawable", "android");
    }

    /**
     * Returns the given system dimension in pixels to the current screen.
     */
    public static int getSystemDimension(String dimensionName) {
        // getIdentifier returns 0 for an unknown name, and 0 is returned before getDimension is
        // called on it.
        int id = Resources.getSystem().getIdentifier(dimensionName, "dimen", "android");
        if (id == 0)
            return 0;
        // getDimension gives pixels for the system metrics, and the cast drops any fraction.
        return (int) Resources.getSystem().getDimension(id);
    }

    /**
     * Returns the full display size in pixels, falling back to the display metrics size when the
     * real size cannot be read.
     */
    public static Point getRealScreenSize(Display display, Context context) {
        Point p = new Point();

        // initialize the DisplayMetrics object
        DisplayMetrics deviceDisplayMetrics = new DisplayMetrics();
        display.getMetrics(deviceDisplayMetrics);

        // Assign screen width/height as this will be the result if all methods fail
        p.x = deviceDisplayMetrics.widthPixels;
        p.y = deviceDisplayMetrics.heightPixels;

        // getRealSize exists only from API 17; older versions go through reflection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // use new api for getting real screen size
            display.getRealSize(p);
        } else {
            // use reflection for getting screen size
            Method getRawWidth;
            Method getRawHeight;

            try {
                // the following methods are hidden but can still be used with reflection
                getRawWidth = Display.class.getMethod("getRawWidth");
                getRawHeight = Display.class.getMethod("getRawHeight");

                // If the width call succeeds and the height call fails, p.x keeps the raw width
                // while p.y keeps the metrics height.
                p.x = (Integer) getRawWidth.invoke(display);
                p.y = (Integer) getRawHeight.invoke(display);
            } catch (NoSuchMethodException e) {
                // keep the display metrics size
            } catch (IllegalArgumentException e) {
                // keep the display metrics size
            } catch (InvocationTargetException e) {
                // keep the display metrics size
            } catch (IllegalAccessException e) {
                // keep the display metrics size
            } catch (Exception e) {
                // keep the display metrics size
            }
        }
        return p;
    }

    public static void setUnderline(TextView view) {
        // OR keeps the existing paint flags and only adds underlining.
        view.setPaintFlags(view.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    /**
     * Starts from the size category, so 7 and 10 inch screens count as tablets.
     */
    public static boolean isAmazonTablet(Context context) {
        boolean isAmazon = false;
        ScreenSize screenSize = getScreenSize(context);
        switch (screenSize) {
            case SIZE_3INCH:
            case SIZE_5INCH:
                break;

            case SIZE_10INCH:
            case SIZE_7INCH:
                isAmazon = true;
                break;
            case SIZE_UNKNOWN:
                break;
            default:
                break;

        }
        // The manufacturer and model checks run after the size switch, so a matching model
        // overrides the size-based result.
        if (android.os.Build.MANUFACTURER.equals("Amazon")) {
            if (android.os.Build.MODEL.equals("Kindle Fire"))
                isAmazon = false;
            if (android.os.Build.MODEL.equals("KFTT"))
                isAmazon = true;
            if (android.os.Build.MODEL.equals("AFTB") || android.os.Build.MODEL.equals("AFTM"))
                isAmazon = true;
        }
        return isAmazon;
    }

    /**
     * Retrieve the screen size category of the current device.
     *
     * @return is one of SIZE_UNKNOWN, SIZE_3INCH, SIZE_5INCH, SIZE_7INCH, SIZE_10INCH
     */
    public static ScreenSize getScreenSize(Context context) {
        // Stays SIZE_UNKNOWN when the smallest width is below 320 dp.
        ScreenSize size = ScreenSize.SIZE_UNKNOWN;
        // smallest screen width in dp
        int screenWidth;
        // smallestScreenWidthDp exists from API 13; before that the shorter display side is
        // converted from px to dp.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            Configuration config = context.getResources().getConfiguration();
            screenWidth = config.smallestScreenWidthDp;
        } else {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            screenWidth = ScreenUtils.pxToDp(dm, Math.min(dm.heightPixels, dm.widthPixels));
        }

        // Thresholds rise and each later match overwrites the earlier one, e.g. 600 to 719 dp
        // gives SIZE_7INCH and 720 dp gives SIZE_10INCH.
        if (screenWidth >= 320)
            size = ScreenSize.SIZE_3INCH;
        if (screenWidth >= 480)
            size = ScreenSize.SIZE_5INCH;
        if (screenWidth >= 600)
            size = ScreenSize.SIZE_7INCH;
        if (screenWidth >= 720)
            size = ScreenSize.SIZE_10INCH;

        return size;
    }
}
