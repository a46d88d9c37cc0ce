package com.meldafen.hychatapp.utils;

import android.text.TextUtils;

/**
 * Turns text for a WebView into a page that fits the screen.
 */
public class HtmlUtil {

    /**
     * Wraps the content in a UTF-8 page with a device-width viewport and images no wider than the
     * screen. Plain text (no tag in it) is escaped and its line breaks kept.
     */
    public static String formatHtmlContent(String content) {
        String body = content == null ? "" : content;
        if (!body.contains("<")) {
            body = TextUtils.htmlEncode(body).replace("\r\n", "\n").replace("\n", "<br/>");
        }
        return "<html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<style>body{word-wrap:break-word;}img{max-width:100%;height:auto;}</style>"
                + "</head><body>" + body + "</body></html>";
    }
}
