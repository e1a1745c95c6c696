/*
 * Turns an HTML fragment into an ordered list of HtmlNodeItem objects that separate media from
 * rich text. An htmlparser NodeVisitor walks the tree once. Img, embed, video, audio and source
 * tags become nodes at once, typed 0 video, 1 audio and 2 image. Text and a fixed set of inline
 * tags are appended as simplified markup to BeginString, which becomes a text node (type 3, or 4
 * to 6 when aligned) when a p starts or ends, a div ends or an image arrives. Parse state lives in
 * static fields that parseHtml only partly resets.
 */
package com.evbemex.aoe.util;

import android.text.TextUtils;

import com.evbemex.aoe.model.html.HtmlNodeItem;

import java.util.ArrayList;
import java.util.List;

import org.htmlparser.Node;
import org.htmlparser.Parser;
import org.htmlparser.Tag;
import org.htmlparser.Text;
import org.htmlparser.beans.StringBean;
import org.htmlparser.util.ParserException;
import org.htmlparser.visitors.NodeVisitor;

/**
 * HTML解析工具类
 */

public class HtmlParseUtil {

    /**
     * Align attribute of the last p start. It is read at the next p or div end and then cleared to
     * empty; left, center and right map to text types 4, 5 and 6, and any other value to 4.
     */
    private static String alignName;
    /**
     * Href of the last a start, with a leading ./ resolved against host; only read while building
     * that anchor's start markup.
     */
    private static String linkName;
    /**
     * Color of the current font start; cleared at the start of every tag and only read in the font
     * branch that set it.
     */
    private static String txtColor;

    private static final String[] TYPES = new String[]{"【视频】", "【音频】", "【图片】", "【文字】"};
    /**
     * Code of the last node kind seen: 0 video, 1 audio, 2 image, 3 for any other start tag, and
     * -1 after a text block is added at a p or div end.
     */
    private static int lastTag = -1;
    /**
     * Markup of the text block being built. Inline start tags, their end tags and plain text are
     * appended here until a p start, a p or div end, or an image turns it into a text node.
     */
    private static String BeginString = "";

    private static final String HTML_STRING = "<div class=TRS_Editor><div align=\"center\"><img oldsrc=\"W020160120398575975617.jpg\" alt=\"\" style=\"border-width: 0px;\" src=\"./W020160120398575975617.jpg\" /></div><b>这里是粗体哦</b><div align=\"center\"><img oldsrc=\"W020160120398576595162.jpg\" alt=\"\" style=\"border-width: 0px;\" src=\"./W020160120398576595162.jpg\" /></div><i>这里是斜体哦</i>这里什么标签都没有哦<embed mediatype=\"video\" src=\"aaa.mp4\"></embed><div align=\"center\"><img oldsrc=\"W020160120398577068194.jpg\" alt=\"\" style=\"border-width: 0px;\" src=\"./W020160120398577068194.jpg\" /></div><u>这里是下划线哦</u><embed mediatype=\"audio\" src=\"bbb.mp3\"></embed><div align=\"center\"><img oldsrc=\"W020160120398577375480.jpg\" alt=\"\" style=\"border-width: 0px;\" src=\"./W020160120398577375480.jpg\" /></div><font>这里是font哦</font><p aligin=\"center\">这里是p哦</p><h1>这里是h1哦</h1><h2>这里是h2哦</h2><h3>这里是h3哦</h3></div>";

