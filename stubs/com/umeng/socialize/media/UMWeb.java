// Stand-in for the Umeng social share/auth SDK (not served here): a web page to share.
package com.umeng.socialize.media;

public class UMWeb {
    private final String url;
    private String title;
    private String description;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
    }

    /** The page as share text: title, description (when set) and address, one a line. */
    public String getText() {
        StringBuilder text = new StringBuilder();
        if (title != null) {
            text.append(title).append('\n');
        }
        if (description != null && description.trim().length() > 0) {
            text.append(description.trim()).append('\n');
        }
        return text.append(url).toString();
    }
}
