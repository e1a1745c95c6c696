/*
 * Opens a news article from row 3 of the first game's page, which is that game's first news row,
 * and checks the detail screen. Its WebView loads the article URL, and the share overlay starts a
 * chooser wrapping an ACTION_SEND whose text depends on the target picked. The last tests call
 * HtmlParseUtil.parseHtml directly. parsed() flattens the nodes into strings, so each expected
 * list reads node by node.
 */
package com.evbemex.aoe.news;

import static com.evbemex.aoe.AppTestSupport.next;
import static com.evbemex.aoe.news.NewsTestSupport.openHome;
import static com.evbemex.aoe.news.NewsTestSupport.page;
import static com.evbemex.aoe.news.NewsTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;

import com.evbemex.aoe.AppTestSupport;
import com.evbemex.aoe.R;
import com.evbemex.aoe.model.html.HtmlNodeItem;
import com.evbemex.aoe.ui.activity.NewsDetailActivity_;
import com.evbemex.aoe.util.HtmlParseUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A news article opened from a game page of the home tab, and shared. */
@RunWith(RobolectricTestRunner.class)
public class NewsDetailTest {

    /**
     * This is the address the tests expect for the first game's first news. Both the WebView load
     * and the QQ share text must match it.
     */
    private static final String URL = "http://news.example/article/2.html";
    private Activity detail;

    @Before
    public void openTheFirstNewsOfTheFirstGame() {
        FragmentActivity main = openHome();
        row(page(main), 3).findViewById(R.id.newsLayout).performClick();
        // Robolectric records the started intent without launching it, so the detail screen is
        // opened explicitly.
        detail = AppTestSupport.open(next(main, NewsDetailActivity_.class));
    }

    /** The text of the ACTION_SEND inside the chooser that the screen started. */
    private String sharedText() {
        // The chooser is the latest intent the detail screen started. Its EXTRA_INTENT holds the
        // actual send intent.
        Intent chooser = next(detail);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void theArticleLoadsFromItsUrl() {
        WebView web = (WebView) detail.findViewById(R.id.webView);
        // ShadowWebView records the last URL it was asked to load instead of rendering the page.
        assertEquals(URL, ((ShadowWebView) Shadow.extract(web)).getLastLoadedUrl());
    }

    @Test
    public void shareToQqSendsTheTitleAndTheArticleLinkAndWechatTheDownloadLink() {
        View overlay = detail.findViewById(R.id.layout3);
        detail.findViewById(R.id.share).performClick();
        // Tapping share shows the overlay layout3. Picking a target hides it again.
        assertEquals(View.VISIBLE, overlay.getVisibility());

        detail.findViewById(R.id.qqLayout).performClick();
        // QQ gets the article title, a newline, and then the article URL.
        assertEquals("新英雄上线解读\n" + URL, sharedText());
        assertEquals(View.GONE, overlay.getVisibility());

        detail.findViewById(R.id.share).performClick();
        detail.findViewById(R.id.wxLayout).performClick();
        // WeChat's text ends with the app's download link rather than the article's address.
        assertTrue(sharedText().endsWith("http://app.example/ko/download"));
    }

    /** What the article parser makes of the html, in order: each text node's markup, or "img" and the image's address. */
    private static List<String> parsed(String html) {
        List<String> nodes = new ArrayList<>();
        for (HtmlNodeItem n : HtmlParseUtil.parseHtml(html, "http://news.example")) {
            nodes.add(n.getType() == 2 ? "img " + n.getSrc() : n.getText());
        }
        return nodes;
    }

    @Test
    public void theParserKeepsBoldTextThatAParagraphFollows() {
        // The bold text must survive as its own node even though a paragraph follows it.
        assertEquals(Arrays.asList("<b>粗体</b>", "<p>段落</p>"), parsed("<b>粗体</b><p>段落</p>"));
    }

    @Test
    public void theParserKeepsTextBeforeTheImageThatFollowsIt() {
        // Text before an image in the same paragraph becomes its own node, with its markup left
        // open, ahead of the image node.
        assertEquals(Arrays.asList("<p>说明", "img http://news.example/a.jpg"), parsed("<p>说明<img src=\"./a.jpg\"></p>"));
    }

    @Test
    public void aDivAroundAnImageAddsNoTextNode() {
        // An image wrapped in a div yields only the image node, with no text node for the div.
        assertEquals(Arrays.asList("img http://news.example/a.jpg"), parsed("<div align=\"center\"><img src=\"./a.jpg\"></div>"));
    }
}