    /**
     * Returns nodes in document order. Host is prefixed to any src or href that starts with ./,
     * dropping only the dot, so host H and ./a.jpg give H/a.jpg. Any exception is printed and the
     * nodes collected so far are returned.
     */
    public static List<HtmlNodeItem> parseHtml(final String htmlStr, final String host) {
        final List<HtmlNodeItem> nodes = new ArrayList<>();
        try {
            Parser parser = new Parser();
            // Cleared on each call so text pending from an earlier call is not carried in;
            // alignName, linkName and lastTag keep their previous values.
            BeginString = "";
            parser.setInputHTML(htmlStr);
            NodeVisitor visitor = new NodeVisitor() {
                @Override
                public void visitTag(Tag tag) {
                    String tagName;
                    txtColor = null;
                    // Lowercased so tag matching ignores case, e.g. IMG and img take the same
                    // branch.
                    tagName = tag.getTagName().toLowerCase();
                    switch (tagName) {
                        case "img":
                            // Text pending before the image becomes its own node first, so the
                            // nodes keep document order; an open paragraph goes on after it.
                            if (!TextUtils.isEmpty(BeginString) && !BeginString.equals("<p>") && !BeginString.equals("<p></p>")) {
                                HtmlNodeItem nodeText = new HtmlNodeItem(3);
                                nodeText.setText(BeginString);
                                nodes.add(nodeText);
                                // Worked case: pending "<p>Hi" becomes a text node and BeginString
                                // is left as "<p>", so text after the image still ends inside a p
                                // when the p end arrives.
                                BeginString = BeginString.startsWith("<p>") ? "<p>" : "";
                            }
                            // The image node gets type 2 and the same ./ rewrite as media sources;
                            // a missing src is stored as getAttribute returned it.
                            HtmlNodeItem nodeImg = new HtmlNodeItem(2);
                            String strImg = tag.getAttribute("src");
                            if (!TextUtils.isEmpty(strImg) && strImg.startsWith("./"))
                                strImg = host + strImg.substring(1);
                            nodeImg.setSrc(strImg);
                            nodes.add(nodeImg);
                            lastTag = 2;
                            break;
                        case "embed": //embedded的情况
                            // Only mediatype video or audio makes a node, typed 0 or 1; any other
                            // embed is skipped, and a node is added even when src is empty.
                            String strEmbed = tag.getAttribute("mediatype");
                            if ("video".equals(strEmbed)) {
                                HtmlNodeItem node = new HtmlNodeItem(0);
                                String strVideo = tag.getAttribute("src");
                                if (!TextUtils.isEmpty(strVideo) && strVideo.startsWith("./"))
                                    strVideo = host + strVideo.substring(1);
                                node.setSrc(strVideo);
                                nodes.add(node);
                                lastTag = 0;
                            } else if ("audio".equals(strEmbed)) {
                                HtmlNodeItem node = new HtmlNodeItem(1);
                                String strAudio = tag.getAttribute("src");
                                if (!TextUtils.isEmpty(strAudio) && strAudio.startsWith("./"))
                                    strAudio = host + strAudio.substring(1);
                                node.setSrc(strAudio);
                                nodes.add(node);
                                lastTag = 1;
                            }

                            break;
                        case "video":// 视频部分
                            // Unlike embed, a video or audio tag with an empty or missing src adds
                            // no node.
                            String strVideo = tag.getAttribute("src");
                            if (!TextUtils.isEmpty(strVideo)) {
                                HtmlNodeItem node = new HtmlNodeItem(0);
                                if (!TextUtils.isEmpty(strVideo) && strVideo.startsWith("./"))
                                    strVideo = host + strVideo.substring(1);
                                node.setSrc(strVideo);
                                nodes.add(node);
                                lastTag = 0;
                            }
                            break;
                        case "audio":// 音频部分
                            String strAudio = tag.getAttribute("src");
                            if (!TextUtils.isEmpty(strAudio)) {
                                HtmlNodeItem node = new HtmlNodeItem(1);
                                if (!TextUtils.isEmpty(strAudio) && strAudio.startsWith("./"))
                                    strAudio = host + strAudio.substring(1);
                                node.setSrc(strAudio);
                                nodes.add(node);
                                lastTag = 1;
                            }
                            break;
                        case "source": // source部分
                            // The media kind comes from the type attribute, e.g. video/mp4
                            // contains video and gives type 0. Without it, the first
                            // space-separated word of the previous sibling's text is used, so a
                            // sibling text of "audio controls" gives audio. A missing sibling or
                            // an empty word adds nothing.
                            String type = tag.getAttribute("type");
                            if (TextUtils.isEmpty(type)) {
                                Node previousNode = tag.getPreviousSibling();
                                if (previousNode == null) break;
                                type = previousNode.getText().split(" ")[0];
                                if (TextUtils.isEmpty(type)) break;
                            }
                            if (type.contains("video")) {
                                HtmlNodeItem node = new HtmlNodeItem(0);
                                String strVideoSrc = tag.getAttribute("src");
                                if (!TextUtils.isEmpty(strVideoSrc) && strVideoSrc.startsWith("./"))
                                    strVideoSrc = host + strVideoSrc.substring(1);
                                node.setSrc(strVideoSrc);
                                nodes.add(node);
                                lastTag = 0;
                            } else if (type.contains("audio")) {
                                HtmlNodeItem node = new HtmlNodeItem(1);
                                String strAudioSrc = tag.getAttribute("src");
                                if (!TextUtils.isEmpty(strAudioSrc) && strAudioSrc.startsWith("./"))
                                    strAudioSrc = host + strAudioSrc.substring(1);
                                node.setSrc(strAudioSrc);
                                nodes.add(node);
                                lastTag = 1;
                            }
                            break;
                        // Any other start tag sets lastTag to 3 and, if it is one of the inline
                        // tags below, adds markup to BeginString. Unlisted tags such as div, span
                        // or h1 add nothing, though their text still arrives through
                        // visitStringNode.
                        default: // 超文本部分
                            lastTag = 3;
                            int i = -1;
                            // Maps the tag name to a code, or leaves -1 for unlisted names, which
                            // no case of the next switch handles.
                            switch (tagName) {
                                case "a": // <a>
                                    i = 0;
                                    break;
                                case "p": // <p>
                                    i = 2;
                                    break;
                                case "em": // <em>
                                    i = 3;
                                    break;
                                case "strong": // <strong>
                                    i = 4;
                                    break;
                                case "u": // <u>
                                    i = 5;
                                    break;
                                case "b": // <b>
                                    i = 6;
                                    break;
                                case "i": // <i>
                                    i = 7;
                                    break;
                                case "br": // <br>
                                    i = 8;
                                    break;
                                case "font": // <font>
                                    i = 1;
                                    break;
                            }
                            // Codes 3 to 8 append the bare start tag with every attribute dropped,
                            // e.g. a b tag with a class attribute becomes plain <b>.
                            switch (i) {
                                case 8:
                                    BeginString += "<" + tagName + ">";
                                    break;
                                case 7:
                                    BeginString += "<" + tagName + ">";
                                    break;
                                case 6:
                                    BeginString += "<" + tagName + ">";
                                    break;
                                case 5:
                                    BeginString += "<" + tagName + ">";
                                    break;
                                case 4:
                                    BeginString += "<" + tagName + ">";
                                    break;
                                case 3:
                                    BeginString += "<" + tagName + ">";
                                    break;
                                case 2: //<p>
                                    // A p start turns any pending text into its own node and
                                    // begins a new paragraph. Its align value is kept for the
                                    // closing tag and is not written into the markup.
                                    if (!TextUtils.isEmpty(BeginString) && !BeginString.equals("<p></p>")) {
                                        HtmlNodeItem nodeText = new HtmlNodeItem(3);
                                        nodeText.setText(BeginString);
                                        nodes.add(nodeText);
                                    }
                                    alignName = tag.getAttribute("align");
                                    // Replaces the buffer outright, so a pending "<p></p>" from an
                                    // empty paragraph is discarded here without becoming a node.
                                    BeginString = "<p>";
                                    break;
                                case 1: //<font>
                                    // With color red this appends <font color='red'>; with no
                                    // color it appends plain <font>.
                                    txtColor = tag.getAttribute("color");
                                    if (!TextUtils.isEmpty(txtColor)) {
                                        BeginString += "<font color='" + txtColor + "'>";
                                    } else {
                                        BeginString += "<font>";
                                    }
                                    break;
                                case 0: //<a>
                                    linkName = tag.getAttribute("href");
                                    if (!TextUtils.isEmpty(linkName) && linkName.startsWith("./"))
                                        linkName = host + linkName.substring(1);
                                    // Only href is carried into the markup; other attributes of
                                    // the a tag are dropped.
                                    BeginString += "<a href='" + linkName + "'>";
                                    break;
                            }
                            break;
                    }

                }

                @Override
                public void visitStringNode(Text txt) {
                    // Each text node is reduced to plain text by getText; an empty result adds
                    // nothing to the buffer.
                    String mat = getText(txt.getText());
                    if (!TextUtils.isEmpty(mat)) {
                        BeginString += mat;
                    }
                }

                @Override
                public void visitEndTag(Tag tag) {
                    String tagName;
                    tagName = tag.getTagName().toLowerCase();
                    switch (tagName) {
                        // End tags for br add nothing, since the start tag already appended <br>.
                        case "br":
                            break;
                        case "p": //p的情况下，这里就是end了
                            // The node keeps type 3 unless the p start carried an align. Then
                            // align="Center" lowercases to center and gives type 5, while an
                            // unknown value such as justify falls to 4.
                            HtmlNodeItem nodeItem = new HtmlNodeItem(3);
                            BeginString += "</" + tag.getTagName().toLowerCase() + ">";
                            if (!TextUtils.isEmpty(alignName)) {
                                String a = alignName.toLowerCase();
                                int i = -1;
                                switch (a) {
                                    case "left":
                                        i = 0;
                                        break;
                                    case "center":
                                        i = 1;
                                        break;
                                    case "right":
                                        i = 2;
                                        break;
                                }
                                switch (i) {
                                    case 2:
                                        nodeItem.setType(6);
                                        break;
                                    case 1:
                                        nodeItem.setType(5);
                                        break;
                                    case 0:
                                        nodeItem.setType(4);
                                        break;
                                    default:
                                        nodeItem.setType(4);
                                        break;
                                }
                                alignName = "";
                            }
                            nodeItem.setText(BeginString);
                            // An empty paragraph is neither added nor cleared: BeginString stays
                            // "<p></p>" until the next p start replaces it or later text is
                            // appended to it.
                            if (!BeginString.equals("<p></p>") && !BeginString.equals("<p align='center'></p>")) {
                                nodes.add(nodeItem);
                                BeginString = "";
                                lastTag = -1;
                            }
                            break;
                        case "a":
                        case "i":
                        case "strong":
                        case "b":
                        case "font":
                        case "em":
                        case "u":
                            // End markup is written only for the inline tags whose starts are
                            // written above, so each appended end pairs with an appended start;
                            // end tags of unlisted elements add nothing.
                            BeginString += "</" + tag.getTagName().toLowerCase() + ">";
                            break;
                        case "div":
                            // A div end also turns the accumulated text into a node, with the same
                            // alignment and empty checks as p. The closing </div> is appended to
                            // pending text even though no opening div is written to BeginString;
                            // a div that closes no text (only an image, say) adds no node.
                            HtmlNodeItem n = new HtmlNodeItem(3);
                            if (!BeginString.isEmpty())
                                BeginString += "</" + tag.getTagName().toLowerCase() + ">";
                            if (!TextUtils.isEmpty(alignName)) {
                                String a = alignName.toLowerCase();
                                int i = -1;
                                switch (a) {
                                    case "left":
                                        i = 0;
                                        break;
                                    case "center":
                                        i = 1;
                                        break;
                                    case "right":
                                        i = 2;
                                        break;
                                }
                                switch (i) {
                                    case 2:
                                        n.setType(6);
                                        break;
                                    case 1:
                                        n.setType(5);
                                        break;
                                    case 0:
                                        n.setType(4);
                                        break;
                                    default:
                                        n.setType(4);
                                        break;
                                }
                                alignName = "";
                            }
                            n.setText(BeginString);
                            if (!BeginString.isEmpty() && !BeginString.equals("<p></p>") && !BeginString.equals("<p align='center'></p>")) {
                                nodes.add(n);
                                BeginString = "";
                                lastTag = -1;
                            }
                            break;
                    }
                }
            };

            // Calls visitTag, visitStringNode and visitEndTag in document order, which is what
            // keeps nodes in reading order. Text still pending when the walk ends, with no p or
            // div end after it, is never added to nodes.
            parser.visitAllNodesWith(visitor);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return nodes;
    }

    /**
     * Reduces an HTML snippet to plain text with a second parser and a StringBean. On a
     * ParserException the stack trace is printed and an empty string is returned, which
     * visitStringNode then skips.
     */
    public static String getText(String text) {
        String returnValue = "";
        try {
            Parser parser = new Parser();
            parser.setInputHTML(text);
            StringBean stringBean = new StringBean();
            stringBean.setLinks(false);//设置结果中是否包括标签
            stringBean.setReplaceNonBreakingSpaces(true);//设置是否将   等站位符替换为空格
            stringBean.setCollapse(true);//设置是否将连续的空格替换为一个空格
            parser.visitAllNodesWith(stringBean);//遍历,即解析过程
            returnValue = stringBean.getStrings();
        } catch (ParserException e) {
            e.printStackTrace();
        }
        return returnValue;
    }

}
