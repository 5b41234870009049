/* Stand-in for SVGAPlayer (com.opensource.svgaplayer), which no registry here serves: only the members this app calls. */
package com.opensource.svgaplayer;

/** Replacement images and texts for an animation's layers; the app sets none. */
public class SVGADynamicEntity {
}
