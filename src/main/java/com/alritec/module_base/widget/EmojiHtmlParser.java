package com.alritec.module_base.widget;

import android.text.Html;

/** Turns the room's HTML texts (gift notices with emoji <img> tags) into styled text. */
public class EmojiHtmlParser {

    public static CharSequence fromHtml(String source, Html.ImageGetter imageGetter, Html.TagHandler tagHandler) {
        return Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY, imageGetter, tagHandler);
    }
}
