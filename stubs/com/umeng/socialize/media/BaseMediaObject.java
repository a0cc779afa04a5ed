// Stand-in for Umeng share SDK (com.umeng.socialize.media.BaseMediaObject, not served): title, description, thumb.
package com.umeng.socialize.media;

/**
 * Keeps a media item's URL, title, description and thumbnail, returning each exactly as set.
 */
public abstract class BaseMediaObject implements UMediaObject {
    protected String url;
    private String title;
    private String description;
    private UMImage thumb;

    protected BaseMediaObject(String url) {
        this.url = url;
    }

    @Override
    public String toUrl() {
        return url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public UMImage getThumbImage() {
        return thumb;
    }
}
