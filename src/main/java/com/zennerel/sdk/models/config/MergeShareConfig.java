/*
 * Plain holder for the shared title, text and link. toString wraps each value in single quotes, so
 * unset fields show as 'null', e.g. "{title='Hi', content='null', url='null'}".
 */
package com.zennerel.sdk.models.config;

/**
 * What the game shares: a title, a text and a link.
 */
public class MergeShareConfig {
    private String title;
    private String content;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "{title='" + title + "', content='" + content + "', url='" + url + "'}";
    }
}
