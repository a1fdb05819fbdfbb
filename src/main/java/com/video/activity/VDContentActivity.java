package com.video.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.midanix.PageAdsAppCompactActivity;
import com.video.R;
import com.video.model.VDCategoryData;
import com.video.model.VDContentData;
import com.video.util.SupportUtil;

/**
 * One released content item: its title, description, and its video link and PDF link (the list's
 * "pdf" base path joined to the item's file), each shown only when present. Extras: "data" (the
 * VDContentData), "category_id" (its VDCategoryData, whose title heads the screen), "image" and
 * "pdf" (the list's base paths). Without an item the screen closes.
 */
public class VDContentActivity extends PageAdsAppCompactActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vd_activity_content);
        VDContentData data = (VDContentData) getIntent().getSerializableExtra("data");
        if (data == null) {
            SupportUtil.showToastCentre(this, "Error, Please try later...");
            finish();
            return;
        }
        VDCategoryData category = (VDCategoryData) getIntent().getSerializableExtra("category_id");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The default title stays when no category or a blank title is given.
        if (category != null && !SupportUtil.isEmptyOrNull(category.getTitle())) {
            getSupportActionBar().setTitle(category.getTitle());
        }
        ((TextView) findViewById(R.id.vd_content_tv_title)).setText(data.getTitle());
        // The full description wins; the short one is used only when the full one is blank.
        String description = SupportUtil.removePadding(SupportUtil.isEmptyOrNull(data.getDescription())
                ? data.getSmallDescription() : data.getDescription());
        // With no description the view keeps its layout text.
        if (!SupportUtil.isEmptyOrNull(description)) {
            ((TextView) findViewById(R.id.vd_content_tv_desc)).setText(SupportUtil.fromHtml(description));
        }
        showLink(R.id.vd_content_tv_video, data.getVideoUrl());
        String pdfPreUrl = getIntent().getStringExtra("pdf");
        // With no "pdf" extra only the file name is used; base "/files/" and file "a.pdf" give
        // "/files/a.pdf".
        showLink(R.id.vd_content_tv_pdf, SupportUtil.isEmptyOrNull(data.getPdf()) ? null
                : (pdfPreUrl == null ? "" : pdfPreUrl) + data.getPdf());
    }

    private void showLink(int id, String link) {
        TextView textView = findViewById(id);
        textView.setText(link);
        // Null, empty or blank links hide the view, so no empty row shows.
        textView.setVisibility(SupportUtil.isEmptyOrNull(link) ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow acts as back; the item still goes on to super.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
