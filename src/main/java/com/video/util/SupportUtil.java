/*
 * Static helpers for the video screens. They cover date parsing and formatting with cached
 * SimpleDateFormat objects, HTML and text cleanup, image loading through the SDK's Picasso
 * instance, category badge display, banner and native ads through AdsSDK, connectivity checks,
 * toasts, progress dialogs, and choosing the list fragment for a data type. Several methods do
 * nothing when a view, an activity or an SDK instance is null.
 */
package com.video.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.midanix.AdsSDK;
import com.midanix.NativeUnifiedAdsFullViewHolder;
import com.midanix.NativeUnifiedAdsViewHolder;
import com.midanix.nativead.NativeAdsUIUtil;
import com.helper.util.BaseUtil;
import com.video.R;
import com.video.VideoContentSdk;
import com.video.fragment.VDCategoryListFragment;
import com.video.fragment.VDContentListFragment;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SupportUtil {
    /**
     * Shared formatters, not thread-safe; each is made again when a call passes another pattern.
     */
    private static SimpleDateFormat simpleDateFormat;
    /**
     * Used only by dateToString, while simpleDateFormat serves stringToDate. Formatting and
     * parsing with different patterns therefore don't rebuild each other's formatter.
     */
    private static SimpleDateFormat simpleDateFormatUser;


    /**
     * A null date gives null. The formatter uses the default locale and time zone, and an invalid
     * pattern makes the SimpleDateFormat constructor throw IllegalArgumentException.
     */
    public static String dateToString(Date date, String format) {
        if (date == null) {
            return null;
        }
        // A new formatter is built only when the pattern differs from the cached one. Calls that
        // alternate between two patterns build one each time.
        if (simpleDateFormatUser == null || !simpleDateFormatUser.toPattern().equals(format)) {
            simpleDateFormatUser = new SimpleDateFormat(format);
        }
        return simpleDateFormatUser.format(date);
    }

    /**
     * API 24 and above use FROM_HTML_MODE_LEGACY, which matches the one-argument form used on
     * older versions, so both branches render the same way.
     */
    public static Spanned fromHtml(String html) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(html);
        }
    }

    public static int getColor(int res, Context context) {
        return ContextCompat.getColor(context, res);
    }

    /**
     * Only CONTAINS_CONTENT (2) gives VDContentListFragment. Any other value, such as
     * CONTAINS_SUB_CATEGORIES (1) or 0, gives VDCategoryListFragment. Each call returns a new
     * fragment with no arguments set.
     */
    public static Fragment getFragmentForType(int dataType) {
        Fragment fragment;
        if (dataType == DataType.CONTAINS_CONTENT) {
            fragment = new VDContentListFragment();
        } else {
            fragment = new VDCategoryListFragment();
        }
        return fragment;
    }

    /**
     * Inflates with no parent, so the layout params of the layout's root are not applied. The
     * container is cleared first so repeated loads don't stack ad views, and the holder wraps the
     * container, not the inflated view.
     */
    private static NativeUnifiedAdsViewHolder getNative(RelativeLayout rlNativeAd, int layoutRes) {
        final View adRootView;
        adRootView = LayoutInflater.from(rlNativeAd.getContext())
                .inflate(layoutRes, null, false);
        rlNativeAd.removeAllViews();
        rlNativeAd.addView(adRootView);
        return new NativeUnifiedAdsFullViewHolder(rlNativeAd);
    }

    /**
     * Hides the whole badge when both title and image are empty. Otherwise it shows the image when
     * present, and the title when present, and sets the color.
     */
    public static void handleCategoryBadge(View clCategoryBadge, ImageView ivCategory, View vColor,
                                           String imageBaseUrl, String imageUrl, String colorCode, TextView tvTitle, String title) {
        if (clCategoryBadge != null) {
            if (SupportUtil.isEmptyOrNull(title) && SupportUtil.isEmptyOrNull(imageUrl)) {
                clCategoryBadge.setVisibility(View.GONE);
            } else {
                clCategoryBadge.setVisibility(View.VISIBLE);

                //setting image on imageView
                if (ivCategory != null) {
                    if (!SupportUtil.isEmptyOrNull(imageUrl)) {
                        ivCategory.setVisibility(View.VISIBLE);
                        // Joins base and path with no separator, so "base/" plus "a.png" gives
                        // "base/a.png". The base must therefore end with its own slash.
                        SupportUtil.loadImage(ivCategory, imageBaseUrl + imageUrl);
                    } else {
                        ivCategory.setVisibility(View.GONE);
                    }
                }

                //setting title on tv
                if (!SupportUtil.isEmptyOrNull(title) && tvTitle != null) {
                    tvTitle.setVisibility(View.VISIBLE);
                    tvTitle.setText(title);
                } else if (tvTitle != null) {
                    tvTitle.setVisibility(View.GONE);
                }

                //setting background color
                if (!SupportUtil.isEmptyOrNull(colorCode)) {
                    // A code Color.parseColor can't read makes it throw. The exception is printed
                    // and the view keeps its previous background.
                    try {
                        vColor.setBackgroundColor(Color.parseColor(colorCode));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Falls back to colorPrimary, resolved with the context held by
                    // VideoContentSdk's instance.
                    vColor.setBackgroundColor(SupportUtil.getColor(R.color.colorPrimary, VideoContentSdk.getInstance().getContext()));
                }
            }
        }
    }

    public static void hideDialog() {
        BaseUtil.hideDialog();
    }

    /**
     * Does nothing unless the AdsSDK instance, the view and the activity are all present.
     */
    public static void initAds(RelativeLayout rlBannerAd, Activity activity) {
        if (AdsSDK.getInstance() != null && rlBannerAd != null && activity != null) {
            AdsSDK.getInstance().setAdoptiveBannerAdsOnView(rlBannerAd, activity);
        }
    }

    /**
     * Also returns true while a network is still connecting. It returns false when there is no
     * active network.
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null &&
                activeNetwork.isConnectedOrConnecting();
    }

    /**
     * TextUtils.isEmpty also returns true for null. Whitespace such as " " counts as not empty.
     */
    public static boolean isEmptyOrNull(String string) {
        return string == null || TextUtils.isEmpty(string);
    }

    public static void loadImage(ImageView ivThumb, String imgUrlString) {
        loadImage(ivThumb, imgUrlString, R.drawable.exam_place_holder);
    }

    /**
     * With an empty or null URL, a null view, or no SDK or Picasso instance, nothing happens and
     * the view keeps its current image. Otherwise the placeholder shows until Picasso finishes
     * loading.
     */
    public static void loadImage(ImageView ivThumb, String imgUrlString, int placeHolder) {
        if (!TextUtils.isEmpty(imgUrlString)) {
            if (ivThumb != null) {
                if (VideoContentSdk.getInstance() != null && VideoContentSdk.getInstance().getPicasso() != null) {
                    VideoContentSdk.getInstance().getPicasso().load(imgUrlString).placeholder(placeHolder).into(ivThumb);
                }
            }
        }
    }

    public static void loadNativeAds(Activity activity, RelativeLayout ll_frame_ads, int layoutRes, boolean isSmall) {
        if (AdsSDK.getInstance() != null && activity != null) {
            // new Handler() binds to the calling thread's Looper, so this must be called on a
            // thread that has one. The 10 ms delay runs the binding on a later pass of that
            // thread's message loop.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Checked when the runnable runs, after the delay, not when it is posted.
                    if (ll_frame_ads != null) {
                        NativeAdsUIUtil.bindUnifiedNativeAd(activity, getNative(ll_frame_ads, layoutRes), isSmall);
                    }
                }
            }, 10);
        }
    }

    /**
     * Removes every "\r\n" and every <p> and </p> tag, so "<p>Hi</p>\r\n" becomes "Hi". A lone
     * "\n" is kept, </p> is removed only when <p> also appears, and null is returned as null.
     */
    public static String removePadding(String desString) {
        if (desString != null) {
            if (desString.contains("\r\n")) {
                desString = desString.replaceAll("\r\n", "");
            }
            if (desString.contains("<p>")) {
                desString = desString.replaceAll("<p>", "");
                desString = desString.replaceAll("</p>", "");
            }
        }
        return desString;
    }

    public static void showDialog(String message, Context context) {
        BaseUtil.showDialog(context, message, true);
    }

    /**
     * Shows a short toast centred on the screen instead of in the default position.
     */
    public static void showToastCentre(Context context, String message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showToastInternet(Context context) {
        Toast toast = Toast.makeText(context, "No internet connection. ", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Parsing with a ParsePosition returns null on failure instead of throwing ParseException. It
     * reads from the start and ignores trailing text, so pattern "HH:mm" accepts "09:15 extra" as
     * 09:15.
     */
    public static Date stringToDate(String string, String format) {
        if (string == null) {
            return null;
        }
        ParsePosition pos = new ParsePosition(0);
        if (simpleDateFormat == null || !simpleDateFormat.toPattern().equals(format)) {
            simpleDateFormat = new SimpleDateFormat(format);
        }
        return simpleDateFormat.parse(string, pos);
    }
}
