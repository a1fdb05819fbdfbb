/*
 * Callback an adapter row fires with its bound position when tapped.
 */
package com.video.adapter;

public interface OnItemClick {
    void onItemClick(int position);
}
