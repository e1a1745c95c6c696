/*
 * Shows a news article by loading the url extra into a WebView, holding back network images until
 * the page has finished so text appears first. Sharing goes through the layout3 panel: share()
 * reveals it, touches on it hide it, and the Wechat and QQ handlers each build a ShareSDK
 * OnekeyShare dialog. A second path, getHtmlContent, fetches HTML under finder mark 32.
 * onFindDataCallBack then passes that text to analysisHtml, which rebuilds contentLayout as image
 * and text views. data is read in afterViews and must be set before qqLayout uses its title.
 */
package com.evbemex.aoe.ui.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.evbemex.aoe.R;
import com.evbemex.aoe.controller.FinderController;
import com.evbemex.aoe.db.DataMemoryInstance;
import com.evbemex.aoe.finder.FinderCallBack;
import com.evbemex.aoe.model.html.HtmlNodeItem;
import com.evbemex.aoe.model.json.bean.ResGameNewsBean;
import com.evbemex.aoe.ui.widget.CustomFontTextView;
import com.evbemex.aoe.util.AndroidUtil;
import com.evbemex.aoe.util.HtmlParseUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.Touch;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_news_detail)
public class NewsDetailActivity  extends BaseActivity implements FinderCallBack {

    @Bean
    FinderController fc;
    @ViewById
    LinearLayout contentLayout;
    @ViewById
    WebView webView;
    @ViewById
    RelativeLayout layout3;

    @ViewById
    CustomFontTextView newsTitle;
    @ViewById
    CustomFontTextView docResource;

    @Extra
    String url;

    @Extra
    String content;

    /**
     * News entry taken from DataMemoryInstance in afterViews; qqLayout reads its title as the
     * share text, so it is only usable after afterViews has run.
     */
    private ResGameNewsBean.DataBean data;
    private String picHead;

    /**
     * Absolute image addresses appended by analysisHtml in page order; getImagePosition looks up
     * indexes in this list.
     */
    private ArrayList<String> picUrls = new ArrayList<>();//图片地址集合




    @AfterViews
    void afterViews(){
        data=DataMemoryInstance.getInstance().getNewsData();
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(true);
        // Network images are blocked for the first pass so the page text renders before pictures
        // download; onPageFinished lifts the block.
        webSettings.setBlockNetworkImage(true);
        // Uses any cached copy, even a stale one, and goes to the network only when nothing is
        // cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient(){

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Now that the page is finished, images are unblocked and set to load
                // automatically, so the held-back pictures are fetched.
                webView.getSettings().setBlockNetworkImage(false);
                webView.getSettings().setLoadsImagesAutomatically(true);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Keeps the default result, false, so links followed in the page load inside this
                // same WebView.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

    }

    void initView(){
    }


    /**
     * Checks connectivity first and only toasts when offline, sending no request; otherwise the
     * progress dialog it starts is closed by the mark 32 case in onFindDataCallBack or
     * onFailedCallBack.
     */
    void getHtmlContent(String url){
        if (!AndroidUtil.isNetworkConnected(this)) {
            toast(R.string.internet_error);
            return;
        }
        startProgressDialog(this);
        // Mark 32 must match the case label in both callbacks, or the dialog is never stopped and
        // the HTML is never parsed.
        fc.getFinder(32).getHtmlContent(url,this);
    }

    @Click
    void titleLeftLayout(){
        finish();
    }


    @Click
    void share(){
        // Only reveals the share panel; the actual share waits for a tap on wxLayout or qqLayout.
        layout3.setVisibility(View.VISIBLE);
    }


    @Touch(R.id.layout3)
    void shareToFriend(View view){
        // Closes the share panel when the touched view is neither share button.
        if(view.getId() != R.id.qqLayout && view.getId() != R.id.wxLayout){
            layout3.setVisibility(View.GONE);
        }
    }

