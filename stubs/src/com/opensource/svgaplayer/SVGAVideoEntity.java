/* Stand-in for SVGAPlayer (com.opensource.svgaplayer), which no registry here serves: only the members this app calls. */
package com.opensource.svgaplayer;

import java.net.URL;

/** A downloaded animation: this stand-in keeps where it came from and its size, not its frames. */
public class SVGAVideoEntity {
    private final URL url;
    private final int byteCount;

    SVGAVideoEntity(URL url, int byteCount) {
        this.url = url;
        this.byteCount = byteCount;
    }
}
