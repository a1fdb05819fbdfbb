/*
 * Backs a fragment ViewPager whose pages and tabs come from parallel lists filled by addFragment,
 * one entry per page in insertion order. Callers build custom tab views with getTabView, which
 * applies day or night colors, or with getSelectedTabView, which keeps the layout's own colors;
 * both choose the tab icon the same way. getItemPosition and saveState make the pager rebuild its
 * pages on every data change and keep no adapter state when the host is recreated.
 */
package com.landelio.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.landelio.MCQSdk;
import com.landelio.R;
import com.landelio.util.MCQUtil;

import java.util.ArrayList;
import java.util.List;

public class MCQHeaderViewPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * These five lists are indexed together by page position, and only addFragment appends to
     * them, so their sizes stay equal.
     */
    private final List<Fragment> mFragmentList = new ArrayList<>();
    private final List<String> mFragmentTitleList = new ArrayList<>();
    private final List<Integer> mFragmentIconList = new ArrayList<>();
    private final List<String> mFragmentImageList = new ArrayList<>();
    private final List<Boolean> isUseImageResId = new ArrayList<>();
    private Context context;
    /**
     * Inflating with a null root returns a detached tab view without parent layout params.
     */
    private final ViewGroup nullParent = null;

    public MCQHeaderViewPagerAdapter(@NonNull FragmentManager fm, Context context) {
        // Only the visible fragment reaches RESUMED; the others stay at most STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
    }

    /**
     * isFromResource makes a nonzero iconResId win; otherwise imageUrl is used only when it is
     * non-empty.
     */
    public void addFragment(Fragment fragment, String title, int iconResId, String imageUrl, boolean isFromResource) {
        mFragmentList.add(fragment);
        mFragmentTitleList.add(title);
        mFragmentIconList.add(iconResId);
        mFragmentImageList.add(imageUrl);
        isUseImageResId.add(isFromResource);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mFragmentTitleList.get(position);
    }

    public View getSelectedTabView(int position) {

        View view = LayoutInflater.from(context).inflate(R.layout.mcq_custom_tab, nullParent);
        TextView tvTitle = view.findViewById(R.id.tabTextView);

        tvTitle.setText(mFragmentTitleList.get(position));

        ImageView imageView = view.findViewById(R.id.tabImageView);

        // Icon choice: a nonzero resource wins when isFromResource is set; otherwise an empty URL
        // falls back to the resource id, and a non-empty URL is loaded with a placeholder. For
        // example, isFromResource false, an icon set and URL "" still shows the resource.
        if (isUseImageResId.get(position) && mFragmentIconList.get(position) != 0) {
            imageView.setImageResource(mFragmentIconList.get(position));
        } else if (TextUtils.isEmpty(mFragmentImageList.get(position))) {
            imageView.setImageResource(mFragmentIconList.get(position));
        } else {
            MCQUtil.loadUserImage(mFragmentImageList.get(position), MCQUtil.getMockImageUrl(), imageView, R.drawable.exam_place_holder);
        }
        return view;
    }

    public View getTabView(int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.mcq_custom_tab, nullParent);
        TextView tvTitle = view.findViewById(R.id.tabTextView);
        tvTitle.setText(mFragmentTitleList.get(position));
        ImageView imageView = view.findViewById(R.id.tabImageView);

        // Day and night mode each get their own title color and image tint, read from MCQSdk on
        // every call.
        if (MCQSdk.getInstance().isDayMode()) {
            tvTitle.setTextColor(Color.parseColor("#50000000"));
            imageView.setColorFilter(Color.parseColor("#80ffffff"), PorterDuff.Mode.SRC_ATOP);
        } else {
            tvTitle.setTextColor(Color.parseColor("#99ffffff"));
            imageView.setColorFilter(Color.parseColor("#80000000"), PorterDuff.Mode.SRC_ATOP);
        }
        if (isUseImageResId.get(position) && mFragmentIconList.get(position) != 0) {
            imageView.setImageResource(mFragmentIconList.get(position));
        } else if (TextUtils.isEmpty(mFragmentImageList.get(position))) {
            imageView.setImageResource(mFragmentIconList.get(position));
        } else {
            MCQUtil.loadUserImage(mFragmentImageList.get(position), MCQUtil.getMockImageUrl(), imageView, R.drawable.exam_place_holder);
        }
        return view;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every page as changed after notifyDataSetChanged, so
        // all pages are destroyed and rebuilt.
        return POSITION_NONE;
    }

    @Override
    public Parcelable saveState() {
        // Returning null means the adapter saves no fragment states, so pages start fresh after
        // the host is recreated.
        return null;
    }

}
