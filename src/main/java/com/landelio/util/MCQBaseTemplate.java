/*
 * Picks theme resource ids according to the mock design type and applies them to views.
 * selectedTheme is read once, when the object is built, from the SDK theme if one is set and
 * otherwise from the plain mock type. getResource maps it to one of the MCQTheme's per-design ids
 * and falls back to its default id. The setter helpers treat 0 as no value and leave the view
 * unchanged.
 */
package com.landelio.util;

import android.content.Context;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.PorterDuff;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.landelio.MCQTheme;

public class MCQBaseTemplate {

    /**
     * Fixed at construction, so a theme change in the SDK afterwards does not reach existing
     * instances.
     */
    public int selectedTheme = MCQClassUtil.getMCQDesignType(MCQConstant.Category.CATEGORY_TYPE_MOCK);

    /**
     * getColor, getDrawable and getLayout all return the same id from getResource; the name only
     * tells the caller what kind of resource to expect.
     */
    public int getColor(MCQTheme theme) {
        return getResource(theme);
    }

    public int getColor(Context context, MCQTheme theme) {
        return ContextCompat.getColor(context, getColor(theme));
    }

    public int getDrawable(MCQTheme theme) {
        return getResource(theme);
    }

    public int getLayout(MCQTheme theme) {
        return getResource(theme);
    }

    /**
     * Each known design code uses its own id when that id is non-zero and the default otherwise;
     * for example, with design 1009 and getMockHeader() returning 0, the default id is returned.
     * Unknown codes go straight to the default.
     */
    public int getResource(MCQTheme theme) {
        switch (selectedTheme) {
            case 10002:
                return (theme.getMockDesignGk() != 0) ? theme.getMockDesignGk() : theme.getMockDefault();

            case 10003:
                return (theme.getMockDesignSelfStudy() != 0) ? theme.getMockDesignSelfStudy() : theme.getMockDefault();

            case 191:
                return (theme.getMockEnglishVocub() != 0) ? theme.getMockEnglishVocub() : theme.getMockDefault();
            case MCQConstant.Category.CATEGORY_TYPE_MOCK_WITH_HEADER:
                return (theme.getMockHeader() != 0) ? theme.getMockHeader() : theme.getMockDefault();
        }

        return theme.getMockDefault();
    }

    public void setBackgroundColor(View view, MCQTheme theme) {
        // The 0 check is made on the resolved colour value, not on the resource id, so a fully
        // transparent colour is skipped as well.
        int resource = getColor(view.getContext(), theme);
        if (resource != 0)
            view.setBackgroundColor(resource);
    }

    public void setBackgroundResource(View view, MCQTheme theme) {
        int resource = getResource(theme);
        if (resource != 0)
            view.setBackgroundResource(resource);
    }

    public void setColorFilter(ImageView view, MCQTheme theme) {
        int resource = getColor(view.getContext(), theme);
        if (resource != 0) {
            // BlendModeColorFilter exists only from API 29, so older devices use the PorterDuff
            // overload with the same SRC_ATOP mode.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                view.setColorFilter(new BlendModeColorFilter(resource, BlendMode.SRC_ATOP));
            } else {
                view.setColorFilter(resource, PorterDuff.Mode.SRC_ATOP);
            }
        }
    }

    public void setColorFilterBackground(View view, MCQTheme theme) {
        int resource = getColor(view.getContext(), theme);
        if (resource != 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                view.getBackground().setColorFilter(new BlendModeColorFilter(resource, BlendMode.SRC_ATOP));
            } else {
                view.getBackground().setColorFilter(resource, PorterDuff.Mode.SRC_ATOP);
            }
        }
    }

    public void setImageResource(ImageView view, MCQTheme theme) {
        int resource = getResource(theme);
        if (resource != 0)
            view.setImageResource(resource);
    }

    public void setTextColor(TextView view, MCQTheme theme) {
        int resource = getColor(view.getContext(), theme);
        if (resource != 0)
            view.setTextColor(resource);
    }
}
