/*
 * Holds one parsed piece of an article page; type decides whether src or text carries the content,
 * and both start null until set.
 */
package com.evbemex.aoe.model.html;

/**
 * One piece of a parsed article page.
 * <p>
 * type: 0 video, 1 audio, 2 image (src), 3 text, 4 left / 5 centred / 6 right aligned text (text).
 */
public class HtmlNodeItem {

    private int type;
    private String src;
    private String text;

    public HtmlNodeItem(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