    /**
     * Shares a fixed title, text, logo image and download link to Wechat; unlike qqLayout there is
     * no network check, and the panel is hidden before the dialog is shown.
     */
    @Click
    void wxLayout(){
            // ShareSDK is initialised on every share, right before the OnekeyShare is built.
            ShareSDK.initSDK(this);
            OnekeyShare oks = new OnekeyShare();
            // title标题，印象笔记、邮箱、信息、微信、人人网和QQ空间使用
            oks.setTitle("Mr.KO");
            // text是分享文本
            oks.setText("赶快下载此应用和我一起愉快的玩耍吧！");
            // imagePath是本地的图片路径
            oks.setImagePath(AndroidUtil.getLogoPath());

            oks.setUrl("http://app.example/ko/download");
            oks.setTitleUrl("http://app.example/ko/download");
            oks.setPlatform(Wechat.NAME);
            layout3.setVisibility(View.GONE);
            oks.show(this);
    }

    @Click
    void qqLayout(){
        // When offline, only a toast is shown and the panel stays open.
        if(!AndroidUtil.isNetworkConnected(this)){
            toast(R.string.internet_error);
        }else{
            ShareSDK.initSDK(this);

            OnekeyShare oks = new OnekeyShare();
            //关闭sso授权
            oks.disableSSOWhenAuthorize();
            // title标题，印象笔记、邮箱、信息、微信、人人网和QQ空间使用
            oks.setText(data.getTitle());
            oks.setTitle("Mr.KO");
            oks.setInstallUrl("http://app.example/ko/download");




            oks.setImagePath(AndroidUtil.getLogoPath());

            oks.setSilent(true);

            oks.setTitleUrl(url);
            // Result toasts come from these callbacks; a completed share only toasts when the
            // platform name is "QQ".
            oks.setCallback(new PlatformActionListener(){

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {
                    toast(R.string.ssdk_oks_share_failed);
                }

                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    String name=platform.getName();
                    if("QQ".equals(name)){
                        toast(R.string.ssdk_oks_share_completed);
                    }
                }

                @Override
                public void onCancel(Platform platform, int i) {
                    toast(R.string.ssdk_oks_share_canceled);
                }
            });
            oks.setPlatform(QQ.NAME);
            oks.show(this);
            // Here the panel is hidden after the dialog is shown, whereas wxLayout hides it
            // before.
            layout3.setVisibility(View.GONE);
        }

    }

    /**
     * Only mark 32 is handled: the dialog is closed, the result object is cast to the page HTML,
     * and it is parsed with picHead as the image prefix.
     */
    @Override
    public void onFindDataCallBack(int requestMark, Object object) {
        switch (requestMark){
            case 32:
                stopProgressDialog();
                String result = (String) object;//获取到的Html文本
                analysisHtml(result, picHead);
                break;
            default:
                break;
        }

    }

    /**
     * On a mark 32 failure the dialog is closed but no message is shown, and contentLayout keeps
     * whatever it held.
     */
    @Override
    public void onFailedCallBack(int requestMark, Object object) {
        switch (requestMark){
            case 32:
                //获取HTML内容，失败
                stopProgressDialog();
                break;

            default:
                break;
        }


    }

    @Override
    public void onFinderFinishedCallBack(int requestMark, Object object) {
    }


    /**
     * Clears contentLayout, then appends one view per parsed node: type 2 becomes an image, types
     * 3 to 6 become text, and any other type adds nothing. Views are inflated with a null parent,
     * so addView gives them default layout params.
     */
    private void analysisHtml(String result, String picHead){
        if (contentLayout != null) {
            contentLayout.removeAllViews();
        }
        List<HtmlNodeItem> htmlNodes = HtmlParseUtil.parseHtml(result, picHead);
        final LayoutInflater inflater = getLayoutInflater();
        for (HtmlNodeItem item : htmlNodes) {
            View view = null;
            switch (item.getType()) {
                case 2:
                    // The node's src is treated as a path on the app host; the same prefixed
                    // address goes into picUrls and is loaded by Glide.
                    picUrls.add("http://app.example"+item.getSrc());
                    view = inflater.inflate(R.layout.news_detail_img, null);
                    //对图片进行处理
                    ImageView newsImage = (ImageView) view.findViewById(R.id.newsImage);
                    String str="http://app.example"+item.getSrc();
                    Glide.with(this).load(str).placeholder(R.drawable.default_load_img).into(newsImage);
                    Logger.i("图片url-------"+str);

                    break;
                case 3:
                case 4:
                case 5:
                case 6:
                    //对文字进行处理
                    String htmlText = item.getText();
                    Log.w("htmlText", htmlText);
                    // Paragraph tags are stripped so Html.fromHtml adds no paragraph breaks; any
                    // other tags are left for getClickableHtml to turn into spans.
                    htmlText = htmlText.replaceAll("<p>","").replaceAll("</p>", "");
                    String temp = htmlText.replace("　", "");//去掉所有的全角空格
                    // A node is skipped when it is empty or contains only full-width spaces; for
                    // example, text made of two ideographic spaces becomes empty in temp, so no
                    // view is added.
                    if (!TextUtils.isEmpty(htmlText) && !TextUtils.isEmpty(temp) ) {
                        view = inflater.inflate(R.layout.news_detail_text, null);
                        CustomFontTextView tv = (CustomFontTextView) view.findViewById(R.id.detailText);
                        // Adds 4 px of extra spacing and multiplies the line height by 1.2.
                        tv.setLineSpacing(4.0f, 1.2f);			//设置行间距
                    	tv.setText(getClickableHtml(htmlText));
                        tv.setAutoLinkMask(Linkify.WEB_URLS);
                        // Type 3 falls to the default case and is left-aligned like type 4; type 5
                        // is centred and type 6 is right-aligned.
                        switch (item.getType()) {
                            case 4:
                                tv.setGravity(Gravity.LEFT);
                                break;
                            case 5:
                                tv.setGravity(Gravity.CENTER);
                                break;
                            case 6:
                                tv.setGravity(Gravity.RIGHT);
                                break;
                            default:
                                tv.setGravity(Gravity.LEFT);
                                break;
                        }
                        // LinkMovementMethod lets the ClickableSpans from getClickableHtml receive
                        // taps.
                        tv.setMovementMethod(LinkMovementMethod.getInstance());
                    }
                    break;
                default:
                    break;
            }
            if (view != null) {
                contentLayout.addView(view);
            }
        }
    }

    /**
     * Returns the index of the last picUrls entry equal to imgUrl, or 0 when none matches, so a
     * miss looks the same as the first image; with [a, b, a] and a it returns 2.
     */
    private int getImagePosition(String imgUrl){
    	int position = 0;
    	if(picUrls != null){
    		for(int i=0; i<picUrls.size(); i++){
    			if(imgUrl.equals(picUrls.get(i))){
    				position = i;
    			}
    		}
    	};
    	return position;
    }

    /**
     * Converts the HTML to spans, then places a ClickableSpan over each URLSpan's range; the
     * URLSpans are kept, so each link carries both spans.
     */
    private CharSequence getClickableHtml(String html) {
        Spanned spannedHtml = Html.fromHtml(html);
        SpannableStringBuilder clickableHtmlBuilder = new SpannableStringBuilder(spannedHtml);
        URLSpan[] urls = clickableHtmlBuilder.getSpans(0, spannedHtml.length(), URLSpan.class);
        for(final URLSpan span : urls) {
            setLinkClickable(clickableHtmlBuilder, span);
        }
        return clickableHtmlBuilder;
    }

    private void setLinkClickable(final SpannableStringBuilder clickableHtmlBuilder, final URLSpan urlSpan) {
        int start = clickableHtmlBuilder.getSpanStart(urlSpan);
        int end = clickableHtmlBuilder.getSpanEnd(urlSpan);
        int flags = clickableHtmlBuilder.getSpanFlags(urlSpan);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
            }
        };
        // Uses the URLSpan's own start, end and flags so both spans cover exactly the same text;
        // this ClickableSpan's onClick has an empty body.
        clickableHtmlBuilder.setSpan(clickableSpan, start, end, flags);
    }
}
