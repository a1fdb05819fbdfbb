package gk.gkcurrentaffairs.model;

import com.google.gson.annotations.SerializedName;

/**
 * The extra properties of a category (other_properties).
 */
public class PropertyModel {
    /**
     * Kept as the single string the server sends; null when the key is absent.
     */
    @SerializedName("video_playlist_ids")
    private String videoPlaylistIds;

    public String getVideoPlaylistIds() {
        return videoPlaylistIds;
    }
}
