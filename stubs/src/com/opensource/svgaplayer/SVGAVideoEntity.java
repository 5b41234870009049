/* Stand-in for SVGAPlayer (com.opensource.svgaplayer), which no registry here serves: only the members this app calls. */
package com.opensource.svgaplayer;

/** A downloaded animation; this stand-in keeps none of its frames. */
public class SVGAVideoEntity {
}
